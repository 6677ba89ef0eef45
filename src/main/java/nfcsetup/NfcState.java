package nfcsetup;

/**
 * The state shown for one setting of the NFC checklist: OK, ERROR when a required one is missing
 * or switched off, WARNING when a recommended one is not made, IGNORE when the user chose to skip it.
 */
public enum NfcState {
    OK,
    ERROR,
    WARNING,
    IGNORE
}
