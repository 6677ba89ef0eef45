/*
 * A subclass of PropertyManager that adds and overrides nothing.
 */
package com.pelsatro.golfpad.setup;

public class PropertyManager2 extends PropertyManager {
}
