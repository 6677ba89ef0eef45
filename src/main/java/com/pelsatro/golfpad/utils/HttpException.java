/*
 * IOException for a failed HTTP response that keeps its status code, read back through getStatus.
 */
package com.pelsatro.golfpad.utils;

import java.io.IOException;

public class HttpException extends IOException {

	private int mStatus;

	public HttpException(int status) {
		super();
		mStatus = status;
	}

	public HttpException(int status, String detailMessage) {
		super(detailMessage);
		mStatus = status;
	}

	public int getStatus() {
		return mStatus;
	}
}
