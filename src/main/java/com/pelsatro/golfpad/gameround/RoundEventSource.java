/*
 * Tags where a round event came from, maps each source onto the protobuf log record's Source, and
 * carries two flags. Four app-side values all map to Source.APP, so the proto value alone cannot
 * tell them apart.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.proto.Round.LogRecord.Source;

public enum RoundEventSource {
	UNKNOWN(Source.UNKNOWN, false, false),
	MERGE(Source.MERGE, false, false),
	APP(Source.APP, false, false),
	APP_CONTEXT_MENU(Source.APP, false, false),
	APP_NOTIFICATION(Source.APP, false, false),
	APP_QUICK_SCORE(Source.APP, false, false),
	AUTO_ADVANCE(Source.AUTO, false, false),
	WATCH(Source.WATCH, true, false),
	NFC(Source.NFC, true, true),
	/**
	 * LINK reports isNfc() true, just as NFC does.
	 */
	LINK(Source.LINK, true, true),
	EVENTS(Source.EVENTS, true, false);

	private final boolean mExternal;
	private final Source mProtoSource;
	private final boolean mIsNfc;

	RoundEventSource(final Source protoSource, final boolean external, final boolean isNfc) {
		mExternal = external;
		mProtoSource = protoSource;
		mIsNfc = isNfc;
	}

	public boolean isExternal() {
		return mExternal;
	}

	public boolean isNfc() {
		return mIsNfc;
	}

	public Source getProtoSource() { return mProtoSource; }
}
