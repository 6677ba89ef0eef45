package com.pelsatro.golfpad.wear;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test on the watch app as its host installs it: the watch's own manifest and resource package
 * (target/wear/resources.ap_, which tools/android-res.sh builds from src/wear/AndroidManifest.xml beside the phone's),
 * named in com/android/tools/wear_test_config.properties in the form Robolectric reads for the phone app.
 */
public class WearRunner extends RobolectricTestRunner {
    public WearRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        try (InputStream in = WearRunner.class.getResourceAsStream("/com/android/tools/wear_test_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }
}
