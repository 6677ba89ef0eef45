/*
 * Outcome of one sharing channel: pending, succeeded, or failed.
 */
package com.pelsatro.golfpad.utils;

enum ShareStatus {
    NOT_READY, SUCCESS, FAIL;
}
