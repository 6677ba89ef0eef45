/*
 * Lists the categories of file that are recorded when the loader indexes files.
 */
package com.pelsatro.golfpad.fileloader;

public enum FileType {
    AVATAR,
    BACKGROUND,
    BANNER,
    BADGE,
    ;
}
