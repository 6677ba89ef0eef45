/*
 * Combines the save and load sides of a key-value archive into one type and offers a view that
 * prepends a prefix to every key. makePrefixed builds that view from two lazily created adapters,
 * one wrapping the original's save side and one its load side, and the Mixin interface routes both
 * halves to a delegate. A Mixin implementer has to override either getArchiveMixinDelegate or both
 * the save and load delegate getters, since the default archive delegate goes to
 * Assert.neverCalled().
 */
package com.pelsatro.golfpad.utils.serialization;

import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.func.Funcs;

import java.util.function.Supplier;

public interface Archive<T extends SaveArchive<T>> extends SaveArchive<T>, LoadArchive {
    /**
     * Returns the count as it was before the increment, e.g. a stored count of 2 becomes 3 and 2
     * is returned.
     */
    default int increaseCount(String key) {
        int count = getCount(key);
        putInt(key, count + 1);
        return count;
    }

    /**
     * Creates new Archive that wraps original with
     * {@link SaveArchive.Adapter} and {@link LoadArchive.Adapter}
     * and prepends prefix to every key.
     */
    static Archive<?> makePrefixed(Archive<?> original, String prefix) {
        return new Mixin() {
            // Built on the first getSaveArchiveMixinDelegate call and then reused, so every save
            // goes through one adapter around original.
            private final Supplier<SaveArchive.Adapter> mSaveAdapter = Funcs.memoize(() -> {
                SaveArchive.Adapter delegateAdapter = SaveArchive.makeAdapter(original);
                return new SaveArchive.Adapter() {

                    @Override
                    public SaveArchive<?> getSaveArchiveMixinDelegate() {
                        return delegateAdapter;
                    }

                    @Override
                    public SaveArchive.Adapter remove(String key) {
                        // Each key is rewritten before reaching the original, e.g. prefix "hole3."
                        // turns "score" into "hole3.score".
                        delegateAdapter.remove(prefix + key);
                        return this;
                    }

                    @Override
                    public <V> SaveArchive.Adapter putValue(String key, V value) {
                        delegateAdapter.putValue(prefix + key, value);
                        return this;
                    }
                };
            });

            private final Supplier<LoadArchive.Adapter> mLoadArchive = Funcs.memoize(() -> {
                LoadArchive.Adapter delegateAdapter = LoadArchive.makeAdapter(original);
                return new LoadArchive.Adapter() {
                    @Override
                    public LoadArchive getLoadArchiveMixinDelegate() {
                        return delegateAdapter;
                    }

                    @Override
                    public LoadArchive.Adapter getLoadArchiveAdapterDelegate() {
                        // Returning this routes adapter-level lookups back through this prefixing
                        // wrapper.
                        return this;
                    }

                    @Override
                    public boolean contains(String key) {
                        return delegateAdapter.contains(prefix + key);
                    }

                    @Override
                    public <V> V getValue(String key, V defaultValue) {
                        return delegateAdapter.getValue(prefix + key, defaultValue);
                    }
                };
            });

            @Override
            public SaveArchive<?> getSaveArchiveMixinDelegate() {
                return mSaveAdapter.get();
            }

            @Override
            public LoadArchive getLoadArchiveMixinDelegate() {
                return mLoadArchive.get();
            }
        };
    }

    interface Mixin<T extends SaveArchive<T>> extends Archive<T>, SaveArchive.Mixin<T>, LoadArchive.Mixin {

        default Archive<T> getArchiveMixinDelegate() {
            return (Archive) Assert.neverCalled();
        }

        @Override
        default SaveArchive<T> getSaveArchiveMixinDelegate() {
            return getArchiveMixinDelegate();
        }

        @Override
        default LoadArchive getLoadArchiveMixinDelegate() {
            return getArchiveMixinDelegate();
        }
    }
}
