package com.ralrevio.connector.pages;

/**
 * Base of the decoded ANT data pages. Each page reads its fields from the 8-byte payload, whose
 * byte 0 is the page number.
 */
public abstract class ANTDataPage {
}
