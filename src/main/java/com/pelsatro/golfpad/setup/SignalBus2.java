/*
 * A subclass of SignalBus that adds and overrides nothing.
 */
package com.pelsatro.golfpad.setup;

public class SignalBus2 extends SignalBus {
}
