/*
 * Outcome codes returned by the line-based file read and write helpers.
 */
package com.ralrevio.connector.util.io;

public enum FileHelper$Result {
    FILE_NOT_FOUND,
    IO_ERROR,
    SUCCESS
}
