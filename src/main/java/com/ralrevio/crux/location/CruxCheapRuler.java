/*
 * Holds a native object created for one latitude and frees it through onDestroyCppObj; beyond that
 * lifecycle and its logger, the class exposes no methods.
 */
package com.ralrevio.crux.location;

import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

public class CruxCheapRuler extends CruxObject {

	private static final Logger L = new Logger("CruxCheapRuler");
	
	/**
	 * The latitude is passed to native code once, here, and cannot be changed afterwards.
	 */
	public CruxCheapRuler(double latitude) {
		final long cppObj = create_cpp_obj(latitude);
		initCppObj(cppObj);
	}
	
	@Override
	public Logger L() {
		return L;
	}
	
	//
	// JNI native methods
	//
	
	@Override
	public void onDestroyCppObj(long cppObj) {
		destroy_cpp_obj(cppObj);
	}
	
	private native long create_cpp_obj(double latitude);
	private native void destroy_cpp_obj(long cppObj);
	
	
}
