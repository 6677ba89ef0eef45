package com.pelsatro.golfpad.setup;

import com.google.common.eventbus.Subscribe;
import com.google.protobuf.MessageLite;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.utils.Assert;

/**
 * A value a context object derives from properties (PropertyManager) and keeps until the
 * properties it follows change. The object names the properties by one key, several keys or a key
 * prefix, and builds the value in makeValueForPropCache: with (null, null) at setup, then with the
 * current value and the changed key.
 */
public interface PropCacheMixin<T> {
    default String getPropCacheKey() {
        return null;
    }

    default String[] getPropCacheKeys() {
        return getPropCacheKey() != null ? new String[] {getPropCacheKey()} : new String[0];
    }

    default String getPropCacheKeyPrefix() {
        return null;
    }

    /** Builds the whole value; objects that rebuild per key override the other form instead. */
    default T makeValueForPropCache() {
        return Assert.needOverride();
    }

    /** A null key asks for the whole value. */
    default T makeValueForPropCache(T currentValue, String key) {
        return makeValueForPropCache();
    }

    default PropCache<T> getPropCache() {
        return (PropCache<T>) ((ContextObjectCommon) this).getPropCacheMixinImpl();
    }

    class PropCache<T> {
        private final PropCacheMixin<T> mOwner;
        private volatile T mValue;

        public PropCache(PropCacheMixin<T> owner) {
            mOwner = owner;
        }

        /** Builds the value and follows the property signals from then on. */
        public void setup() {
            mValue = mOwner.makeValueForPropCache(null, null);
            ((ContextObjectCommon) mOwner).getSignalBus().register(this);
        }

        public T getValue() {
            return mValue;
        }

        /** Takes value at once and stores proto as the property the cache follows. */
        public void update(T value, MessageLite proto) {
            mValue = value;
            ((ContextObjectCommon) mOwner).getProps().setProto(mOwner.getPropCacheKey(), proto);
        }

        public boolean follows(String key) {
            if (key == null) {
                return false;
            }
            String prefix = mOwner.getPropCacheKeyPrefix();
            if (prefix != null && key.startsWith(prefix)) {
                return true;
            }
            for (String k : mOwner.getPropCacheKeys()) {
                if (key.equals(k)) {
                    return true;
                }
            }
            return false;
        }

        @Subscribe
        public void onPropSignal(PropertyManager.PropSignal signal) {
            if (!signal.isSync() && follows(signal.propKey)) {
                mValue = mOwner.makeValueForPropCache(mValue, signal.propKey);
            }
        }
    }
}
