/*
 * Read accessors for a scoring choice: method, net flag and settings, each optional with a
 * has-method.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ScoringOrBuilder extends MessageLiteOrBuilder {
    Round.ScoringMethod getMethod();

    boolean getNet();

    ScoringSettings getSettings();

    boolean hasMethod();

    boolean hasNet();

    boolean hasSettings();
}
