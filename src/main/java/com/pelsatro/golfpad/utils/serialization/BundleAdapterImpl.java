/*
 * Writes an Android Bundle through the BundleAdapter interface. Each mutator changes the wrapped
 * bundle in place and returns this, so calls can be chained, and the bundle is shared with whoever
 * passed it in.
 */
package com.pelsatro.golfpad.utils.serialization;

import android.os.Bundle;

class BundleAdapterImpl implements BundleAdapter {
    final Bundle bundle;

    BundleAdapterImpl(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Bundle getNonEmptyOrNull() {
        // An empty bundle reads as null, so callers can tell whether anything was written; after
        // clear() this returns null until something is put again.
        return !bundle.isEmpty() ? bundle : null;
    }

    @Override
    public BundleAdapter clear() {
        bundle.clear();
        return this;
    }

    @Override
    public BundleAdapter remove(String key) {
        bundle.remove(key);
        return this;
    }

    @Override
    public BundleAdapter putString(final String key, final String value) {
        bundle.putString(key, value);
        return this;
    }

    @Override
    public BundleAdapter putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    @Override
    public BundleAdapter putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    @Override
    public BundleAdapter putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    @Override
    public BundleAdapter putFloat(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    @Override
    public BundleAdapter putDouble(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }
}
