package com.ralrevio.connector.pages.antplus;

import com.ralrevio.connector.pages.ANTDataPage;

/**
 * Base of the ANT+ common pages (manufacturer, product, battery) every device profile may send.
 */
public abstract class ANTDataPageCommon extends ANTDataPage {
}
