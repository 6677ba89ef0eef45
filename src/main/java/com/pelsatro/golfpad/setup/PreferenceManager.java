/*
 * Wraps each archive of the preference store so that reads go straight to the archive while writes
 * pass through an adapter that stores the value and, on the UI thread, posts a PrefSignal saying
 * whether the stored value changed. Prefs reads and writes through this store and listens for
 * these signals.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.pelsatro.golfpad.utils.serialization.Archive;
import com.pelsatro.golfpad.utils.serialization.LoadArchive;
import com.pelsatro.golfpad.utils.serialization.SaveArchive;

public class PreferenceManager extends ContextObjectCommon {
    @Override
    protected void setupCommon() {
        super.setupCommon();

        getPreferenceStore()
                .setName("")
                .setWrapper((archive) -> new Archive.Mixin() {
                    // Built once per wrapped archive; get() runs at field initialisation, so the
                    // adapter exists as soon as the wrapper does.
                    private final SaveArchive.Adapter mSaveAdapter = Funcs.memoize(() -> {
                        SaveArchive.Adapter delegate = SaveArchive.makeAdapter(archive);
                        LoadArchive.Adapter loadArchive = LoadArchive.makeAdapter(archive);

                        return new SaveArchive.Adapter() {
                            @Override
                            public SaveArchive getSaveArchiveMixinDelegate() {
                                return delegate;
                            }

                            @Override
                            public SaveArchive.Adapter remove(String key) {
                                // Removal goes through putValue with null so it is signalled like
                                // any other write.
                                putValue(key, null);
                                return this;
                            }

                            @Override
                            public <V> SaveArchive.Adapter putValue(String key, V value) {
                                // Computed before the write, since afterwards the stored value
                                // would always match. Examples: absent key with 5 gives true,
                                // absent with null false, stored 5 with 5 false, stored 5 with
                                // null true.
                                boolean updated = !contains(key)
                                        ? value != null
                                        : value == null || !loadArchive.getValue(key, value).equals(value);
                                delegate.putValue(key, value);
                                if (isRunningOnUiThread()) {
                                    sendSignal(new PrefSignal(key, updated));
                                }
                                return this;
                            }
                        };
                    }).get();

                    @Override
                    public LoadArchive getLoadArchiveMixinDelegate() { return archive; }
                    @Override
                    public SaveArchive<?> getSaveArchiveMixinDelegate() { return mSaveAdapter; }
                });
    }

    public static class PrefSignal {
        public final String prefKey;
        public final boolean updated;

        private PrefSignal(String prefKey, boolean updated) {
            this.prefKey = prefKey;
            this.updated = updated;
        }
    }
}
