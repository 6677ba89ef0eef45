/*
 * Runs run calibration over the control-point characteristic as a three-state machine that
 * dispatchEvent drives from API calls, incoming packets, disconnects and a one-second poller.
 * Start sends a default curve and the running activity type, then waits in SENDING. Each confirmed
 * send leads to CALIBRATING, where device speeds paired with a reference speed are binned until 50
 * samples. An offset curve is then sent and committed, and the second committed round that is
 * confirmed ends the run successfully. Motion packets turn ground contact time per motion into a
 * calibrated speed. All shared fields live in stateHolder under its monitor, and listener
 * callbacks are posted to mCallbackHandler.
 */
package com.ralrevio.connector.conn.characteristics;

import android.content.Context;

import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.GpsConnector;
import com.ralrevio.connector.capabilities.ActivityType;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;
import com.ralrevio.connector.capabilities.RunCalibration;
import com.ralrevio.connector.capabilities.RunCalibration.Listener;
import com.ralrevio.connector.capabilities.RunCalibration.Result;
import com.ralrevio.connector.capabilities.RunCalibration.RunCalibrationData;
import com.ralrevio.connector.capabilities.SpeedProvider;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.conn.devices.btle.BTLEQueueResult;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.RSCM_Packet;
import com.ralrevio.connector.packets.mam.MAM_Packet;
import com.ralrevio.connector.packets.mam.MAM_RunningInfo;
import com.ralrevio.connector.packets.txcp.TXCPR_GetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_ResetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_SetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_SetActivityTypePacket;
import com.ralrevio.connector.packets.txmac.TXMAC_Packet;
import com.ralrevio.connector.util.Features;
import com.ralrevio.connector.util.QuadraticCurveFitter.CurveParams;
import com.ralrevio.connector.util.log.GoogleAnalytics;
import com.ralrevio.connector.util.threading.Poller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RC_Helper extends ControlPointHelper implements RunCalibration {

	/**
	 * Samples needed in a calibration round before its curve is sent.
	 */
	static final int NUMBER_OF_SAMPLES = 50;

	/**
	 * Sent at every start and used as the base for the first round's offset; its numbers are used
	 * as given.
	 */
	private static final CurveParams DEFAULT_CURVE = new CurveParams(310.3, -196.1, 33.3, 0);

	private final Logger logger = new Logger("RC_Helper");

	/**
	 * Copy-on-write lets posted runnables iterate while listeners are added or removed on other
	 * threads.
	 */
	final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();

	/**
	 * Single monitor for the state, the current run, the motion accumulators and the last result.
	 */
	private final State stateHolder = new State();

	private final Context context;

	/**
	 * The handlers read getPollCountMs as the time spent in the current non-READY state, for
	 * logging and for the SENDING timeout.
	 */
	private final Poller poller = new Poller(1000) {
		@Override
		protected void onPoll() {
			dispatchEvent(Event.timer_tick);
		}
	};

	public RC_Helper(Context context, Observer observer, BTLECharacteristic cx) {
		super(observer, cx);

		// Any characteristic other than the control point fails construction with an
		// AssertionError.
		if (cx.getType() != BTLECharacteristic.Type.TICKRX_CONTROL_POINT) {
			throw new AssertionError("Unexpected characteristic " + cx.getType());
		}

		this.context = context;
	}

	/**
	 * optArg carries the payload: a Speed for rscm_speed and a nullable SpeedProvider for
	 * user_start. The result is null for events that produce none.
	 */
	private Result dispatchEvent(Event event, Object... optArg) {
		CalibrationState state = getState();
		switch (state) {
		case CALIBRATING:
			return handleCalibratingEvent(event, optArg);
		case READY:
			return handleReadyEvent(event, optArg);
		case SENDING:
			return handleSendingEvent(event, optArg);
		default:
			throw new AssertionError("Unexpected enum constant " + state);
		}
	}

	private CalibrationState getState() {
		synchronized (stateHolder) {
			return stateHolder.state;
		}
	}

	/**
	 * Sets the state, returns the old state.
	 */
	private CalibrationState setState(CalibrationState state) {
		// Setting the same state again does nothing, so the poller is not restarted by a repeated
		// set.
		synchronized (stateHolder) {
			CalibrationState retVal = stateHolder.state;
			if (stateHolder.state != state) {
				stateHolder.state = state;
				logger.i("setState", retVal, ">>", state);
				logger.setPrefix(state.toString());

				// In READY no ticks are expected; entering CALIBRATING or SENDING restarts the
				// tick count.
				if (state == CalibrationState.READY) {
					poller.stop();
				} else {
					poller.restart();
				}
			}
			return retVal;
		}
	}

	/**
	 * Keeps a and b and lowers c by the mean of the valid bins' mean deltas, each bin weighted
	 * equally whatever its sample count. Example: bin means of 0.2 and -0.1 m/s give 0.05, so c
	 * goes from 33.3 to 33.25. The result is null when no bin is valid yet.
	 */
	private static CurveParams offsetCurve(CurveParams curve, Collection<SpeedBin> speedBins) {
		List<SpeedBin> validSpeedBins = validSpeedBins(speedBins);

		CurveParams retVal;

		if (!validSpeedBins.isEmpty()) {
			double meanDelta_mps = 0;
			for (SpeedBin speedBin : validSpeedBins) {
				meanDelta_mps += speedBin.getMeanDelta();
			}
			meanDelta_mps = meanDelta_mps / validSpeedBins.size();
			retVal = new CurveParams(curve.getA(), curve.getB(), curve.getC() - meanDelta_mps, 0);
		} else {
			retVal = null;
		}

		return retVal;
	}

	/**
	 * Filters out SpeedBins which do not have a valid meanDelta.
	 */
	private static List<SpeedBin> validSpeedBins(Collection<SpeedBin> speedBins) {
		List<SpeedBin> validSpeedBins = new ArrayList<SpeedBin>();
		for (SpeedBin speedBin : speedBins) {
			// A null mean marks a bin that cannot yet contribute to the offset.
			if (speedBin.getMeanDelta() != null) {
				validSpeedBins.add(speedBin);
			}
		}
		return validSpeedBins;
	}

	private void notifyCalibrationProgress(final int progress, final Speed referenceSpeed, final Speed currentSpeed,
			final Speed calibratedSpeed) {
		logger.d("notifyCalibrationProgress", progress, referenceSpeed, currentSpeed, calibratedSpeed);

		// With no listeners nothing is posted; otherwise listeners are called later on
		// mCallbackHandler, not on the caller's stack.
		if (listeners.isEmpty()) {
			return;
		}

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : listeners) {
					listener.onCalibrationProgress(progress, referenceSpeed, currentSpeed, calibratedSpeed);
				}
			}
		});
	}

	/**
	 * Reached from every ending path: stop, disconnect, send failure, timeout and success. It
	 * records the result, drops the run and returns to READY, which stops the poller.
	 */
	private void finishCalibration(Result result) {
		logger.d("goto_READY", result.name());

		notifyCalibrationStopped(result);
		GoogleAnalytics.runCalibrationResult(context, result);

		synchronized (stateHolder) {
			stateHolder.lastResult = result;
			// The cast holds because internalProvider is set to true only for a GpsConnector
			// created in user_start; an external provider is left running for its owner.
			if (stateHolder.calibration != null && stateHolder.calibration.internalProvider) {
				GpsConnector gc = (GpsConnector) stateHolder.calibration.speedProvider;
				gc.stop();
			}
			stateHolder.calibration = null;
			setState(CalibrationState.READY);
		}
	}

	private void notifyAutoCalibrationSent(final RunCalibrationData data) {
		logger.d("notifyAutoCalibrationSent", data);

		if (listeners.isEmpty()) {
			return;
		}

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : listeners) {
					listener.onCalibrationSent(data);
				}
			}
		});
	}

	private void logUnexpectedEvent(Event event) {
		logger.e("Unexpected event", event, "in state", getState());
	}

	/**
	 * Runs only during a run. It reads cumulative ground contact time and motion count from a
	 * TXMAC packet or a running MAM packet. Samples are accepted only with a fresh reference speed
	 * between 7 and 20 km/h. The first accepted packet only seeds the accumulators; later ones
	 * update lastCalibratedSpeed through resultCurve.
	 */
	private void processMotionPacket(Packet packet) {
		synchronized (stateHolder) {
			if (stateHolder.calibration == null) {
				return;
			}

			long gpsSpeedRxTimeMs;
			int totalGctMs;
			int totalMotionCount;

			if (packet.getType().equals(Packet.Type.TXMAC_Packet)) {
				TXMAC_Packet txmacPacket = (TXMAC_Packet) packet;
				gpsSpeedRxTimeMs = txmacPacket.getReceptionTimeMsSinceRef();
				totalGctMs = txmacPacket.getGctMs();
				totalMotionCount = txmacPacket.getMotionCount();
			} else {
				MAM_Packet mamPacket = (MAM_Packet) packet;
				// The cast to MAM_RunningInfo below is only valid in running mode, so other modes
				// return first.
				if (mamPacket.getActivityType() != ActivityType.RUNNING) {
					logger.i("process_MAM_Packet MAM not in running mode", mamPacket.getActivityType());
					return;
				}
				MAM_RunningInfo runningInfo = (MAM_RunningInfo) mamPacket.getActivityInfo();
				gpsSpeedRxTimeMs = mamPacket.getReceptionTimeMsSinceRef();
				totalGctMs = runningInfo.getCumulativeGroundContactTimeMs();
				totalMotionCount = mamPacket.getMotionCount();
			}

			SpeedProvider.Data refSpeedData = stateHolder.calibration.speedProvider.getSpeedData();

			if (refSpeedData == null) {
				logger.w("process_MAM_Packet refSpeedData is null");
			} else {
				double refSpeedKph = refSpeedData.getSpeed().asKilometersPerHour();
				if (refSpeedKph < 7) {
					logger.e("process_MAM_Packet refSpeedKph too slow", refSpeedKph);
				} else if (refSpeedKph > 20) {
					logger.e("process_MAM_Packet refSpeedKph too fast", refSpeedKph);
				} else {
					long refSpeedRxTimeMs = refSpeedData.getTime().asMillisecondsSinceRef();
					// The absolute value makes a reference time ahead of the clock count as stale
					// too.
					long latencyMs = Math.abs(System.currentTimeMillis() - refSpeedRxTimeMs);

					if (latencyMs > 3000) {
						logger.e("process_MAM_Packet refSpeedData is stale ", latencyMs, "ms");
					} else {
						if (stateHolder.gctAccumulator == null) {
							stateHolder.gctAccumulator = new CodedValueAccumulator(totalGctMs, gpsSpeedRxTimeMs, 0xFFFF);
							stateHolder.motionAccumulator = new CodedValueAccumulator(totalMotionCount,
									gpsSpeedRxTimeMs, 0xFF);
						} else {
							stateHolder.gctAccumulator.registerValue(totalGctMs, gpsSpeedRxTimeMs);
							stateHolder.motionAccumulator.registerValue(totalMotionCount, gpsSpeedRxTimeMs);

							double gctDelta_ms = stateHolder.gctAccumulator.getLastDelta();
							double motionCountDelta = stateHolder.motionAccumulator.getLastDelta();
							// Skips packets with no new motions, which also avoids dividing by
							// zero. Example: 1200 ms over 4 motions gives 300 ms, passed to the
							// curve as 0.3.
							if (motionCountDelta > 0) {
								double gctRatio = gctDelta_ms / motionCountDelta;
								if (stateHolder.calibration.resultCurve != null) {
									double speedMps = stateHolder.calibration.resultCurve.getY(gctRatio / 1000.0);
									stateHolder.calibration.lastCalibratedSpeed = Speed.fromMetersPerSecond(speedMps);
								}
							}
						}
					}
				}
			}
		}
	}

	private void notifyResetCalibration(final boolean success) {
		logger.d("notifyResetCalibration", success);

		if (listeners.isEmpty()) {
			return;
		}

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : listeners) {
					listener.onResetCalibration(success);
				}
			}
		});
	}

	private void notifyGetCalibration(final boolean success, final RunCalibrationData data) {
		logger.d("notifyGetCalibration", success, data);

		if (listeners.isEmpty()) {
			return;
		}

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : listeners) {
					listener.onGetCalibration(success, data);
				}
			}
		});
	}

	/**
	 * Encodes the curve and sends its index-0 data for running. True only means the write
	 * succeeded; the device's answer comes later through processPacket as send_calib_success or
	 * send_calib_failed.
	 */
	private boolean sendCalibration2(CurveParams params) {
		logger.i("sendCalibration", params);
		RunCalibrationData data = RunCalibrationData.fromCurveParams(params);
		TXCPR_SetActivityCalibrationPacket packet = TXCPR_SetActivityCalibrationPacket.encodeRequest(
				ActivityType.RUNNING, 0, data.getData(0));
		return executeWriteCommand(packet, Packet.Type.TXCPR_SetActivityCalibrationPacket).success();
	}

	/**
	 * rscm_speed is the sampling loop. It applies the same staleness and 7–20 km/h gates as motion
	 * packets before a sample is recorded.
	 */
	private Result handleCalibratingEvent(Event event, Object[] optArg) {
		Result retVal = null;
		switch (event) {

		case rscm_speed:
			synchronized (stateHolder) {
			CalibrationRun calibration = stateHolder.calibration;
			if (calibration == null) {
				logIgnoredEvent(event);
				break;
			}
			SpeedProvider.Data refSpeedData = calibration.speedProvider.getSpeedData();

			if (refSpeedData == null) {
				logger.w("rscm_speed refSpeedData is null");
			} else {
				long gpsSpeedRxTimeMs = refSpeedData.getTime().asMillisecondsSinceRef();
				long latencyMs = Math.abs(System.currentTimeMillis() - gpsSpeedRxTimeMs);

				if (latencyMs > 3000) {
					logger.e("rscm_speed refSpeedData is stale ", latencyMs, "ms");
				} else {
					Speed referenceSpeed = refSpeedData.getSpeed();
					double referenceSpeedKph = referenceSpeed.asKilometersPerHour();

					if (referenceSpeedKph < 7) {
						logger.e("rscm_speed refSpeedKph too slow", referenceSpeedKph);
					} else if (referenceSpeedKph > 20) {
						logger.e("rscm_speed refSpeedKph too fast", referenceSpeedKph);
					} else {

						// processPacket supplies this Speed and only dispatches positive speeds.
						Speed currentSpeed = (Speed) optArg[0];

						calibration.recordSpeeds(referenceSpeed, currentSpeed);

						// Progress is reported before resultCurve is recomputed;
						// lastCalibratedSpeed comes from motion packets.
						notifyCalibrationProgress(calibration.getProgress(), referenceSpeed, currentSpeed,
								calibration.lastCalibratedSpeed);

						// Recomputed on every sample, so getCurrentCalibrationCurve and
						// processMotionPacket always see the latest estimate.
						calibration.resultCurve = offsetCurve(calibration.curve, calibration.speedBins.values());

						// If no bin is valid at 50 samples, sampling continues and each further
						// sample retries.
						if (calibration.sampleCount >= NUMBER_OF_SAMPLES) {
							if (calibration.resultCurve != null) {
								if (sendCalibration2(calibration.resultCurve)) {
									logger.i("rscm_speed sendCalibration OK", calibration.resultCurve);
									// Clears the bins and the sample count, makes this curve the
									// base for the next round and counts the round.
									calibration.commitCurve(calibration.resultCurve);
									GoogleAnalytics.runCalibrationValue(context, calibration.resultCurve.getC());
									notifyAutoCalibrationSent(RunCalibrationData.fromCurveParams(calibration.resultCurve));
									// Waits in SENDING for the device to confirm the curve; the
									// poller timeout applies there.
									setState(CalibrationState.SENDING);
								} else {
									logger.e("rscm_speed sendCalibration FAILED");
									finishCalibration(Result.CONNECTION_ERROR);
								}
							} else {
								logger.e("rscm_speed insufficient data to create curve");
							}
							break;
						}
					}
				}
			}
			}
			break;

		case send_calib_success:
			logUnexpectedEvent(event);
			break;

		case send_calib_failed:
			logUnexpectedEvent(event);
			break;

		case user_start:
			retVal = Result.BUSY;
			break;

		case device_disconnected:
			finishCalibration(Result.CONNECTION_ERROR);
			break;

		case user_stop:
			finishCalibration(Result.USER_CANCELLED);
			break;

		case timer_tick:
			// Logs only when the elapsed time is a multiple of 5000 ms.
			long sinceStartMs = poller.getPollCountMs();
			if (sinceStartMs % 5000 == 0) {
				logger.i("Still", getState());
			}
			break;

		// A reset is refused while a run is active.
		case user_reset:
			logUnexpectedEvent(event);
			retVal = Result.BUSY;
			break;

		default:
			throw new AssertionError("Unexpected enum constant " + event);
		}

		return retVal;
	}

	private void notifyCalibrationStarted() {
		logger.d("notifyCalibrationStarted");

		if (listeners.isEmpty()) {
			return;
		}

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : listeners) {
					listener.onCalibrationStarted();
				}
			}
		});
	}

	private void notifyCalibrationStopped(final Result result) {
		logger.d("notifyCalibrationStopped", result);

		if (listeners.isEmpty()) {
			return;
		}

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : listeners) {
					listener.onCalibrationStopped(result);
				}
			}
		});
	}

	private void logIgnoredEvent(Event event) {
		logger.d("Ignoring event", event, "in state", getState());
	}

	private Result handleReadyEvent(Event event, Object[] optArg) {
		Result retVal = null;
		synchronized (stateHolder) {
			switch (event) {
			case rscm_speed:
				break;

			case send_calib_success:
				logUnexpectedEvent(event);
				break;

			case send_calib_failed:
				logUnexpectedEvent(event);
				break;

			case user_start:
				// The default curve is sent first, then the activity type; if either write fails,
				// the result is CONNECTION_ERROR and no run is created.
				if (sendCalibration2(DEFAULT_CURVE)) {
					if (sendSetActivityTypeRunning2()) {
						logger.i("user_start sendCalibration(DEFAULT_CURVE) OK");

						SpeedProvider speedProvider = (SpeedProvider) optArg[0];
						// A null provider starts an internal GpsConnector, flagged so that
						// finishCalibration stops it.
						if (speedProvider == null) {
							GpsConnector gpsConnector = new GpsConnector();
							gpsConnector.start(context);
							stateHolder.calibration = new CalibrationRun(gpsConnector, true);
						} else {
							stateHolder.calibration = new CalibrationRun(speedProvider, false);
						}

						notifyCalibrationStarted();
						// Clearing this keeps the previous run's result from being reported during
						// the new run.
						stateHolder.lastResult = null;
						stateHolder.calibration.curve = DEFAULT_CURVE;
						// With completedRounds at 0, confirmation of the default curve leads to
						// CALIBRATING rather than success.
						setState(CalibrationState.SENDING);
						retVal = Result.SUCCESS;
					} else {
						logger.e("user_start sendSetActivityTypeRunning() FAILED");
						retVal = Result.CONNECTION_ERROR;
					}
				} else {
					logger.e("user_start sendCalibration(DEFAULT_CURVE) FAILED");
					retVal = Result.CONNECTION_ERROR;
				}
				break;

			case user_stop:
				logIgnoredEvent(event);
				break;

			case device_disconnected:
				logIgnoredEvent(event);
				break;

			// The poller is stopped in READY, so a tick here is unexpected.
			case timer_tick:
				logUnexpectedEvent(event);
				break;

			case user_reset:
				TXCPR_ResetActivityCalibrationPacket packet = TXCPR_ResetActivityCalibrationPacket
						.encodeRequest(ActivityType.RUNNING);
				// SUCCESS only means the write succeeded; the device's answer reaches listeners
				// through notifyResetCalibration.
				if (executeWriteCommand(packet, Packet.Type.TXCPR_ResetActivityCalibrationPacket).success()) {
					logger.i("user_reset executeWriteCommand OK");
					retVal = Result.SUCCESS;
				} else {
					logger.e("user_reset executeWriteCommand FAILED");
					retVal = Result.CONNECTION_ERROR;
				}
				break;

			default:
				throw new AssertionError("Unexpected enum constant " + event);
			}
		}
		return retVal;
	}

	private boolean sendSetActivityTypeRunning2() {
		logger.i("sendSetActivityTypeRunning");
		TXCPR_SetActivityTypePacket packet = TXCPR_SetActivityTypePacket.encodeRequest(ActivityType.RUNNING);
		return executeWriteCommand(packet, Packet.Type.TXCPR_SetActivityTypePacket).success();
	}

	private Result handleSendingEvent(Event event, Object[] optArg) {
		Result retVal = null;
		synchronized (stateHolder) {
			switch (event) {
			case rscm_speed:
				logIgnoredEvent(event);
				break;

			case send_calib_success:
				// Confirmation of the default curve has 0 rounds and the first round's curve has
				// 1, so both lead back to sampling; the second round ends the run.
				if (stateHolder.calibration.completedRounds >= 2) {
					finishCalibration(Result.SUCCESS);
				} else {
					setState(CalibrationState.CALIBRATING);
				}
				break;

			case send_calib_failed:
				finishCalibration(Result.DEVICE_ERROR);
				break;

			case user_start:
				retVal = Result.BUSY;
				break;

			case device_disconnected:
				finishCalibration(Result.CONNECTION_ERROR);
				break;

			case user_stop:
				finishCalibration(Result.USER_CANCELLED);
				break;

			case timer_tick:
				long sinceStartMs = poller.getPollCountMs();

				if (sinceStartMs % 5000 == 0) {
					logger.i("Still", getState());
				}

				// A device answer that takes more than 10 s ends the run with TIMEOUT.
				if (sinceStartMs > 10000) {
					finishCalibration(Result.TIMEOUT);
				}
				break;

			case user_reset:
				logUnexpectedEvent(event);
				retVal = Result.BUSY;
				break;

			default:
				throw new AssertionError("Unexpected enum constant " + event);
			}
		}
		return retVal;
	}

	// ////////////////////////////////////////////////////////
	// RunCalibration
	// ////////////////////////////////////////////////////////

	@Override
	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	@Override
	protected void clearListeners() {
		listeners.clear();
	}

	public CurveParams getCurrentCalibrationCurve() {
		synchronized (stateHolder) {
			// Null outside a run, and within a run until the first sample yields a valid bin.
			return stateHolder.calibration != null ? stateHolder.calibration.resultCurve : null;
		}
	}

	@Override
	public Speed getLastCalibratedSpeed() {
		synchronized (stateHolder) {
			return stateHolder.calibration != null ? stateHolder.calibration.lastCalibratedSpeed : null;
		}
	}

	@Override
	public Result getLastCalibrationResult() {
		synchronized (stateHolder) {
			return stateHolder.lastResult;
		}
	}

	@Override
	public Speed getLastCurrentSpeed() {
		synchronized (stateHolder) {
			return stateHolder.calibration != null ? stateHolder.calibration.currentSpeed : null;
		}
	}

	@Override
	public Speed getLastReferenceSpeed() {
		synchronized (stateHolder) {
			return stateHolder.calibration != null ? stateHolder.calibration.referenceSpeed : null;
		}
	}

	@Override
	public int getProgress() {
		synchronized (stateHolder) {
			// -1 tells callers that no run is active.
			return stateHolder.calibration != null ? stateHolder.calibration.getProgress() : -1;
		}
	}

	@Override
	public boolean isCalibrating() {
		synchronized (stateHolder) {
			return stateHolder.calibration != null;
		}
	}

	@Override
	public void onDeviceConnected() {
		super.onDeviceConnected();
		// The capability is only offered when the feature flag is enabled.
		if (Features.isEnabled(Features.Type.CAPABILITY_RUN_CALIBRATION)) {
			registerCapability(CapabilityType.RunCalibration);
		}
	}

	@Override
	protected void onDeviceNotConnected() {
		super.onDeviceNotConnected();
		// Ends an active run with CONNECTION_ERROR; in READY the event is ignored.
		dispatchEvent(Event.device_disconnected);
	}

	@Override
	public void processPacket(Packet packet) {
		switch (packet.getType()) {
		case TXMAC_Packet:
		case MAM_Packet:
			processMotionPacket(packet);
			break;

		case TXCPR_SetActivityCalibrationPacket:
			TXCPR_SetActivityCalibrationPacket txcprSetActivityCalibrationPacket = (TXCPR_SetActivityCalibrationPacket) packet;
			if (txcprSetActivityCalibrationPacket.success()) {
				dispatchEvent(Event.send_calib_success);
			} else {
				dispatchEvent(Event.send_calib_failed);
			}
			break;

		case RSCM_Packet:
			RSCM_Packet rscmPacket = (RSCM_Packet) packet;

			if (rscmPacket.hasInstantaneousSpeed()) {
				double currentSpeedMps = rscmPacket.getInstantaneousSpeedMps();
				// Zero or negative speeds are dropped without an event.
				if (currentSpeedMps > 0) {
					Speed currentSpeed = Speed.fromMetersPerSecond(currentSpeedMps);
					dispatchEvent(Event.rscm_speed, currentSpeed);
				}
			} else {
				logger.w("processPacket rscmPacket has no speed");
			}
			break;

		case TXCPR_GetActivityCalibrationPacket:
			TXCPR_GetActivityCalibrationPacket txcprGetActivityCalibrationPacket = (TXCPR_GetActivityCalibrationPacket) packet;
			// Answers for other activity types are ignored.
			if (txcprGetActivityCalibrationPacket.getActivityType() == ActivityType.RUNNING) {
				RunCalibrationData data = RunCalibrationData.fromData(txcprGetActivityCalibrationPacket.getData());
				notifyGetCalibration(txcprGetActivityCalibrationPacket.success(), data);
			}
			break;

		case TXCPR_ResetActivityCalibrationPacket:
			TXCPR_ResetActivityCalibrationPacket txcprResetActivityCalibrationPacket = (TXCPR_ResetActivityCalibrationPacket) packet;
			if (txcprResetActivityCalibrationPacket.getActivityType() == ActivityType.RUNNING) {
				notifyResetCalibration(txcprResetActivityCalibrationPacket.success());
			}
			break;
		}
	}

	@Override
	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	@Override
	public Result sendGetCalibration() {
		// Runs outside the state machine, so it works in any state; the device's answer arrives
		// through notifyGetCalibration.
		TXCPR_GetActivityCalibrationPacket packet = TXCPR_GetActivityCalibrationPacket.encodeRequest(
				ActivityType.RUNNING, 0);
		BTLEQueueResult result = executeWriteCommand(packet, Packet.Type.TXCPR_GetActivityCalibrationPacket);
		logger.ie(result.success(), "sendGetCalibration executeWriteCommand", result);
		return result.success() ? Result.SUCCESS : Result.CONNECTION_ERROR;
	}

	@Override
	public Result sendResetCalibration() {
		logger.i("sendResetCalibration");
		return dispatchEvent(Event.user_reset);
	}

	@Override
	public Result startAutoCalibration() {
		logger.i("startAutoCalibration internal GPS speedProvider");
		// The cast makes the varargs call pass a one-element array holding null instead of a null
		// array, so optArg[0] is readable and selects the internal GPS provider.
		return dispatchEvent(Event.user_start, (SpeedProvider) null);
	}

	@Override
	public Result startAutoCalibration(SpeedProvider speedProvider) {
		logger.i("startAutoCalibration custom speedProvider");
		return dispatchEvent(Event.user_start, speedProvider);
	}

	@Override
	public void stopAutoCalibration() {
		logger.i("stopAutoCalibration");
		dispatchEvent(Event.user_stop);
	}
}
