/*
 * Java wrapper around a native point list. add passes each timestamped position to the native
 * object, and size, getTotalAdds and the lat/lon getters read its state back through the stored
 * handle. toString reports size as a percentage of total adds.
 */
package com.ralrevio.crux.location;

import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

public class CruxCheapBreadcrumb extends CruxObject {

	private static final Logger L = new Logger("CruxCheapBreadcrumb");
	
	public CruxCheapBreadcrumb() {
		final long cppObj = create_cpp_obj();
		initCppObj(cppObj);
	}
	
	@Override
	public Logger L() {
		return L;
	}
	
	public void add(long millis, double lat, double lon) {
		add(mCppObj, millis, lat, lon);
	}
	
	public int size() {
		return size(mCppObj);
	}
	
	public int getTotalAdds() {
		return get_total_adds(mCppObj);
	}
	
	/**
	 * The index is passed straight to native code with no bounds check in Java.
	 */
	public double getLat(int index) {
		return get_lat(mCppObj, index);
	}
	
	public double getLon(int index) {
		return get_lon(mCppObj, index);
	}
	
	@Override
	public String toString() {
		final int size = size();
		final int total = getTotalAdds();
		// Integer math multiplies before dividing, so size 3 of total 4 gives 75 rather than 0; a
		// total of 0 prints 0 instead of dividing by zero.
		return "CruxCheapBreadcrumb [size=" + size + " total=" + total + " " + (total > 0 ? size * 100 / total : 0) + "%]";
	}
	
	//
	// JNI native methods
	//
	
	@Override
	public void onDestroyCppObj(long cppObj) {
		// Releases the native object behind the handle that CruxObject passes in.
		destroy_cpp_obj(cppObj);
	}
	
	private native long create_cpp_obj();
	private native void destroy_cpp_obj(long cppObj);
	
	private native void add(long cppObj, long millis, double lat, double lon);
	private native int size(long cppObj);
	
	private native double get_lat(long cppObj, int index);
	private native double get_lon(long cppObj, int index);
	
	private native int get_total_adds(long cppObj);
}
