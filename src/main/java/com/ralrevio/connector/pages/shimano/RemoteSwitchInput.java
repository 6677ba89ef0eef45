/*
 * Unpacks one int into the states of four remote switches, each stored as a two-bit field in the
 * low byte. The constructor calls readSwitchState once per switch; it picks that field's mask and
 * shift and maps the resulting code to a SwitchState. Getters return a state by switch, and equals
 * and hashCode cover all four states.
 */
package com.ralrevio.connector.pages.shimano;

import com.dsi.ant.message.MessageUtils;

public class RemoteSwitchInput {

	// Each switch state is a two-bit field
	private static final int MASK_SWITCH_RIGHT_ONE = 0x0003;
	private static final int SHIFT_SWITCH_RIGHT_ONE = 0;
	private static final int MASK_SWITCH_LEFT_ONE = 0x000C;
	private static final int SHIFT_SWITCH_LEFT_ONE = 2;
	private static final int MASK_SWITCH_RIGHT_TWO = 0x0030;
	private static final int SHIFT_SWITCH_RIGHT_TWO = 4;
	/**
	 * Right one uses bits 0–1, left one 2–3, right two 4–5 and left two 6–7, so bits above 7 never
	 * reach a state.
	 */
	private static final int MASK_SWITCH_LEFT_TWO = 0x00C0;
	private static final int SHIFT_SWITCH_LEFT_TWO = 6;

	public static enum SwitchState {

		PRESS(0x0),

		RELEASE(0x1),

		CONTINUE(0x2),

		/**
		 * All four two-bit codes have a constant, so every field taken with these masks decodes to
		 * its own state.
		 */
		NO_SWITCH(0x3);

		private final int mCode;

		private static final SwitchState[] VALUES = values();

		/**
		 * Find the SwitchState that corresponds to the code value.
		 */
		public static SwitchState fromCode(int code) {
			// A code outside 0 to 3 falls back to NO_SWITCH.
			SwitchState ret = NO_SWITCH;
			for (SwitchState state : VALUES) {
				// This resolves to the private equals(int) overload and compares codes, not
				// objects.
				if (state.equals(code)) {
					ret = state;
					break;
				}
			}
			return ret;
		}

		private SwitchState(int code) {
			mCode = code;
		}

		private boolean equals(int code) {
			return code == mCode;
		}

		public int getCode() {
			return mCode;
		}
	}

	private SwitchState mRightSwitch1State;
	private SwitchState mLeftSwitch1State;
	private SwitchState mRightSwitch2State;
	private SwitchState mLeftSwitch2State;

	/**
	 * For example, 0x1B gives right one NO_SWITCH (3), left one CONTINUE (2), right two RELEASE
	 * (1) and left two PRESS (0).
	 */
	public RemoteSwitchInput(int installedSwitches) {
		mRightSwitch1State = readSwitchState(ShimanoRemoteSwitch.RIGHT_ONE, installedSwitches);
		mLeftSwitch1State = readSwitchState(ShimanoRemoteSwitch.LEFT_ONE, installedSwitches);
		mRightSwitch2State = readSwitchState(ShimanoRemoteSwitch.RIGHT_TWO, installedSwitches);
		mLeftSwitch2State = readSwitchState(ShimanoRemoteSwitch.LEFT_TWO, installedSwitches);
	}

	private static SwitchState readSwitchState(ShimanoRemoteSwitch remoteSwitch, int installedSwitches) {
		int mask;
		int shift;
		switch (remoteSwitch) {
		case RIGHT_ONE:
			mask = MASK_SWITCH_RIGHT_ONE;
			shift = SHIFT_SWITCH_RIGHT_ONE;
			break;

		case LEFT_ONE:
			mask = MASK_SWITCH_LEFT_ONE;
			shift = SHIFT_SWITCH_LEFT_ONE;
			break;

		case RIGHT_TWO:
			mask = MASK_SWITCH_RIGHT_TWO;
			shift = SHIFT_SWITCH_RIGHT_TWO;
			break;

		case LEFT_TWO:
			mask = MASK_SWITCH_LEFT_TWO;
			shift = SHIFT_SWITCH_LEFT_TWO;
			break;

		default:
			mask = 0;
			shift = 0;
			break;
		}

		// numberFromBits applies this switch's mask and shift to get its code, which is then
		// looked up.
		return SwitchState.fromCode(MessageUtils.numberFromBits(installedSwitches, mask, shift));
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj != null && obj instanceof RemoteSwitchInput) {
			RemoteSwitchInput other = (RemoteSwitchInput) obj;
			// Enum constants are singletons, so identity comparison is enough for each state.
			return this.mRightSwitch1State == other.mRightSwitch1State
					&& this.mLeftSwitch1State == other.mLeftSwitch1State
					&& this.mRightSwitch2State == other.mRightSwitch2State
					&& this.mLeftSwitch2State == other.mLeftSwitch2State;
		}
		return false;
	}

	public SwitchState getSwitchState(ShimanoRemoteSwitch remoteSwitch) {
		switch (remoteSwitch) {
		case RIGHT_ONE:
			return mRightSwitch1State;

		case LEFT_ONE:
			return mLeftSwitch1State;

		case RIGHT_TWO:
			return mRightSwitch2State;

		case LEFT_TWO:
			return mLeftSwitch2State;

		}

		// Reached only for a constant with no case above; a null argument fails earlier, at the
		// switch.
		throw new AssertionError(remoteSwitch.name());
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 7;
		// Enum hashCode is identity-based, so hashes agree with equals within one run but may
		// differ between runs.
		result = prime * result + this.mRightSwitch1State.hashCode();
		result = prime * result + this.mLeftSwitch1State.hashCode();
		result = prime * result + this.mRightSwitch2State.hashCode();
		result = prime * result + this.mLeftSwitch2State.hashCode();
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("RemoteSwitchInput [");
		sb.append("L1=").append(mLeftSwitch1State);
		sb.append(" R1=").append(mRightSwitch1State);
		sb.append(" L2=").append(mLeftSwitch2State);
		sb.append(" R2=").append(mRightSwitch2State);
		sb.append("]");
		return sb.toString();
	}
}
