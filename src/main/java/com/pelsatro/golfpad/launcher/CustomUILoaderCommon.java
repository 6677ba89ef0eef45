/*
 * Chooses a license-dependent logo image and fetches it through the file loader from a storage
 * bucket URL picked by the production flag. getLogoFileName maps the license to one of two file
 * names or null, downloadLogoIfNeeded decides whether to fetch at all, and both public paths go
 * through downloadFile.
 */
package com.pelsatro.golfpad.launcher;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.fileloader.FileType;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;

import java.net.URI;
import java.util.function.Consumer;

public class CustomUILoaderCommon extends ContextObjectCommon {
    protected static final String LOG_TAG = "CustomUILoader";
    private static final String NIMBUS_HERO_FILENAME = "menu_bg_hero2016.png";
    private static final String NIMBUS_VODAFON_FILENAME = "menu_bg_vdfn.png";
    /**
     * Built once when the class loads, so the bucket is fixed by the production flag at that
     * moment.
     */
    private static final String DOWNLOAD_URL = GlobalConfig.outsideUrl("https://storage.googleapis.com/" + BUCKET() + "/");

    private static String BUCKET() {
        return GlobalConfig.PRODUCTION
                ? "example-cd-ui-images"
                : "example-test-ui-images";
    }

    protected String getLogoFileName() {
        if (getLicenseManager().isNimbusVodafone()) {
            return NIMBUS_VODAFON_FILENAME;
        }
        if (getLicenseManager().isNimbusHero()) {
            return NIMBUS_HERO_FILENAME;
        }
        return null;
    }

    /**
     * The callback gets null at once when the user is not premium or no logo name applies;
     * otherwise it is handed to the file loader, which answers it.
     */
    public void downloadLogoIfNeeded(Consumer<URI> callback) {
        String logoFileName = getLogoFileName();
        if (isPremium() && logoFileName != null) {
            downloadFile(logoFileName, callback);
        } else {
            callback.accept(null);
        }
    }

    /**
     * Passes no callback and returns the file loader's result directly.
     */
    protected URI getLogoURI(String logoFileName) {
        return downloadFile(logoFileName, null);
    }

    private URI downloadFile(String fileName, Consumer<URI> callback) {
        Log.d(LOG_TAG, "loading nimbus logo [" + fileName + "] ...");
        return getFileLoader().syncFileToServer(
                fileName,
                FileType.BACKGROUND,
                null,
                DOWNLOAD_URL,
                callback);
    }
}
