package app.club15.nfc

/** Passes the NFC events an activity receives on to the tag handling. */
interface NfcActivityEventDispatcher
