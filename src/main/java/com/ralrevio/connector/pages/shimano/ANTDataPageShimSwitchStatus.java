/*
 * Decodes a switch-status page into four per-switch statuses, one byte each, read from consecutive
 * offsets in the page data. SwitchStatus splits each byte into a sequence number from the low
 * nibble and a SwitchCommand from the high nibble. The command is matched in place, not shifted.
 * getSwitchStatus returns one of the four statuses for a given remote switch, and SwitchCommand
 * converts itself to a ButtonInput action.
 */
package com.ralrevio.connector.pages.shimano;

import com.dsi.ant.message.MessageUtils;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.ButtonInput;

public class ANTDataPageShimSwitchStatus extends ANTDataPageShim {

	public static final int SIZE_RIGHT_SWITCH_1 = 1;
	public static final int SIZE_LEFT_SWITCH_1 = 1;
	public static final int SIZE_RIGHT_SWITCH_2 = 1;
	public static final int SIZE_LEFT_SWITCH_2 = 1;

	// Byte offsets of the switch status fields within the page
	public static final int OFFSET_RIGHT_SWITCH_1 = 1;
	/**
	 * The offsets are built from the sizes: right 1 at byte 1, left 1 at 2, right 2 at 3 and left
	 * 2 at 4, so byte 0 is not read here.
	 */
	public static final int OFFSET_LEFT_SWITCH_1 = OFFSET_RIGHT_SWITCH_1 + SIZE_RIGHT_SWITCH_1;
	public static final int OFFSET_RIGHT_SWITCH_2 = OFFSET_LEFT_SWITCH_1 + SIZE_LEFT_SWITCH_1;
	public static final int OFFSET_LEFT_SWITCH_2 = OFFSET_RIGHT_SWITCH_2 + SIZE_RIGHT_SWITCH_2;

	/**
	 * This is an inner, non-static class, so each instance belongs to an enclosing page. Two
	 * statuses are equal only when both the sequence number and the command match.
	 */
	public class SwitchStatus {

		// Low nibble holds the sequence number, high nibble the command
		public static final int MASK_SWITCH_SEQUENCE_NUMBER = 0x0F;
		public static final int MASK_SWITCH_COMMAND_NUMBER = 0xF0;

		private final SwitchCommand mCommand;

		private final int mSequenceNumber;

		public SwitchStatus(int switchStatus) {
			mSequenceNumber = (switchStatus & MASK_SWITCH_SEQUENCE_NUMBER);
			// The command is masked but not shifted, so it is compared against raw values 0x00 to
			// 0xF0. For example, byte 0x13 gives sequence 3 and SINGLE_CLICK.
			mCommand = SwitchCommand.fromRaw(switchStatus & MASK_SWITCH_COMMAND_NUMBER);
		}

		@Override
		public final boolean equals(Object obj) {
			if (obj != null && obj instanceof SwitchStatus) {
				SwitchStatus other = (SwitchStatus) obj;
				return this.mSequenceNumber == other.mSequenceNumber && this.mCommand.equals(other.mCommand);
			}
			return false;
		}

		@Override
		public final int hashCode() {
			final int prime = 31;
			int result = 7;
			result = prime * result + mSequenceNumber;
			// Uses the same two values as equals, so equal statuses get equal hashes.
			result = prime * result + mCommand.hashCode();
			return result;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("SwitchStatus [");
			sb.append("seq=").append(mSequenceNumber);
			sb.append(" cmd=").append(mCommand);
			sb.append("]");
			return sb.toString();
		}

		public SwitchCommand getCommand() {
			return mCommand;
		}

		public int getSequenceNumber() {
			return mSequenceNumber;
		}

	}

	public static enum SwitchCommand {

		RELEASE(0x00),

		SINGLE_CLICK(0x10),

		LONG_PRESS(0x20),

		LONG_PRESS_CONTINUE(0x30),

		DOUBLE_CLICK(0x40),

		NO_SWITCH(0xF0);

		private final int mRawCommand;

		private static final SwitchCommand[] VALUES = values();

		/**
		 * Find the SwitchCommand that corresponds to the raw command value.
		 */
		public static SwitchCommand fromRaw(int raw) {
			// A raw value with no matching constant, such as 0x50, falls back to NO_SWITCH.
			SwitchCommand ret = NO_SWITCH;
			for (SwitchCommand command : VALUES) {
				// With an int argument, Java picks the private equals(int) overload rather than
				// equals(Object), so this compares raw values.
				if (command.equals(raw)) {
					ret = command;
					break;
				}
			}
			return ret;
		}

		private SwitchCommand(int rawCommand) {
			mRawCommand = rawCommand;
		}

		private boolean equals(int raw) {
			return raw == mRawCommand;
		}

		/**
		 * Convert to ButtonInput.ButtonAction
		 */
		public ButtonInput.ButtonAction asButtonInputAction() {
			// NO_SWITCH maps to null, so callers must handle a null action.
			switch (this) {
			case DOUBLE_CLICK:
				return ButtonInput.ButtonAction.DOUBLE_PRESS;
			case LONG_PRESS:
				return ButtonInput.ButtonAction.LONG_PRESS;
			case LONG_PRESS_CONTINUE:
				return ButtonInput.ButtonAction.LONG_PRESS_CONTINUE;
			case NO_SWITCH:
				return null;
			case RELEASE:
				return ButtonInput.ButtonAction.UP;
			case SINGLE_CLICK:
				return ButtonInput.ButtonAction.PRESS;
			}

			// Reached only if a constant has no case above; it logs the name and returns null.
			Logger.assert_(name());
			return null;
		}

	}

	private final SwitchStatus mRightSwitch1Status;

	private final SwitchStatus mLeftSwitch1Status;

	private final SwitchStatus mRightSwitch2Status;

	private final SwitchStatus mLeftSwitch2Status;

	public ANTDataPageShimSwitchStatus(byte[] data) {
		super();
		// Each field is read as a one-byte number and cast to int, so data must cover offsets 1
		// through 4.
		mRightSwitch1Status = new SwitchStatus((int) MessageUtils.numberFromBytes(data, OFFSET_RIGHT_SWITCH_1, SIZE_RIGHT_SWITCH_1));
		mLeftSwitch1Status = new SwitchStatus((int) MessageUtils.numberFromBytes(data, OFFSET_LEFT_SWITCH_1, SIZE_LEFT_SWITCH_1));
		mRightSwitch2Status = new SwitchStatus((int) MessageUtils.numberFromBytes(data, OFFSET_RIGHT_SWITCH_2, SIZE_RIGHT_SWITCH_2));
		mLeftSwitch2Status = new SwitchStatus((int) MessageUtils.numberFromBytes(data, OFFSET_LEFT_SWITCH_2, SIZE_LEFT_SWITCH_2));
	}

	public SwitchStatus getSwitchStatus(ShimanoRemoteSwitch remoteSwitch) {
		switch (remoteSwitch) {
		case RIGHT_ONE:
			return mRightSwitch1Status;
		case LEFT_ONE:
			return mLeftSwitch1Status;
		case RIGHT_TWO:
			return mRightSwitch2Status;
		case LEFT_TWO:
			return mLeftSwitch2Status;

		}
		// Reached only for a constant with no case above; a null argument fails earlier, at the
		// switch itself.
		throw new AssertionError(remoteSwitch.name());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ANTDataPageShimSwitchStatus [");
		sb.append("L1=").append(mLeftSwitch1Status);
		sb.append(" R1=").append(mRightSwitch1Status);
		sb.append(" L2=").append(mLeftSwitch2Status);
		sb.append(" R2=").append(mRightSwitch2Status);
		sb.append("]");
		return sb.toString();
	}

	@Override
	public ANTDataPageShim.ANTDataPageShimType getANTDataPageShimType() {
		// Lets code that holds only the base type tell which kind of page this is.
		return ANTDataPageShimType.SWITCH_STATUS;
	}
}
