/*
 * Turns a key function on list elements into an index-based key: for index i it returns the key of
 * items.get(i). The generic invoke unboxes a Number index first.
 */
package com.pelsatro.golfpad.wear.shotactions;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShotActionsListKeyLambda extends Lambda implements Function1 {
    final Function1 $key;
    final List $items;

    public ShotActionsListKeyLambda(Function1 function1, List list) {
        super(1);
        this.$key = function1;
        this.$items = list;
    }

    public final Object invoke(int index) {
        // An out-of-range index throws from List.get before the key function runs.
        return this.$key.invoke(this.$items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return invoke(((Number) index).intValue());
    }
}
