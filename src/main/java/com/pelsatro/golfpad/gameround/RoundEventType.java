/*
 * Lists the kinds of round event and ties each to a protobuf log record Type. OTHER and SAND both
 * map to CHANGE_SCORE_OTHER.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.proto.Round.LogRecord.Type;

import java.util.Arrays;

public enum RoundEventType {
	HOLE(Type.CHANGE_HOLE),
	SHOT(Type.ADD_STROKE),
	UNDO(Type.UNDO),
	OTHER(Type.CHANGE_SCORE_OTHER),
	FLAG_POS(Type.FLAG),
	SAND(Type.CHANGE_SCORE_OTHER),
	LOAD_GAME(Type.LOAD_GAME);

	private final Type mProtoType;
	/**
	 * Enum constants are singletons, so setMessage changes the message every user of that constant
	 * sees.
	 */
	private String mMessage;

	RoundEventType(final Type protoType) {
		mProtoType = protoType;
	}

	public void setMessage(final String message) {
		mMessage = message;
	}

	public Type getProtoType() {
		return mProtoType;
	}

	public String getMessage() {
		return mMessage;
	}

	/**
	 * True when this constant is among the arguments; an empty argument list gives false.
	 */
	public boolean isAnyOf(final RoundEventType... values) {
		return Arrays.stream(values).anyMatch(this::equals);
	}

}
