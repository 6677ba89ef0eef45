package com.ralrevio.crux.track;

/**
 * How a value is compared with a reference. The library names no constant.
 */
public enum CruxDataCompareType {
}
