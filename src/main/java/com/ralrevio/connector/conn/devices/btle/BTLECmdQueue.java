/*
 * Holds one process-wide CmdQueue behind static methods, so all BTLE code shares a single command
 * queue. start must run before commands are added, cleared, answered or looked up. Before start
 * and after stop, every call logs an error and does nothing, returning null, 0 or false where a
 * value is expected. Adding and clearing by priority are synchronized on the class. The tag,
 * client and response calls take no lock and read the instance once.
 */
package com.ralrevio.connector.conn.devices.btle;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.util.CmdQueue;

public class BTLECmdQueue {

    private static final Logger L = new Logger("BTLECmdQueue");
    
    /**
     * Null while stopped; each start after a stop creates a fresh queue.
     */
    private static CmdQueue INSTANCE = null;
    
    // //////////////////
    // START/Stop
    
    public static synchronized void start() {
        // A second start is refused and logged, and the running queue is kept.
        if (INSTANCE == null) {
            L.i("start");
            INSTANCE = new CmdQueue("BTLECmdQueue");
            INSTANCE.start();
        } else {
            L.e("start already started");
        }
    }
    
    public static synchronized void stop() {
        if (INSTANCE != null) {
            L.i("stop");
            // The queue is stopped before the field is cleared, so later calls see null and are
            // ignored.
            INSTANCE.stop();
            INSTANCE = null;
        } else {
            L.e("stop already stopped");
        }
    }
    
    // //////////////////
    // add
    
    public static synchronized void add(boolean p1, CmdQueue.Cmd cmd) {
        // Passing true for p1 sends the command to the P1 side and false sends it to P2, as addP1
        // and addP2 show.
        if (INSTANCE == null) {
            L.e("add queue not started");
        } else {
            INSTANCE.add(p1, cmd);
        }
    }
    
    public static synchronized void addP1(CmdQueue.Cmd cmd) {
        add(true, cmd);
    }
    
    public static synchronized void addP2(CmdQueue.Cmd cmd) {
        add(false, cmd);
    }
    
    // //////////////////
    // clear
    
    public static synchronized void clearP1() {
        if (INSTANCE == null) {
            L.e("clearP1 queue not started");
        } else {
            INSTANCE.clearP1();
        }
    }
    
    public static synchronized void clearP2() {
        if (INSTANCE == null) {
            L.e("clearP2 queue not started");
        } else {
            INSTANCE.clearP2();
        }
    }
    
    public static int clearTag(Object client, Object tag) {
        // The instance is read into a local once, so the null check and the call use the same
        // queue even if the field changes in between; this method takes no lock.
        CmdQueue queue = INSTANCE;
        if (queue == null) {
            L.e("clearTag queue not started");
            return 0;
        } else {
            return queue.clearTag(client, tag);
        }
    }
    
    public static int clearClient(Object client) {
        CmdQueue queue = INSTANCE;
        if (queue == null) {
            L.e("clearClient queue not started");
            return 0;
        } else {
            return queue.clearClient(client);
        }
    }
    
    // ///////////////////
    // onCmdRsp
    
    public static CmdQueue.Cmd onCmdRsp(Object client, Object tag, boolean canIncBusyCount) {
        // Forwards with a null response object.
        return onCmdRsp(client, tag, canIncBusyCount, null);
    }
    
    public static CmdQueue.Cmd onCmdRsp(Object client, Object tag, boolean canIncBusyCount, Object rsp) {
        CmdQueue queue = INSTANCE;
        if (queue == null) {
            L.e("onCmdRsp not started", client);
            return null;
        }
        
        // Returns whatever the queue returns for this client and tag.
        return queue.onCmdRsp(client, tag, canIncBusyCount, rsp);
    }
    
    // //////////////////
    // contains
    
    public static boolean containsTag(Object client, Object tag) {
        CmdQueue queue = INSTANCE;
        if (queue == null) {
            L.e("containsTag queue not started");
            return false;
        } else {
            return queue.containsTag(client, tag);
        }
    }
    
}
