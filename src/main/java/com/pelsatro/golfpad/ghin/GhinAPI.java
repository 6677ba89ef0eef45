/*
 * Builds the servlet URLs for the four golfer-handicap services once, when the class is
 * initialized, by passing each service name to GlobalConfig.servletUrl; the package-private
 * constants are what the helpers in this package send requests to.
 */
package com.pelsatro.golfpad.ghin;

import com.pelsatro.golfpad.setup.GlobalConfig;

public class GhinAPI {
    private static final String REQUEST_HANDICAP_INDEX = "ghin_golfer_info";
    private static final String REQUEST_AUTHORIZATION = "ghin_authorize";
    private static final String REQUEST_ACCESS_REVOKE = "ghin_revoke";
    private static final String VERIFY_AUTHORIZATION = "ghin_verify_authorization";

    /**
     * The service names are compile-time string constants, so they are already set when these
     * initializers call url().
     */
    static final String REQUEST_HANDICAP_INDEX_URL = url(REQUEST_HANDICAP_INDEX);
    static final String REQUEST_AUTHORIZATION_URL = url(REQUEST_AUTHORIZATION);
    static final String REQUEST_ACCESS_REVOKE_URL = url(REQUEST_ACCESS_REVOKE);
    static final String VERIFY_AUTHORIZATION_URL = url(VERIFY_AUTHORIZATION);

    private static String url(String serviceName) {
        return GlobalConfig.servletUrl(serviceName);
    }
}
