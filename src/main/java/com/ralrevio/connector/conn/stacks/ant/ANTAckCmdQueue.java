package com.ralrevio.connector.conn.stacks.ant;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.conn.stacks.ant.ANTChannelManagerDevice.ANTSendAcknowledgedDataResult;

import java.util.Arrays;

/**
 * This helper class queues ANTAckCmds.
 * <p>
 * The next command is only sent once the last one has been confirmed.
 */
public abstract class ANTAckCmdQueue {

    static final private Logger logger = new Logger("ANTAckCmdQueue");

    /**
     * Commands compare and hash by key only, and data is ignored. A new command with the same key
     * as a queued one is therefore equal to it, which is what lets queue() replace it.
     */
    public static class AckCmd {
        public final Object key;
        public final byte[] data;

        private AckCmd(Object key, byte[] data) {
            this.key = key;
            this.data = data;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AckCmd ackCmd = (AckCmd) o;
            return key.equals(ackCmd.key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public String toString() {
            return "AckCmd [" + key + " " + Arrays.toString(data) + ']';
        }
    }

    /**
     * Holds all queue state. Every read and write of cmds and cmd happens while holding this
     * object's monitor.
     */
    public static class MustLock {
        public final Array<AckCmd> cmds = new Array<>();
        /**
         * The command sent and awaiting confirmation, or null when none is in flight.
         */
        public AckCmd cmd;

        private MustLock() {
        }
    }

    private final MustLock mustLock = new MustLock();

    // ---------------------------------------------------------------------------------

    /**
     * Checks for another cmd and sends if any found
     */
    private void checkSendNext() {
        synchronized (mustLock) {
            // While a command is in flight nothing else is sent. Only confirm() or retry() clears
            // it.
            if (mustLock.cmd != null) {
                return;
            }

            mustLock.cmd = mustLock.cmds.popFirst();
            if (mustLock.cmd == null) {
                return;
            }

            ANTSendAcknowledgedDataResult result = sendAckCmd(mustLock.cmd.data);

            boolean success = result.success();
            logger.ve(success, "checkSendNext", mustLock.cmd, result);

            // A failed send is dropped, not put back. The next confirm(), queue() or retry() moves
            // on to the following command.
            if (!success) {
                mustLock.cmd = null;
            }
        }
    }

    /**
     * Client has received confirmation for the cmd that was just sent.
     * <p>
     * Check for another cmd and send if any found
     */
    public void confirm() {
        // With nothing in flight this just sends the next queued command, if any.
        synchronized (mustLock) {
            logger.v("confirm", mustLock.cmd);
            mustLock.cmd = null;
            checkSendNext();
        }
    }

    public boolean isQueued(Object key) {
        synchronized (mustLock) {
            AckCmd probe = new AckCmd(key, null);
            return probe.equals(mustLock.cmd) || mustLock.cmds.contains(probe);
        }
    }

    /**
     * Client wants to queue a cmd. Send right away if none in progress. Cmd will replace already
     * queued cmd with same key.
     *
     * @param key  identifier of this cmd
     * @param data to be sent
     */
    public void queue(Object key, byte[] data) {
        synchronized (mustLock) {
            AckCmd cmd = new AckCmd(key, data);
            // Remove then add: a replaced command moves to the back of the queue rather than
            // keeping its old place.
            if (mustLock.cmds.remove(cmd)) {
                logger.v("queue replace", cmd);
            } else {
                logger.v("queue", cmd);
            }
            mustLock.cmds.add(cmd);
            checkSendNextAckCmd();
        }
    }

    /**
     * Client wants to retry.
     * <p>
     * Re-queue currently pending cmd if any and then send
     */
    public void retry() {
        synchronized (mustLock) {
            logger.w("retry", mustLock.cmd);

            if (mustLock.cmd != null) {
                // The pending command goes to the front, so it is resent before anything queued
                // after it.
                mustLock.cmds.add(0, mustLock.cmd);
                mustLock.cmd = null;
            }

            checkSendNext();
        }
    }

    // ---------------------------------------------------------------------------------

    public abstract ANTSendAcknowledgedDataResult sendAckCmd(byte[] data);

    public void checkSendNextAckCmd() {
        checkSendNext();
    }
}
