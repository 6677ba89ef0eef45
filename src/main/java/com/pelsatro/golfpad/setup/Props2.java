/*
 * A subclass of Props that adds and overrides nothing.
 */
package com.pelsatro.golfpad.setup;

public class Props2 extends Props {
}
