/*
 * Carries three optional text values for an event portal: a badge URL, a banner URL and an about
 * text, stored as given with no format check. Each value is absent while null; has reports
 * presence, get returns the value or null, and set and clear change it and return this so updates
 * chain.
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;

public class EventPortal implements Serializable {
    /**
     * Numbers paired with each field, in badge, banner, about order rather than field declaration
     * order.
     */
    public static final int ABOUT_FIELD_NUMBER = 3;
    public static final int BADGE_URL_FIELD_NUMBER = 1;
    public static final int BANNER_URL_FIELD_NUMBER = 2;

    private String about;
    private String badgeUrl;
    private String bannerUrl;

    /**
     * Private, so callers go through newInstance; all fields start null.
     */
    private EventPortal() {
    }

    public static EventPortal newInstance() {
        return new EventPortal();
    }

    public boolean hasBadgeUrl() {
        return this.badgeUrl != null;
    }

    public String getBadgeUrl() {
        return hasBadgeUrl() ? this.badgeUrl : null;
    }

    public EventPortal setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
        return this;
    }

    public EventPortal clearBadgeUrl() {
        this.badgeUrl = null;
        return this;
    }

    public boolean hasBannerUrl() {
        return this.bannerUrl != null;
    }

    public String getBannerUrl() {
        return hasBannerUrl() ? this.bannerUrl : null;
    }

    public EventPortal setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
        return this;
    }

    public EventPortal clearBannerUrl() {
        this.bannerUrl = null;
        return this;
    }

    public boolean hasAbout() {
        return this.about != null;
    }

    public String getAbout() {
        return hasAbout() ? this.about : null;
    }

    public EventPortal setAbout(String about) {
        this.about = about;
        return this;
    }

    public EventPortal clearAbout() {
        this.about = null;
        return this;
    }
}
