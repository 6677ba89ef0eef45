package codes;

/** Battery status codes outside the ANT+ table (ANTPlusBatteryStatus). */
public final class BatteryCodes {

    /** The code of a status no ANT+ code names; no sensor sends it. */
    public static final int INVALID = -1;

    private BatteryCodes() {
    }
}
