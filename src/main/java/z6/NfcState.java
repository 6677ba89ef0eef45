package z6;

/** The state shown for the phone's NFC reader: OK, or ERROR when it is missing or switched off. */
public enum NfcState {
    OK,
    ERROR
}
