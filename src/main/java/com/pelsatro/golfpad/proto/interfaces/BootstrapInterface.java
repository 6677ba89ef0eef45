/*
 * Getter-only view of bootstrap values: two int lengths and a long modification time, each with a
 * has method, convertible to a Bootstrap.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Bootstrap;

public interface BootstrapInterface {

    int getPwLength();

    boolean hasPwLength();

    int getDriverLength();

    boolean hasDriverLength();

    long getModificationTime();

    boolean hasModificationTime();

    Bootstrap toJavaObject();
}
