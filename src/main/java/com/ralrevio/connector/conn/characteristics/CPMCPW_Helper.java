/*
 * Sends control-point requests to a cycling power meter or trainer and turns its replies into
 * cached state and listener callbacks. Public send methods encode request bytes with the packet
 * classes and write them through executeWriteCommand. The device's answers come back through
 * processPacket. All state shared by both paths lives in the single MustLock object, and its
 * monitor guards it: most setters mark a PendingValue as pending after a successful write, the
 * matching reply confirms it, and the cached getters read only confirmed values. Replies are
 * logged, and when listeners of the matching kind exist, a Runnable is posted to mCallbackHandler
 * to call them; onDeviceConnected picks which capabilities are registered.
 */
package com.ralrevio.connector.conn.characteristics;

import android.content.Context;

import com.ralrevio.common.datatypes.Circle;
import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.BikeTrainer;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.Kickr;
import com.ralrevio.connector.capabilities.SpinDown;
import com.ralrevio.connector.capabilities.WheelRevs;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_EnableAntRadioPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_FactoryCalibratePacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_InitSpindownPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_ReadAcceleromoterPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_ReadCalibrationPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_ReadDeviceCapabilitiesPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_ReadDeviceInfoPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_ReadModePacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_ReadTemperaturePacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetGradePacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetModeErgPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetModeResPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetModeSimPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetModeStdPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetRollingResistancePacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetSlopePacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetTempSlopePacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetWheelCircumferencePacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetWindResistancePacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetWindSpeedPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_TestOpPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPW_SpindownResultPacket;
import com.ralrevio.connector.packets.device.SerialNumberPacket;
import com.ralrevio.connector.util.PendingValue;
import com.ralrevio.connector.util.log.GoogleAnalytics;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One helper serves three capability interfaces, BikeTrainer, SpinDown and Kickr, over one
 * control-point characteristic. Each reply is routed to the listener set of the interface that
 * owns its callback.
 */
public class CPMCPW_Helper extends ControlPointHelper implements BikeTrainer, SpinDown, Kickr {

	private static final Logger LOG = new Logger("CPMCPW_Helper");

	/**
	 * This passcode is passed to six encoders: read calibration, read device capabilities, read
	 * device info, factory calibrate, set slope and set temp slope. Requests built without it
	 * (mode, grade, wind, temperature, test, ANT) take no passcode argument.
	 */
	private static final int WCPMCP_CALIBRATION_PASSCODE = 64748;

	/**
	 * This fixed wheel is used only by getSpindownSpeed to turn wheel angular speed into linear
	 * speed, at 2.070 m per revolution, so 10 revolutions cover 20.7 m. sendSetWheelCircumference
	 * does not feed into it.
	 */
	private static final Circle DEFAULT_WHEEL = Circle.fromCircumferenceM(2.070d);

	/**
	 * An immutable record of one spindown reply: offset, temperature and time from the packet,
	 * plus serial number and firmware revision read from the DeviceInfo capability when the reply
	 * was handled. Either string is null when that capability was not available at that moment.
	 */
	public static class SpinDownResultImplem implements SpinDown.SpinDownResult {
		public final int offset;
		public final float temp;
		public final float time;
		public final String version;
		public final String serial;

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("SpinDownResultImplem [offset=").append(offset);
			sb.append(", temp=").append(temp);
			sb.append(", time=").append(time);
			sb.append(", version=").append(version);
			sb.append(", serial=").append(serial);
			sb.append("]");
			return sb.toString();
		}

		/**
		 * The constructor is private, so instances are created only by the spindown-result branch
		 * of processPacket and handed out through getLastSpinDownResult.
		 */
		private SpinDownResultImplem(int offset, float temp, float time, String version, String serial) {
			this.offset = offset;
			this.temp = temp;
			this.time = time;
			this.version = version;
			this.serial = serial;
		}

		@Override
		public String getFirmwareVersion() {
			return version;
		}

		@Override
		public int getResultOffset() {
			return offset;
		}

		@Override
		public float getResultTemp() {
			return temp;
		}

		@Override
		public float getResultTime() {
			return time;
		}

		@Override
		public String getSerialNumber() {
			return serial;
		}

	}

	/**
	 * Groups every field that processPacket, the send methods and the getters share. In this class
	 * every read and write of these fields happens inside synchronized (mustLock), so a value and
	 * the cached mode that gates it are always seen together.
	 */
	public static class MustLock {
		/**
		 * Each PendingValue gets pending(value) from a send method, then confirm() or
		 * confirm(value) from the matching reply in processPacket. The getters read it only
		 * through isConfirmed and getConfirmed, so a value that was requested but not yet answered
		 * is reported as the MIN_VALUE marker.
		 */
		public final PendingValue<Integer> ergModePower = new PendingValue<Integer>();
		public final PendingValue<Float> resModeResistance = new PendingValue<Float>();
		public final PendingValue<Float> simModeGrade = new PendingValue<Float>();
		public final PendingValue<Float> simModeRollRes = new PendingValue<Float>();
		public final PendingValue<Float> simModeWeight = new PendingValue<Float>();
		public final PendingValue<Float> simModeWindRes = new PendingValue<Float>();
		public final PendingValue<Float> simModeWindSpeed = new PendingValue<Float>();
		public final PendingValue<Float> slope = new PendingValue<Float>();
		public final PendingValue<Integer> stdModeLevel = new PendingValue<Integer>();
		public final PendingValue<Float> tempSlope = new PendingValue<Float>();
		public final PendingValue<Float> wheelCircumference = new PendingValue<Float>();

		/**
		 * This is the last mode reported by a read-mode reply or set by a successful set-mode
		 * reply. It is null until one arrives, and while it is null every mode-gated getter
		 * returns its MIN_VALUE marker, because null never equals ERG, RESISTANCE, SIM or
		 * STANDARD.
		 */
		public Kickr.BikeTrainerMode bikeTrainerMode;
		/**
		 * These reply packets are stored only when their success flag is set, and a failed reply
		 * leaves the earlier one in place. Each stays null until the first good reply, and the
		 * getters then fall back to null or Integer.MIN_VALUE.
		 */
		public CPMCPWR_FactoryCalibratePacket factoryCalibratePacket;
		/**
		 * Set from the init-spindown reply's success flag, and set back to false when a spindown
		 * result packet arrives, whether that result counts as complete or failed.
		 */
		public boolean isSpindownRunning;
		public CPMCPWR_ReadAcceleromoterPacket readAccelerometerPacket;
		public CPMCPWR_ReadCalibrationPacket readCalibrationPacket;
		public CPMCPWR_ReadDeviceCapabilitiesPacket readDeviceCapabilitiesPacket;
		public CPMCPWR_ReadDeviceInfoPacket readDeviceInfoPacket;
		public CPMCPWR_ReadTemperaturePacket readTemperaturePacket;
		public SerialNumberPacket serialNumberPacket;

		// Cached Values
		public SpinDownResultImplem spindownResult;

		/**
		 * The private constructor means the single instance held in the mustLock field is the only
		 * one.
		 */
		private MustLock() {
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// Listeners
	// //////////////////////////////////////////////////////////////////////////////////////

	private final CopyOnWriteArraySet<BikeTrainer.Listener> mBikeTrainerListeners = new CopyOnWriteArraySet<BikeTrainer.Listener>();

	/**
	 * The three listener sets are copy-on-write. Adding a listener that is already present keeps
	 * one entry. Iteration works on a snapshot, so a listener may add or remove listeners from
	 * inside its own callback without disturbing the loop that called it.
	 */
	private final CopyOnWriteArraySet<SpinDown.Listener> mSpinDownListeners = new CopyOnWriteArraySet<SpinDown.Listener>();

	private final CopyOnWriteArraySet<Kickr.Listener> mKickrListeners = new CopyOnWriteArraySet<Kickr.Listener>();

	/**
	 * This one object is both the holder of the shared state and the monitor that guards it.
	 */
	private final MustLock mustLock = new MustLock();

	/**
	 * Used only to pass to GoogleAnalytics when a spindown completes.
	 */
	private final Context mContext;

	/**
	 * Hands the observer and this helper's control-point characteristic type to
	 * ControlPointHelper. The context is kept only for the analytics call in
	 * notifySpindownComplete.
	 */
	public CPMCPW_Helper(ControlPointHelper.Observer observer, Context context) {
		super(observer, BTLECharacteristic.Type.CYC_POWER_METER_WAHOO_CONTROL_POINT);
		mContext = context;
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Notifications on callback thread
	// ///////////////////////////////////////////////////////////////////////////////

	private void notifyEnableAntRadioResponse(final boolean enabled) {
		// Only logs; no listener interface here receives the ANT radio reply.
		LOG.i("notifyEnableAntRadioResponse", enabled);
	}

	private void notifyFactoryCalibrateResponse(final boolean success, final int strainTicks) {
		// Only logs; callers get the strain ticks by polling getFactoryCalibrateStrainTicks rather
		// than through a callback.
		LOG.i("notifyFactoryCalibrateResponse", success, strainTicks);
	}

	/**
	 * processPacket calls this while it holds the mustLock monitor. The loop over listeners is not
	 * run here but wrapped in a Runnable and handed to mCallbackHandler. On failure
	 * accelerometerResult is null.
	 */
	private void notifyReadAccelerometerResponse(final boolean success, final AccelerometerInfo accelerometerResult) {
		LOG.i("notifyReadAcceleromoterResponse", success, accelerometerResult);

		// Skips the post when the set is empty. Because the set is iterated only when the Runnable
		// runs, a listener added after the post but before the run is still called, and one
		// removed in that gap is not.
		if (mBikeTrainerListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (BikeTrainer.Listener listener : mBikeTrainerListeners) {
					listener.onGetAccelerometerInfoResponse(success, accelerometerResult);
				}
			}
		});
	}

	/**
	 * On failure processPacket passes null, so listeners must accept a null calibration info
	 * whenever success is false.
	 */
	private void notifyReadCalibrationResponse(final boolean success, final CalibrationInfo readCalibrationResult) {
		LOG.i("notifyReadCalibrationResponse", success, readCalibrationResult);

		if (mBikeTrainerListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (BikeTrainer.Listener listener : mBikeTrainerListeners) {
					listener.onGetCalibrationInfoResponse(success, readCalibrationResult);
				}
			}
		});
	}

	/**
	 * deviceCapabilities is Integer.MIN_VALUE on failure, the same marker getDeviceCapabilities
	 * returns before any good reply.
	 */
	private void notifyReadDeviceCapabilitiesResponse(final boolean success, final int deviceCapabilities) {
		LOG.i("notifyReadDeviceCapabilitiesResponse", success, deviceCapabilities);

		if (mBikeTrainerListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (BikeTrainer.Listener listener : mBikeTrainerListeners) {
					listener.onGetDeviceCapabilitiesResponse(success, deviceCapabilities);
				}
			}
		});
	}

	/**
	 * On failure readDeviceInfoResult is null. On success it is the reply packet itself, which is
	 * also cached for getDeviceInfo.
	 */
	private void notifyReadDeviceInfoResponse(final boolean success, final DeviceInfo readDeviceInfoResult) {
		LOG.i("notifyReadDeviceInfoResponse", success, readDeviceInfoResult);

		if (mBikeTrainerListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (BikeTrainer.Listener listener : mBikeTrainerListeners) {
					listener.onGetDeviceInfoResponse(success, readDeviceInfoResult);
				}
			}
		});
	}

	/**
	 * Goes to Kickr listeners rather than BikeTrainer ones, because the mode callback belongs to
	 * the Kickr interface. bikeTrainerMode is null on failure.
	 */
	private void notifyReadModeResponse(final boolean success, final BikeTrainerMode bikeTrainerMode) {
		LOG.i("notifyReadModeResponse", success, bikeTrainerMode);

		if (mKickrListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Kickr.Listener listener : mKickrListeners) {
					listener.onGetBikeTrainerModeResponse(success, bikeTrainerMode);
				}
			}
		});
	}

	/**
	 * temperature is Integer.MIN_VALUE when the reply reports failure.
	 */
	private void notifyReadTemperatureResponse(final boolean success, final int temperature) {
		LOG.i("notifyReadTemperatureResponse", success, temperature);

		if (mBikeTrainerListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (BikeTrainer.Listener listener : mBikeTrainerListeners) {
					listener.onGetTemperatureResponse(success, temperature);
				}
			}
		});
	}

	/**
	 * Shared by the ERG, resistance, sim and standard set-mode replies. On failure the mode passed
	 * is null, and the cached mode keeps whatever it held before.
	 */
	private void notifySetBikeTrainerModeResponse(final boolean success, final BikeTrainerMode bikeTrainerMode) {
		LOG.i("notifySetBikeTrainerModeResponse", success, bikeTrainerMode);

		if (mKickrListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Kickr.Listener listener : mKickrListeners) {
					listener.onSetBikeTrainerModeResponse(success, bikeTrainerMode);
				}
			}
		});
	}

	/**
	 * Reached from both grade reply types. For the CPMCPW_SetGradePacket type processPacket always
	 * passes true.
	 */
	private void notifySetGradeResponse(final boolean success) {
		LOG.i("notifySetGradeResponse", success);

		if (mKickrListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Kickr.Listener listener : mKickrListeners) {
					listener.onSetSimModeGradeResponse(success);
				}
			}
		});
	}

	/**
	 * Reached from both rolling-resistance reply types. For the CPMCPW_ type processPacket always
	 * passes true.
	 */
	private void notifySetRollingResistanceResponse(final boolean success) {
		LOG.i("notifySetRollingResistanceResponse", success);

		if (mKickrListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Kickr.Listener listener : mKickrListeners) {
					listener.onSetSimModeRollingResistanceResponse(success);
				}
			}
		});
	}

	private void notifySetSlopeResponse(final boolean success) {
		// Only logs; slope and temp-slope replies reach callers only through getSlope and
		// getTempSlope.
		LOG.i("notifySetSlopeResponse", success);
	}

	private void notifySetTempSlopeResponse(final boolean success) {
		LOG.i("notifySetTempSlopeResponse", success);
	}

	private void notifySetWheelCircumferenceResponse(final boolean success) {
		// Wheel circumference replies go to Kickr listeners, even though BikeTrainer also declares
		// getWheelCircumference.
		LOG.i("notifySetWheelCircumferenceResponse", success);

		if (mKickrListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Kickr.Listener listener : mKickrListeners) {
					listener.onSetWheelCircumferenceResponse(success);
				}
			}
		});
	}

	private void notifySetWindResistanceResponse(final boolean success) {
		// Goes to Kickr listeners; the flag comes from the reply packet.
		LOG.i("notifySetWindResistanceResponse", success);

		if (mKickrListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Kickr.Listener listener : mKickrListeners) {
					listener.onSetSimModeWindResistanceResponse(success);
				}
			}
		});
	}

	private void notifySetWindSpeedResponse(final boolean success) {
		// Goes to Kickr listeners; the flag comes from the reply packet.
		LOG.i("notifySetWindSpeedResponse", success);

		if (mKickrListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Kickr.Listener listener : mKickrListeners) {
					listener.onSetSimModeWindSpeedResponse(success);
				}
			}
		});
	}

	private void notifySpindownComplete(final SpinDownResultImplem spinDownResult) {
		// The analytics report is inside the posted Runnable, after the early return, so it is
		// skipped when no SpinDown listener is registered. The time is cast to long, dropping the
		// fraction, so 12.8 becomes 12.
		LOG.i("notifySpindownComplete", spinDownResult);

		if (mSpinDownListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				GoogleAnalytics.spindownComplete(mContext, getObserver().getProductType(), (long) spinDownResult.getResultTime());
				for (SpinDown.Listener listener : mSpinDownListeners) {
					listener.onSpindownComplete(spinDownResult);
				}
			}
		});
	}

	private void notifySpindownFailed(final ErrorCode errorCode) {
		// processPacket passes CONNECTION_ERROR when the init-spindown reply is rejected, and
		// CONTINUED_SPEEDUP_DURING_SPINDOWN when a result arrives with zero time and zero
		// temperature.
		LOG.i("notifySpindownFailed", errorCode);

		if (mSpinDownListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (SpinDown.Listener listener : mSpinDownListeners) {
					listener.onSpindownFailed(errorCode);
				}
			}
		});
	}

	private void notifySpindownStarted() {
		// Fired only after the device accepts the init-spindown request, not when
		// sendStartSpinDown writes it.
		LOG.i("notifySpindownStarted");

		if (mSpinDownListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (SpinDown.Listener listener : mSpinDownListeners) {
					listener.onSpindownStarted();
				}
			}
		});
	}

	private void notifyTestOpticalResponse(final boolean success) {
		// Reply to sendTestOptical; success is the packet's own flag.
		LOG.i("notifyTestOpticalResponse", success);

		if (mBikeTrainerListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (BikeTrainer.Listener listener : mBikeTrainerListeners) {
					listener.onTestOpticalResponse(success);
				}
			}
		});
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Listener interface related methods
	// ///////////////////////////////////////////////////////////////////////////////

	@Override
	public void addListener(BikeTrainer.Listener listener) {
		// The BikeTrainer variant adds under the mustLock monitor, while the Kickr and SpinDown
		// variants do not. The copy-on-write set accepts concurrent changes in either case.
		synchronized (mustLock) {
			mBikeTrainerListeners.add(listener);
		}
	}

	@Override
	public void removeListener(BikeTrainer.Listener listener) {
		synchronized (mustLock) {
			mBikeTrainerListeners.remove(listener);
		}
	}

	@Override
	public void addListener(Kickr.Listener listener) {
		mKickrListeners.add(listener);
	}

	@Override
	public void removeListener(Kickr.Listener listener) {
		mKickrListeners.remove(listener);
	}

	@Override
	public void addListener(SpinDown.Listener listener) {
		mSpinDownListeners.add(listener);
	}

	@Override
	public void removeListener(SpinDown.Listener listener) {
		mSpinDownListeners.remove(listener);
	}

	@Override
	public void clearListeners() {
		// Empties all three sets. A Runnable already posted iterates the emptied set when it runs,
		// so it calls no one.
		mBikeTrainerListeners.clear();
		mSpinDownListeners.clear();
		mKickrListeners.clear();
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Local (Cached) getters (thread safe)
	// ///////////////////////////////////////////////////////////////////////////////

	@Override
	public AccelerometerInfo getAccelerometerInfo() {
		// Returns the cached reply packet itself, which is the AccelerometerInfo, rather than a
		// copy. It is null until the first successful accelerometer reply.
		synchronized (mustLock) {
			return mustLock.readAccelerometerPacket;
		}
	}

	@Override
	public BikeTrainerMode getBikeTrainerMode() {
		synchronized (mustLock) {
			return mustLock.bikeTrainerMode;
		}
	}

	@Override
	public CalibrationInfo getCalibrationInfo() {
		synchronized (mustLock) {
			return mustLock.readCalibrationPacket;
		}
	}

	@Override
	public int getDeviceCapabilities() {
		// Integer.MIN_VALUE means no successful capabilities reply has arrived yet; a failed reply
		// leaves an earlier value in place.
		synchronized (mustLock) {
			if (mustLock.readDeviceCapabilitiesPacket != null) {
				return mustLock.readDeviceCapabilitiesPacket.getDeviceCapabilities();
			}
			return Integer.MIN_VALUE;
		}
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		synchronized (mustLock) {
			return mustLock.readDeviceInfoPacket;
		}
	}

	@Override
	public int getErgModePower() {
		// This is gated on the cached mode. For example, after an ERG reply confirms 200 W, a
		// later successful set-sim reply changes the mode to SIM, and this returns
		// Integer.MIN_VALUE even though the ERG value is still confirmed.
		synchronized (mustLock) {
			if (mustLock.bikeTrainerMode != BikeTrainerMode.ERG) return Integer.MIN_VALUE;
			if (mustLock.ergModePower.isConfirmed()) return mustLock.ergModePower.getConfirmed();
			return Integer.MIN_VALUE;
		}
	}

	@Override
	public int getFactoryCalibrateStrainTicks() {
		synchronized (mustLock) {
			if (mustLock.factoryCalibratePacket != null) {
				return mustLock.factoryCalibratePacket.getStrainTicks();
			}
			return Integer.MIN_VALUE;
		}
	}

	@Override
	public SpinDownResult getLastSpinDownResult() {
		// Returns the last stored result even when that spindown was reported to listeners as
		// failed. It is null if no result has arrived.
		synchronized (mustLock) {
			if (mustLock.spindownResult != null) {
				return mustLock.spindownResult;
			}
			return null;
		}
	}

	@Override
	public float getResistanceModeResistance() {
		// Float.MIN_VALUE is the smallest positive float, not a negative number. Callers must
		// compare against it exactly rather than test for a value below zero.
		synchronized (mustLock) {
			if (mustLock.bikeTrainerMode != BikeTrainerMode.RESISTANCE) {
				return Float.MIN_VALUE;
			}
			if (mustLock.resModeResistance.isConfirmed()) {
				return mustLock.resModeResistance.getConfirmed();
			}
			return Float.MIN_VALUE;
		}
	}

	@Override
	public Speed getSpindownSpeed() {
		// Reads live data from the WheelRevs capability rather than cached state, so no lock is
		// taken. Returns null when that capability or its data is missing.
		WheelRevs wheelRevs = (WheelRevs) getObserver().getCurrentCapability(Capability.CapabilityType.WheelRevs);
		if (wheelRevs == null) {
			return null;
		}
		WheelRevs.Data wheelRevsData = wheelRevs.getWheelRevsData();
		if (wheelRevsData == null) {
			return null;
		}
		// The angular wheel speed is turned into linear speed with the fixed 2.070 m wheel,
		// whatever circumference the device was given.
		return Speed.fromAngularSpeed(wheelRevsData.getWheelSpeed(), DEFAULT_WHEEL);
	}

	@Override
	public float getSimModeGrade() {
		synchronized (mustLock) {
			if (mustLock.bikeTrainerMode != BikeTrainerMode.SIM) {
				return Float.MIN_VALUE;
			}
			if (mustLock.simModeGrade.isConfirmed()) {
				return mustLock.simModeGrade.getConfirmed();
			}
			return Float.MIN_VALUE;
		}
	}

	@Override
	public float getSimModeRollingResistanceCoefficient() {
		synchronized (mustLock) {
			if (mustLock.bikeTrainerMode != BikeTrainerMode.SIM) {
				return Float.MIN_VALUE;
			}
			if (mustLock.simModeRollRes.isConfirmed()) {
				return mustLock.simModeRollRes.getConfirmed();
			}
			return Float.MIN_VALUE;
		}
	}

	@Override
	public float getSimModeWeight() {
		synchronized (mustLock) {
			if (mustLock.bikeTrainerMode != BikeTrainerMode.SIM) {
				return Float.MIN_VALUE;
			}
			if (mustLock.simModeWeight.isConfirmed()) {
				return mustLock.simModeWeight.getConfirmed();
			}
			return Float.MIN_VALUE;
		}
	}

	@Override
	public float getSimModeWindResistanceCoefficient() {
		synchronized (mustLock) {
			if (mustLock.bikeTrainerMode != BikeTrainerMode.SIM) {
				return Float.MIN_VALUE;
			}
			if (mustLock.simModeWindRes.isConfirmed()) {
				return mustLock.simModeWindRes.getConfirmed();
			}
			return Float.MIN_VALUE;
		}
	}

	@Override
	public float getSimModeWindSpeed() {
		synchronized (mustLock) {
			if (mustLock.bikeTrainerMode != BikeTrainerMode.SIM) {
				return Float.MIN_VALUE;
			}
			if (mustLock.simModeWindSpeed.isConfirmed()) {
				return mustLock.simModeWindSpeed.getConfirmed();
			}
			return Float.MIN_VALUE;
		}
	}

	/**
	 * Unlike the mode-specific getters, this is not gated on the trainer mode; the same holds for
	 * getTempSlope and getWheelCircumference.
	 */
	public float getSlope() {
		synchronized (mustLock) {
			if (mustLock.slope.isConfirmed()) {
				return mustLock.slope.getConfirmed();
			}
			return Float.MIN_VALUE;
		}
	}

	@Override
	public int getStandardModeLevel() {
		synchronized (mustLock) {
			if (mustLock.bikeTrainerMode != BikeTrainerMode.STANDARD) {
				return Integer.MIN_VALUE;
			}
			if (mustLock.stdModeLevel.isConfirmed()) {
				return mustLock.stdModeLevel.getConfirmed();
			}
			return Integer.MIN_VALUE;
		}
	}

	public float getTempSlope() {
		synchronized (mustLock) {
			if (mustLock.tempSlope.isConfirmed()) {
				return mustLock.tempSlope.getConfirmed();
			}
			return Float.MIN_VALUE;
		}
	}

	@Override
	public int getTemperature() {
		synchronized (mustLock) {
			if (mustLock.readTemperaturePacket != null) {
				return mustLock.readTemperaturePacket.getTemperature();
			}
			return Integer.MIN_VALUE;
		}
	}

	@Override
	public float getWheelCircumference() {
		synchronized (mustLock) {
			if (mustLock.wheelCircumference.isConfirmed()) {
				return mustLock.wheelCircumference.getConfirmed();
			}
			return Float.MIN_VALUE;
		}
	}

	@Override
	public boolean isSpindownInProgress() {
		synchronized (mustLock) {
			return mustLock.isSpindownRunning;
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// ControlPointHelper method overrides
	// ///////////////////////////////////////////////////////////////////////////////

	@Override
	public void onDeviceConnected() {
		// The base class runs first. BikeTrainer is always registered. Kickr and SpinDown are
		// added only when productType.isKickr() is true or the product is KINETIC_IN_RIDE, so
		// other devices never expose those capabilities.
		super.onDeviceConnected();
		registerCapability(Capability.CapabilityType.BikeTrainer);
		ProductType productType = getObserver().getProductType();
		if (productType.isKickr() || productType == ProductType.KINETIC_IN_RIDE) {
			registerCapability(Capability.CapabilityType.Kickr);
			registerCapability(Capability.CapabilityType.SpinDown);
		}
	}

	@Override
	public void processPacket(Packet packet) {
		// The whole dispatch holds the mustLock monitor, so cached state and the mode handed to
		// notifiers change together. Notifiers only post work to mCallbackHandler, and packet
		// types not listed fall to the default branch and are ignored.
		synchronized (mustLock) {
			switch (packet.getType()) {
			case CPMCPWR_FactoryCalibratePacket:
				CPMCPWR_FactoryCalibratePacket factoryCalibratePacket = (CPMCPWR_FactoryCalibratePacket) packet;
				// A failed reply leaves the previously cached packet in place, so getters keep
				// returning the last good value. The read-accelerometer, temperature, calibration,
				// device-info and capabilities branches follow the same rule.
				if (factoryCalibratePacket.success()) {
					mustLock.factoryCalibratePacket = factoryCalibratePacket;
					notifyFactoryCalibrateResponse(true, factoryCalibratePacket.getStrainTicks());
				} else {
					notifyFactoryCalibrateResponse(false, Integer.MIN_VALUE);
				}
				break;

			case CPMCPWR_InitSpindownPacket:
				CPMCPWR_InitSpindownPacket spindownPacket = (CPMCPWR_InitSpindownPacket) packet;
				// The running flag mirrors the reply. A rejected start is reported as
				// CONNECTION_ERROR and leaves isSpindownRunning false.
				this.mustLock.isSpindownRunning = spindownPacket.success();
				if (this.mustLock.isSpindownRunning) {
					this.notifySpindownStarted();
				} else {
					this.notifySpindownFailed(ErrorCode.CONNECTION_ERROR);
				}
				break;

			case CPMCPWR_ReadAccelerometerPacket:
				CPMCPWR_ReadAcceleromoterPacket readAccelerometerPacket = (CPMCPWR_ReadAcceleromoterPacket) packet;
				if (readAccelerometerPacket.success()) {
					mustLock.readAccelerometerPacket = readAccelerometerPacket;
					notifyReadAccelerometerResponse(true, readAccelerometerPacket);
				} else {
					notifyReadAccelerometerResponse(false, null);
				}
				break;

			case CPMCPWR_ReadModePacket:
				CPMCPWR_ReadModePacket readModePacket = (CPMCPWR_ReadModePacket) packet;
				if (readModePacket.success()) {
					// The cached mode follows what the device reports, which also decides which
					// mode-gated getters can return values.
					mustLock.bikeTrainerMode = readModePacket.getBikeTrainerMode();
					notifyReadModeResponse(true, mustLock.bikeTrainerMode);
				} else {
					notifyReadModeResponse(false, null);
				}
				break;

			case CPMCPWR_ReadTemperaturePacket:
				CPMCPWR_ReadTemperaturePacket readTemperaturePacket = (CPMCPWR_ReadTemperaturePacket) packet;
				if (readTemperaturePacket.success()) {
					mustLock.readTemperaturePacket = readTemperaturePacket;
					notifyReadTemperatureResponse(true, readTemperaturePacket.getTemperature());
				} else {
					notifyReadTemperatureResponse(false, Integer.MIN_VALUE);
				}
				break;

			case CPMCPW_SetGradePacket:
				// This reply type is handled without reading the packet: the grade is confirmed
				// and success is reported as true.
				mustLock.simModeGrade.confirm();
				notifySetGradeResponse(true);
				break;

			case CPMCPW_SetRollingResistancePacket:
				// Reports success without confirming simModeRollRes, unlike the CPMCPWR_
				// rolling-resistance branch.
				notifySetRollingResistanceResponse(true);
				break;

			case CPMCPW_SpindownResultPacket:
				CPMCPW_SpindownResultPacket spindownResultPacket = (CPMCPW_SpindownResultPacket) packet;
				String serialNumber = null, firmVersion = null;
				// Serial number and firmware revision come from the DeviceInfo capability, not
				// from the cached serialNumberPacket.
				com.ralrevio.connector.capabilities.DeviceInfo deviceInfo = (com.ralrevio.connector.capabilities.DeviceInfo) this
						.getObserver().getCurrentCapability(Capability.CapabilityType.DeviceInfo);
				if (deviceInfo != null) {
					serialNumber = deviceInfo.getDeviceInfo(com.ralrevio.connector.capabilities.DeviceInfo.Type.SERIAL_NUMBER);
					firmVersion = deviceInfo.getDeviceInfo(com.ralrevio.connector.capabilities.DeviceInfo.Type.FIRMWARE_REVISION);
				}
				mustLock.spindownResult = new SpinDownResultImplem(spindownResultPacket.getResultOffset(),
						spindownResultPacket.getResultTemp(), spindownResultPacket.getResultTime(), firmVersion, serialNumber);
				// This is cleared before the zero check, so the spindown counts as finished on
				// both the complete and the failed path.
				this.mustLock.isSpindownRunning = false;
				// Both values must be exactly zero. For example, time 0.0 with temperature 21.5
				// still counts as complete; only time 0.0 with temperature 0.0 is a failure.
				if ((spindownResultPacket.getResultTime() == 0.0f) && (spindownResultPacket.getResultTemp() == 0.0f)) {
					// Zero time and temperature indicate a failed spindown.
					this.notifySpindownFailed(ErrorCode.CONTINUED_SPEEDUP_DURING_SPINDOWN);
				} else {
					this.notifySpindownComplete(mustLock.spindownResult);
				}
				break;

			case CPMCPWR_EnableAntRadioPacket:
				notifyEnableAntRadioResponse(((CPMCPWR_EnableAntRadioPacket) packet).success());
				break;

			case SerialNumberPacket:
				mustLock.serialNumberPacket = (SerialNumberPacket) packet;
				break;

			case CPMCPWR_ReadCalibrationPacket:
				CPMCPWR_ReadCalibrationPacket readCalibrationPacket = (CPMCPWR_ReadCalibrationPacket) packet;
				if (readCalibrationPacket.success()) {
					mustLock.readCalibrationPacket = readCalibrationPacket;
					notifyReadCalibrationResponse(true, readCalibrationPacket);
				} else {
					notifyReadCalibrationResponse(false, null);
				}
				break;

			case CPMCPWR_ReadDeviceInfoPacket:
				CPMCPWR_ReadDeviceInfoPacket readDeviceInfoPacket = (CPMCPWR_ReadDeviceInfoPacket) packet;
				if (readDeviceInfoPacket.success()) {
					mustLock.readDeviceInfoPacket = readDeviceInfoPacket;
					notifyReadDeviceInfoResponse(true, readDeviceInfoPacket);
				} else {
					notifyReadDeviceInfoResponse(false, null);
				}
				break;

			case CPMCPWR_ReadDeviceCapabilitiesPacket:
				CPMCPWR_ReadDeviceCapabilitiesPacket readDeviceCapabilitiesPacket = (CPMCPWR_ReadDeviceCapabilitiesPacket) packet;
				if (readDeviceCapabilitiesPacket.success()) {
					mustLock.readDeviceCapabilitiesPacket = readDeviceCapabilitiesPacket;
					notifyReadDeviceCapabilitiesResponse(true, readDeviceCapabilitiesPacket.getDeviceCapabilities());
				} else {
					notifyReadDeviceCapabilitiesResponse(false, Integer.MIN_VALUE);
				}
				break;

			case CPMCPWR_SetGradePacket:
				CPMCPWR_SetGradePacket setGradePacket = (CPMCPWR_SetGradePacket) packet;
				if (setGradePacket.success()) {
					mustLock.simModeGrade.confirm();
					notifySetGradeResponse(true);
				} else {
					notifySetGradeResponse(false);
				}
				break;

			case CPMCPWR_SetModeErgPacket:
				CPMCPWR_SetModeErgPacket setModeErgPacket = (CPMCPWR_SetModeErgPacket) packet;
				if (setModeErgPacket.success()) {
					mustLock.bikeTrainerMode = BikeTrainerMode.ERG;
					// When the reply echoes a wattage, that number is confirmed directly;
					// otherwise the wattage marked pending by sendSetErgMode is confirmed.
					if (setModeErgPacket.hasErgWatts()) {
						mustLock.ergModePower.confirm(setModeErgPacket.getErgWatts());
					} else {
						mustLock.ergModePower.confirm();
					}
					notifySetBikeTrainerModeResponse(true, mustLock.bikeTrainerMode);
				} else {
					notifySetBikeTrainerModeResponse(false, null);
				}
				break;

			case CPMCPWR_SetModeResPacket:
				CPMCPWR_SetModeResPacket setModeResPacket = (CPMCPWR_SetModeResPacket) packet;
				if (setModeResPacket.success()) {
					mustLock.bikeTrainerMode = BikeTrainerMode.RESISTANCE;
					// Same pattern as ERG: the echoed resistance is confirmed if present,
					// otherwise the pending one.
					if (setModeResPacket.hasResistance()) {
						mustLock.resModeResistance.confirm(setModeResPacket.getResistance());
					} else {
						mustLock.resModeResistance.confirm();
					}
					notifySetBikeTrainerModeResponse(true, mustLock.bikeTrainerMode);
				} else {
					notifySetBikeTrainerModeResponse(false, null);
				}
				break;

			case CPMCPWR_SetModeSimPacket:
				CPMCPWR_SetModeSimPacket setModeSimPacket = (CPMCPWR_SetModeSimPacket) packet;
				if (setModeSimPacket.success()) {
					mustLock.bikeTrainerMode = BikeTrainerMode.SIM;
					// Confirms the three values sendSetSimMode marked pending. Grade and wind
					// speed keep their own state until their own replies arrive.
					mustLock.simModeWeight.confirm();
					mustLock.simModeRollRes.confirm();
					mustLock.simModeWindRes.confirm();
					notifySetBikeTrainerModeResponse(true, mustLock.bikeTrainerMode);
				} else {
					notifySetBikeTrainerModeResponse(false, null);
				}
				break;

			case CPMCPWR_SetModeStdPacket:
				CPMCPWR_SetModeStdPacket setModeStdPacket = (CPMCPWR_SetModeStdPacket) packet;
				if (setModeStdPacket.success()) {
					mustLock.bikeTrainerMode = BikeTrainerMode.STANDARD;
					if (setModeStdPacket.hasLevel()) {
						mustLock.stdModeLevel.confirm(setModeStdPacket.getLevel());
					} else {
						mustLock.stdModeLevel.confirm();
					}
					notifySetBikeTrainerModeResponse(true, mustLock.bikeTrainerMode);
				} else {
					notifySetBikeTrainerModeResponse(false, null);
				}
				break;

			// This branch and the slope, temp-slope, wheel, wind-resistance and wind-speed
			// branches below share one shape: confirm the PendingValue, then notify with the
			// packet's success flag.
			case CPMCPWR_SetRollingResistancePacket:
				CPMCPWR_SetRollingResistancePacket setRollingResistancePacket = (CPMCPWR_SetRollingResistancePacket) packet;
				mustLock.simModeRollRes.confirm();
				notifySetRollingResistanceResponse(setRollingResistancePacket.success());
				break;

			case CPMCPWR_SetSlopePacket:
				CPMCPWR_SetSlopePacket setSlopePacket = (CPMCPWR_SetSlopePacket) packet;
				mustLock.slope.confirm();
				notifySetSlopeResponse(setSlopePacket.success());
				break;

			case CPMCPWR_SetTempSlopePacket:
				CPMCPWR_SetTempSlopePacket setTempSlopePacket = (CPMCPWR_SetTempSlopePacket) packet;
				mustLock.tempSlope.confirm();
				notifySetTempSlopeResponse(setTempSlopePacket.success());
				break;

			case CPMCPWR_SetWheelCircumferencePacket:
				CPMCPWR_SetWheelCircumferencePacket setWheelCircumferencePacket = (CPMCPWR_SetWheelCircumferencePacket) packet;
				mustLock.wheelCircumference.confirm();
				notifySetWheelCircumferenceResponse(setWheelCircumferencePacket.success());
				break;

			case CPMCPWR_SetWindResistancePacket:
				CPMCPWR_SetWindResistancePacket setWindResistancePacket = (CPMCPWR_SetWindResistancePacket) packet;
				mustLock.simModeWindRes.confirm();
				notifySetWindResistanceResponse(setWindResistancePacket.success());
				break;

			case CPMCPWR_SetWindSpeedPacket:
				CPMCPWR_SetWindSpeedPacket setWindSpeedPacket = (CPMCPWR_SetWindSpeedPacket) packet;
				mustLock.simModeWindSpeed.confirm();
				notifySetWindSpeedResponse(setWindSpeedPacket.success());
				break;

			case CPMCPWR_TestOpPacket:
				CPMCPWR_TestOpPacket testOpPacket = (CPMCPWR_TestOpPacket) packet;
				notifyTestOpticalResponse(testOpPacket.success());
				break;

			default:
				break;
			}
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Public API Methods
	// ///////////////////////////////////////////////////////////////////////////////

	@Override
	public void sendGetAccelerometerInfo() {
		LOG.i("sendGetAccelerometerInfo");
		byte[] request = CPMCPWR_ReadAcceleromoterPacket.encodeRequest();
		// The write result is ignored; the answer arrives later through processPacket and the
		// BikeTrainer listeners.
		executeWriteCommand(request, Packet.Type.CPMCPWR_ReadAcceleromoterPacket);
	}

	@Override
	public boolean sendGetBikeTrainerMode() {
		LOG.i("sendGetBikeTrainerMode");
		byte[] request = CPMCPWR_ReadModePacket.encodeRequest();
		// The return value says only whether the write succeeded; the mode itself arrives later in
		// the read-mode reply.
		return this.executeWriteCommand(request, Packet.Type.CPMCPWR_ReadModePacket).success();
	}

	@Override
	public void sendGetCalibrationInfo() {
		LOG.i("sendGetCalibrationInfo");
		// The request needs the passcode, and the reply is cached whole as the CalibrationInfo.
		byte[] request = CPMCPWR_ReadCalibrationPacket.encodeRequest(WCPMCP_CALIBRATION_PASSCODE);
		executeWriteCommand(request, Packet.Type.CPMCPWR_ReadCalibrationPacket);
	}

	@Override
	public void sendGetDeviceCapabilities() {
		LOG.i("sendGetDeviceCapabilities");
		byte[] request = CPMCPWR_ReadDeviceCapabilitiesPacket.encodeRequest(WCPMCP_CALIBRATION_PASSCODE);
		executeWriteCommand(request, Packet.Type.CPMCPWR_ReadDeviceCapabilitiesPacket);
	}

	@Override
	public void sendGetDeviceInfo() {
		LOG.i("sendGetDeviceInfo");
		byte[] request = CPMCPWR_ReadDeviceInfoPacket.encodeRequest(WCPMCP_CALIBRATION_PASSCODE);
		executeWriteCommand(request, Packet.Type.CPMCPWR_ReadDeviceInfoPacket);
	}

	@Override
	public void sendGetTemperature() {
		LOG.i("sendGetTemperature");
		byte[] request = CPMCPWR_ReadTemperaturePacket.encodeRequest();
		executeWriteCommand(request, Packet.Type.CPMCPWR_ReadTemperaturePacket);
	}

	@Override
	public boolean sendSetErgMode(int watts) {
		LOG.i("sendSetErgMode", watts);

		// The lock covers both the write and pending(). If a reply is handled by processPacket on
		// another thread, it must wait for this lock, so confirm cannot run before the pending
		// value is set.
		synchronized (mustLock) {
			byte[] request = CPMCPWR_SetModeErgPacket.encodeRequest(watts);
			if (this.executeWriteCommand(request, Packet.Type.CPMCPWR_SetModeErgPacket).success()) {
				mustLock.ergModePower.pending(watts);
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean sendSetResistanceMode(float resistance) {
		LOG.i("sendSetResistanceMode", resistance);

		// The bounds are inclusive and checked before any write: 0.5 and 1.0 pass, while 1.2 or
		// -0.1 throw IllegalArgumentException.
		if ((resistance < 0.0f) || (resistance > 1.0f)) {
			throw new IllegalArgumentException("sendSetResistanceMode Input must be between 0 & 1");
		}

		synchronized (mustLock) {
			byte[] request = CPMCPWR_SetModeResPacket.encodeRequest(resistance);
			if (this.executeWriteCommand(request, Packet.Type.CPMCPWR_SetModeResPacket).success()) {
				mustLock.resModeResistance.pending(resistance);
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean sendSetSimMode(float weightKgs, float rollingResistance, float windResistance) {
		LOG.i("sendSetSimMode", weightKgs, rollingResistance, windResistance, windResistance);

		synchronized (mustLock) {
			// Weight, rolling resistance and wind resistance become pending together only if the
			// single write succeeds.
			byte[] request = CPMCPWR_SetModeSimPacket.encodeRequest(weightKgs, rollingResistance, windResistance);
			if (this.executeWriteCommand(request, Packet.Type.CPMCPWR_SetModeSimPacket).success()) {
				mustLock.simModeWeight.pending(weightKgs);
				mustLock.simModeRollRes.pending(rollingResistance);
				mustLock.simModeWindRes.pending(windResistance);
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean sendSetSimModeGrade(float grade) {
		LOG.i("sendSetSimModeGrade", grade);

		// Inclusive bounds of -1 to 1: 0.05 is accepted, -1.5 throws before anything is sent.
		if ((grade < -1.0f) || (grade > 1.0f)) {
			throw new IllegalArgumentException("sendSetSimModeGrade Input must be between -1 & 1");
		}

		synchronized (mustLock) {
			byte[] request = CPMCPWR_SetGradePacket.encodeRequest(grade);
			if (this.executeWriteCommand(request, Packet.Type.CPMCPWR_SetGradePacket).success()) {
				mustLock.simModeGrade.pending(grade);
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean sendSetSimModeRollingResistance(float rollingResistance) {
		LOG.i("sendSetSimModeRollingResistance", rollingResistance);

		synchronized (mustLock) {
			byte[] request = CPMCPWR_SetRollingResistancePacket.encodeRequest(rollingResistance);
			// A successful write leaves the value pending until a rolling-resistance reply
			// confirms it.
			if (this.executeWriteCommand(request, Packet.Type.CPMCPWR_SetRollingResistancePacket).success()) {
				mustLock.simModeRollRes.pending(rollingResistance);
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean sendSetSimModeWindResistance(float windResistance) {
		LOG.i("sendSetWindResistence", windResistance);

		synchronized (mustLock) {
			byte[] request = CPMCPWR_SetWindResistancePacket.encodeRequest(windResistance);
			if (this.executeWriteCommand(request, Packet.Type.CPMCPWR_SetWindResistancePacket).success()) {
				mustLock.simModeWindRes.pending(windResistance);
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean sendSetSimModeWindSpeed(float windSpeed) {
		LOG.i("sendSetSimModeWindSpeed", windSpeed);

		synchronized (mustLock) {
			byte[] request = CPMCPWR_SetWindSpeedPacket.encodeRequest(windSpeed);
			if (this.executeWriteCommand(request, Packet.Type.CPMCPWR_SetWindSpeedPacket).success()) {
				mustLock.simModeWindSpeed.pending(windSpeed);
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean sendSetSimModeWeight(float weightKg) {
		// Not supported by CPMCP/W devices
		return false;
	}

	@Override
	public boolean sendSetStandardMode(int level) {
		LOG.i("sendSetStandardMode", level);

		// Inclusive levels 0 to 9: 9 is accepted, 10 throws before anything is sent.
		if ((level < 0) || (level > 9)) {
			throw new IllegalArgumentException("sendSetStandardMode Input must be between 0 & 9");
		}

		synchronized (mustLock) {
			byte[] command = CPMCPWR_SetModeStdPacket.encodeReq(level);
			if (this.executeWriteCommand(command, Packet.Type.CPMCPWR_SetModeStdPacket).success()) {
				mustLock.stdModeLevel.pending(level);
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean sendSetWheelCircumference(float circumferenceMm) {
		LOG.i("sendSetWheelCircumference", circumferenceMm);

		synchronized (mustLock) {
			byte[] request = CPMCPWR_SetWheelCircumferencePacket.encodeRequest(circumferenceMm);
			if (this.executeWriteCommand(request, Packet.Type.CPMCPWR_SetWheelCircumferencePacket).success()) {
				mustLock.wheelCircumference.pending(circumferenceMm);
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean sendStartSpinDown() {
		LOG.i("sendStartSpindown");

		// No state changes here; isSpindownRunning changes only when the init-spindown reply
		// reaches processPacket.
		return this.executeWriteCommand(CPMCPWR_InitSpindownPacket.encodeRequest(), Packet.Type.CPMCPWR_InitSpindownPacket)
				.success();
	}

	@Override
	public boolean abortSpindown() {
		// Always declines; callers get false, and no request is written.
		LOG.w("abortSpindown not supported over BTLE spindowns");
		return false;
	}

	@Override
	public Speed getSpindownTargetSpeed() {
		// A fixed 37 km/h, about 10.28 m/s, returned for every device.
		return Speed.fromKilometersPerHour(37d);
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Additional control point commands
	// ///////////////////////////////////////////////////////////////////////////////

	public void sendEnableAntRadio(boolean enableAnt) {
		LOG.i("sendEnableAntRadio", enableAnt);
		// The reply is only logged by notifyEnableAntRadioResponse.
		byte[] request = CPMCPWR_EnableAntRadioPacket.encodeRequest(enableAnt);
		executeWriteCommand(request, Packet.Type.CPMCPWR_EnableAntRadioPacket);
	}

	public void sendFactoryCalibrateRequest(byte calType) {
		LOG.i("sendFactoryCalibrateRequest", calType);
		// calType is passed through with the passcode. The strain ticks from a successful reply
		// are cached for getFactoryCalibrateStrainTicks.
		byte[] request = CPMCPWR_FactoryCalibratePacket.encodeRequest(WCPMCP_CALIBRATION_PASSCODE, calType);
		executeWriteCommand(request, Packet.Type.CPMCPWR_FactoryCalibratePacket);
	}

	public void sendSetSlope(float slope) {
		LOG.i("sendSetSlope", slope);
		// The pending value is recorded after the write, in a separate synchronized block, and
		// without looking at the write result.
		byte[] request = CPMCPWR_SetSlopePacket.encodeRequest(slope, WCPMCP_CALIBRATION_PASSCODE);
		executeWriteCommand(request, Packet.Type.CPMCPWR_SetSlopePacket);
		synchronized (mustLock) {
			mustLock.slope.pending(slope);
		}
	}

	public void sendSetTempSlope(float tempSlope) {
		LOG.i("sendSetTempSlope", tempSlope);
		// Same order as sendSetSlope: write first, then mark tempSlope pending under the lock.
		byte[] request = CPMCPWR_SetTempSlopePacket.encodeRequest(tempSlope, WCPMCP_CALIBRATION_PASSCODE);
		executeWriteCommand(request, Packet.Type.CPMCPWR_SetTempSlopePacket);
		synchronized (mustLock) {
			mustLock.tempSlope.pending(tempSlope);
		}
	}

	public void sendTestOptical() {
		LOG.i("sendTestOptical");
		// The result reaches BikeTrainer listeners through onTestOpticalResponse.
		byte[] request = CPMCPWR_TestOpPacket.encodeRequest();
		executeWriteCommand(request, Packet.Type.CPMCPWR_TestOpPacket);
	}

}
