/*
 * Decides which handicap service applies and fetches a golfer's handicap record for a contact.
 * Three predicates split the choice using a remote-config flag and the device locale's country.
 * shouldRefresh judges whether a contact's stored record is stale. The two public load methods
 * build a request, send it over RPC to the handicap-index URL, and map the response status to
 * either an error string or a GhinHandicapIndexResult, which callers apply to a Contact.Builder
 * through updateContact. None of this runs for non-premium users.
 */
package com.pelsatro.golfpad.ghin;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.GhinGolferInfo;
import com.pelsatro.golfpad.proto.GhinGolferInfoRequest;
import com.pelsatro.golfpad.proto.GhinGolferInfoResponse;
import com.pelsatro.golfpad.proto.GhinResponseStatus;
import com.pelsatro.golfpad.proto.HandicapSource;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Proto;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class GhinHelper extends ContextObjectCommon {
    protected static final String LOG_TAG = GhinHelper.class.getSimpleName();

    /**
     * Holds both letter and numeric region codes for the two countries, and the locale country is
     * upper-cased before the lookup, so a lower-case code from the locale still matches.
     */
    private static final List<String> sGhinAllowedCountryCodes = Arrays.asList("484", "MX", "US", "840");

    public boolean isGhinAllowed() {
        return getRemoteConfig().isUsgaGaeEnabled()
                && sGhinAllowedCountryCodes.contains(getPlatformHelper().getLocale().getCountry().toUpperCase());
    }

    /**
     * If the flag reads the same on each call, exactly one of the three predicates is true: flag
     * off gives WHS, flag on with a listed country gives GHIN, and flag on with any other country
     * gives GAE.
     */
    public boolean isGaeAllowed() {
        return getRemoteConfig().isUsgaGaeEnabled() && !isGhinAllowed();
    }

    public boolean isWhsAllowed() {
        return !getRemoteConfig().isUsgaGaeEnabled();
    }

    /**
     * Passes checkActive false, so a stored id whose status has since become inactive still
     * updates the contact instead of reporting an error.
     */
    public void refreshHandicapIndex(
            ContactOrBuilder contactOrBuilder,
            Consumer<GhinHandicapIndexResult> resultCallback,
            Consumer<String> errorCallback) {
        String usgaId = contactOrBuilder.getUsgaInfo().getHandicapId();
        loadHandicapIndex(usgaId, resultCallback, errorCallback, /* checkActive= */ false);
    }

    /**
     * Passes checkActive true, so a new id is accepted only if the service reports its status as
     * active.
     */
    public void loadHandicapIndex(
            String usgaId,
            Consumer<GhinHandicapIndexResult> resultCallback,
            Consumer<String> errorCallback) {
        loadHandicapIndex(usgaId, resultCallback, errorCallback, /* checkActive= */ true);
    }

    public void clearUsgaData(Contact.Builder contactBuilder) {
        contactBuilder.clearUsgaInfo();
    }

    /**
     * Returns false for non-premium users. Otherwise it refreshes only a GHIN-sourced contact that
     * already has USGA info and whose last refresh time is missing or more than one hour old; a
     * refresh 90 minutes ago is 5,400,000 ms, which exceeds 3,600,000, so it returns true.
     */
    public boolean shouldRefresh(ContactOrBuilder contactOrBuilder) {
        if (!isPremium()) {
            return false;
        }

        boolean useGhinAsHandicapSource =
                contactOrBuilder.hasHandicapSource()
                        && contactOrBuilder.getHandicapSource() == HandicapSource.GHIN;
        boolean needsRefreshBasedOnTime =
                !contactOrBuilder.hasUsgaInfo()
                        || !contactOrBuilder.getUsgaInfo().hasLastRefreshTimeMs()
                        || System.currentTimeMillis()
                                - contactOrBuilder.getUsgaInfo().getLastRefreshTimeMs()
                                > TimeUnit.HOURS.toMillis(1);
        // hasUsgaInfo is checked again here, so a contact with no USGA info is never refreshed
        // even though the time test counts it as stale.
        return useGhinAsHandicapSource && contactOrBuilder.hasUsgaInfo() && needsRefreshBasedOnTime;
    }

    private void loadHandicapIndex(
            String usgaId,
            Consumer<GhinHandicapIndexResult> resultCallback,
            Consumer<String> errorCallback,
            boolean checkActive) {
        // Returns without calling either callback, so a caller waiting for one of them gets no
        // answer.
        if (!isPremium()) {
            return;
        }

        requestGolferInfo(
                usgaId,
                golferInfoResponse -> {
                    // A null response is reported to the user as a connection failure.
                    if (golferInfoResponse == null) {
                        Log.d(LOG_TAG, "GhinGolferInfoResponse is null");
                        errorCallback.accept(R.string.usga_error_unable_to_connect());
                        return;
                    }

                    String status = golferInfoResponse.getStatus().toString();
                    String debugMessage = golferInfoResponse.getDebugMessage();
                    Log.d(
                            LOG_TAG,
                            "GhinGolferInfoResponse status=" + status + ", debugMessage=" + debugMessage);

                    // Both statuses are reported to the user as an unknown golfer.
                    List<GhinResponseStatus> notFoundStatuses =
                            Arrays.asList(
                                    GhinResponseStatus.BAD_REQUEST,
                                    GhinResponseStatus.NOT_FOUND);
                    if (notFoundStatuses.contains(golferInfoResponse.getStatus())) {
                        errorCallback.accept(R.string.usga_error_golfer_not_found());
                        return;
                    }

                    // Any status other than OK, BAD_REQUEST or NOT_FOUND ends up here as an
                    // unexpected error.
                    if (golferInfoResponse.getStatus() != GhinResponseStatus.OK) {
                        errorCallback.accept(R.string.usga_error_unexpected());
                        return;
                    }

                    GhinGolferInfo golferInfo = golferInfoResponse.getGolferInfo();
                    Log.d(LOG_TAG, "GolferInfo: " + golferInfo.getHandicapId());

                    // The status is matched case-insensitively against "active", and a null status
                    // fails the check.
                    if (checkActive && !isStatusActive(golferInfo.getStatus())) {
                        errorCallback.accept(R.string.usga_error_handicap_id_inactive());
                        return;
                    }
                    // The result keeps the id the caller asked for, not the id returned in the
                    // response.
                    resultCallback.accept(new GhinHandicapIndexResult(usgaId, golferInfo));
                });
    }

    /**
     * Returns null when there is no record or no refresh timestamp; otherwise it returns the
     * stored milliseconds formatted by the platform helper.
     */
    public String getFormattedRefreshDate(Contact.UsgaInfoOrBuilder usga) {
        if (usga != null && usga.hasLastRefreshTimeMs()) {
            long time = usga.getLastRefreshTimeMs();
            return getPlatformHelper().getFormattedDate(time);
        }
        return null;
    }

    private void requestGolferInfo(
            String usgaId, Consumer<GhinGolferInfoResponse> responseCallback) {
        GhinGolferInfoRequest request =
                GhinGolferInfoRequest.newBuilder().setHandicapId(usgaId).build();
        Log.d(LOG_TAG, "Starting handicap index RPC: " + Proto.print(request));
        makeRequestRpc(GhinAPI.REQUEST_HANDICAP_INDEX_URL, request).execute(responseCallback);
    }

    /**
     * Accepts null and returns false for it, so callers need not check hasUsgaInfo first.
     */
    public static boolean isUsgaStatusActive(Contact.UsgaInfoOrBuilder usgaInfo) {
        return usgaInfo != null && isStatusActive(usgaInfo.getStatus());
    }

    private static boolean isStatusActive(String status) {
        return status != null && status.equalsIgnoreCase("active");
    }

    /**
     * A snapshot of one successful lookup. The refresh time is stamped when the object is built,
     * not when the response arrived.
     */
    public static class GhinHandicapIndexResult {

        public final String handicapId;
        public final Contact.UsgaInfo usgaInfo;
        public final Gender usgaGender;
        public final float usgaHandicapIndex;

        GhinHandicapIndexResult(String handicapId, GhinGolferInfo golferInfo) {
            this.handicapId = handicapId;
            usgaInfo =
                    Contact.UsgaInfo.newBuilder()
                            .setHandicapId(handicapId)
                            .setClubName(golferInfo.getClubName())
                            .setStatus(golferInfo.getStatus())
                            .setStatusDate(golferInfo.getStatusDate())
                            .setFirstName(golferInfo.getFirstName())
                            .setLastName(golferInfo.getLastName())
                            .setLastRefreshTimeMs(System.currentTimeMillis())
                            .build();
            usgaGender = golferInfo.getGender();
            // The handicap index is narrowed to float because that is the type updateContact
            // stores on the contact.
            usgaHandicapIndex = (float) golferInfo.getHandicapIndex();
        }

        /**
         * Overwrites the builder's USGA info, gender and handicap index all together; other
         * contact fields are left unchanged.
         */
        public void updateContact(Contact.Builder builder) {
            builder.setUsgaInfo(usgaInfo).setGender(usgaGender).setHandicapIndex(usgaHandicapIndex);
        }
    }
}
