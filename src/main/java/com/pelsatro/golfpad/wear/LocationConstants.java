package com.pelsatro.golfpad.wear;

/**
 * Location capability names and paths; providers and listeners advertise separate capabilities.
 */
public class LocationConstants {

    // Capabilities of location providers
    public final static String CAPABILITY_LOCATION_PROVIDER = "capability_location_provider";

    // Capabilities of location listeners
    public final static String CAPABILITY_LOCATION_LISTENER = "capability_location_listener";

    // Data paths
    public final static String LOCATION_PATH = "/location";
    public final static String LOCATION_DATA_PATH = "/location_data";

}
