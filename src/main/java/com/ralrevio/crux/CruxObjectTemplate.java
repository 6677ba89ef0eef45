package com.ralrevio.crux;

import com.ralrevio.common.log.Logger;

/**
 * Template to be used when implementing a new Crux Object.
 */
public class CruxObjectTemplate extends CruxObject {

	/**
	 * The logger.
	 */
	private final static Logger L = new Logger("CruxObjectTemplate");

	/**
	 * Creates the native object first, then passes its handle to initCppObj; onDestroyCppObj later
	 * frees that handle.
	 */
	public CruxObjectTemplate() {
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
