/*
 * Decides whether the user is premium from two cached license properties, a server-supplied one
 * and an app-store one, and keeps the answer in mIsPremium. makeValueForPropCache rebuilds the
 * two-slot cache whenever either property changes. On each rebuild it recomputes premium status,
 * sends a signal when the status changes, publishes a license description to remote config and
 * tracks lost premium in prefs. The server slot wins over the client slot when picking the license
 * in force, and with neither a freshly built free license is used. App-store purchases enter
 * through saveLicense and saveBestLicense, license codes through validateCode, and an old upgrade
 * state file is converted once during setup.
 */
package com.pelsatro.golfpad.billing;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.proto.BillingInfo;
import com.pelsatro.golfpad.proto.LicenseDetails;
import com.pelsatro.golfpad.proto.UpgradeState;
import com.pelsatro.golfpad.proto.ValidateLicenseReply;
import com.pelsatro.golfpad.proto.ValidateLicenseRequest;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PropCacheMixin;
import com.pelsatro.golfpad.setup.ShellCommon;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.Proto;
import com.pelsatro.golfpad.utils.Strings;

import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

public class LicenseManager extends ContextObjectCommon implements PropCacheMixin<LicenseDetails[]> {
    private static final String LOG_TAG = "LicenseManager";

    /**
     * Read only by makeLicenseFromState, and only when no client license property exists yet.
     */
    private static final String STATE_FILE = "players";         // our old upgrade state file

    /**
     * Pref set while premium and cleared once premium is lost, so each loss is reported a single
     * time.
     */
    private static final String EVER_HAD_PREMIUM_KEY = "ever_had_premium";

    /**
     * Written only by makeValueForPropCache and returned by isPremium.
     */
    private boolean mIsPremium = false;

    private LicenseManager() {
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();
        // Before we can do things with licenses, we need to populate properties with license
        // values that may be in state file only due to an upgrade.
        populateLicenseOnFirstRun();
        // check props
        LicenseDetails serverLicense = getServerLicense();
        if (serverLicense != null) {
            Log.i(LOG_TAG, "Found server-effective-license property: " + serverLicense.getType());
        }
        LicenseDetails clientLicense = getClientLicense();
        if (clientLicense != null) {
            Log.i(LOG_TAG, "Found client-appstore-license property: " + clientLicense.getType());
        }
        // Free is not stored anywhere; getEffectiveLicense builds a free license on each call
        // while both slots are empty.
        if (serverLicense == null && clientLicense == null) {
            Log.i(LOG_TAG, "Can't find license, assuming free");
        }
    }

    @Override
    public String[] getPropCacheKeys() {
        // Slot order follows these keys: makeValueForPropCache puts the server license at index 0
        // and the client license at index 1, and getEffectiveLicense reads them in that order.
        return new String [] {"server-effective-license", "client-appstore-license"};
    }

    @Override
    public LicenseDetails[] makeValueForPropCache(LicenseDetails[] cache, String key) {
        // A null cache marks the first build, and no PremiumSignal is sent then because mIsPremium
        // still holds its default false rather than an earlier result.
        boolean initial = cache == null;
        if (initial) {
            cache = new LicenseDetails[2];
        }

        // A null key refreshes both slots; a named key refreshes only its own slot and keeps the
        // other from the previous cache.
        if ("server-effective-license".equals(key) || null == key) {
            cache[0] = getProps().getServerLicense();
        }
        if ("client-appstore-license".equals(key) || null == key) {
            cache[1] = getProps().getClientLicense();
        }

        LicenseDetails effectiveLicense = getEffectiveLicense(cache);

        // The old value must be read before it is overwritten so the signal can carry it, e.g.
        // premium going to expired sends PremiumSignal(true).
        boolean oldPremium = mIsPremium;
        mIsPremium = isPremiumInner(effectiveLicense);

        // send signal if premium status changed
        if (!initial && oldPremium != mIsPremium) {
            sendSignal(new PremiumSignal(oldPremium));
        }
        // Remote config receives the same text getLicenseMessage would show for the license in
        // force, except on wearables.
        if (!isRunningOnWearable()) {
            getRemoteConfig().setKey("license_details", getLicenseMessage(effectiveLicense));
        }

        // check if premium was wrongly removed in the past
        // if user ever had premium, store this in prefs
        boolean everHadPremium = getPrefs().getBoolean(EVER_HAD_PREMIUM_KEY, false);
        // The pref was read before this write, so on the rebuild that first reports premium the
        // loss branch below cannot also run.
        if (mIsPremium && !everHadPremium) {
            getPrefs().putBoolean(EVER_HAD_PREMIUM_KEY, true);
        }
        // user had premium in the past but no longer has it, check cause
        if (everHadPremium && !mIsPremium) {
            // An expired limited license is an expected loss and only resets the flag; the error
            // is logged only when the license in force is free or of an unknown type.
            LicenseType type = LicenseType.of(effectiveLicense);
            if (type == LicenseType.UNKNOWN || type == LicenseType.FREE) {
                Log.e(LOG_TAG, "Premium status lost!", new Exception("Premium lost"));
            }
            // Clearing the flag stops later rebuilds that are still not premium from logging
            // again.
            getPrefs().putBoolean(EVER_HAD_PREMIUM_KEY, false);
        }
        return cache;
    }

    /**
     * Index 0 of the cached array; null when the server property is unset.
     */
    protected LicenseDetails getServerLicense() {
        return getPropCache().getValue()[0];
    }

    protected LicenseDetails getClientLicense() {
        return getPropCache().getValue()[1];
    }

    @Override
    public boolean isPremium() {
        // Returns the result of the last cache rebuild without rechecking expiry, so a limited
        // license that runs out stays premium here until makeValueForPropCache runs again.
        return mIsPremium;
    }

    /**
     * Checks in this order: the flags that force premium, then FORCE_FREE, then a lifetime type,
     * then an unexpired limited license with last-day grace. Because of that order, a
     * force-premium flag beats FORCE_FREE when both are set.
     */
    private boolean isPremiumInner(LicenseDetails license) {
        // check flags
        if (GlobalConfig.FORCE_PREMIUM || GlobalConfig.FORCE_BRANDED_VODAFONE ||
                GlobalConfig.FORCE_BRANDED_HERO) {
            Log.v(LOG_TAG, "isPremium: force-override, reporting true");
            return true;
        }
        if (GlobalConfig.FORCE_FREE) {
            Log.v(LOG_TAG, "isPremium: force-override FREE, reporting false");
            return false;
        }

        // check for lifetime premium
        LicenseType type = LicenseType.of(license);
        if (type.isLifetime()) {
            Log.v(LOG_TAG, "isPremium: detected lifetime premium, returning true");
            return true;
        }
        // check for limited time, unexpired premium
        if (isUnexpiredLimitedTimePremium(license)) {
            Log.v(LOG_TAG, "isPremium: detected unexpired premium, returning true");
            return true;
        }
        // Past this check a license is free, unknown, or limited and expired, and only the last
        // two are logged as warnings.
        if (type == LicenseType.FREE) {
            Log.v(LOG_TAG, "isPremium: detected free license, returning false");
            return false;
        }
        Log.w(LOG_TAG, "isPremium: expired or unknown license " + type + ", returning false");
        return false;
    }

    /**
     * True when the matching branded force flag is set, or when the license in force has the
     * matching branded type; isNimbusHero below works the same way.
     */
    public boolean isNimbusVodafone() {
        if (GlobalConfig.FORCE_BRANDED_VODAFONE) {
            return true;
        }
        return LicenseType.of(getEffectiveLicense()) == LicenseType.PREMIUM_VODAFONE;
    }

    public boolean isNimbusHero() {
        if (GlobalConfig.FORCE_BRANDED_HERO) {
            return true;
        }
        return LicenseType.of(getEffectiveLicense()) == LicenseType.PREMIUM_HERO;
    }

    /** The type of the licence in force (UNKNOWN when its type is not known). */
    public LicenseType getLicenseType() {
        return LicenseType.of(getEffectiveLicense());
    }

    /** The licence in force. */
    public LicenseDetails currentLicense() {
        return getEffectiveLicense();
    }

    /** The date the licence in force runs until, as the device writes dates. */
    public String formattedDate() {
        return getPlatformHelper().getFormattedDate(getEffectiveLicense().getExpirationTs());
    }

    /**
     * Both source checks read the license in force, so a present server license hides the billing
     * source of a stored app-store purchase.
     */
    public Boolean isUpgradedInStripe() {
        return getEffectiveLicense().getBillingInfo().getSource() == BillingInfo.BillingSource.WEB_STRIPE;
    }

    public Boolean isGooglePlaySubscription() {
        return getEffectiveLicense().getBillingInfo().getSource() == BillingInfo.BillingSource.GOOGLE_PLAY;
    }

    public String getLicenseMessage() {
        return getLicenseMessage(getEffectiveLicense());
    }

    /**
     * Force flags are checked first, branded ones before FORCE_PREMIUM and FORCE_FREE. After that
     * the text comes from the type, e.g. a recurring license with an empty message gives "Premium,
     * renews on <date>". FREE and expired limited licenses both fall through to "Free version".
     */
    protected String getLicenseMessage(LicenseDetails license) {
        // check flags
        if (GlobalConfig.FORCE_BRANDED_VODAFONE) {
            return "Nimbus (override)";
        }
        if (GlobalConfig.FORCE_BRANDED_HERO) {
            return "Nimbus (override)";
        }
        if (GlobalConfig.FORCE_PREMIUM) {
            return "Premium Lifetime (override)";
        }
        if (GlobalConfig.FORCE_FREE) {
            return "Free version (override)";
        }

        LicenseType type = LicenseType.of(license);
        String licenseMsg = license.getMessage();
        if (type == LicenseType.UNKNOWN) {
            return "Unknown";
        }
        if (type.isLifetime()) {
            // An empty stored message falls back to the default lifetime text.
            return licenseMsg.isEmpty() ? "Lifetime Premium" : licenseMsg;
        }
        if (isUnexpiredLimitedTimePremium(license)) {
            String licenseUntilText = getPlatformHelper().getFormattedDate(license.getExpirationTs());
            // Trial text ignores both the stored message and the type, so a recurring trial reads
            // as a trial, not as a renewal.
            if (license.getIsTrial()) {
                return "Free trial through " + licenseUntilText;
            }
            String prefixText = licenseMsg.isEmpty() ? "Premium" : licenseMsg;
            if (type == LicenseType.PREMIUM_RECURRING) {
                return prefixText + ", renews on " + licenseUntilText;
            }
            return prefixText + ", expires " + licenseUntilText;
        }
        return "Free version";
    }

    /** Optionally keeps premium valid until the end of the expiration day. */
    protected boolean isUnexpiredLimitedTimePremium(LicenseDetails license,
                                                    boolean allowLastDayGrace) {
        // Only PREMIUM_RECURRING and PREMIUM_ONCE carry expirations, so lifetime, free and unknown
        // types always return false here.
        if (!LicenseType.of(license).hasExpiration()) {
            return false;
        }
        long checkUntil = license.getExpirationTs();
        // An expiry equal to the current time still counts as valid; with grace, a license that
        // expired at 09:00 still counts at 15:00 as long as extendToEndOfDay moves 09:00 past
        // 15:00.
        if (checkUntil >= System.currentTimeMillis()) {
            return true;
        }
        // unless we're in the last day?
        if (allowLastDayGrace &&
                getPlatformHelper().extendToEndOfDay(checkUntil) > System.currentTimeMillis()) {
            Log.d(LOG_TAG, "Detected last day of limited time premium");
            return true;
        }
        // Without grace, or once past the extended time, an expired license is not premium.
        return false;
    }

    /**
     * Every call within this class uses this overload, so the last-day grace always applies here.
     */
    private boolean isUnexpiredLimitedTimePremium(LicenseDetails license) {
        return isUnexpiredLimitedTimePremium(license, true);
    }

    // The effective license is the server-side license, if present, otherwise it's
    // the client-appstore-license; FREE if neither exists.
    private static LicenseDetails getEffectiveLicense(LicenseDetails[] cache) {
        // A present server license is returned even when the client slot holds a better-scoring
        // license; saveLicense covers that case by dropping the local server copy.
        LicenseDetails serverLicense = cache[0];
        if (null != serverLicense) {
            Log.v(LOG_TAG, "Found server-effective-license property: " + serverLicense.getType());
            return serverLicense;
        }
        LicenseDetails clientLicense = cache[1];
        if (null != clientLicense) {
            Log.v(LOG_TAG, "Found client-appstore-license property: " + clientLicense.getType());
            return clientLicense;
        }
        Log.v(LOG_TAG, "Can't find license - returning FREE");
        // Built fresh on each call and never written to the properties.
        return makeFreeLicense().build();
    }

    protected LicenseDetails getEffectiveLicense() {
        return getEffectiveLicense(getPropCache().getValue());
    }

    /**
     * The callback receives either the license details with a null message, or null with a
     * message. An empty message means the reply was discarded as not belonging to this request.
     */
    public void validateCode(String licenseCode, BiConsumer<LicenseDetails, String> callback) {
        // Captured before the request so the reply can be matched against it; the progress
        // indicator shown below is hidden first thing in the reply handler, whatever the outcome.
        String deviceId = getPlatformHelper().getDeviceId();
        long rnd = new Random().nextLong();

        getShell().showProgress(null);
        ValidateLicenseRequest request = ValidateLicenseRequest.newBuilder()
                .setContext(getRequestContext())
                .setInstallId(getInstallId())
                .setClientTimeMs(System.currentTimeMillis())
                .setRandomToken(rnd)
                .setLicenseKey(licenseCode)
                .build();

        makeRequestRpc(GlobalConfig.servletUrl("lic"), request)
                .execute((ValidateLicenseReply reply) -> {
            getShell().hideProgress();
            if (reply == null) {
                // A null reply is treated as a connection failure.
                callback.accept(null, "Unable to connect to server. Please check your Internet connection");
                return;
            }
            // The random token ties the reply to this call, so a reply carrying any other token,
            // device id or install id is dropped.
            if (!deviceId.equals(reply.getDeviceId()) ||
                    !getInstallId().equals(reply.getInstallId()) ||
                    reply.getRandomToken() != rnd) {
                // Reply doesn't match this request: fail silently
                callback.accept(null, "");
                return;
            }
            // apply prop changes regardless of result
            getPropertyManager().injectProperties(reply.getPropertiesInject());
            // A user who is already premium also gets a toast, shown after the callback receives
            // the failure reason.
            if (!reply.getSuccess()) {
                callback.accept(null, reply.getFailureReason());
                if (isPremium()) {
                    // user is already premium, let them know
                    getShell().makeToast(R.string.license_validation_already_have_license(), true);
                }
                return;
            }

            LicenseDetails licenseDetails = reply.getLicenseDetails();
            // license accepted, download custom logo before finishing
            getCustomUILoader().downloadLogoIfNeeded((uri) -> {
                Log.d(LOG_TAG, "Background download finished");
                // activate NFC for tags or link, if necessary
                switch (licenseDetails.getSource()) {
                    case GOLF_TAGS:
                        getNfcHelper().activateTags();
                        break;
                    case LINK:
                        if (!getNfcHelper().wasLinkConnectedAlready()) {
                            getNfcHelper().activateLink();
                        }
                        break;
                    default:
                        break;
                }
                // The caller learns of success only once the logo step calls back, and the toast
                // follows the callback.
                callback.accept(licenseDetails, null);
                getShell().makeToast(R.string.license_validation_success(), true);
            });

            Log.d(LOG_TAG, "License key validated successfully");
        });
    }

    /**
     * Every license built in this class starts here with the FREE type and free text; other
     * builders overwrite the type and usually the message.
     */
    private static LicenseDetails.Builder makeFreeLicense() {
        return LicenseDetails.newBuilder().setType(LicenseType.FREE.getName()).setMessage("Free version");
    }

    // If there is no client license property yet, convert the old upgrade state file
    // into one.
    private void populateLicenseOnFirstRun() {
        // Any existing client license, even a free one, skips the conversion.
        LicenseDetails license = getClientLicense();
        if (null != license) {
            return;
        }
        Log.i(LOG_TAG, "First run with in-app billing v3. Trying to convert state to property.");
        LicenseDetails generated = makeLicenseFromState().setDebugInfo("Generated from install" +
                " state").build();
        // The result is written even when it is FREE, so a later call finds a non-null client
        // license once the cache holds it.
        getProps().setProto("client-appstore-license", generated);
    }

    // Read state from the old upgrade state file and translate it to a license.
    private LicenseDetails.Builder makeLicenseFromState() {
        LicenseDetails.Builder licenseBuilder = makeFreeLicense();

        // read state
        UpgradeState.Builder state = UpgradeState.newBuilder();
        // A missing or unreadable file yields the free license.
        if (!getProtoFile().setup(STATE_FILE).load(state)) {
            Log.d(LOG_TAG, "licenseFromState() can't load from file, reporting FREE");
            return licenseBuilder;
        }
        // validate state device id
        String deviceId = getPlatformHelper().getSystemId();
        // The check is skipped when the system id is null or empty; a mismatching stored id yields
        // the free license.
        if (!Strings.isNullOrEmpty(deviceId) && !deviceId.equals(state.getDeviceId())) {
            Log.w(LOG_TAG, "licenseFromState() deviceId validation error, reporting FREE");
            return licenseBuilder;
        }

        // translate state to license
        switch (state.getState()) {
            // Only these two states map to premium types; any other state leaves the free license.
            case PREMIUM:
                licenseBuilder.setType(LicenseType.PREMIUM_LIFETIME.getName()).setMessage("Lifetime Premium");
                break;
            case LICENSED:
                licenseBuilder.setType(LicenseType.PREMIUM_VODAFONE.getName())
                        .setMessage("Nimbus Communications Ltd");
                break;
        }
        Log.i(LOG_TAG, "licenseFromState() converted state " + state.getState().name() +
                " to " + licenseBuilder.getType());
        return licenseBuilder;
    }

    /**
     * Without forceOverwrite, an equivalent or worse-scoring new license leaves the stored one in
     * place; with it, the new license is always written.
     */
    protected void saveLicense(LicenseDetails license, boolean forceOverwrite) {
        LicenseDetails clientLicense = getClientLicense();
        if (isLicenseEquivalent(clientLicense, license) && !forceOverwrite) {
            Log.i(LOG_TAG, "writeLicenseProperty: client-appstore-license property is " +
                    "equivalent, keeping it");
            return;
        }
        // A null stored license scores 0, so it is never better and never reaches the getType call
        // below.
        if (LicenseType.isLicenseBetter(clientLicense, license)) {
            if (!forceOverwrite) {
                Log.i(LOG_TAG, "writeLicenseProperty: client-appstore-license property is " +
                        "better, keeping it");
                return;
            } else {
                Log.w(LOG_TAG, "Overwriting a better license. Existing: " +
                        clientLicense.getType() + " will be overwritten with " +
                        license.getType());
            }
        }

        Log.i(LOG_TAG, "Received updated license from Play Store. Replacing license in " +
                "properties...");
        // If this license is better than the effective license, drop the local copy of the
        // server license.
        if (LicenseType.isLicenseBetter(license, getEffectiveLicense())) {
            getPropertyManager().nukeLocalCopy("server-effective-license");
        }
        getProps().setProto("client-appstore-license", license);
    }

    /**
     * The reduction starts from a free license, so an empty list saves FREE. The strict comparison
     * keeps the earlier of two equally scored licenses. Example: two recurring licenses with the
     * same expiry where only the second is verified; the second scores one more and wins.
     */
    protected void saveBestLicense(List<LicenseDetails> licenses, boolean forceOverwrite) {
        // pick the best of all appstore licenses
        LicenseDetails bestLicense = licenses.stream()
                .reduce(makeFreeLicense().build(),
                        (currentBest, candidate) -> LicenseType.isLicenseBetter(candidate, currentBest) ?
                                candidate : currentBest);
        Log.d(LOG_TAG, "Best available appstore license:\n" + Proto.print(bestLicense));
        saveLicense(bestLicense, forceOverwrite);
    }

    /**
     * Forcing the write makes the best app-store license replace the stored one even when the
     * stored one scores higher.
     */
    protected void saveBestLicense(List<LicenseDetails> licenses) {
        saveBestLicense(licenses, true);
    }

    /**
     * Only PREMIUM_LIFETIME, PREMIUM_RECURRING and FREE are accepted. expirationTs is stored only
     * for recurring licenses, so lifetime and free calls ignore it.
     */
    protected LicenseDetails.Builder makeLicense(LicenseType type, long expirationTs) {
        LicenseDetails.Builder licenseBuilder = makeFreeLicense();
        licenseBuilder.setType(type.getName());
        switch (type) {
            case PREMIUM_LIFETIME:
                licenseBuilder.setMessage("Lifetime Premium");
                break;
            case PREMIUM_RECURRING:
                licenseBuilder.setMessage("Premium").setExpirationTs(expirationTs);
                break;
            case FREE:
                break;
            default:
                // SHOULD NOT GET HERE - invalid license
                Assert.neverCalled();
        }
        return licenseBuilder;
    }

    /**
     * The expiry is the start advanced by the period, e.g. MONTH from a start on 31 January ends
     * on the last day of February, because Calendar.add clamps the day of month.
     */
    protected LicenseDetails.Builder makeLicense(LicenseType type, long startTs,
                                        LicensePeriod period) {
        return makeLicense(type, period.advance(startTs));
    }

    /**
     * Two nulls are equivalent and a single null is not. Otherwise type, product id and
     * verification token compare case-insensitively and expiry and billing source exactly, and any
     * difference gives false.
     */
    protected boolean isLicenseEquivalent(LicenseDetails l1, LicenseDetails l2) {
        boolean result = (l1 == null || l2 == null) ?
                (l1 == l2) :
                (!l1.getType().equalsIgnoreCase(l2.getType()) ||
                        l1.getExpirationTs() != l2.getExpirationTs() ||
                        l1.getBillingInfo().getSource() != l2.getBillingInfo().getSource() ||
                        !l1.getBillingInfo().getProductId()
                        .equalsIgnoreCase(l2.getBillingInfo().getProductId()) ||
                        !l1.getBillingInfo().getVerificationToken()
                        .equalsIgnoreCase(l2.getBillingInfo().getVerificationToken())
                ) ? false : true;
        return result;
    }

    // Returns true if the user was premium at the last check and no longer is.
    // In that case also shows the renewal alert.
    public boolean showPostExpirationDialogIfNeeded() {
        // "is_premium" holds the status seen at the previous call and is rewritten on every call,
        // so the alert appears once per drop from premium, not on each call.
        boolean expires = getPrefs().getBoolean("is_premium", false) && !isPremium();
        if (expires) {
            makePremium(R.string.premium_expired(), R.string.premium_renew_note())
                    .acceptWith(R.string.renew())
                    .offer();
        }
        getPrefs().putBoolean("is_premium", isPremium());
        return expires;
    }

    /**
     * Length of a license in calendar units; advance adds them with a Calendar instance, so month
     * and year lengths follow the calendar rather than a fixed number of milliseconds.
     */
    public static class LicensePeriod {
        public static final LicensePeriod NONE = new LicensePeriod(Calendar.DATE, 0);
        public static final LicensePeriod WEEK = new LicensePeriod(Calendar.DATE, 7);
        public static final LicensePeriod MONTH = new LicensePeriod(Calendar.MONTH, 1);
        public static final LicensePeriod YEAR = new LicensePeriod(Calendar.YEAR, 1);

        private final int mCalUnit;
        private final int mAmount;

        private LicensePeriod(int calUnit, int amount) {
            mCalUnit = calUnit;
            mAmount = amount;
        }

        public static LicensePeriod DAYs(int number) {
            return new LicensePeriod(Calendar.DATE, number);
        }

        public long advance(long sinceTime) {
            // NONE is matched by identity, so DAYs(0) takes the Calendar path instead, which adds
            // zero days and returns the same time.
            if (this == NONE) {
                return sinceTime;
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(sinceTime);
            c.add(mCalUnit, mAmount);
            return c.getTimeInMillis();
        }

    }

    public PremiumMaker makePremium() {
        return makePremium(R.string.premium_required());
    }

    public PremiumMaker makePremium(String message) {
        return makePremium(null, message);
    }

    /**
     * The two labels live in an array the returned builder captures, so acceptWith and cancelWith
     * must be called before offer. The default labels are learn more and cancel, and accepting
     * starts the upgrade activity. A null title gives an alert with only a message.
     */
    public PremiumMaker makePremium(String title, String message) {
        ShellCommon.AlertMaker m = (title != null) ?
                getShell().makeAlert(title, message) :
                getShell().makeAlert(message);
        final String[] btnLabels = { R.string.learn_more(), R.string.cancel() };

        return new PremiumMaker() {
            @Override
            public PremiumMaker acceptWith(String buttonLabel) {
                btnLabels[0] = buttonLabel;
                return this;
            }
            @Override
            public PremiumMaker cancelWith(String buttonLabel) {
                btnLabels[1] = buttonLabel;
                return this;
            }

            @Override
            public void offer() {
                m.setPositiveButton(btnLabels[0], (dialog, which) ->
                        getShell().startUpgradeActivity())
                        .setNegativeButton(btnLabels[1])
                        .show();
            }
        };
    }

    public interface PremiumMaker {
        PremiumMaker acceptWith(String label);
        PremiumMaker cancelWith(String label);
        void offer();
    }

    /**
     * Carries the status before the change; since a signal is sent only when the status flips, the
     * new status is the opposite, as isPremium returns.
     */
    public class PremiumSignal {
        public final boolean wasPremium;
        public PremiumSignal(boolean wasPremium) {
            this.wasPremium = wasPremium;
        }
    }
}
