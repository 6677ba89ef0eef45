/*
 * Lists the modes a chart view can take, in declaration order.
 */
package com.pelsatro.golfpad.statistics.chart.views;

public enum Mode
{
	LINES,
	mMode,
	STACKED;
}
