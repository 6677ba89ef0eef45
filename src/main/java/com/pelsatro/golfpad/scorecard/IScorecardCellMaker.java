package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.model.FairwayStatus;
import com.pelsatro.golfpad.model.HoleScore;
import com.pelsatro.golfpad.scoring.Scorer;

/**
 * Receives the content of a single cell. The grid maker hands it out between createCell and
 * finishCell.
 */
public interface IScorecardCellMaker {
    /** Highlight cell */
    void addHighlighting(int bkColor);
    /** Add a tiny dot to indicate a handicap stroke */
    void addHandicapDot(int strokeNumber, boolean positive);
        /**
         * Add a small graphic to the cell that indicates the score relative to par (eagle, birdie, etc)
         */
        void addImageScore(HoleScore score, boolean isOutlined);
        /**
         * Shown in place of a score image when the ball was picked up.
         */
        void addImagePickup();
        void addImageFairway(FairwayStatus status);
        void addImageChecked();
    /**
     * Set text of the current cell
     */
    void setText(String text);
        /**
         * Sets the text color of the current cell
         */
        void setTextColor(int color);
        /**
         * Sets the cell text to bold
         */
        void makeTextBold();
    void setActionMark(Scorer.Points points, boolean highlight);
}
