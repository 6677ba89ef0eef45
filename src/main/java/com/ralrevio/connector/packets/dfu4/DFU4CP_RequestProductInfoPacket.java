package com.ralrevio.connector.packets.dfu4;

/**
 * DFU Request Product Info response from sensor.
 */
public class DFU4CP_RequestProductInfoPacket extends DFU4CP_Packet {

    private final int mProductId;

    public int getProductId() {
        return mProductId;
    }

    private final int mHardwareVersion;

    public int getHardwareVersion() {
        return mHardwareVersion;
    }

    /**
     * Following only valid if buffer length is 8 or more
     */
    private final int mFirmwareMajor;
    private final int mFirmwareMinor;
    private final int mFirmwareBuild;
    private final int mDeviceCapabilities;

    public DFU4CP_RequestProductInfoPacket(byte[] buffer) {
        super(Type.DFU4CP_RequestProductInfoPacket);

        // Little-endian 16-bit ID, masked to stay unsigned: bytes 0x34, 0x12 give 0x1234.
        mProductId = ((buffer[0] & 0xFF) | ((buffer[1] & 0xFF) << 8));
        mHardwareVersion = buffer[2];

        // The extended fields read indices 3 to 7, so they are parsed only when the buffer
        // holds eight.
        if (buffer.length > 7) {
            // There is some more info, if this fails we have a problem
            mFirmwareMajor = buffer[3];
            mFirmwareMinor = buffer[4];
            mFirmwareBuild = buffer[5];
            mDeviceCapabilities = (buffer[6] & 0xFF) | ((buffer[7] & 0xFF) << 8);
        } else {
            // Provide some defaults just incase
            mFirmwareMajor = 0;
            mFirmwareMinor = 0;
            mFirmwareBuild = 0;
            // All 16 capability bits are set when the device does not report them.
            mDeviceCapabilities = 0xFFFF;
        }
    }

    @Override
    public String toString() {
        return "DFU4CP_RequestProductInfoPacket [mProductId="
                + mProductId + " mHardwareVersion=" + mHardwareVersion
                + " mFirmwareMajor=" + mFirmwareMajor
                + " mFirmwareMinor=" + mFirmwareMinor
                + " mFirmwareBuild=" + mFirmwareBuild
                + " mDeviceCapabilities=" + mDeviceCapabilities + "]";
    }

  /**
   * Builds the one-byte request {0x31}.
   */
  public static byte[] encodeRequest() {
    byte[] buffer = new byte[1];
    buffer[0] = DFU4CP_OpCode.REQUEST_PRODUCT_INFO.getCode();
    return buffer;
  }
}
