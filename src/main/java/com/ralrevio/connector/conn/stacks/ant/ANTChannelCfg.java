/*
 * Holds an immutable set of radio settings for one ANT channel: network type, frequency, channel
 * ID, message period, channel type, proximity, background flag and low-priority search timeout.
 * Instances come only from the static factories, since the constructor is private. Connection
 * factories take device number and transmission type from the sensor's connection params and pair
 * them with a fixed device type, a proximity of 0, foreground use and a ten-second low-priority
 * search timeout. The two discovery factories instead take a caller-given proximity, mark the
 * channel as background and leave the timeout null.
 */
package com.ralrevio.connector.conn.stacks.ant;

import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.ChannelType;
import com.dsi.ant.message.LowPrioritySearchTimeout;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;

public class ANTChannelCfg {

    /**
     * Shared by every factory; no factory uses another frequency.
     */
    public static final int RADIO_FREQUENCY_ANT = 57;

    /**
     * Used by the ANT_PLUS factories, while the SHIMANO factories use MESSAGE_PERIOD_SHIM.
     */
    public static final int MESSAGE_PERIOD_ANT = 8192;
    public static final int MESSAGE_PERIOD_SHIM = 8198;

    private final ANTNetworkType mANTNetworkType;
    private final int mFrequency; // Radio frequency
    private final ChannelId mChannelId;
    private final int mMessagePeriod;
    private final ChannelType mChannelType;
    /**
     * Holds the caller-given value in discovery configs and 0 in every connection config.
     */
    private final int mProximity;

    /**
     * True only for the two discovery configs.
     */
    private final boolean mIsBackground;

    /**
     * Null for discovery configs, so users of getLowPrioritySearchTimeout must accept null.
     */
    private final LowPrioritySearchTimeout mLowPrioritySearchTimeout;

    // ---------------------------------------------------------------------------------

    private ANTChannelCfg(ANTNetworkType antNetworkType,
                          int frequency,
                          ChannelId channelId,
                          int messagePeriod,
                          ChannelType channelType,
                          int proximity,
                          boolean isBackground,
                          LowPrioritySearchTimeout lowPrioritySearchTimeout) {
        mANTNetworkType = antNetworkType;
        mFrequency = frequency;
        mChannelId = channelId;
        mMessagePeriod = messagePeriod;
        mChannelType = channelType;
        mProximity = proximity;
        mIsBackground = isBackground;
        mLowPrioritySearchTimeout = lowPrioritySearchTimeout;
    }

    // ---------------------------------------------------------------------------------

    public static ANTChannelCfg createAntPlusDiscovery(int proximity) {
        // No device params exist during discovery, so each field of the channel ID is 0.
        final ChannelId channelId = new ChannelId(0, 0, 0);
        return new ANTChannelCfg(ANTNetworkType.ANT_PLUS, RADIO_FREQUENCY_ANT, channelId, MESSAGE_PERIOD_ANT,
                ChannelType.BIDIRECTIONAL_SLAVE, proximity, true, null);
    }

    public static ANTChannelCfg createFE(ANTSensorConnectionParams sensorConnectionParams) {
        final int deviceNumber = sensorConnectionParams.getDeviceNumber();
        final int transmissionType = sensorConnectionParams.getTransmissionType();
        // The ANT ChannelId constructor takes device number, device type and transmission type.
        // Only the middle value is fixed per factory, here 17, while the other two come from the
        // params. For params with device number 1234 and transmission type 5, this gives
        // ChannelId(1234, 17, 5).
        final ChannelId channelId = new ChannelId(deviceNumber, 17, transmissionType);
        return new ANTChannelCfg(ANTNetworkType.ANT_PLUS, RADIO_FREQUENCY_ANT, channelId, MESSAGE_PERIOD_ANT,
                ChannelType.BIDIRECTIONAL_SLAVE, 0, false, LowPrioritySearchTimeout.TEN_SECONDS);
    }

    public static ANTChannelCfg createMoxy(ANTSensorConnectionParams sensorConnectionParams) {
        final int deviceNumber = sensorConnectionParams.getDeviceNumber();
        final int transmissionType = sensorConnectionParams.getTransmissionType();
        final ChannelId channelId = new ChannelId(deviceNumber, 31, transmissionType);
        return new ANTChannelCfg(ANTNetworkType.ANT_PLUS, RADIO_FREQUENCY_ANT, channelId, MESSAGE_PERIOD_ANT,
                ChannelType.BIDIRECTIONAL_SLAVE, 0, false, LowPrioritySearchTimeout.TEN_SECONDS);
    }

    public static ANTChannelCfg createShifting(ANTSensorConnectionParams sensorConnectionParams) {
        final int deviceNumber = sensorConnectionParams.getDeviceNumber();
        final int transmissionType = sensorConnectionParams.getTransmissionType();
        final ChannelId channelId = new ChannelId(deviceNumber, 34, transmissionType);
        return new ANTChannelCfg(ANTNetworkType.ANT_PLUS, RADIO_FREQUENCY_ANT, channelId, MESSAGE_PERIOD_ANT,
                ChannelType.BIDIRECTIONAL_SLAVE, 0, false, LowPrioritySearchTimeout.TEN_SECONDS);
    }

    public static ANTChannelCfg createShim(ANTSensorConnectionParams sensorConnectionParams) {
        final int deviceNumber = sensorConnectionParams.getDeviceNumber();
        final int transmissionType = sensorConnectionParams.getTransmissionType();
        final ChannelId channelId = new ChannelId(deviceNumber, 1, transmissionType);
        // Differs from the other connection factories in network type and message period as well
        // as device type.
        return new ANTChannelCfg(ANTNetworkType.SHIMANO, RADIO_FREQUENCY_ANT, channelId, MESSAGE_PERIOD_SHIM,
                ChannelType.BIDIRECTIONAL_SLAVE, 0, false, LowPrioritySearchTimeout.TEN_SECONDS);
    }

    /**
     * Mirrors createAntPlusDiscovery but on the SHIMANO network with its message period.
     */
    public static ANTChannelCfg createShimDiscovery(int proximity) {
        final ChannelId channelId = new ChannelId(0, 0, 0);
        return new ANTChannelCfg(ANTNetworkType.SHIMANO, RADIO_FREQUENCY_ANT, channelId, MESSAGE_PERIOD_SHIM,
                ChannelType.BIDIRECTIONAL_SLAVE, proximity, true, null);
    }

    public static ANTChannelCfg createTyrePressure(ANTSensorConnectionParams sensorConnectionParams) {
        final int deviceNumber = sensorConnectionParams.getDeviceNumber();
        final int transmissionType = sensorConnectionParams.getTransmissionType();
        final ChannelId channelId = new ChannelId(deviceNumber, 48, transmissionType);
        return new ANTChannelCfg(ANTNetworkType.ANT_PLUS, RADIO_FREQUENCY_ANT, channelId, MESSAGE_PERIOD_ANT,
                ChannelType.BIDIRECTIONAL_SLAVE, 0, false, LowPrioritySearchTimeout.TEN_SECONDS);
    }
    // ---------------------------------------------------------------------------------

    public ANTNetworkType getANTNetworkType() {
        return mANTNetworkType;
    }

    public int getFrequency() {
        return mFrequency;
    }

    public ChannelId getChannelId() {
        return mChannelId;
    }

    public LowPrioritySearchTimeout getLowPrioritySearchTimeout() {
        return mLowPrioritySearchTimeout;
    }

    public int getMessagePeriod() {
        return mMessagePeriod;
    }

    public ChannelType getChannelType() {
        return mChannelType;
    }

    public int getProximity() {
        return mProximity;
    }

    public boolean isBackground() {
        return mIsBackground;
    }

    @Override
    public String toString() {
        // Lists every field for logging; a null timeout prints as null.
        return "ANTChannelCfg ["
                + mANTNetworkType + " f=" + mFrequency + " ch=" + mChannelId + " per=" + mMessagePeriod + " " + mChannelType + " prox=" + mProximity
                + " bg=" + mIsBackground
                + " " + mLowPrioritySearchTimeout
                + ']';
    }
}
