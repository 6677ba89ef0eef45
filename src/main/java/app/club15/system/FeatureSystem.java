/*
 * Final marker class implementing the logging Feature interface, declaring no members.
 */
package app.club15.system;

import app.club15.logging.Feature;

public final class FeatureSystem implements Feature {
}
