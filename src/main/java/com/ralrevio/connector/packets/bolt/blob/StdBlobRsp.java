/*
 * Holds a StdBlob response as fixed fields: request id, sequence number, result code and custom
 * bytes. The sequence has no getter and is read only by toString.
 */
package com.ralrevio.connector.packets.bolt.blob;

import java.util.Arrays;

public class StdBlobRsp {
	
	private final int requestId;
	
	private final int sequence;
	
	private final StdBlobResultCode stdBlobResultCode;
	
	private final byte[] customBytes;
	
	/**
	 * customBytes is stored as given, with no copy or null check, and toString prints its contents
	 * through Arrays.toString.
	 */
	public StdBlobRsp(int requestId, int sequence, StdBlobResultCode stdBlobResultCode, byte[] customBytes) {
		this.requestId = requestId;
		this.sequence = sequence;
		this.stdBlobResultCode = stdBlobResultCode;
		this.customBytes = customBytes;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("StdBlobRsp [reqId=");
		sb.append(requestId);
		sb.append(" seq=");
		sb.append(sequence);
		sb.append(" result=");
		sb.append(stdBlobResultCode);
		sb.append(" custom=");
		sb.append(Arrays.toString(customBytes));
		sb.append(']');
		return sb.toString();
	}

	public byte[] getCustomBytes() {
		return customBytes;
	}

	public int getRequestId() {
		return requestId;
	}

	public StdBlobResultCode getStdBlobResultCode() {
		return stdBlobResultCode;
	}

}
