/*
 * Tracks and controls a Headwind fan over its BTLE control point. Requests are encoded as packets
 * and written through executeWriteCommand. Replies and device-initiated events come back through
 * processPacket, which updates a cached snapshot of mode, fan speed and configuration held in ML,
 * then passes each value to every registered listener. Getters read that snapshot under the same
 * lock. On connection the capability is registered and the configuration is requested, so that
 * sendSetConfiguration has stored values to merge partial updates into.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.log.Log;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.Headwind;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.hcp.HCPE_FanSpeedPacket;
import com.ralrevio.connector.packets.hcp.HCPE_ModePacket;
import com.ralrevio.connector.packets.hcp.HCPR_GetConfigPacket;
import com.ralrevio.connector.packets.hcp.HCPR_GetFanSpeedPacket;
import com.ralrevio.connector.packets.hcp.HCPR_GetModePacket;
import com.ralrevio.connector.packets.hcp.HCPR_ResetConfigPacket;
import com.ralrevio.connector.packets.hcp.HCPR_SetConfigPacket;
import com.ralrevio.connector.packets.hcp.HCPR_SetFanSpeedPacket;
import com.ralrevio.connector.packets.hcp.HCPR_SetModePacket;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Each cached value starts as null and stays null until a successful reply or a device event fills
 * it, so callers of the getters must handle null.
 */
public class Headwind_Helper extends ControlPointHelper implements Headwind {
    private static final String TAG = "Headwind_Helper";

    /**
     * A copy-on-write set lets the notify methods iterate over a snapshot, so a listener may add
     * or remove listeners during a callback without a ConcurrentModificationException. Adding a
     * listener that is already present has no effect.
     */
    private final CopyOnWriteArraySet<Headwind.Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * ALL access to these fields MUST be @GuardedBy("ML")
     */
    private final MustLock ML = new MustLock();

    /**
     * The ML instance is both the holder of the cached values and the monitor that guards them.
     * Read and write every field only inside synchronized (ML) so that multi-field updates such as
     * the configuration are seen whole.
     */
    public class MustLock {
        public Integer mode; // @GuardedBy("ML")
        public Double fanSpeedPercent; // @GuardedBy("ML")
        public Integer hrCeiling1, hrCeiling2, hrCeiling3, hrCeiling4; // @GuardedBy("ML")
        public Integer fanSpeedMin, fanSpeedMax; // @GuardedBy("ML")

        private MustLock() {}
    }

    public Headwind_Helper(ControlPointHelper.Observer observer) {
        super(observer, BTLECharacteristic.Type.WAHOO_HEADWIND_CONTROL_POINT);
    }

    // ----------------------------------------------------------------------------------------------------
    // Headwind
    // ----------------------------------------------------------------------------------------------------

    @Override
    public Integer getMode() {
        // Returns the last mode confirmed by a reply or event, or null if none has arrived yet.
        // The other getters follow the same pattern for their own field.
        synchronized (ML) {
            return ML.mode;
        }
    }

    @Override
    public Double getFanSpeedPercent() {
        synchronized (ML) {
            return ML.fanSpeedPercent;
        }
    }

    @Override
    public Integer getHrCeiling1() {
        synchronized (ML) {
            return ML.hrCeiling1;
        }
    }

    @Override
    public Integer getHrCeiling2() {
        synchronized (ML) {
            return ML.hrCeiling2;
        }
    }

    @Override
    public Integer getHrCeiling3() {
        synchronized (ML) {
            return ML.hrCeiling3;
        }
    }

    @Override
    public Integer getHrCeiling4() {
        synchronized (ML) {
            return ML.hrCeiling4;
        }
    }

    @Override
    public Integer getFanSpeedMin() {
        synchronized (ML) {
            return ML.fanSpeedMin;
        }
    }

    @Override
    public Integer getFanSpeedMax() {
        synchronized (ML) {
            return ML.fanSpeedMax;
        }
    }

    // ----------------------------------------------------------------------------------------------------
    // ControlPointHelper
    // ----------------------------------------------------------------------------------------------------

    // Result codes: 0 = device event, 1/2 = set succeeded/failed, 3/4 = get succeeded/failed
    @Override
    public void processPacket(Packet packet) {
        // Packet types not listed here fall through to default and are ignored. Each case updates
        // the cache and notifies listeners while still holding ML, so the value a listener
        // receives matches the cache at that moment. Listener callbacks therefore run under the
        // lock.
        switch (packet.getType()) {
            case HCPR_SetFanSpeedPacket: {
                HCPR_SetFanSpeedPacket p = (HCPR_SetFanSpeedPacket) packet;
                synchronized (ML) {
                    final boolean success = p.success();
                    // On a failed reply the cache is left as it was, and listeners get the
                    // previous value with the failure code. For example, with 40.0 cached, a
                    // failed set reply produces notifyFanSpeedPercent(2, 40.0), and with nothing
                    // cached it produces (2, null).
                    if (success) {
                        ML.fanSpeedPercent = p.getFanSpeedPercent();
                    }
                    notifyFanSpeedPercent(success ? 1 : 2, ML.fanSpeedPercent);

                }
                break;
            }
            case HCPR_GetFanSpeedPacket: {
                HCPR_GetFanSpeedPacket p = (HCPR_GetFanSpeedPacket) packet;
                synchronized (ML) {
                    final boolean success = p.success();
                    if (success) {
                        ML.fanSpeedPercent = p.getFanSpeedPercent();
                    }
                    notifyFanSpeedPercent(success ? 3 : 4, ML.fanSpeedPercent);

                }
                break;
            }
            // An event packet carries no success flag, so its value always overwrites the cache
            // and is reported with code 0.
            case HCPE_FanSpeedPacket: {
                HCPE_FanSpeedPacket p = (HCPE_FanSpeedPacket) packet;
                synchronized (ML) {
                    ML.fanSpeedPercent = p.getFanSpeedPercent();
                    notifyFanSpeedPercent(0, ML.fanSpeedPercent);
                }
                break;
            }
            case HCPR_SetModePacket: {
                HCPR_SetModePacket p = (HCPR_SetModePacket) packet;
                synchronized (ML) {
                    final boolean success = p.success();
                    if (success) {
                        ML.mode = p.getMode();
                    }
                    notifyMode(success ? 1 : 2, ML.mode);
                }
                break;
            }
            case HCPR_GetModePacket: {
                HCPR_GetModePacket p = (HCPR_GetModePacket) packet;
                synchronized (ML) {
                    final boolean success = p.success();
                    if (success) {
                        ML.mode = p.getMode();
                    }
                    notifyMode(success ? 3 : 4, ML.mode);
                }
                break;
            }
            // Same as the fan speed event: unconditional overwrite, reported with code 0.
            case HCPE_ModePacket: {
                HCPE_ModePacket p = (HCPE_ModePacket) packet;
                synchronized (ML) {
                    ML.mode = p.getMode();
                    notifyMode(0, ML.mode);
                }
                break;
            }
            // All six configuration fields are replaced together from one reply, so the cache
            // never mixes values from two different replies.
            case HCPR_SetConfigPacket: {
                final HCPR_SetConfigPacket p = (HCPR_SetConfigPacket) packet;
                synchronized (ML) {
                    final boolean success = p.success();
                    if (success) {
                        ML.hrCeiling1 = p.getHrCeiling1();
                        ML.hrCeiling2 = p.getHrCeiling2();
                        ML.hrCeiling3 = p.getHrCeiling3();
                        ML.hrCeiling4 = p.getHrCeiling4();
                        ML.fanSpeedMin = p.getFanSpeedMin();
                        ML.fanSpeedMax = p.getFanSpeedMax();
                    }
                    notifyConfiguration(success ? 1 : 2, ML.hrCeiling1, ML.hrCeiling2, ML.hrCeiling3, ML.hrCeiling4,
                            ML.fanSpeedMin, ML.fanSpeedMax);
                }
                break;
            }
            // A reset reply does not touch the cache. The stored configuration keeps its old
            // values until a later get-configuration reply refreshes it.
            case HCPR_ResetConfigPacket: {
                HCPR_ResetConfigPacket p = (HCPR_ResetConfigPacket) packet;
                notifyResetConfiguration(p.success());
                break;
            }
            case HCPR_GetConfigPacket: {
                final HCPR_GetConfigPacket p = (HCPR_GetConfigPacket) packet;
                synchronized (ML) {
                    final boolean success = p.success();
                    if (success) {
                        ML.hrCeiling1 = p.getHrCeiling1();
                        ML.hrCeiling2 = p.getHrCeiling2();
                        ML.hrCeiling3 = p.getHrCeiling3();
                        ML.hrCeiling4 = p.getHrCeiling4();
                        ML.fanSpeedMin = p.getFanSpeedMin();
                        ML.fanSpeedMax = p.getFanSpeedMax();
                    }
                    notifyConfiguration(success ? 3 : 4, ML.hrCeiling1, ML.hrCeiling2, ML.hrCeiling3, ML.hrCeiling4,
                            ML.fanSpeedMin, ML.fanSpeedMax);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDeviceConnected() {
        // The base class runs its connect handling first. The configuration request is sent after
        // the capability is registered.
        super.onDeviceConnected();
        registerCapability(Capability.CapabilityType.Headwind);
        sendGetConfiguration();
    }

    @Override
    public boolean sendSetFanSpeedPercent(double percent) {
        Log.d(TAG, "sendSetFanSpeedPercent", percent);
        // The boolean comes from the write result, not from the device's answer, which is handled
        // separately in processPacket with result code 1 or 2.
        return executeWriteCommand(HCPR_SetFanSpeedPacket.encode(percent), Packet.Type.HCPR_SetFanSpeedPacket).success();
    }

    @Override
    public boolean sendGetFanSpeedPercent() {
        Log.d(TAG, "sendGetFanSpeedPercent");
        return executeWriteCommand(HCPR_GetFanSpeedPacket.encode(), Packet.Type.HCPR_GetFanSpeedPacket).success();
    }

    @Override
    public boolean sendSetMode(int mode) {
        Log.d(TAG, "sendSetMode", mode);
        return executeWriteCommand(HCPR_SetModePacket.encode(mode), Packet.Type.HCPR_SetModePacket).success();
    }

    @Override
    public boolean sendGetMode() {
        Log.d(TAG, "sendGetMode");
        return executeWriteCommand(HCPR_GetModePacket.encode(), Packet.Type.HCPR_GetModePacket).success();
    }

    /**
     * A null argument means "keep the current value". For example, with [120, 140, 160, 180, 10,
     * 100] cached, the call (null, 150, null, null, null, 90) encodes [120, 150, 160, 180, 10,
     * 90].
     */
    @Override
    public boolean sendSetConfiguration(Integer hrCeiling1, Integer hrCeiling2, Integer hrCeiling3, Integer hrCeiling4, Integer fanSpeedMin, Integer fanSpeedMax) {
        Log.d(TAG, "sendSetConfiguration", "[" + hrCeiling1 + ", " + hrCeiling2 + ", " + hrCeiling3 + ", " + hrCeiling4 + ", " + fanSpeedMin + ", " + fanSpeedMax + "]");
        synchronized (ML) {
            // Without a cached configuration there is nothing to merge, so a get-configuration
            // request is sent and false is returned. The caller must retry after onConfiguration
            // reports a result. Only hrCeiling1 is checked, which relies on the config cases
            // filling all six fields at once.
            if (ML.hrCeiling1 == null) {
                sendGetConfiguration();
                return false;
            }
            hrCeiling1 = hrCeiling1 == null ? ML.hrCeiling1 : hrCeiling1;
            hrCeiling2 = hrCeiling2 == null ? ML.hrCeiling2 : hrCeiling2;
            hrCeiling3 = hrCeiling3 == null ? ML.hrCeiling3 : hrCeiling3;
            hrCeiling4 = hrCeiling4 == null ? ML.hrCeiling4 : hrCeiling4;
            fanSpeedMin = fanSpeedMin == null ? ML.fanSpeedMin : fanSpeedMin;
            fanSpeedMax = fanSpeedMax == null ? ML.fanSpeedMax : fanSpeedMax;
            // The write is issued while ML is still held, so a configuration reply processed on
            // another thread cannot change the cache between merging and encoding.
            return executeWriteCommand(HCPR_SetConfigPacket.encode(hrCeiling1, hrCeiling2, hrCeiling3, hrCeiling4, fanSpeedMin, fanSpeedMax), Packet.Type.HCPR_SetConfigPacket).success();
        }
    }

    @Override
    public boolean sendGetConfiguration() {
        Log.d(TAG, "sendGetConfiguration");
        // Also called from onDeviceConnected and from sendSetConfiguration when the cache is
        // empty. Its reply fills the cache and reports code 3 or 4.
        return executeWriteCommand(HCPR_GetConfigPacket.encode(), Packet.Type.HCPR_GetConfigPacket).success();
    }

    @Override
    public boolean sendResetConfiguration() {
        Log.d(TAG, "sendSetMode");
        return executeWriteCommand(HCPR_ResetConfigPacket.encode(), Packet.Type.HCPR_ResetConfigPacket).success();
    }

    // ----------------------------------------------------------------------------------------------------
    // Listener
    // ----------------------------------------------------------------------------------------------------

    @Override
    public void addListener(Headwind.Listener listener) {
        // Listeners receive only changes processed after they are added. They are not sent the
        // current cached values on registration.
        mListeners.add(listener);
    }

    @Override
    public void removeListener(Headwind.Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    /**
     * Called from processPacket with ML held. Result codes follow the scheme noted above
     * processPacket, and the values passed are the cache contents after the update.
     */
    public void notifyConfiguration(int result, Integer hrCeiling1, Integer hrCeiling2, Integer hrCeiling3, Integer hrCeiling4, Integer fanSpeedMin, Integer fanSpeedMax) {
        Log.v(TAG, "notifyConfiguration", result, "[" + hrCeiling1 + ", " + hrCeiling2 + ", " + hrCeiling3 + ", " + hrCeiling4 + ", " + fanSpeedMin + ", " + fanSpeedMax + "]");
        for (Headwind.Listener listener : mListeners) {
            listener.onConfiguration(result, hrCeiling1, hrCeiling2, hrCeiling3, hrCeiling4, fanSpeedMin, fanSpeedMax);
        }
    }

    /**
     * Called with ML held, like notifyConfiguration. The mode may be null when a get or set fails
     * before any mode is known.
     */
    public void notifyMode(int result, Integer mode) {
        Log.v(TAG, "notifyMode", result, mode);
        for (Headwind.Listener listener : mListeners) {
            listener.onMode(result, mode);
        }
    }

    /**
     * Called with ML held. The percent is a boxed Double so that "unknown" can be passed as null.
     */
    public void notifyFanSpeedPercent(int result, Double percent) {
        Log.v(TAG, "notifyFanSpeedPercent", result, percent);
        for (Headwind.Listener listener : mListeners) {
            listener.onFanSpeedPercent(result, percent);
        }
    }

    /**
     * A reset reports only success or failure with no values, because the reset case does not read
     * or change the cache.
     */
    public void notifyResetConfiguration(boolean success) {
        Log.v(TAG, "notifyResetConfiguration");
        for (Headwind.Listener listener : mListeners) {
            listener.onConfigurationReset(success);
        }
    }
}
