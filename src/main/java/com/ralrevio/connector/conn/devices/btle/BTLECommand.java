/*
 * Describes one GATT operation bound to a BTLECharacteristic, with a subclass supplying its
 * CommandType. Each instance keeps a run count and the time of its last run in a locked
 * CommandStats. Two commands are equal when they are of the same concrete class and target an
 * equal characteristic.
 */
package com.ralrevio.connector.conn.devices.btle;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * A BTLE command - e.g. READ.
 */
public abstract class BTLECommand {

    /**
     * The private constructor means only BTLECommand can create it. lastTimeMillis stays 0 until
     * the first markExecuted.
     */
    public static class CommandStats {
        public int count = 0;
        public long lastTimeMillis;

        private CommandStats() {
        }
    }

    public static enum CommandType {
        READ,
        SET_INDIC,
        SET_NOTIF,
        WRITE
    }

    private final CommandStats stats = new CommandStats();
    private final BTLECharacteristic characteristic;

    public BTLECommand(BTLECharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    abstract public CommandType getCommandType();

    public BTLECharacteristic getCharacteristic() {
        return characteristic;
    }

    public BluetoothGattCharacteristic getRawCharacteristic() {
        return characteristic.getRawCharacteristic1();
    }

    public int getCount() {
        synchronized (stats) {
            return stats.count;
        }
    }

    /**
     * If markExecuted has never been called, this returns the full epoch time in milliseconds, not
     * a small interval.
     */
    public long getElapsedMillis() {
        synchronized (stats) {
            return System.currentTimeMillis() - stats.lastTimeMillis;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // getClass keeps a read and a write on the same characteristic unequal, because each
        // CommandType is its own subclass.
        if (getClass() != o.getClass())
            return false;
        BTLECommand other = (BTLECommand) o;
        if (characteristic == null) {
            if (other.characteristic != null)
                return false;
        } else if (!characteristic.equals(other.characteristic))
            return false;
        return true;
    }

    /**
     * Both fields change under one lock, so getCount and getElapsedMillis never see half of an
     * update.
     */
    public void markExecuted() {
        synchronized (stats) {
            stats.count++;
            stats.lastTimeMillis = System.currentTimeMillis();
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the characteristic is hashed, which matches equals. Commands of different classes
        // on one characteristic share a hash but stay unequal.
        result = prime * result + ((characteristic == null) ? 0 : characteristic.hashCode());
        return result;
    }

}
