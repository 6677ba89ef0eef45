/*
 * A subclass of InstallContext that adds and overrides nothing.
 */
package com.pelsatro.golfpad.setup;

public class InstallContext2 extends InstallContext {
}
