/*
 * Holds the outcome of one download: the requested id, the raw bytes, and a result. As built by
 * download, the bytes are null unless the result is Success.
 */
package com.pelsatro.golfpad.greenundulation;

public class UndulationImage {
    public final ImageId id;
    public final byte[] data;
    public final Result result;

    public UndulationImage(ImageId id, byte[] data, Result result) {
        this.id = id;
        this.data = data;
        this.result = result;
    }

    public enum Result {
        Success,
        NoData,
        Error
    }
}
