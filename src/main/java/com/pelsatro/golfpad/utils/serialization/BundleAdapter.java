package com.pelsatro.golfpad.utils.serialization;

import android.os.Bundle;

/**
 * A SaveArchive that writes into an Android Bundle (see BundleAdapterImpl).
 */
public interface BundleAdapter extends SaveArchive<BundleAdapter> {
    /** The bundle, or null when nothing was written to it. */
    Bundle getNonEmptyOrNull();
}
