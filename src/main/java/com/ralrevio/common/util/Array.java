/*
 * Extends ArrayList so that a bad index makes add append, get return null and remove return null
 * instead of throwing, and adds first, last, pop and de-duplication helpers. Constructors copy
 * from collections, iterators, arrays and SparseArray values.
 */
package com.ralrevio.common.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * The android ArrayList does not support -ve indexes etc
 */
@SuppressWarnings("unchecked")
public class Array<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    public Array() {
        super();
    }

    public Array(Collection<T> collection) {
        super(collection);
    }

    /**
     * Drains the iterator, so it is exhausted afterwards.
     */
    public Array(Iterator<T> iterator) {
        super();
        while (iterator.hasNext()) {
            add(iterator.next());
        }
    }

    public Array(T[] ts) {
        super();
        addAll(ts);
    }

    @Override
    public void add(int i, T t) {
        // Any failure, such as index -1 or an index past size, falls back to appending, so add(99,
        // t) on a three-element list puts t at index 3.
        try {
            super.add(i, t);
        } catch (Exception e) {
            add(t);   // Out of range so just tag it on the end
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public Array<T> addAll(T[] ts) {
        for (T t : ts) {
            add(t);
        }
        return this;
    }

    /**
     * Copies only the values, in the SparseArray's ascending key order; the keys are dropped.
     */
    public Array<T> addAll(SparseArray<T> sparse) {
        for (int ii = 0, len = sparse.size(); ii < len; ii++) {
            add(sparse.valueAt(ii));
        }
        return this;
    }

    public boolean addUnique(T t) {
        if (!contains(t)) {
            add(t);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public T get(int i) {
        // A null result means either an out-of-range index or a stored null element.
        if ((i < 0) || (i >= size())) {
            return null;
        } else {
            return super.get(i);
        }
    }

    public Array(SparseArray<T> sparse) {
        super();
        addAll(sparse);
    }

    public T getFirst() {
        if (size() > 0) {
            return get(0);
        } else {
            return null;
        }
    }

    public T getLast() {
        return getLast(0);
    }

    /**
     * Counts back from the end: size 5 with offset 1 reads index 3, and an offset of 5 or more
     * gives null.
     */
    public T getLast(int offset) {
        final int size = size();
        if (size > offset) {
            return get(size - 1 - offset);
        } else {
            return null;
        }
    }

    /**
     * Unlike get, this throws on a bad index, so a miss can be told apart from a stored null.
     */
    public T getOrThrow(int i) {
        if ((i < 0) || (i >= size())) {
            throw new ArrayIndexOutOfBoundsException("Index " + i);
        } else {
            return super.get(i);
        }
    }

    public boolean hasElements() {
        return !isEmpty();
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }

    public T popFirst() {
        if (isNotEmpty()) {
            return remove(0);
        } else {
            return null;
        }
    }

    public T popLast() {
        if (isNotEmpty()) {
            return remove(size() - 1);
        } else {
            return null;
        }
    }

    @Override
    public T remove(int i) {
        try {
            return super.remove(i);
        } catch (Exception e) {
            return null; // -ve index or out of range
        }
    }

    @Override
    public boolean remove(Object o) {
        try {
            return super.remove(o);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Removes one matching element per pass until none remain and returns how many went; each pass
     * rescans from the start.
     */
    public int removeAll(T t) {
        int result = 0;
        while (contains(t)) {
            remove(t);
            result++;
        }
        return result;
    }

    public void sortKeepDups(Comparator<T> comparator) {
        Collections.sort(this, comparator);
    }

    /**
     * After sorting, equal elements sit next to each other, so comparing each with the last kept
     * element and removing through the iterator keeps the first of each run: [3,1,3,2] becomes
     * [1,2,3].
     */
    public void sortRemoveDups(Comparator<T> comparator) {
        Collections.sort(this, comparator);
        Iterator<T> iter = iterator();
        T last = null;
        while (iter.hasNext()) {
            T t = iter.next();
            if (last == null) {
                last = t;
            } else {
                if (comparator.compare(last, t) == 0) {
                    iter.remove();
                } else {
                    last = t;
                }
            }
        }
    }
}
