/*
 * Holds a key and a value whose references are set once in the constructor and cannot be
 * reassigned; either may be null, since no check is made.
 */
package com.pelsatro.golfpad.utils;

public class Pair<_Key, _Val> {
    public Pair(_Key key, _Val val) {
        mKey = key;
        mVal = val;
    }

    public _Key getKey() {
        return mKey;
    }

    private final _Key mKey;

    public _Val getVal() {
        return mVal;
    }

    private final _Val mVal;
}
