/*
 * Callback interface whose single method receives a QuickScoreSelector.
 */
package com.pelsatro.golfpad.customviews;

import com.pelsatro.golfpad.score.quickscore.QuickScoreSelector;

public interface OnChangeListener {
	void onChange(QuickScoreSelector quickScoreSelector);
}
