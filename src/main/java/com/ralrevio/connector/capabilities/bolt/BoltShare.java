/*
 * Declares the capability for account links and rider profiles. Callers send credentials as
 * username and password, as token pairs or as an identifier with a flag, then query, delete or
 * clear them. Results come back through Listener callbacks keyed by site or rider index. The three
 * enums map wire codes to values: two use lookup tables and one uses a linear scan.
 */
package com.ralrevio.connector.capabilities.bolt;

import android.util.SparseArray;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.connector.capabilities.Capability;

public interface BoltShare extends Capability {

    enum BAuthResult {

        /**
         * Code 3 is unused, so fromCode(3) returns null. REJECTED is 4 and PACKET_RCVD is 5.
         */
        OK(0), OUT_OF_SEQUENCE(1), DECODING_ERROR(2), REJECTED(4), PACKET_RCVD(5);

        private static final BAuthResult[] VALUES = BAuthResult.values();

        private static SparseArray<BAuthResult> CODE_LOOKUP = new SparseArray<BAuthResult>();

        static {
            for (final BAuthResult v : VALUES) {
                if (CODE_LOOKUP.indexOfKey(v.code) >= 0) {
                    throw new AssertionError("Non unique code");
                }
                CODE_LOOKUP.put(v.code, v);
            }
        }

        private final byte code;

        BAuthResult(int value) {
            this.code = (byte) value;
        }

        public static BAuthResult fromCode(int code) {
            // A SparseArray lookup that returns null for any code not listed.
            return CODE_LOOKUP.get(code);
        }

        public byte getCode() {
            return code;
        }

        public boolean ok() {
            return this == OK;
        }
    }

    enum BAuthStatus {

        /**
         * Codes match declaration order from 0 to 3. fromCode scans VALUES and returns null for
         * anything else.
         */
        AUTH(0), NOT_AUTH(1), AUTH_STALE(2), AUTH_ERR(3);

        private static final BAuthStatus[] VALUES = BAuthStatus.values();

        private final byte code;

        BAuthStatus(int value) {
            this.code = (byte) value;
        }

        public static BAuthStatus fromCode(int code) {
            for (BAuthStatus v : VALUES) {
                if (v.code == code) return v;
            }
            return null;
        }

        public byte getCode() {
            return code;
        }

    }

    enum BShareSiteType {

        /**
         * Codes are sparse and differ from ordinals; for example, the second constant has code 3.
         * Persist or send getCode, never ordinal, and expect fromCode to return null for the gaps.
         */
        STRAVA(0), MAPMYFITNESS2(3), RIDEWITHGPS(9), TODAYSPLAN(10), TRAININGPEAKS2(14), DROPBOX(15),
        BESTBIKESPLIT(16), SPORTTRACKS(17), KOMOOT(18), TODAYSPLANSKY(19), WAHOOCLOUD(20),
        CYCLINGANALYTICS(22), POWERTRAXX(23), WEB4TRAINER(24), TWOPEAK(25);

        public static final BShareSiteType[] VALUES = BShareSiteType.values();

        private final byte code;

        BShareSiteType(int value) {
            this.code = (byte) value;
        }

        public static BShareSiteType fromCode(int code) {
            for (BShareSiteType v : VALUES) {
                if (v.code == code) return v;
            }
            return null;
        }

        public byte getCode() {
            return code;
        }
    }

    public interface Listener {

        void onSetAuthData(BShareSiteType site, BAuthResult result);

        void onAuthStatus(BShareSiteType site, BAuthStatus result);

        void onDeleteShareSite(BShareSiteType site);

        void onClearRiderInfo(int idx);

        void onClearAllRiderInfo();

        /**
         * The two overloads mirror the two sendSetRiderInfo forms. One carries a name and age in
         * years; the other carries a date of birth, height in centimetres and power in watts,
         * keyed by the same idx.
         */
        void onSetRiderInfo(int idx, String name, int ageYears);

        void onSetRiderInfo(int idx, TimeInstant dob, float heightCm, float ftpWatts);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    boolean sendSetAuthDataBasic(BShareSiteType site, String username, String password);

    boolean sendSetAuthDataTokens(BShareSiteType site, String accessToken, String refreshToken);

    /**
     * Takes a rider idx instead of a BShareSiteType, unlike the other auth-data senders.
     */
    boolean sendSetAuthDataWahooCloud(int idx, String identifier, boolean isWahooPro);

    boolean sendGetAuthStatus(BShareSiteType site);

    boolean sendGetAllAuthStatus();

    boolean sendDeleteShareSite(BShareSiteType site);

    boolean sendClearRiderInfo(int idx);

    boolean sendClearAllRiderInfo();

    boolean sendSetRiderInfo(int idx, String name, int ageYears);

    boolean sendSetRiderInfo(int idx, TimeInstant dob, float heightCm, float ftpWatts);

    /**
     * Returns the status already held for the site without sending a request. Use
     * sendGetAuthStatus to ask for a fresh one.
     */
    BAuthStatus getAuthStatus(BShareSiteType site);
}
