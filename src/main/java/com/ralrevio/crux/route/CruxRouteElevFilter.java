/*
 * Bridges a native elevation filter to Java: the constructor creates the native object and passes
 * its handle to initCppObj, and addPoint forwards each route sample to it. Filtered results come
 * back through putCruxResponseDouble2, which hands distance and elevation to the subclass's
 * onElevation. onDestroyCppObj releases the native handle.
 */
package com.ralrevio.crux.route;

import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

/**
 * Apply an elevation filter to a route.
 */
public abstract class CruxRouteElevFilter extends CruxObject {

    private final static String TAG = "CruxRouteElevFilter";

    @Override
    public Logger L() {
        return new Logger(TAG);
    }

    public CruxRouteElevFilter() {
        long cppObj = create_cpp_obj();
        initCppObj(cppObj);
    }

    public void addPoint(float mDistanceFromStartM, float mElevM, boolean isAscent) {
        add_point(mCppObj, mDistanceFromStartM, mElevM, isAscent);
    }

    @Override
    public void onDestroyCppObj(long aCppObj) {
        destroy_cpp_obj(aCppObj);
    }

    private native long create_cpp_obj();

    private native void destroy_cpp_obj(long aCppObj);

    private native void add_point(long aCppObj, float mDistanceFromStartM, float mElevM, boolean isAscent);

    public abstract void onElevation(double mDistanceFromStartM, double mElevationM);

    @Override
    public int putCruxResponseDouble2(int aId, String aName, double aValue1, double aValue2) {
        onElevation(aValue1, aValue2);
        return 0;
    }

}
