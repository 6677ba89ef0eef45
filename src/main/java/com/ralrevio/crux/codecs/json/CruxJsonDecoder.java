/*
 * Binds a native decoder object to Java: the constructor creates the native object and registers
 * its handle, and finalization hands that handle to the native destroy method.
 */
package com.ralrevio.crux.codecs.json;

import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

public class CruxJsonDecoder extends CruxObject {

	/**
	 * The logger.
	 */
	private final static Logger L = new Logger("CruxJsonDecoder");

	public CruxJsonDecoder() {
		initCppObj(create_cpp_obj());
	}

	@Override
	public Logger L() {
		return L;
	};

	@Override
	public void onDestroyCppObj(long cppObj) {
		destroy_cpp_obj(cppObj);
	}

	// Native Methods

	private native long create_cpp_obj();

	private native void destroy_cpp_obj(long cppObj);

}
