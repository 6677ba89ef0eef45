/*
 * Manages the fitness-equipment control point. On connect it registers the FEControl capability
 * and asks the device for its control features. Each send method encodes a command packet and
 * writes it with executeWriteCommand; the device's reply comes back later through processPacket,
 * which dispatches on packet type. Successful replies are cached in the MustLock holder while
 * holding its monitor, and the getters read that cache under the same monitor. Every reply,
 * successful or not, is passed straight to each registered listener on the thread that delivered
 * the packet.
 */
package com.ralrevio.connector.conn.characteristics.fitequip;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.fitequip.FEControl;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.gymconn.ccp.GCCCPR_GetControlFeaturesPacket;
import com.ralrevio.connector.packets.gymconn.ccp.GCCCPR_GetIndoorBikeValueSettingsPacket;
import com.ralrevio.connector.packets.gymconn.ccp.GCCCPR_Packet;
import com.ralrevio.connector.packets.gymconn.ccp.GCCCPR_SetValuePacket;
import com.ralrevio.connector.packets.gymconn.ccp.GCCCPR_WorkoutControlPacket;

import java.util.EnumMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class FEControlHelper extends ControlPointHelper implements FEControl {

    /**
     * Holds every piece of cached device state; this class reads and writes these fields only
     * inside synchronized (ML), and the private constructor means only the enclosing helper
     * creates the holder.
     */
    public static class MustLock {

        /**
         * Keyed by value type and filled only from successful Get*Settings replies, so a type that
         * has never answered successfully maps to null.
         */
        public final EnumMap<FEControlValueType, FEControlValueSettings> feValueSettings = new EnumMap<>(FEControlValueType.class);
        public FEControlFeatures feControlFeatures;
        public FEControlIndoorBikeValueSettings feIndoorBikeValueSettings;
        /**
         * Set only when a workout-control reply maps to no error; nothing in this class reads it
         * back.
         */
        public FEWorkoutControlType feWorkoutControlType;

        private MustLock() {}
    }

    private final MustLock ML = new MustLock();

    private final Logger L = new Logger("FEControlHelper");

    /**
     * A copy-on-write set, so adding a listener twice has no effect, and listeners can be added or
     * removed while a notify loop is iterating.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Immutable range for one indoor-bike simulation value. Every instance reports
     * INDOOR_BIKE_SIM_SETTINGS as its type, whichever of the four values it describes.
     */
    public class FEValueSettingsImplem implements FEControlValueSettings {

        /**
         * Boxed so it can be null. The CRR and CW ranges are built with no increment, while grade
         * and wind speed take theirs from the packet.
         */
        private final Double mMinimumIncrem;
        private final double mMaximum;
        private final double mMinimum;

        public FEValueSettingsImplem(double maximum, double minimum, Double minimumIncrem) {
            mMaximum = maximum;
            mMinimum = minimum;
            mMinimumIncrem = minimumIncrem;
        }

        @Override
        public FEControlValueType getFEControlValueType() {
            return FEControlValueType.INDOOR_BIKE_SIM_SETTINGS;
        }

        @Override
        public double getMaximum() {
            return mMaximum;
        }

        @Override
        public double getMinimum() {
            return mMinimum;
        }

        @Override
        public Double getMinimumIncrement() {
            return mMinimumIncrem;
        }

    }

    public class FEIndoorBikeValueSettingsImplem implements FEControlIndoorBikeValueSettings {

        private final FEValueSettingsImplem mCRR;
        private final FEValueSettingsImplem mCW;
        private final FEValueSettingsImplem mGrade;
        private final FEValueSettingsImplem mWindSpeed;

        /**
         * Copies the four ranges out of the reply once, so the cached object does not change
         * afterwards.
         */
        public FEIndoorBikeValueSettingsImplem(GCCCPR_GetIndoorBikeValueSettingsPacket packet) {

            mCRR = new FEValueSettingsImplem(packet.getMaximumCoeffRollResSetting(),
                    packet.getMinimumCoeffRollResSetting(), null);

            mCW = new FEValueSettingsImplem(packet.getMaximumCoeffWindSetting(),
                    packet.getMinimumCoeffWindSetting(), null);

            mGrade = new FEValueSettingsImplem(packet.getMaximumGradeSetting(),
                    packet.getMinimumGradeSetting(), packet.getMinimumGradeIncrement());

            mWindSpeed = new FEValueSettingsImplem(packet.getMaximumWindSpeedSetting(),
                    packet.getMinimumWindSpeedSetting(), packet.getMinimumWindSpeedIncrement());

        }

        @Override
        public FEControlValueSettings getCRRSettings() {
            return mCRR;
        }

        @Override
        public FEControlValueSettings getCWSettings() {
            return mCW;
        }

        @Override
        public FEControlValueSettings getGradeSettings() {
            return mGrade;
        }

        @Override
        public FEControlValueSettings getWindSpeedSettings() {
            return mWindSpeed;
        }

    }

    public FEControlHelper(ControlPointHelper.Observer observer, BTLECharacteristic.Type characteristicType) {
        super(observer, characteristicType);
    }

    @Override
    public FEControlFeatures getFEControlFeatures() {
        synchronized (ML) {
            return ML.feControlFeatures;
        }
    }

    @Override
    public FEControlIndoorBikeValueSettings getFEControlIndoorBikeValueSettings() {
        synchronized (ML) {
            return ML.feIndoorBikeValueSettings;
        }
    }

    @Override
    public FEControlValueSettings getFEControlValueSettings(FEControlValueType feValueType) {
        synchronized (ML) {
            return ML.feValueSettings.get(feValueType);
        }
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        registerCapability(Capability.CapabilityType.FEControl);
        // Runs after the base connect handling; the features reply is handled by the
        // GCCCPR_GetControlFeaturesPacket case below.
        sendGetFEControlFeatures();
    }

    @Override
    public void processPacket(Packet packet) {
        Packet.Type packetType = packet.getType();

        switch (packetType) {
            case GCCCPR_GetControlFeaturesPacket: {
                synchronized (ML) {
                    GCCCPR_GetControlFeaturesPacket p = (GCCCPR_GetControlFeaturesPacket) packet;
                    boolean success = p.success();
                    if (success) {
                        // The packet object itself is cached as the features, so the getter
                        // returns this packet instance.
                        ML.feControlFeatures = p;
                    }
                    FEControlEventType type = success ? FEControlEventType.GET_SUCCESS : FEControlEventType.GET_FAILED;
                    // On failure the previously cached features, or null if none have arrived, are
                    // still sent along with GET_FAILED.
                    notifyFEControlFeatures(type, ML.feControlFeatures);
                }
                break;
            }

            case GCCCPR_WorkoutControlPacket: {
                synchronized (ML) {
                    GCCCPR_WorkoutControlPacket p = (GCCCPR_WorkoutControlPacket) packet;
                    FEWorkoutControlType feWorkoutControlType = p.getFEWorkoutControlType();
                    // A null error means the device accepted the command, and only then is the
                    // workout type recorded. The type is reported to listeners in both cases.
                    FEControlError feControlError = GCCCPR_Packet.GCCCP_RspCode.getFEControlError(p.getRspCode());
                    if (feControlError == null) {
                        ML.feWorkoutControlType = feWorkoutControlType;
                    }
                    notifyWorkoutControlRsp(feWorkoutControlType, feControlError);
                }
                break;
            }

            // Set-value replies are only forwarded to listeners: nothing is cached, so this case
            // takes no lock.
            case GCCCPR_SetValuePacket: {
                GCCCPR_SetValuePacket p = (GCCCPR_SetValuePacket) packet;
                notifySetValueRsp(p.getFEValueType(), GCCCPR_Packet.GCCCP_RspCode.getFEControlError(p.getRspCode()));
                break;
            }

            case GCCCPR_GetSpeedSettingsPacket:
            case GCCCPR_GetInclineSettingsPacket:
            case GCCCPR_GetResistanceSettingsPacket:
            case GCCCPR_GetTargetPowerSettingsPacket:
            case GCCCPR_GetTargetHeartRateSettingsPacket: {
                synchronized (ML) {
                    GCCCPR_Packet p = (GCCCPR_Packet) packet;
                    // Each of the five packet classes above must implement FEControlValueSettings,
                    // or this cast throws ClassCastException.
                    FEControlValueSettings p2 = (FEControlValueSettings) p;
                    boolean success = p.success();
                    FEControlValueType feControlValueType = p2.getFEControlValueType();
                    if (success) {
                        ML.feValueSettings.put(feControlValueType, p2);
                    }
                    FEControlEventType type = success ? FEControlEventType.GET_SUCCESS : FEControlEventType.GET_FAILED;
                    // Listeners get the map entry rather than the packet. After a failure this is
                    // the last successful value for that type, or null.
                    notifyFEValueSettings(type, feControlValueType, ML.feValueSettings.get(feControlValueType));
                }
                break;
            }

            case GCCCPR_GetIndoorBikeValueSettingsPacket: {
                synchronized (ML) {
                    GCCCPR_GetIndoorBikeValueSettingsPacket p = (GCCCPR_GetIndoorBikeValueSettingsPacket) packet;
                    boolean success = p.success();
                    if (success) {
                        // A new immutable snapshot replaces the old one only on success; a failed
                        // reply leaves the previous settings in place and reports them with
                        // GET_FAILED.
                        ML.feIndoorBikeValueSettings = new FEIndoorBikeValueSettingsImplem(p);
                    }
                    FEControlEventType type = success ? FEControlEventType.GET_SUCCESS : FEControlEventType.GET_FAILED;
                    notifyFEControlIndoorBikeValueSettings(type, ML.feIndoorBikeValueSettings);
                }
                break;
            }

            default:
                break;
        }

    }

    @Override
    public boolean sendGetFEControlFeatures() {
        L.d("sendGetFEControlFeatures");
        // The returned flag is the outcome of the write only; the device's actual answer arrives
        // later in processPacket.
        return executeWriteCommand(GCCCPR_GetControlFeaturesPacket.encode(), Packet.Type.GCCCPR_GetControlFeaturesPacket).success();
    }

    @Override
    public boolean sendGetFEControlValueSettings(FEControlValueType feControlValueType) {
        L.d("sendGetFEControlValueSettings", feControlValueType);
        return false;
    }

    @Override
    public boolean sendSetIncline(double inclinePc) {
        L.d("sendSetIncline", inclinePc);
        // The device's verdict comes back as a GCCCPR_SetValuePacket and reaches listeners through
        // onSetValueRsp.
        return executeWriteCommand(GCCCPR_SetValuePacket.encodeSetIncline(inclinePc), Packet.Type.GCCCPR_SetValuePacket).success();
    }

    @Override
    public boolean sendSetIndoorBikeSimulationConstants(double wheelCircuMM, double totalWeightKG) {
        L.d("sendSetIndoorBikeSimulationConstants wheelCircum=" + wheelCircuMM, "totalWeight=" + totalWeightKG);
        return executeWriteCommand(GCCCPR_SetValuePacket.encodeSetIndoorBikeSimulationConstants(wheelCircuMM, totalWeightKG),
                Packet.Type.GCCCPR_SetValuePacket).success();
    }

    @Override
    public boolean sendSetIndoorBikeSimulationSettings(double windSpeedMPS, double gradePC, double crr, double cw) {
        L.d("sendSetIndoorBikeSimulationSettings windSpeed=" + windSpeedMPS, "grade=" + gradePC, "CRR=" + crr, "CWR=" + cw);
        return executeWriteCommand(GCCCPR_SetValuePacket.encodeSetIndoorBikeSimulationSettings(windSpeedMPS, gradePC, crr, cw),
                Packet.Type.GCCCPR_SetValuePacket).success();
    }

    @Override
    public boolean sendSetResistance(int resistancePc) {
        L.d("sendSetResistance", resistancePc);
        return executeWriteCommand(GCCCPR_SetValuePacket.encodeSetResistance(resistancePc), Packet.Type.GCCCPR_SetValuePacket).success();
    }

    @Override
    public boolean sendSetSpeed(double speedMpsx10) {
        L.d("sendSetSpeed", speedMpsx10);
        return executeWriteCommand(GCCCPR_SetValuePacket.encodeSetSpeed(speedMpsx10), Packet.Type.GCCCPR_SetValuePacket).success();
    }

    @Override
    public boolean sendSetTargetHeartRate(int targetHR) {
        L.d("sendSetTargetHeartRate", targetHR);
        return executeWriteCommand(GCCCPR_SetValuePacket.encodeSetTargetHR(targetHR), Packet.Type.GCCCPR_SetValuePacket).success();
    }

    @Override
    public boolean sendSetTargetPower(int targetPowerW) {
        L.d("sendSetTargetPower", targetPowerW);
        return executeWriteCommand(GCCCPR_SetValuePacket.encodeSetTargetPower(targetPowerW), Packet.Type.GCCCPR_SetValuePacket).success();
    }

    @Override
    public boolean sendWorkoutControl(FEWorkoutControlType feWorkoutControlType) {
        L.d("sendWorkoutControl", feWorkoutControlType);
        return executeWriteCommand(GCCCPR_WorkoutControlPacket.encode(feWorkoutControlType), Packet.Type.GCCCPR_WorkoutControlPacket).success();
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    /**
     * Every notify method calls listeners directly on the packet thread. Except for set-value
     * replies, they run while ML is held.
     */
    private void notifyFEControlFeatures(FEControlEventType type, FEControlFeatures feControlFeatures) {
        for (Listener listener : mListeners) {
            listener.onFEControlFeatures(type, feControlFeatures);
        }
    }

    private void notifyFEControlIndoorBikeValueSettings(FEControlEventType type, FEControlIndoorBikeValueSettings feControlIndoorBikeValueSettings) {
        for (Listener listener : mListeners) {
            listener.onFEControlIndoorBikeValueSettings(type, feControlIndoorBikeValueSettings);
        }
    }

    private void notifyFEValueSettings(FEControlEventType type,
                                       FEControlValueType feControlValueType,
                                       FEControlValueSettings feControlValueSettings) {
        for (Listener listener : mListeners) {
            listener.onFEControlValueSettings(type, feControlValueType, feControlValueSettings);
        }
    }

    private void notifySetValueRsp(FEControlValueType feControlValueType, FEControlError feControlError) {
        for (Listener listener : mListeners) {
            listener.onSetValueRsp(feControlValueType, feControlError);
        }
    }

    private void notifyWorkoutControlRsp(FEWorkoutControlType type, FEControlError error) {
        for (Listener listener : mListeners) {
            listener.onWorkoutControlRsp(type, error);
        }
    }

}
