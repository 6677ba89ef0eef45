/*
 * Decides whether two models are equal field by field, pairing the field jobs that
 * SaveArchive.jobFor yields for each side. For nested messages it recurses through fresh instances
 * that inherit the exclusions. Repeated fields are ignored unless withLists was called.
 */
package com.pelsatro.golfpad.proto;

import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.pelsatro.golfpad.utils.serialization.SaveArchive;
import com.google.common.collect.Lists;
import com.google.common.primitives.Primitives;

import java.util.BitSet;
import java.util.List;
import java.util.function.BiPredicate;

public class ProtoEqual extends ProtoArchiver<ProtoEqual> implements BiPredicate<Object, Object> {

    private boolean mSkipLists = true;

    @Override
    public ProtoEqual skipEmpty() {
        Assert.unsupported();
        return super.skipEmpty();
    }

    public ProtoEqual withLists() {
        mSkipLists = false;
        return this;
    }

    @Override
    public boolean test(Object first, Object second) {
        // Two nulls are equal, one null is not.
        boolean nullA = first == null;
        boolean nullB = second == null;
        if (nullA || nullB)
            return nullA == nullB;

        return Funcs.zip(SaveArchive.jobFor(first), SaveArchive.jobFor(second))
                .allMatch(Funcs.unzipAre((t, o) -> {
                    // in that fancy way we can skip fields for concrete class instances, but not for all of the others in the model tree
                    BitSet bs = mExcludes.computeIfAbsent(first.getClass(), x -> new BitSet());
                    boolean excluded = bs.get(t.field.number);
                    if (excluded) // this field is specifically excluded for this Message class
                        return true;
                    // A field set on neither side matches, and a field set on only one side fails
                    // in the else branch.
                    boolean hasValueA = t.hasValue.get();
                    boolean hasValueB = o.hasValue.get();
                    if (hasValueA && hasValueB) {
                        Object valueA = t.getValue.get();
                        Object valueB = o.getValue.get();
                        if (valueA instanceof List) {
                            if (mSkipLists) // lists are compared only after withLists()
                                return true;
                            final List<?> listA = (List<?>) valueA;
                            final List<?> listB = (List<?>) valueB;
                            // Unequal sizes fail before any element is compared.
                            if (listA.size() != listB.size())
                                return false;

                            // Elements are paired from the last to the first; non-simple elements
                            // get a nested comparer that compares lists too, whatever this
                            // instance's setting.
                            return Funcs.zip(
                                    Lists.reverse(listA).stream(),
                                    Lists.reverse(listB).stream()
                            ).allMatch(Funcs.unzipAre((a, b) -> isSimpleType(a)
                                    ? a.equals(b)
                                    : new ProtoEqual().setExcludes(mExcludes).withLists().test(a, b)));
                        } else if (isSimpleType(valueA))
                            return valueA.equals(valueB);
                        else {
                            ProtoEqual nested = new ProtoEqual().setExcludes(mExcludes);
                            // Carries the list setting down, so withLists reaches every level of
                            // nested messages.
                            nested.mSkipLists = mSkipLists;
                            return nested.test(valueA, valueB);
                        }
                    } else
                        return hasValueA == hasValueB;
                }));
    }

    private static boolean isSimpleType(Object value) {
        // Enums, strings and boxed values compare with equals; anything else is treated as a
        // message and recursed into.
        return value instanceof Enum ||
                value instanceof String ||
                Primitives.allWrapperTypes().contains(value.getClass()) ||
                Primitives.allPrimitiveTypes().contains(value.getClass());
    }

    public static boolean not(Object a, Object b) {
        // True when the models differ, since the predicate is negated.
        return new ProtoEqual().negate().test(a, b);
    }

    public static boolean are(Object a, Object b, int... fns) {
        // Excludes the field numbers only for a's class, so nested messages of other classes still
        // compare fully; are(x, y, 2) ignores field 2 of x's type. a must not be null.
        return new ProtoEqual().exclude(a.getClass(), fns).test(a, b);
    }

}
