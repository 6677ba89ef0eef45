/*
 * Simulates a connected sensor of one product type by feeding generated packets into the same
 * characteristic helpers that process a real device's data. The constructor marks the device
 * connected, starts a Poller and queues CONNECTING then CONNECTED. It then creates and registers
 * the helpers that the product type needs. Each poll either completes a disconnect requested
 * through disconnect() or calls that product's simulate method, some on every poll and some only
 * when the poll count in milliseconds falls on a whole second. The simulate methods draw their
 * values from generator objects that keep state between polls.
 */
package com.ralrevio.connector.conn.devices.sim;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.characteristics.CPMM_Helper;
import com.ralrevio.connector.conn.characteristics.CSCM_Helper;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.characteristics.DWE_Helper;
import com.ralrevio.connector.conn.characteristics.HRM_Helper;
import com.ralrevio.connector.conn.characteristics.RSCM_Helper;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.packets.CPMMS_Packet;
import com.ralrevio.connector.packets.CSCM_Packet;
import com.ralrevio.connector.packets.hrm.HRM_Packet;
import com.ralrevio.connector.packets.rscm.RSCM_Packet;
import com.ralrevio.connector.packets.dwe.DWE_Packet;
import com.ralrevio.connector.util.threading.Poller;

public class SIMDevice extends BaseDevice {

    private final Logger logger;

    /**
     * A Handler built without a looper binds to the thread that constructs the device. Every
     * connection-state notification is posted through it, so observers receive them later on that
     * thread's queue, in posting order.
     */
    private final Handler handler = new Handler();

    private final Poller poller = new Poller(100) {

        @Override
        public void onPoll() {
            final long pollCountSec = poller.getPollCountSec();
            final long pollCountMs = poller.getPollCountMs();
            // A second boundary is a poll count that is a multiple of 1000: 2000 ms counts, 2100
            // ms does not. The per-second simulations therefore run once per second of poll count,
            // while the others run on every poll.
            final boolean isSecondBoundary = pollCountMs % 1000 == 0;
            // These two branches handle transitions, and no packets are simulated on such a poll.
            // After disconnect() clears the flag, the next poll stops the poller and posts
            // DISCONNECTED.
            if (connected && !poller.isPolling()) {
                poller.start();
                notifyDeviceConnected();
            } else if (!connected && poller.isPolling()) {
                poller.stop();
                notifyDeviceDisconnected();
            } else {
                final long timeMs = System.currentTimeMillis();
                final ProductType productType = getConnectionParams().getProductType();
                // The cases cover the same product types as the constructor's switch. Each
                // simulate call relies on the helper that the constructor created for that type.
                switch (productType) {
                    case GENERIC_BIKE_POWER:
                        if (isSecondBoundary) {
                            simulateCyclingPower(timeMs);
                        }
                        // For bike power, cscmHelper exists only when the device name contains
                        // "PWR-SPD-CAD". Only those devices produce speed and cadence packets,
                        // which come on every poll alongside the once-per-second power packet.
                        if (cscmHelper != null) {
                            simulateBluescCscm(pollCountMs, timeMs);
                        }
                        break;
                    case GENERIC_HEARTRATE:
                        if (isSecondBoundary) {
                            simulateHeartRate(timeMs);
                        }
                        break;
                    case WAHOO_BLUESC:
                        simulateBluescCscm(pollCountMs, timeMs);
                        break;
                    case WAHOO_RPM:
                        simulateRpmCadence(pollCountMs, timeMs);
                        break;
                    case GENERIC_FOOTPOD:
                        if (isSecondBoundary) {
                            simulateFootpodRscm(pollCountMs);
                        }
                        break;
                    case WAHOO_RFLKT_PLUS:
                        if (isSecondBoundary) {
                            simulateRflktDwe(timeMs);
                        }
                        break;
                    default:
                        throw new AssertionError(productType + " not simulated yet");
                }
            }
        }

    };

    /**
     * Adapter handed to every helper. It forwards the helper's queries back to this device, and
     * its capability notifications to this device's observer with the device as source.
     */
    private final CharacteristicHelper.Observer helperObserver = new CharacteristicHelper.Observer() {

        @Override
        public ProductType getProductType() {
            return SIMDevice.this.getProductType();
        }

        @Override
        public boolean isConnected() {
            return SIMDevice.this.isConnected();
        }

        @Override
        public void onNewCapabilityDetected(Capability.CapabilityType capabilityType) {
            SIMDevice.this.getObserver().onNewCapabilityDetected(SIMDevice.this, capabilityType);
        }

        @Override
        public Capability getCurrentCapability(Capability.CapabilityType capabilityType) {
            return SIMDevice.this.getCurrentCapability(capabilityType);
        }
    };

    /**
     * Each helper stays null unless the constructor's product-type switch creates it.
     */
    private CPMM_Helper cpmmHelper = null;

    private CSCM_Helper cscmHelper = null;

    private DWE_Helper dweHelper = null;

    private HRM_Helper hrmHelper = null;

    private RSCM_Helper rscmHelper = null;
    
    /**
     * Crank rate oscillates between 40 and 60 rpm in steps of 2, and wheel rate between 240 and
     * 360 in steps of 5. Each counter takes one step per emitted revolution.
     */
    private final RevolutionCounter crankCounter = new RevolutionCounter(40d, 60d, 2d);

    private final RevolutionCounter wheelCounter = new RevolutionCounter(240d, 360d, 5d);

    /**
     * Each source below takes one step per packet. The three arguments are the minimum, maximum
     * and step of that simulated value.
     */
    private final OscillatingValue heartRateSource = new OscillatingValue(100d, 230d, 5d);

    private final OscillatingValue powerSource = new OscillatingValue(33d, 200d, 2d);

    private final OscillatingValue dweFirstSource = new OscillatingValue(101025d, 101625d, 30d);

    /**
     * Crank rate for the RPM product, 60 to 70 rpm in steps of 1. The first step gives 61 rpm, a
     * period of 60/61 s, about 984 ms.
     */
    private final RevolutionCounter rpmCounter = new RevolutionCounter(60d, 70d, 1d);

    private final OscillatingValue cadenceSource = new OscillatingValue(40d, 100d, 5d);

    /**
     * Speed in m/s oscillating from 0 to 12.5 in steps of 0.5, which DistanceAccumulator
     * integrates into a running distance.
     */
    private final DistanceAccumulator speedDistanceSource = new DistanceAccumulator(0d, 12.5d, 0.5d);

    private final OscillatingValue strideLengthSource = new OscillatingValue(0d, 2.3d, 0.2d);

    private final OscillatingValue dweSecondSource = new OscillatingValue(20d, 35d, 1d);

    private boolean connected;

    public SIMDevice(Context context, ConnectionParams connectionParams, BaseDevice.Observer observer) {
        super(context, connectionParams, observer);

        logger = new Logger("SIMDevice-" + connectionParams.getId());

        // Set before polling starts. If the flag were false, the first poll would stop the poller
        // and report DISCONNECTED.
        connected = true;

        final ProductType productType = connectionParams.getProductType();

        poller.start();

        // Both notifications are queued on the handler, CONNECTING first, and are not delivered
        // during this call.
        notifyDeviceConnecting();
        notifyDeviceConnected();

        switch (productType) {
            case GENERIC_BIKE_POWER:
                cpmmHelper = new CPMM_Helper(helperObserver);
                registerHelper(cpmmHelper);
                if (connectionParams.getName().contains("PWR-SPD-CAD")) {
                    cscmHelper = new CSCM_Helper(helperObserver);
                    registerHelper(cscmHelper);
                }
                break;
            case GENERIC_HEARTRATE:
                hrmHelper = new HRM_Helper(helperObserver);
                registerHelper(hrmHelper);
                break;
            case GENERIC_FOOTPOD:
                rscmHelper = new RSCM_Helper(helperObserver);
                registerHelper(rscmHelper);
                break;
            case WAHOO_BLUESC:
            case WAHOO_RPM:
                cscmHelper = new CSCM_Helper(helperObserver);
                registerHelper(cscmHelper);
                break;
            case WAHOO_RFLKT_PLUS:
                dweHelper = new DWE_Helper(getContext(), helperObserver);
                registerHelper(dweHelper);
                break;
            // An unsupported product type throws here, after the poller has started and the
            // notifications have been queued.
            default:
                throw new AssertionError(productType + " not simulated yet");
        }
    }

    @Override
    public void disconnect() {
        // Only the flag changes here. The poller notices on its next poll, stops, and then posts
        // DISCONNECTED.
        connected = false;
        notifyDeviceDisconnecting();
    }

    @Override
    public HardwareConnectorEnums.SensorConnectionState getConnectionState() {
        // The state follows the poller, not the connected flag, so this still reports CONNECTED
        // between disconnect() and the next poll.
        return poller.isPolling() ? HardwareConnectorEnums.SensorConnectionState.CONNECTED : HardwareConnectorEnums.SensorConnectionState.DISCONNECTED;
    }

    @Override
    public Logger L() {
        return logger;
    }

    /** The simulation starts in the constructor; nothing is left to do here. */
    @Override
    public void init() {
    }

    public String getDeviceManufacturer() {
        return "Simulated";
    }

    @Override
    public String getName() {
        return getConnectionParams().getName();
    }

    @Override
    public int getRssi() {
        return -55;
    }

    public boolean isConnected() {
        return connected;
    }

    private void notifyDeviceConnected() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getObserver().onDeviceConnectionStateChanged(SIMDevice.this, HardwareConnectorEnums.SensorConnectionState.CONNECTED);
            }
        });
    }

    private void notifyDeviceConnecting() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getObserver().onDeviceConnectionStateChanged(SIMDevice.this, HardwareConnectorEnums.SensorConnectionState.CONNECTING);
            }
        });
    }

    private void notifyDeviceDisconnected() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getObserver().onDeviceConnectionStateChanged(SIMDevice.this, HardwareConnectorEnums.SensorConnectionState.DISCONNECTED);
            }
        });
    }

    private void notifyDeviceDisconnecting() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getObserver().onDeviceConnectionStateChanged(SIMDevice.this, HardwareConnectorEnums.SensorConnectionState.DISCONNECTING);
            }
        });
    }
    
    /**
     * Both counters advance on every call. A packet is built when either one has a revolution due,
     * with the other side's count and time left null. Both times are the counters' values in
     * 1024ths of a second.
     */
    private void simulateBluescCscm(long pollCountMs, long timeMs) {
        final Pair<Long, Long> crankData = crankCounter.next(pollCountMs);
        final Pair<Long, Long> wheelData = wheelCounter.next(pollCountMs);
        
        if (crankData != null || wheelData != null) {
            final Integer crankRevs = crankData != null ? crankData.first.intValue() : null;
            final Integer crankRevsTimeMs = crankData != null ? crankData.second.intValue() : null;
            final Long wheelRevs = wheelData != null ? wheelData.first : null;
            final Integer wheelRevsTimeMs = wheelData != null ? wheelData.second.intValue() : null;
            final CSCM_Packet cscmPacket = new CSCM_Packet(timeMs, crankRevs, crankRevsTimeMs, wheelRevs, wheelRevsTimeMs);
            logger.i("SIMULATING", cscmPacket);
            cscmHelper.processPacket(cscmPacket);
        }
    }
    
    private void simulateCyclingPower(long timeMs) {
        // CPMM 
        final CPMMS_Packet cpmmsPacket = new CPMMS_Packet(timeMs, powerSource.nextInt());
        logger.i("SIMULATING", cpmmsPacket);
        cpmmHelper.processPacket(cpmmsPacket);
    }

    /**
     * Runs once per second, so accumulate sees about 1000 ms between calls and adds roughly the
     * current speed in metres.
     */
    private void simulateFootpodRscm(long pollCountMs) {
        final int instantaneousCadenceRpm = cadenceSource.nextInt();
       
        final Pair<Double, Double> speedAndDistance = speedDistanceSource.accumulate(pollCountMs);
        final float instantaneousSpeedMPS = speedAndDistance.first.floatValue();
        // Distance is truncated to whole metres, e.g. 2.9 becomes 2.
        final int totalDistanceMeters = speedAndDistance.second.intValue();
        final float instantaneousStrideLengthMeters = (float) strideLengthSource.next();
        final boolean isRunning = true;
        
        final RSCM_Packet rscmPacket = new RSCM_Packet(instantaneousCadenceRpm, totalDistanceMeters, instantaneousSpeedMPS, instantaneousStrideLengthMeters, isRunning);
        logger.i("SIMULATING", rscmPacket);
        rscmHelper.processPacket(rscmPacket);
    }
    
    /**
     * The two values oscillate between 101025 and 101625 in steps of 30, and between 20 and 35 in
     * steps of 1. The packet receives them unscaled.
     */
    private void simulateRflktDwe(long timeMs) {
        final double first = dweFirstSource.next();
        final double second = dweSecondSource.next();
        final DWE_Packet dwePacket = new DWE_Packet(timeMs, first, second);
        logger.i("SIMULATING", dwePacket);
        dweHelper.processPacket(dwePacket);
    }

    private void simulateHeartRate(long timeMs) {
        // Heart rate goes 105, 110 … 230, then falls 225 … 100, then rises again from 105.
        final HRM_Packet hrm = new HRM_Packet(heartRateSource.nextInt(), timeMs);
        logger.i("SIMULATING", hrm);
        hrmHelper.processPacket(hrm);
    }

    private void simulateRpmCadence(long pollCountMs, long timeMs) {
        final Pair<Long, Long> crankData = rpmCounter.next(pollCountMs);
        
        if (crankData != null) {
            final int crankRevs = crankData.first.intValue();
            final int crankRevsTimeMs = crankData.second.intValue();
            // The RPM product reports crank data only, so the wheel fields stay null.
            final CSCM_Packet cscmPacket = new CSCM_Packet(timeMs, crankRevs, crankRevsTimeMs, null, null);
            logger.i("SIMULATING", cscmPacket);
            cscmHelper.processPacket(cscmPacket);
        }
    }

    /**
     * Simulate a sensor that samples from lo to hi value and then back to lo.
     */
    private static class OscillatingValue {

        private final double minValue;
        private final double maxValue;
        private final double stepSize;
        private double currentValue;
        private boolean rising;

        public OscillatingValue(double minValue, double maxValue, double stepSize) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.stepSize = stepSize;
            this.currentValue = minValue;
            this.rising = true;
        }

        /**
         * The value walks up by stepSize until the next step would pass maxValue, then turns back.
         * At the turn it returns one step below the current value instead of repeating the
         * extreme. The same happens at minValue on the way down. Since the first call already
         * steps, the starting minValue is returned only after the first descent.
         */
        public double next() {
            double nextValue;
            if (rising) {
                nextValue = currentValue + stepSize;
                if (nextValue > maxValue) {
                    rising = false;
                    nextValue = currentValue - stepSize;
                }
            } else {
                nextValue = currentValue - stepSize;
                if (nextValue < minValue) {
                    rising = true;
                    nextValue = currentValue + stepSize;
                }
            }
            currentValue = nextValue;
            return currentValue;
        }

        public int nextInt() {
            return (int) next();
        }
    }
    
    /**
     * Counts revolutions at an oscillating rpm; each revolution yields the count and
     * the event time in 1024ths of a second.
     */
    private static class RevolutionCounter {
        
        private final OscillatingValue intervalSource;
        
        /**
         * Revolutions emitted so far. The value returned is the one before this revolution is
         * counted.
         */
        private long count = 0;
        
        /**
         * -1 means not started, and the first call anchors the schedule to its own time.
         */
        private long nextTimeMs = -1;
        
        /**
         * Holds the running event time in 1024ths of a second: each revolution adds its period in
         * that unit.
         */
        private double accumulatedRevs = 0d;
        
        public RevolutionCounter(double minRpm, double maxRpm, double stepSize) {
            this.intervalSource = new OscillatingValue(minRpm, maxRpm, stepSize);
        }
        
        /**
         * Trace for crankCounter with a first call at t0: 42 rpm returns (0, 0) and schedules t0 +
         * 1428. Calls before that return null, and the next one at or after it returns (1, 1463).
         */
        public Pair<Long, Long> next(long nowMs) {
            if (nextTimeMs == -1) {
                nextTimeMs = nowMs;
            }
            
            if (nowMs >= nextTimeMs) {
                final double nextRpm = intervalSource.next();
                // The period is 60 / rpm seconds, e.g. 42 rpm gives about 1.4286 s, or 1428.57 ms.
                final double rpmPeriodSec = 1d / nextRpm * 60 * 1;
                final double rpmPeriodMs = rpmPeriodSec * 1000;
                
                final Pair<Long, Long> packetData = new Pair<Long, Long>(count, (long) Math.round(accumulatedRevs));
                
                count++;
                // Compound assignment to a long truncates the sum, so t0 + 1428.57 becomes t0 +
                // 1428. The 1024ths time keeps its fraction (1462.86 for this period) and is
                // rounded only when reported.
                nextTimeMs += rpmPeriodMs;
                accumulatedRevs += (1024 * rpmPeriodMs / 1000);
                // At most one revolution is emitted per call, even when several are due.
                return packetData;
            } else {
                return null;
            }
        }
    }
    
    private static class DistanceAccumulator {
        
        private final OscillatingValue speedSource;
        
        private double totalDistance = 0d;
        
        /**
         * 0 also stands for "no previous call".
         */
        private long lastTimeMs = 0;

        public DistanceAccumulator(double minRpm, double maxRpm, double stepSize) {
            this.speedSource = new OscillatingValue(minRpm, maxRpm, stepSize);
        }
        
        /**
         * Distance in metres grows by elapsed seconds times speed in m/s, e.g. 1000 ms at 2.5 m/s adds 2.5. The
         * first call only records the time, and while lastTimeMs is 0 no distance is added.
         */
        public Pair<Double, Double> accumulate(long nowMs) {
            final double speedMPS = speedSource.next();
            if (lastTimeMs > 0) {
                final long elapsedTimeMs = nowMs - lastTimeMs;
                totalDistance += elapsedTimeMs * speedMPS / 1000d;
            }
            lastTimeMs = nowMs;
            return new Pair<Double, Double>(speedMPS, totalDistance);
        }
    }
}
