/*
 * Keeps a per-install identifier, loaded from the "state" proto file or, on first use, created and
 * saved there. getInstallId and generateSupportId read the loaded state, so setupCommon must run
 * before them.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.encoder.SimpleEncoder;
import com.pelsatro.golfpad.proto.InstallState;
import com.pelsatro.golfpad.utils.Utils;

public class InstallContext extends ContextObjectCommon {

    private static final String INSTALL_STATE_FILE = "state";

    private static final String LOG_TAG = "IntallContext";

    private InstallState mState;

    protected InstallContext() {
    }

    @Override
    protected void setupCommon() {
        InstallState.Builder builder = InstallState.newBuilder();
        // A failed load, including a missing file, is treated as first use and gets a new id.
        if (!getProtoFile().setup(INSTALL_STATE_FILE).load(builder)) {
            String id = Utils.createUniqueId();
            Log.d( LOG_TAG, "First use, created install id: " + id);
            builder.setInstallId(id);
            mState = builder.build();
            // A failed save is only logged; mState still holds the new id for this run.
            if (!getProtoFile().setup(INSTALL_STATE_FILE).save(mState)) {
                Log.e(LOG_TAG, "Unable to save state");
            }
        }
        else {
            mState = builder.build();
            Log.d( LOG_TAG, "Loaded install id: " + mState.getInstallId());
        }
    }

    public String getInstallId() {
        return mState.getInstallId();
    }

    public String generateSupportId() {
        // Puts "S" before the SimpleEncoder encoding of the install id.
        return "S" + SimpleEncoder.encode(getInstallId());
    }
}
