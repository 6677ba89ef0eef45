package codes;

/** Manufacturer codes outside the ANT+ table (ANTPlusManufacturer). */
public final class ManufacturerCodes {

    /** The code of a manufacturer no ANT+ code names; no sensor sends it. */
    public static final int INVALID = -1;

    private ManufacturerCodes() {
    }
}
