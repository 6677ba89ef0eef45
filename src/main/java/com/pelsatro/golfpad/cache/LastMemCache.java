/*
 * Remembers only the latest key/object pair, and a get with any other key returns null.
 */
package com.pelsatro.golfpad.cache;

public class LastMemCache<T> {
    private String mKey = "";
    private T mObj;

    public T get(String key) {
        if (key.equals(mKey)) {
            return mObj;
        }
        return null;
    }

    public void cache(String key, T obj) {
        mKey = key;
        mObj = obj;
    }
}
