package com.ralrevio.common.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A list that cannot be changed through this object; it copies the items it is given. */
public class ReadOnlyArray<T> extends AbstractList<T> {

    private final List<T> mItems;

    public ReadOnlyArray() {
        mItems = new ArrayList<>();
    }

    public ReadOnlyArray(Collection<T> items) {
        mItems = new ArrayList<>(items);
    }

    @Override
    public T get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }
}
