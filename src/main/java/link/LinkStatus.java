package link;

/**
 * What the connected LINK reader last reported about itself. The stand-in reader tells only its
 * firmware version, so the other readings keep their "not known" values.
 */
public final class LinkStatus {
    /** Told when the reader's reported info changes. */
    public interface Listener {
        void onLinkInfoChanged();
    }

    public static final class Info {
        public int appMajor;
        public boolean hasGps;
        /** Negative while not known. */
        public float sigStrength = -1;
        public int batteryPercent;
    }

    public static volatile Info info = new Info();

    private LinkStatus() {
    }
}
