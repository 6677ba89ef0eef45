package com.ralrevio.connector.pages.antplus.muscleoxygen;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.pages.ANTDataPage;

/**
 * Base of the ANT+ muscle oxygen pages; {@link #create} picks the subclass from byte 0.
 */
public abstract class ANTDataPageMoxy extends ANTDataPage {

    private static final Logger L = new Logger("ANTDataPageMoxy");

    /**
     * @param payload ANT raw payload
     * @return the page for the payload's page number, null for a page this library does not read
     */
    public static ANTDataPageMoxy create(byte[] payload) {
        final ANTMoxyPageType type = ANTMoxyPageType.fromPageNumber(payload[0] & 0xFF);
        switch (type) {
            case MEASUREMENT:
                return new ANTMoxyMeasurementPage(payload);
            default:
                L.w("create unhandled page", type);
                return null;
        }
    }

    public abstract ANTMoxyPageType getANTDataPageMoxyType();
}
