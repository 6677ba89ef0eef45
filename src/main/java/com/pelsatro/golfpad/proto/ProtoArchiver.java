/*
 * Walks a model's fields through SaveArchive.jobFor and hands each kept field to the archive set
 * by setArchive, as a plain value or as an object. Subclasses must set the archive before calling
 * accept, and they pass the exclusion bit sets and the skip-empty flag to nested instances through
 * setExcludes and setSkipEmpty.
 */
package com.pelsatro.golfpad.proto;

import com.pelsatro.golfpad.utils.serialization.SaveArchive;
import com.google.common.primitives.Primitives;

import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ProtoArchiver<T extends ProtoArchiver> {
    public static int MAX_FN = 128; // upper bound of field numbers marked by excludeAllBut
    /**
     * Set before the exclusion check, so it reflects the last field visited, even a skipped one.
     */
    private Boolean mHasValue;

    protected Boolean getHasValue() {
        return mHasValue;
    }

    private SaveArchive<?> mArchive;
    protected boolean mSkipEmpty = false;
    protected final Map<Class<?>, BitSet> mExcludes = new HashMap<>();

    public T exclude(Class<?> clz, int... fns) {
        // An empty list creates no bit set and changes nothing.
        if (fns.length != 0)
            markFnBits(clz, fns, true);
        return (T) this;
    }

    public T excludeAllBut(Class<?> clz, int... fns) {
        // Marks bits 0 to 127, then clears the kept ones; excludeAllBut(C, 3) excludes every field
        // of C numbered below 128 except 3, while numbers 128 and up stay included.
        bitSetFor(clz).set(0, MAX_FN);
        markFnBits(clz, fns, false);
        return (T) this;
    }

    private void markFnBits(Class<?> clz, int[] fns, boolean mark) {
        final BitSet set = bitSetFor(clz);
        Arrays.stream(fns).forEach(i -> set.set(i, mark));
    }

    private BitSet bitSetFor(Class<?> clz) {
        return mExcludes.computeIfAbsent(clz, c -> new BitSet());
    }

    public T skipEmpty() {
        mSkipEmpty = true;
        return (T) this;
    }

    protected T setSkipEmpty(boolean flag) {
        mSkipEmpty = flag;
        return (T) this;
    }

    protected T setExcludes(Map<Class<?>, BitSet> excludes) {
        // Entries are copied, but the bit sets are shared with the source map.
        mExcludes.putAll(excludes);
        return (T) this;
    }

    protected T setArchive(SaveArchive<?> archive) {
        mArchive = archive;
        return (T) this;
    }

    protected void accept(Object model) {
        Objects.requireNonNull(model);
        Objects.requireNonNull(mArchive);

        SaveArchive.jobFor(model).forEach(t -> { // t ->> task
            // Keyed by the model's concrete class, so exclusions hit only that message type; a
            // class with no entry gets an empty set and nothing is excluded.
            BitSet bs = mExcludes.computeIfAbsent(model.getClass(), x -> new BitSet());
            Boolean excluded = bs.get(t.field.number);
            mHasValue = t.hasValue.get();
            if (excluded || (!mHasValue && mSkipEmpty))
                return;
            Object value = t.getValue.get();
            // Plain values go to putValue, messages, lists and enums to putObject.
            if (value instanceof String || Primitives.isWrapperType(value.getClass()))
                ((SaveArchive.Adapter) mArchive).putValue(t.field.name, value);
            else
                mArchive.putObject(t.field.name, value);
        });
    }

}
