/*
 * Operations that fill one scorecard cell: its text, color and bold weight, a subtitle, images for
 * score, fairway, check and pickup, a points action mark, and handicap dots.
 */
package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.model.FairwayStatus;
import com.pelsatro.golfpad.model.HoleScore;
import com.pelsatro.golfpad.scoring.Scorer;

public interface IScorecardCellConstructor {
	void setText(String text);

	void setTextColor(int color);

	void makeTextBold();

	void addSubtitle(float fontSize);

	void addImageScore(HoleScore score, boolean noScore);

	void addImageFairway(FairwayStatus fairwayStatus);

	void addImageChecked();

	void addImagePickup();

	void addActionMark(Scorer.Points action);

	void addHandicapDot(int dots, boolean invisible);
}
