package com.pelsatro.golfpad.server;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;

/**
 * The golfpad.server.url setting of the tests: a free port of this machine's loopback address, chosen once per
 * test JVM before the first test's Application is made, so every address the app builds (those its classes fix
 * when they load included) points at this machine. Tests that need the backend start the replacement server on
 * that port; otherwise nothing listens there and calls fail at once. A setting given on the command line wins.
 * Found by Robolectric through META-INF/services.
 */
public class LocalBackend implements TestEnvironmentLifecyclePlugin {
    public static final String SETTING = "golfpad.server.url";

    @Override
    public void onSetupApplicationState() {
        synchronized (System.class) {
            if (System.getProperty(SETTING) != null) return;
            InetAddress loopback = InetAddress.getLoopbackAddress();
            try (ServerSocket free = new ServerSocket(0, 1, loopback)) {
                System.setProperty(SETTING, "http://" + loopback.getHostAddress() + ":" + free.getLocalPort());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The port of the setting, for the test (or the start command) that starts the server. */
    public static int port() {
        return URI.create(System.getProperty(SETTING)).getPort();
    }
}
