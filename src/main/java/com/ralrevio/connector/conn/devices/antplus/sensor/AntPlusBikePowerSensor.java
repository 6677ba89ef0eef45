/*
 * Turns ANT+ bike power plugin events into the connector's power and crank-speed packets.
 * requestAccess asks the plugin for a power channel, and accessResultReceiver subscribes eight
 * receivers once it gets one. The raw receivers write into one shared SensorState, guarded by a
 * lock on that object and deduplicated by event counts. Pedal balance and calculated power events
 * then turn a snapshot of that state into a CPMMS_Packet. TorqueAccumulator combines CTF event
 * counts with calculated torque into a running crank torque, and writes it back into the same
 * state.
 */
package com.ralrevio.connector.conn.devices.antplus.sensor;

import android.content.Context;
import android.os.Handler;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.connector.capabilities.BikeTorque;
import com.ralrevio.connector.conn.characteristics.CPMCPA_Helper;
import com.ralrevio.connector.conn.characteristics.CPMM_Helper;
import com.ralrevio.connector.conn.characteristics.CrankSpeedHelper;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.GenericDevice;
import com.ralrevio.connector.conn.stacks.ant.AntSettings;
import com.ralrevio.connector.packets.CPMMS_Packet;
import com.ralrevio.connector.packets.CrankSpeedPacket;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusBikePowerSensor extends AntPlusSensor {
	
	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that builds the
	 * sensor; the calculated-power and calculated-torque receivers use it for their fallback
	 * calls.
	 */
	private final Handler handler = new Handler();
	
	private final TorqueAccumulator torqueAccumulator = new TorqueAccumulator();
	
	/**
	 * Holds the latest values from all receivers; every read and write locks this object, so a
	 * packet snapshot never mixes half-updated fields.
	 */
	public class SensorState {
		// Power Packets
		public long crankTorqueEventCount = -1;
		public long wheelTorqueEventCount = -1;
		
		// Torque Frequency Packets
		public long ctfEventCount = -1;
		
		// Power Only Packets
		public long balanceEventCount = -1;
		public long powerOnlyEventCount = -1;
		
		/**
		 * Stays -1 until a power-only or calculated-power event arrives, and is sent as -1 in any
		 * packet built before then.
		 */
		public int power = -1;
		
		// Balance
		public boolean rightPedal = false;
		/**
		 * Null means no balance was reported, so notifyStateChanged leaves balance out of the
		 * packet.
		 */
		public Float pedalPowerBalance = null;
		
		// Torque 
		public Integer accumulatedTorque = null; // torque * 32
		public BikeTorque.TorqueSource torqueSource = BikeTorque.TorqueSource.UNKNOWN;
		
		public Long wheelRevs = null;  // wheel_revs
		public Integer wheelTime = null; // wheel_time
		
		public Integer crankRevs = null; // crank_revs
		public Integer crankTime = null; // crank_time
		
		private SensorState() {
		}
	}
	
	/**
	 * The plugin may report the same event more than once, so the ticks count is compared with the
	 * last one stored and repeats are ignored.
	 */
	private final AntPlusBikePowerPcc.IRawCrankTorqueDataReceiver crankTorqueReceiver = new AntPlusBikePowerPcc.IRawCrankTorqueDataReceiver() {
		public void onNewRawCrankTorqueData(long resultReceived, EnumSet<EventFlag> eventFlags, long ticks, long stamp1024, BigDecimal stamp2048, BigDecimal torque) {
			synchronized (state) {
				if (ticks != state.crankTorqueEventCount) {
					state.crankTorqueEventCount = ticks;
					
					// The new torque replaces the stored accumulated value and marks it as
					// crank-sourced; a wheel torque event can overwrite it later.
					setAccumulatedTorque(torque, BikeTorque.TorqueSource.CRANK);
					
					state.crankRevs = (int) stamp1024;
					state.crankTime = timestamp1024FromSeconds(stamp2048);
				}
			}
		}
	};
	
	private final AntPlusBikePowerPcc.IRawWheelTorqueDataReceiver wheelTorqueReceiver = new AntPlusBikePowerPcc.IRawWheelTorqueDataReceiver() {
		public void onNewRawWheelTorqueData(long resultReceived, EnumSet<EventFlag> eventFlags, long ticks, long stamp1024, BigDecimal stamp2048, BigDecimal torque) {
			synchronized (state) {
				if (ticks != state.wheelTorqueEventCount) {
					state.wheelTorqueEventCount = ticks;

					setAccumulatedTorque(torque, BikeTorque.TorqueSource.WHEEL);
					
					state.wheelRevs = stamp1024; // wheel_revs
					state.wheelTime = timestamp2048FromSeconds(stamp2048);		
				}
			}
		}
	};
	
	/**
	 * Crank revs are taken from the CTF event count here, and crankTime from the same conversion
	 * the crank torque receiver uses.
	 */
	private final AntPlusBikePowerPcc.IRawCtfDataReceiver ctfReceiver = new AntPlusBikePowerPcc.IRawCtfDataReceiver() {
		public void onNewRawCtfData(long resultReceived, EnumSet<EventFlag> eventFlags, long ticks, BigDecimal freq, BigDecimal stamp2048, long currentValue) {
			synchronized (state) {
				if (ticks != state.ctfEventCount) {
					state.ctfEventCount = ticks;
					
					state.crankRevs = (int) ticks;
					state.crankTime = timestamp1024FromSeconds(stamp2048);
				}
				// Called even when ticks has not changed, because the accumulator pairs this event
				// with a calculated torque through resultReceived, not through ticks.
				torqueAccumulator.setRawCtfData(resultReceived, ticks);
			}
		}
	};
	
	/**
	 * Only CTF-based torque reaches the accumulator; values from other sources are not accumulated
	 * here.
	 */
	private final AntPlusBikePowerPcc.ICalculatedTorqueReceiver calculatedTorqueReceiver = new AntPlusBikePowerPcc.ICalculatedTorqueReceiver() {
		public void onNewCalculatedTorque(long resultReceived, EnumSet<EventFlag> eventFlags, AntPlusBikePowerPcc.DataSource dataSource, final BigDecimal calculatedTorque) {
			switch (dataSource) {
			case CTF_DATA:
			case INITIAL_VALUE_CTF_DATA:
				torqueAccumulator.setCalculatedTorque(resultReceived, calculatedTorque);
				break;

			case INVALID_CTF_CAL_REQ:
				L.d("Calibration required before torque can be calculated");
				break;

			// Any other data source schedules a call to getAntPlusApi on the handler's thread
			// instead of using the value.
			default:
				handler.post(new Runnable() {
					public void run() {
						getAntPlusApi();
					}
				});
				break;
			}
		}
	};
	
	/**
	 * Stores power without emitting a packet; the next pedal balance event emits it.
	 */
	private final AntPlusBikePowerPcc.IRawPowerOnlyDataReceiver powerOnlyReceiver = new AntPlusBikePowerPcc.IRawPowerOnlyDataReceiver() {
		public void onNewRawPowerOnlyData(long resultReceived, EnumSet<EventFlag> flags, long ticks, int power, long powerAccumulated) {
			synchronized (state) {
				if (ticks != state.powerOnlyEventCount) {	
					state.powerOnlyEventCount = ticks;
					state.power = power;
				}
			}
		}
	};
	
	/**
	 * The reported cadence is wrapped with the local wall-clock time, since this event gives no
	 * timestamp of its own.
	 */
	private final AntPlusBikePowerPcc.IInstantaneousCadenceReceiver cadenceReceiver = new AntPlusBikePowerPcc.IInstantaneousCadenceReceiver() {
		public void onNewInstantaneousCadence(long resultReceived, EnumSet<EventFlag> flags, AntPlusBikePowerPcc.DataSource dataSource, int cadence) {
			boolean valid = false;
			// Only the data sources at these ordinals carry a usable cadence
			switch (dataSource.ordinal()) {
			case 0:
			case 1:
			case 4:
			case 5:
			case 6:
				valid = true;
				break;
			default:
				break;
			}
			if (valid) {
				CrankSpeedPacket packet = new CrankSpeedPacket(System.currentTimeMillis(), cadence);
				processPacket(packet);
			}
		}
	};
	
	/**
	 * Emits at most one packet per new power-only event, because balanceEventCount is matched
	 * against powerOnlyEventCount. Calling notifyStateChanged inside this lock is allowed, since
	 * Java monitors are reentrant.
	 */
	private final AntPlusBikePowerPcc.IPedalPowerBalanceReceiver pedalBalanceReceiver = new AntPlusBikePowerPcc.IPedalPowerBalanceReceiver() {
		public void onNewPedalPowerBalance(long resultReceived, EnumSet<EventFlag> flags, boolean rightPedalIndicator, int pedalPowerBalance) {
			synchronized (state) {
				if (state.balanceEventCount != state.powerOnlyEventCount) {
					state.balanceEventCount = state.powerOnlyEventCount;
					if (pedalPowerBalance < 0) {
						// No balance reported
						state.rightPedal = false;
						state.pedalPowerBalance = null;
					} else {
						state.rightPedal = rightPedalIndicator;
						// The stored value is the reported percentage subtracted from 100; a
						// reported 40 is stored as 60.
						state.pedalPowerBalance = 100f - pedalPowerBalance;
					}
					notifyStateChanged();
				}
			}
		}
	};
	
	private final AntPlusBikePowerPcc.ICalculatedPowerReceiver calculatedPowerReceiver = new AntPlusBikePowerPcc.ICalculatedPowerReceiver() {
		public void onNewCalculatedPower(long resultReceived, EnumSet<EventFlag> eventFlags, AntPlusBikePowerPcc.DataSource dataSource, BigDecimal calculatedPower) {		
			switch (dataSource) {
			case INITIAL_VALUE_CTF_DATA:
			case CTF_DATA:
			{
				// Update cached power
				int power = calculatedPower.intValue();
				// intValue truncates toward zero, so 249.9 becomes 249; negative results are
				// logged and dropped without touching state.
				if (power < 0) {
					L.d("Invalid calculated power (" + calculatedPower + ")");
					break;
				}
				synchronized (state) {
					state.power = power;
					notifyStateChanged();
				}
				break;
			}

			case INVALID_CTF_CAL_REQ:
				L.d("Calibration required before power can be calculated");
				break;

			default:
				handler.post(new Runnable() {
					public void run() {
						getAntPlusApi();
					}
				});
				break;
			}
		}
	};
	
	/**
	 * Runs after every access request, whether it succeeded or failed, and forwards the plugin
	 * handle to the base class and to the control-point helper first.
	 */
	private final AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikePowerPcc> accessResultReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikePowerPcc>() {
		public void onResultReceived(AntPlusBikePowerPcc powerPcc, RequestAccessResult resultCode, DeviceState initialDeviceState) {
			onConnectionResultReceived(powerPcc, resultCode, initialDeviceState);
			
			// Passing null after a failed request stops the helper from keeping a handle from an
			// earlier connection.
			cpmcpaHelper.setAntPlusBikePowerPcc(powerPcc);
			
			// Subscriptions are made only when a handle exists; the receivers are fields, so each
			// subscription reuses the same instance.
			if (powerPcc != null) {
				L.d("Subscribing for Raw Crank Torque Data Event");
				powerPcc.subscribeRawCrankTorqueDataEvent(crankTorqueReceiver);
				
				L.d("Subscribing for Raw Wheel Torque Data Event");
				powerPcc.subscribeRawWheelTorqueDataEvent(wheelTorqueReceiver);

				L.d("Subscribing for Raw Crank Torque Frequency (CTF) Data Event");
				powerPcc.subscribeRawCtfDataEvent(ctfReceiver);
				
				L.d("Subscribing for Raw Power Only Data Event");
				powerPcc.subscribeRawPowerOnlyDataEvent(powerOnlyReceiver);
				
				L.d("Subscribing for Pedal Power Balance Event");
				powerPcc.subscribePedalPowerBalanceEvent(pedalBalanceReceiver);
				
				L.d("Subscribing for Calculated Power Event");
				powerPcc.subscribeCalculatedPowerEvent(calculatedPowerReceiver);
				
				L.d("Subscribing for Calculated Torque Event");
				powerPcc.subscribeCalculatedTorqueEvent(calculatedTorqueReceiver);
				
				L.d("Subscribing for Instantaneous Cadence Event");
				powerPcc.subscribeInstantaneousCadenceEvent(cadenceReceiver);
			}
		}
	};
	
	/**
	 * The receiver fields above are created before this field, but they only read it when invoked,
	 * and that happens after requestAccess.
	 */
	private final SensorState state = new SensorState();
	
	private final CPMCPA_Helper cpmcpaHelper;
	
	/**
	 * Registers three helpers with the base class, and keeps a reference to the control-point
	 * helper so the plugin handle can be passed to it later.
	 */
	public AntPlusBikePowerSensor(Context context, ANTSensorConnectionParams params, GenericDevice.Observer observer) {
		super(context, params, observer);		
		registerHelper(new CPMM_Helper(getHelperObserver()));
		registerHelper(new CrankSpeedHelper(getHelperObserver()));
		cpmcpaHelper = new CPMCPA_Helper(getHelperObserver());
		registerHelper(cpmcpaHelper);
	}
	
	/**
	 * Narrows the base class's plugin handle to the bike power type.
	 */
	public AntPlusBikePowerPcc getAntPlusApi() {
		return (AntPlusBikePowerPcc) super.getAntPlusApi(AntPlusBikePowerPcc.class);
	}

	/**
	 * Clears the helper's handle before a new request, so a stale channel is not used while
	 * accessResultReceiver has yet to run.
	 */
	public void requestAccess(Context context) {
		cpmcpaHelper.setAntPlusBikePowerPcc(null);
		AntPlusBikePowerPcc.requestAccess(context, getDeviceNumber(), 
				AntSettings.getSearchProximityThreshold(context), accessResultReceiver, getDeviceStateChangeReceiver());
	}
	
	private void setAccumulatedTorque(BigDecimal torque, BikeTorque.TorqueSource source) {
		synchronized (state) {
			// Torque is stored in units of 1/32, truncated: 12.53 * 32 = 400.96 becomes 400.
			state.accumulatedTorque = torque.multiply(new BigDecimal(32)).intValue();
			state.torqueSource = source;
		}
	}
	
	/**
	 * Takes a snapshot under the state lock and only adds the optional fields that have been set,
	 * so absent values stay absent in the packet.
	 */
	private void notifyStateChanged() {	
		synchronized (state) {
			// EVENT TIME
			CPMMS_Packet powerPacket = new CPMMS_Packet(System.currentTimeMillis(), state.power);
			
			// PEDAL POWER BALANCE
			if (state.pedalPowerBalance != null) {
				powerPacket.setPedalPowerBalance(state.rightPedal, state.pedalPowerBalance);
			}
			// ACCUMULATED TORQUE
			if (state.accumulatedTorque != null) {
				powerPacket.setAccumulatedTorque(state.accumulatedTorque, state.torqueSource);
			}
			// WHEEL REVS
			if (state.wheelRevs != null) {
				powerPacket.setWheelRevs(state.wheelRevs, state.wheelTime);
			}
			// CRANK REVS
			if (state.crankRevs != null) {
				powerPacket.setCrankRevs(state.crankRevs, state.crankTime);
			}
			processPacket(powerPacket);
		}
	}
	
	/**
	 * Accumulates crank torque from the calculated torque and the raw CTF event counts.
	 */
	public class TorqueAccumulator {
		
		/**
		 * lastCtfCount holds the last resultReceived value seen from either input, and is used to
		 * pair a CTF event with its calculated torque. lastEventCount is the CTF count already
		 * folded into accumulatedTorque.
		 */
		public class TorqueSample {
			public long ctfEventCount;
			public long lastEventCount = -1;
			public long lastCtfCount = -1;
			public BigDecimal calculatedTorque = BigDecimal.ZERO;
			public BigDecimal accumulatedTorque = BigDecimal.ZERO;
			
			private TorqueSample() {
			}
		}
		
		private final TorqueSample sample = new TorqueSample();
		
		private TorqueAccumulator() {
		}
		
		/**
		 * Calculates the new accumulated torque based on the last known calculated torque and new ctf count.
		 */
		private void updateAccumulatedTorque() {
			synchronized (sample) {
				// Runs only when the CTF count has moved since the last accumulation, so a pairing
				// that repeats the same count adds nothing.
				if (sample.calculatedTorque != null && sample.lastEventCount != sample.ctfEventCount) {
					// The first accumulation starts from a single torque value, not from zero
					// times a count difference.
					if (-1 == sample.lastEventCount) {
						// This is the first one
						sample.lastEventCount = sample.ctfEventCount;
						sample.accumulatedTorque = sample.calculatedTorque;
					} else {
						// Calculate how much the accumulated torque should go up by
						final BigDecimal eventCount = new BigDecimal(sample.ctfEventCount - sample.lastEventCount);
						sample.lastEventCount = sample.ctfEventCount;
						sample.accumulatedTorque = sample.accumulatedTorque.add(
								sample.calculatedTorque.multiply(eventCount));
						
						L.v("TorqueAccumulator.updateAccumulatedTorque: Using " + sample.calculatedTorque
								+ " for " + eventCount + " events.");
					}
					createCrankTorquePacket(sample.accumulatedTorque);
				}
			}
		}
		
		/**
		 * Creates a power packet with the new accumulated torque.
		 */
		private void createCrankTorquePacket(BigDecimal accumulatedTorque) {
			L.v("TorqueAccumulator.createCrankTorquePacket: " + accumulatedTorque);
			setAccumulatedTorque(accumulatedTorque, BikeTorque.TorqueSource.CRANK);
		}
		
		/**
		 * Called when a new raw CTF data is received.
		 */
		public void setRawCtfData(long currentValue, long eventCount) {
			synchronized (sample) {
				L.v("TorqueAccumulator.setRawCtfData: " + currentValue + ":" + eventCount);
				// TODO: Deal with eventCount rollover
				sample.ctfEventCount = eventCount;
				// Check current value has changed
				if (currentValue == sample.lastCtfCount) {
					updateAccumulatedTorque();
				} else {
					sample.lastCtfCount = currentValue;
				}
			}
		}
		
		/**
		 * Called when a new calculated torque is received.
		 */
		public void setCalculatedTorque(long currentValue, BigDecimal calculatedTorque) {
			synchronized (sample) {
				L.v("TorqueAccumulator.setCalculatedTorque: " + currentValue + ":" + calculatedTorque);
				sample.calculatedTorque = calculatedTorque;
				
				// Check current value has changed
				if (currentValue == sample.lastCtfCount) {
					updateAccumulatedTorque();
				} else {
					sample.lastCtfCount = currentValue;
				}
			}
		}
	}
}
