/*
 * A subclass of FeaturesController that adds and overrides nothing.
 */
package com.pelsatro.golfpad.setup;

public class FeaturesController2 extends FeaturesController {
}
