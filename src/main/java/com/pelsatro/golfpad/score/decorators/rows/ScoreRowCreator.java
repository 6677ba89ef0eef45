/*
 * Score row whose cells are written by a ScoreCellFiller that ScoreFillersFactory picks from the
 * scoring method and the net flag. Each hole cell is created empty, then the filler writes it from
 * that player's stroke count on the hole. The OUT, IN and TOTAL cells are filled by range. Rows
 * alternate between the dark and light backgrounds and are tagged as score rows. The label reads
 * "Net" only for net stroke play.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.HolesRange;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;
import com.pelsatro.golfpad.score.decorators.scores.ScoreCellFiller;
import com.pelsatro.golfpad.score.decorators.scores.ScoreFillersFactory;

public class ScoreRowCreator extends BaseRowCreator {
    /**
     * The filler is built once per creator and serves every player and hole of the rows it
     * creates.
     */
    private final ScoreCellFiller mCellFiller;

    protected final RoundContainer mRoundContainer;
    private final boolean isNetStrokePlay;

    public ScoreRowCreator(Context context, RoundContainer rc, CourseData.Round.ScoringMethod scoringMethod, boolean netScores) {
        super(context);
        mRoundContainer = rc;
        mCellFiller = ScoreFillersFactory.getCellFiller(scoringMethod, rc, netScores, true);
        // This is true only when both conditions hold: net scores with another scoring method, or
        // stroke play without net scores, keep the "Points" label.
        isNetStrokePlay = netScores && (scoringMethod == CourseData.Round.ScoringMethod.STROKE_PLAY);
    }

    @Override
    public ViewGroup createRow(boolean alternate, int player) {
        ViewGroup row = super.createRow(alternate,player);
        // alternate true gives dark_cell and false gives light_cell, so rows stripe when callers
        // flip the flag per row.
        row.setBackgroundResource(alternate ? R.color.dark_cell : R.color.light_cell);
        row.setTag(R.id.isScoreRow, true);
        return row;
    }

    @Override
    public View createLabel(String title) {
        // The title argument is ignored; the text depends only on isNetStrokePlay.
        String txt = "Points";
        if (isNetStrokePlay) {
            txt = "Net";
        }
        return createLabelCell(txt, Color.BLACK);
    }

    @Override
    public View createHole(int holeIndex, int player) {
        TextView t = createHoleCell("", Color.BLACK, false);
        // The cell starts blank and black, and the filler is left to set its text from the stroke
        // count for this player and hole.
        mCellFiller.fillScoreCell(t, player, holeIndex, ScoringUtils.getStrokeCount(mRoundContainer, player, holeIndex), true, false);
        return t;
    }

    @Override
    public View createOutLabel(int player) {
        TextView t = createOutCell("", Color.BLACK, false);
        // The filler computes the OUT total itself from the range instead of summing the hole
        // cells.
        mCellFiller.fillTotalCell(t, player, HolesRange.OUT, -1);
        return t;
    }

    @Override
    public View createInLabel(int player) {
        TextView t = createInCell("", Color.BLACK, false);
        mCellFiller.fillTotalCell(t, player, HolesRange.IN, -1);
        return t;
    }

    @Override
    public View createTotalLabel(int player) {
        TextView t = createTotalCell("", Color.BLACK, false);
        mCellFiller.fillTotalCell(t, player, HolesRange.ALL, -1);
        return t;
    }
}
