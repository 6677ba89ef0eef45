/*
 * Getter-only view of a billing record: product id, verification token and billing source, each
 * with a has method; toJavaObject yields a BillingInfo.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.BillingInfo;

public interface BillingInfoInterface {

    String getProductId();

    boolean hasProductId();

    String getVerificationToken();

    boolean hasVerificationToken();

    BillingInfo.BillingSource getSource();

    boolean hasSource();

    BillingInfo toJavaObject();
}
