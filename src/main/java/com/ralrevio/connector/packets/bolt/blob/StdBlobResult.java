/*
 * Wraps a StdBlobResultCode with an optional array of custom bytes. The success and failure checks
 * delegate to the code, and the four shared constants cover common codes with no custom bytes.
 */
package com.ralrevio.connector.packets.bolt.blob;

import java.util.Arrays;

/**
 *  A StdBlob Application Layer result.
 */
public class StdBlobResult {
	
	public static final StdBlobResult SUCCESS = new StdBlobResult(StdBlobResultCode.SUCCESS);
	
	public static final StdBlobResult DECODING_ERROR = new StdBlobResult(StdBlobResultCode.DECODING_ERROR);

	public static final StdBlobResult OUT_OF_SEQUENCE = new StdBlobResult(StdBlobResultCode.OUT_OF_SEQUENCE);

	public static final StdBlobResult PACKET_RCVD = new StdBlobResult(StdBlobResultCode.PACKET_RCVD);
	
	private final StdBlobResultCode stdBlobResultCode;
	
	private final byte[] customBytes;
	
	/**
	 * Uses an empty array rather than null, so results built here never return null from
	 * getCustomBytes.
	 */
	public StdBlobResult(StdBlobResultCode stdBlobResultCode) {
		this.stdBlobResultCode = stdBlobResultCode;
		customBytes = new byte[0];
	}
	
	public StdBlobResult(StdBlobResultCode stdBlobResultCode, byte[] customBytes) {
		this.stdBlobResultCode = stdBlobResultCode;
		// Keeps the caller's array itself, not a copy, so later changes to that array show through
		// getCustomBytes and toString.
		this.customBytes = customBytes;
	}

	public boolean failed() {
		return stdBlobResultCode.failed();
	}

	public byte[] getCustomBytes() {
		return customBytes;
	}

	public StdBlobResultCode getStdBlobResultCode() {
		return stdBlobResultCode;
	}

	public boolean success() {
		return stdBlobResultCode.success();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("StdBlobResult [stdBlobResultCode=");
		sb.append(stdBlobResultCode);
		sb.append(", customBytes=");
		sb.append(Arrays.toString(customBytes));
		sb.append(']');
		return sb.toString();
	}

}
