/*
 * Lists three states named for whether a first shot has been added.
 */
package com.pelsatro.golfpad.watch;

public enum FirstShotState {
    NEVER_ADDED,
    JUST_ADDED,
    ALREADY_ADDED
}
