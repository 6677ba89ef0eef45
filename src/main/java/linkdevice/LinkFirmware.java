package linkdevice;

/** The firmware the last connected LINK reader runs (version 0 until a reader connects). */
public final class LinkFirmware {
    public static volatile LinkFirmware current = new LinkFirmware(0);

    public final int version;

    public LinkFirmware(int version) {
        this.version = version;
    }
}
