/*
 * Stroke-play score row for a player, drawn darker and tagged as the main row. It keeps the score
 * cell logic of ScoreRowCreator. Each hole cell is wrapped in a RelativeLayout so
 * HandicapDecorator can lay handicap markers over the score.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.score.decorators.HandicapDecorator;

public class MainRowCreator extends ScoreRowCreator {
    /**
     * One constant feeds both the score filler in the super constructor and the handicap markers,
     * so both use the same method.
     */
    private final static CourseData.Round.ScoringMethod SCORING_METHOD = CourseData.Round.ScoringMethod.STROKE_PLAY;

    public MainRowCreator(Context context, RoundContainer rc) {
        // netScores is false, so the scores are gross; createLabel is overridden below, so the
        // "Points"/"Net" label logic of the parent is not used.
        super(context, rc, SCORING_METHOD, false);
    }

    @Override
    public ViewGroup createRow(boolean alternate, int player) {
        ViewGroup row = super.createRow(alternate, player);
        row.setBackgroundResource(R.color.ddark_cell);
        // The row also keeps the isScoreRow tag set by the parent, so it carries both tags.
        row.setTag(R.id.isMainRow, true);
        return row;
    }

    @Override
    public View createLabel(String title) {
        return createLabelCell(title, Color.BLACK);
    }

    @Override
    public View createHole(int holeIndex, int player) {
        View t = super.createHole(holeIndex, player);

        // wrap the score cell so handicap markers can be laid over it
        RelativeLayout l = new RelativeLayout(mContext);
        // The wrapper takes the cell's pixel width, 26dp converted, so this column stays aligned
        // with the hole cells of other rows.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(t.getLayoutParams().width, RelativeLayout.LayoutParams.MATCH_PARENT);
        l.setLayoutParams(params);

        l.addView(t);

        // The list is created against the wrapper and then filled with markers for this player and
        // hole under the same scoring method.
        ViewGroup lp = HandicapDecorator.createHandicapList(mContext, l);
        HandicapDecorator.fillHandicapsForCell(mContext, mRoundContainer, SCORING_METHOD, player, holeIndex, lp);

        return l;
    }
}
