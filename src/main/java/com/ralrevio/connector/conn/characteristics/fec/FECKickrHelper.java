/*
 * Implements the Kickr trainer-control interface over FEC messages. Each setter encodes its
 * request with FECEncoder or FECUserConfigurationPacket and passes the bytes to the subclass's
 * sendAcknowledgedData. Only when that returns true does it record the new mode and value in the
 * shared MustLock object, so the getters report what was last sent successfully, not anything read
 * back from the trainer. Track-resistance, wind-resistance and user-configuration messages carry
 * several values at once, so their setters fill in the parts they were not given from the recorded
 * values, holding the lock across read, send and store. Incoming general data packets that report
 * trainer equipment register the Kickr capability.
 */
package com.ralrevio.connector.conn.characteristics.fec;

import com.ralrevio.common.datatypes.Circle;
import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.log.ToString;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.Kickr;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.fec.FECEncoder;
import com.ralrevio.connector.packets.fec.FECGeneralDataPacket;
import com.ralrevio.connector.packets.fec.FECUserConfigurationPacket;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class FECKickrHelper extends CharacteristicHelper implements Kickr {

    private static final Logger L = new Logger("FECKickrHelper");

    // Sentinel marking a float setting that has not been set yet
    private static final float MISSING_FLOAT = -2.1474836E09F;

    /**
     * Copy-on-write set, so listeners can be added or removed from any thread while another thread
     * iterates it; adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<Kickr.Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Record of the last successfully sent trainer settings. The constructor is private, so only
     * this class creates it, and every read and write in this class happens inside synchronized
     * (ML).
     */
    public static class MustLock {
        public Kickr.BikeTrainerMode mode;
        /**
         * Integer.MIN_VALUE and MISSING_FLOAT mark values never sent successfully; mode stays null
         * until the first successful setter.
         */
        public int stdLevel = Integer.MIN_VALUE;
        public int ergPowerWatts = Integer.MIN_VALUE;
        public float resResistance = MISSING_FLOAT;
        public float simGrade = MISSING_FLOAT;
        public float simRollCoef = MISSING_FLOAT;
        public float simWeightKg = MISSING_FLOAT;
        public float simWindCoef = MISSING_FLOAT;
        public float simWindSpeedMps = MISSING_FLOAT;
        public float wheelCircMm = MISSING_FLOAT;

        private MustLock() {
        }
    }

    /**
     * Serves as both the settings record and the monitor that guards it.
     */
    private final MustLock ML = new MustLock();

    public FECKickrHelper(CharacteristicHelper.Observer observer) {
        super(observer);
    }

    @Override
    public void addListener(Kickr.Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    @Override
    public void removeListener(Kickr.Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void processPacket(Packet packet) {
        switch (packet.getType()) {
            case FECGeneralDataPacket:
                FECGeneralDataPacket fecGeneralDataPacket = (FECGeneralDataPacket) packet;
                if (fecGeneralDataPacket.getFECEquipmentType().isTrainer()) {
                    registerCapability(Capability.CapabilityType.Kickr);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean sendGetBikeTrainerMode() {
        L.w("sendGetBikeTrainerMode not supported yet");
        return false;
    }

    @Override
    public Kickr.BikeTrainerMode getBikeTrainerMode() {
        synchronized (ML) {
            return ML.mode;
        }
    }

    @Override
    public boolean sendSetErgMode(int watts) {
        final byte[] data = FECEncoder.encodeTargetPower49(watts);
        final boolean rval = sendAcknowledgedData("sendSetErgMode", data);
        L.ve(rval, "sendSetErgMode", watts, ToString.ok(rval));
        if (rval) {
            synchronized (ML) {
                ML.mode = Kickr.BikeTrainerMode.ERG;
                ML.ergPowerWatts = watts;
            }
        }
        return rval;
    }

    @Override
    public boolean sendSetSimMode(float grade, float rollRes, float windRes) {
        // The lock is held across the sends so that reading the stored grade, sending, and storing
        // the new values cannot interleave with another sim-mode setter. The first argument is not
        // sent as the grade: the trainer control point helper takes it as the weight in kg.
        synchronized (ML) {
            final float simGrade = ML.simGrade;
            // A grade that was never sent goes to the encoder as null rather than as the sentinel
            // value.
            final Double optGrade = (simGrade != MISSING_FLOAT) ? Double.valueOf(simGrade) : null;
            final byte[] data = FECEncoder.encodeTrackResistance51(optGrade, (double) rollRes);
            boolean rval = sendAcknowledgedData("sendSetSimMode", data);
            L.ve(rval, "sendSetSimMode", optGrade, rollRes, ToString.ok(rval));
            if (rval) {
                ML.mode = Kickr.BikeTrainerMode.SIM;
                ML.simRollCoef = rollRes;
                // Called while ML is already held, which works because Java monitors are
                // reentrant. If the track-resistance send succeeds but this send fails, the mode
                // and rolling coefficient are already recorded, yet the method returns false.
                rval = sendSetSimModeWindResistance(windRes);
            }
            return rval;
        }
    }

    @Override
    public boolean sendSetResistanceMode(float resistance) {
        final byte[] data = FECEncoder.encodeBasicResistance48(100.0f * resistance);
        final boolean rval = sendAcknowledgedData("sendSetResistanceMode", data);
        L.ve(rval, "sendSetResistanceMode", resistance, ToString.ok(rval));
        if (rval) {
            synchronized (ML) {
                ML.mode = Kickr.BikeTrainerMode.RESISTANCE;
                ML.resResistance = resistance;
            }
        }
        return rval;
    }

    @Override
    public boolean sendSetSimModeGrade(float grade) {
        synchronized (ML) {
            final float simRollCoef = ML.simRollCoef;
            final Double optRollCoef = (simRollCoef != MISSING_FLOAT) ? Double.valueOf(simRollCoef) : null;
            final byte[] data = FECEncoder.encodeTrackResistance51((double) grade, optRollCoef);
            final boolean rval = sendAcknowledgedData("sendSetSimModeGrade", data);
            L.ve(rval, "sendSetSimModeGrade", grade, optRollCoef, ToString.ok(rval));
            if (rval) {
                ML.mode = Kickr.BikeTrainerMode.SIM;
                ML.simGrade = grade;
            }
            return rval;
        }
    }

    @Override
    public boolean sendSetSimModeRollingResistance(float rollRes) {
        synchronized (ML) {
            final float simGrade = ML.simGrade;
            final Double optGrade = (simGrade != MISSING_FLOAT) ? Double.valueOf(simGrade) : null;
            final byte[] data = FECEncoder.encodeTrackResistance51(optGrade, (double) rollRes);
            final boolean rval = sendAcknowledgedData("sendSetSimModeRollingResistance", data);
            L.ve(rval, "sendSetSimModeRollingResistance", optGrade, rollRes, ToString.ok(rval));
            if (rval) {
                ML.mode = Kickr.BikeTrainerMode.SIM;
                ML.simRollCoef = rollRes;
            }
            return rval;
        }
    }

    @Override
    public boolean sendSetSimModeWindResistance(float windRes) {
        synchronized (ML) {
            final Double optWindSpeedKph = (ML.simWindSpeedMps != MISSING_FLOAT) ? Double.valueOf(Speed.mps_to_kph(ML.simWindSpeedMps)) : null;
            // The drafting factor is always sent as null by both wind setters.
            final Double optDraftFac = null;
            final byte[] data = FECEncoder.encodeWindResistance50((double) windRes, optWindSpeedKph, optDraftFac);
            final boolean rval = sendAcknowledgedData("sendSetSimModeWindResistance", data);
            L.ve(rval, "sendSetSimModeWindResistance", windRes, ToString.ok(rval));
            if (rval) {
                ML.mode = Kickr.BikeTrainerMode.SIM;
                ML.simWindCoef = windRes;
            }
            return rval;
        }
    }

    @Override
    public boolean sendSetSimModeWindSpeed(float speedMps) {
        synchronized (ML) {
            final float simWindCoef = ML.simWindCoef;
            final Double optWindCoef = (simWindCoef != MISSING_FLOAT) ? Double.valueOf(simWindCoef) : null;
            final Double optDraftFac = null;
            final byte[] data = FECEncoder.encodeWindResistance50(optWindCoef, Speed.mps_to_kph(speedMps), optDraftFac);
            final boolean rval = sendAcknowledgedData("sendSetSimModeWindSpeed", data);
            L.ve(rval, "sendSetSimModeWindSpeed", speedMps, ToString.ok(rval));
            if (rval) {
                ML.mode = Kickr.BikeTrainerMode.SIM;
                ML.simWindSpeedMps = speedMps;
            }
            return rval;
        }
    }

    @Override
    public boolean sendSetStandardMode(int levelCfg) {
        final byte[] data = FECEncoder.encodeBasicResistance48(kickrLevelToPercent(levelCfg));
        final boolean rval = sendAcknowledgedData("sendSetStandardMode", data);
        L.ve(rval, "sendSetStandardMode", levelCfg, ToString.ok(rval));
        if (rval) {
            synchronized (ML) {
                ML.mode = Kickr.BikeTrainerMode.STANDARD;
                ML.stdLevel = levelCfg;
            }
        }
        return rval;
    }

    @Override
    public int getStandardModeLevel() {
        synchronized (ML) {
            return ML.stdLevel;
        }
    }

    @Override
    public int getErgModePower() {
        synchronized (ML) {
            return ML.ergPowerWatts;
        }
    }

    @Override
    public float getResistanceModeResistance() {
        synchronized (ML) {
            return ML.resResistance;
        }
    }

    @Override
    public float getSimModeGrade() {
        synchronized (ML) {
            return ML.simGrade;
        }
    }

    @Override
    public float getSimModeRollingResistanceCoefficient() {
        synchronized (ML) {
            return ML.simRollCoef;
        }
    }

    @Override
    public float getSimModeWindResistanceCoefficient() {
        synchronized (ML) {
            return ML.simWindCoef;
        }
    }

    @Override
    public float getSimModeWeight() {
        synchronized (ML) {
            return ML.simWeightKg;
        }
    }

    @Override
    public boolean sendSetSimModeWeight(float weightKg) {
        return sendFECUserConfigurationPacket((double) weightKg, null);
    }

    @Override
    public boolean sendSetWheelCircumference(float wheelCircMm) {
        return sendFECUserConfigurationPacket(null, (double) wheelCircMm);
    }

    @Override
    public float getSimModeWindSpeed() {
        synchronized (ML) {
            return ML.simWindSpeedMps;
        }
    }

    @Override
    public float getWheelCircumference() {
        synchronized (ML) {
            return ML.wheelCircMm;
        }
    }

    /**
     * Linear scaling, for example level 5 becomes 50 percent.
     */
    private static int kickrLevelToPercent(int levelCfg) {
        return levelCfg * 10;
    }

    /**
     * A null argument is filled from the recorded value when one exists; if neither is known, that
     * field is encoded as null. The lock covers read, send and store, so a concurrent weight
     * change and wheel change cannot overwrite each other's recorded values.
     */
    private boolean sendFECUserConfigurationPacket(Double weightKg, Double wheelCircMm) {
        synchronized (ML) {
            if (weightKg == null) {
                final float simWeightKg = ML.simWeightKg;
                if (simWeightKg != MISSING_FLOAT) {
                    weightKg = (double) simWeightKg;
                }
            }
            if (wheelCircMm == null) {
                final float wheelCircMm2 = ML.wheelCircMm;
                if (wheelCircMm2 != MISSING_FLOAT) {
                    wheelCircMm = (double) wheelCircMm2;
                }
            }
            final Double optSimDrafting = null;
            final Double optBicycleWheelD0 = null;

            Double optWheelCircM = null;
            // The circumference in mm is turned into a Circle, and its getDiameterM value is what
            // goes to the encoder, not the circumference.
            if (wheelCircMm != null) optWheelCircM = Circle.fromCircumference(Distance.fromMm(wheelCircMm)).getDiameterM();

            final byte[] data = FECUserConfigurationPacket.encode(weightKg, optSimDrafting, optBicycleWheelD0, optWheelCircM, null);

            // The same caller label is used whether the call came from the weight setter or the
            // wheel setter.
            final boolean rval = sendAcknowledgedData("sendSetWheelCircumference", data);
            L.ve(rval, "sendFECUserConfigurationPacket", "weight (kg)= " + weightKg, "bike wheel diam (m)=" + optWheelCircM, ToString.ok(rval));
            if (rval) {
                // Both merged values are recorded on success, including values that were filled in
                // from the record and are therefore unchanged, and they are narrowed back to
                // float.
                if (wheelCircMm != null) ML.wheelCircMm = wheelCircMm.floatValue();
                if (weightKg != null) ML.simWeightKg = weightKg.floatValue();
            }
            return rval;
        }
    }

    /**
     * Transport supplied by the subclass. The caller argument is a label, and the returned true is
     * the only signal the setters take as success before updating the record.
     */
    public abstract boolean sendAcknowledgedData(Object caller, byte[] data);
}
