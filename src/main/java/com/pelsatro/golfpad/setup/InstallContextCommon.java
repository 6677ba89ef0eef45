/*
 * Keeps a per-install identifier in a saved proto file, creating and saving a new one on first
 * use, and builds a support code from it.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.encoder.SimpleEncoder;
import com.pelsatro.golfpad.proto.InstallState;
import com.pelsatro.golfpad.utils.Utils;

public class InstallContextCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "IntallContext";
    private static final String INSTALL_STATE_FILE = "state";

    private InstallState mState;

    @Override
    protected void setupCommon() {
        InstallState.Builder loadState = InstallState.newBuilder();
        // A failed load is treated as first use, so a fresh id replaces anything that could not be
        // read. A failed save is only logged, which leaves the new id in memory for this run only.
        if (! getProtoArchive().loadFromFile(INSTALL_STATE_FILE, loadState)) {
            String id = Utils.createUniqueId();
            Log.d(LOG_TAG, "First use, created install id: " + id);
            loadState.setInstallId(id);
            mState = loadState.build();
            if (! getProtoArchive().saveToFile(INSTALL_STATE_FILE, mState)) {
                Log.e(LOG_TAG, "Unable to save state");
            }
        } else {
            mState = loadState.build();
            Log.d(LOG_TAG, "Loaded install id: " + mState.getInstallId());
        }
    }

    @Override
    public String getInstallId() {
        // Valid only after setupCommon has set mState.
        return mState.getInstallId();
    }

    public String generateSupportId() {
        return "S" + SimpleEncoder.encode(getInstallId());
    }
}
