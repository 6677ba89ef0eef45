/*
 * Wraps an AntChannel from the ANT Android library so callers never handle its checked exceptions.
 * Each call catches RemoteException and, where thrown, AntCommandFailedException, logs it, and
 * turns the failure into null, false, ChannelState.INVALID or a result enum. Most calls also log
 * how long the remote call took in uptime milliseconds. Opening and acknowledged sends map the
 * library's failure reason into this package's own result types, so callers can tell busy or
 * background-scan cases apart from plain failure.
 */
package com.ralrevio.connector.conn.stacks.ant;

import android.os.RemoteException;

import com.dsi.ant.channel.AntChannel;
import com.dsi.ant.channel.AntCommandFailedException;
import com.dsi.ant.channel.AntCommandFailureReason;
import com.dsi.ant.channel.BurstState;
import com.dsi.ant.channel.IAntAdapterEventHandler;
import com.dsi.ant.channel.IAntChannelEventHandler;
import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.ChannelState;
import com.dsi.ant.message.fromant.AntVersionMessage;
import com.dsi.ant.message.fromant.ChannelStatusMessage;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.stacks.ant.ANTChannelManagerDevice.ANTSendAcknowledgedDataResult;

/**
 * Thin wrapper around the AntChannel object.
 */
public class ANTChannel {

    private static final Logger logger = new Logger("ANTChannel");

    /**
     * Combines the adapter and channel event handler interfaces so a single object can be
     * registered for both kinds of events.
     */
    public interface Parent extends IAntAdapterEventHandler, IAntChannelEventHandler {
    }

    /**
     * Outcome of open(). Only SUCCESS counts as success, and BACKGROUND_SCAN_IN_USE is kept apart
     * from other command failures.
     */
    public enum ANTChannelOpenResult {
        REMOTE_EXCEPTION,
        COMMAND_FAILED,
        BACKGROUND_SCAN_IN_USE,
        SUCCESS;

        public boolean success() {
            return this == SUCCESS;
        }
    }

    // ---------------------------------------------------------------------------------

    final private AntChannel mAntChannel;

    public ANTChannel(AntChannel antChannel) {
        mAntChannel = antChannel;
    }

    // ---------------------------------------------------------------------------------

    private ChannelStatusMessage getChannelStatusMessage() {
        // Returns null on either exception, so callers must treat null as a failed status request.
        try {
            long st = TimePeriod.upTimeMs();
            ChannelStatusMessage channelStatusMessage = mAntChannel.requestChannelStatus();
            logger.v("getChannelStatusMessage requestChannelStatus took", TimePeriod.upTimeElapsedMs(st), "ms");
            return channelStatusMessage;
        } catch (RemoteException e) {
            logger.e("getChannelStatusMessage RemoteException", e);
            e.printStackTrace();
            return null;
        } catch (AntCommandFailedException e) {
            logger.e("getChannelStatusMessage AntCommandFailedException", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only RemoteException is caught here; null means the remote call failed.
     */
    public BurstState getBurstState() {
        try {
            long st = TimePeriod.upTimeMs();
            BurstState burstState = mAntChannel.getBurstState();
            logger.v("getBurstState took", TimePeriod.upTimeElapsedMs(st), "ms");
            return burstState;
        } catch (RemoteException e) {
            logger.e("getBurstState RemoteException", e);
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    public ChannelState getChannelState() {
        // A failed request and a status without a state both collapse to INVALID, so callers get
        // one enum value and never null.
        ChannelStatusMessage channelStatusMessage = getChannelStatusMessage();
        if (channelStatusMessage == null) {
            logger.e("getChannelState getChannelStatusMessage FAILED");
            return ChannelState.INVALID;
        }

        ChannelState channelState = channelStatusMessage.getChannelState();
        if (channelState == null) {
            logger.e("getChannelState getChannelState FAILED");
            return ChannelState.INVALID;
        }

        return channelState;
    }

    /**
     * Returns null when the version request failed, passing through requestAntVersion's null.
     */
    public String getVersionString() {
        AntVersionMessage antVersionMessage = requestAntVersion();
        return antVersionMessage != null ? antVersionMessage.getVersionString() : null;
    }

    // ---------------------------------------------------------------------------------

    public ANTChannelOpenResult open(ChannelId channelId) {
        try {
            long st = TimePeriod.upTimeMs();
            // The channel ID is set before open() so the channel opens with it. If setChannelId
            // throws, open() is not attempted and the same exception mapping applies.
            mAntChannel.setChannelId(channelId);
            mAntChannel.open();
            logger.v("open took", TimePeriod.upTimeElapsedMs(st), "ms");
            return ANTChannelOpenResult.SUCCESS;
        } catch (RemoteException e) {
            logger.e("open RemoteException", e);
            e.printStackTrace();
            return ANTChannelOpenResult.REMOTE_EXCEPTION;
        } catch (AntCommandFailedException e) {
            AntCommandFailureReason failureReason = e.getFailureReason();
            // A failure without a reason cannot be classified, so it is reported as a generic
            // command failure.
            if (failureReason == null) {
                logger.e("open failureReason null");
                return ANTChannelOpenResult.COMMAND_FAILED;
            }

            switch (failureReason) {
                // This reason is logged only as a warning and without a stack trace. It gets its
                // own result so callers can handle it separately.
                case BACKGROUND_SCAN_IN_USE:
                    logger.w("open", ANTChannelManager.toHrString(e));
                    return ANTChannelOpenResult.BACKGROUND_SCAN_IN_USE;
                default:
                    logger.e("open", ANTChannelManager.toHrString(e));
                    e.printStackTrace();
                    return ANTChannelOpenResult.COMMAND_FAILED;
            }
        }
    }

    /**
     * Releases the wrapped channel; no exception is caught here.
     */
    public void release() {
        logger.i("release");
        mAntChannel.release();
    }

    public AntVersionMessage requestAntVersion() {
        try {
            return mAntChannel.requestAntVersion();
        } catch (RemoteException e) {
            logger.e("requestAntVersion RemoteException", e);
            e.printStackTrace();
            return null;
        } catch (AntCommandFailedException e) {
            logger.e("requestAntVersion AntCommandFailedException", e);
            e.printStackTrace();
            return null;
        }
    }

    // ---------------------------------------------------------------------------------

    public boolean setBroadcastData(byte[] data) {
        // Only RemoteException is caught, so the result is false only for a remote failure.
        try {
            long st = TimePeriod.upTimeMs();
            mAntChannel.setBroadcastData(data);
            logger.v("setBroadcastData took", TimePeriod.upTimeElapsedMs(st), "ms");
            return true;
        } catch (RemoteException e) {
            logger.e("setBroadcastData RemoteException", e);
            e.printStackTrace();
            return false;
        }
    }

    // ---------------------------------------------------------------------------------

    public ANTSendAcknowledgedDataResult startSendAcknowledgedData(byte[] aucData) {
        try {
            long st = TimePeriod.upTimeMs();
            mAntChannel.startSendAcknowledgedData(aucData);
            logger.v("startSendAcknowledgedData took", TimePeriod.upTimeElapsedMs(st), "ms");
            return ANTSendAcknowledgedDataResult.SUCCESS;
        } catch (RemoteException e) {
            logger.e("startSendAcknowledgedData RemoteException", e);
            return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
        } catch (AntCommandFailedException e) {
            logger.e("startSendAcknowledgedData AntCommandFailedException", e);
            final AntCommandFailureReason failureReason = e.getFailureReason();

            if (failureReason == null) {
                return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
            }

            // Most reasons map to FAIL_NOT_CONNECTED. Only TRANSFER_IN_PROGRESS gives FAIL_BUSY,
            // and only CANCELLED gives CANCELLED.
            switch (failureReason) {
                case BACKGROUND_SCAN_IN_USE:
                    return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
                case CANCELLED:
                    return ANTSendAcknowledgedDataResult.CANCELLED;
                case CHANNEL_RELEASING:
                    return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
                case CHANNEL_RESPONSE:
                    return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
                case INVALID_REQUEST:
                    return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
                case IO_ERROR:
                    return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
                case TRANSFER_FAILED:
                    return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
                case TRANSFER_IN_PROGRESS:
                    return ANTSendAcknowledgedDataResult.FAIL_BUSY;
                case UNKNOWN:
                    return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
                default:
                    // A reason not listed above goes through Logger.assert_ and then falls back to
                    // not connected.
                    Logger.assert_(failureReason);
                    return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
            }
        }
    }

    public boolean isStateTracking() {
        // Each call makes a fresh channel status request. A failed request yields INVALID, so this
        // returns false rather than throwing.
        return getChannelState() == ChannelState.TRACKING;
    }

    // ---------------------------------------------------------------------------------

    public AntChannel raw() {
        // Exposes the wrapped channel directly; calls made on it bypass the exception handling and
        // logging above.
        return mAntChannel;
    }
}
