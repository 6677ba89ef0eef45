/*
 * Draws handicap strokes as a row of small dots in each hole cell of the two scorecard rows, with
 * one dot per stroke and a different drawable for negative values. setHandicapsToTable walks the
 * nine hole cells of both rows. It creates the dot container in a cell the first time and clears
 * it on later calls, so repeated calls do not pile up dots. In match play the value drawn is the
 * difference between the hole handicaps of players -1 and 0.
 */
package com.pelsatro.golfpad.score.decorators;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.gameround.GameRoundService;
import com.pelsatro.golfpad.score.ShowScoreUtils;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

public class HandicapDecorator {
    private final Activity mActivity;

    public HandicapDecorator(Activity activity) {
        mActivity = activity;
    }

    public void setHandicapsToTable(GameRoundService service, CourseData.Round.ScoringMethod scoringMethod) {
        RoundContainer container = service.getRoundContainer();
        View front = mActivity.findViewById(R.id.tableRowStrokesFront);
        View back = mActivity.findViewById(R.id.tableRowStrokesBack);
        // Only cells 0–8 are touched, so the sum cells get no dots. The back row adds an offset of
        // 9, which maps its cells to holes 9–17.
        for(int i = 0; i < 9; i++) {
            addHandicapToCell(container, scoringMethod, front, i, 0);
            addHandicapToCell(container, scoringMethod, back, i, 9);
        }
    }

    private  void addHandicapToCell(RoundContainer container, CourseData.Round.ScoringMethod scoringMethod, View row, int i, int offset) {
        ViewGroup item = (ViewGroup) row.findViewById(ShowScoreUtils.CELL_IDS[i]);

        LinearLayout list = (LinearLayout) item.findViewById(R.id.listHandicaps);
        // The list is found by the id that createHandicapList gives it, so it is built once per
        // cell and reused afterwards.
        if(list == null) {
            list = createHandicapList(mActivity, item);
        }

        list.removeAllViews();
		fillHandicapsForCell(mActivity, container, scoringMethod, -1, offset + i , list);
    }

    
    
    /**
     * Each dot is a 4dp square with a 2dp right margin. A handicap of zero adds nothing.
     */
    public static void fillHandicapsForCell(Context context, RoundContainer container,
			CourseData.Round.ScoringMethod scoringMethod, int player, int hole, ViewGroup list) {
		
    	int handicap;
		int size = UtilsGolfPad.dpToPx(context, 4);
		int borders = UtilsGolfPad.dpToPx(context, 2);
		int drawable = R.drawable.handicap_positive;
		handicap = getHandicap(container, scoringMethod, player, hole);
		// A negative value is drawn by its magnitude with the negative drawable, so -2 gives two
		// negative dots.
		if (handicap < 0) {
			handicap = -handicap;
			drawable = R.drawable.handicap_negative;
		}
		for(int j = 0; j < handicap; j ++) {
		    View v = new View(context);
		    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		    lp.setMargins(0, 0, borders, 0);
		    v.setLayoutParams(lp);
		    v.setBackgroundResource(drawable);
		    list.addView(v);
		}
	}

    private static int getHandicap(final RoundContainer container, final CourseData.Round.ScoringMethod scoringMethod, final int playerIndex, int holeIndex) {
        int onePlayer = container.getPlayerHoleHandicap(playerIndex, holeIndex);
    	if(scoringMethod == CourseData.Round.ScoringMethod.MATCH_PLAY) {
    		// The opponent is player 0 for player -1 and player -1 for any other index. For
    		// example, 2 strokes against 1 gives one positive dot.
    		int otherPlayer = container.getPlayerHoleHandicap(playerIndex == -1 ? 0 : -1, holeIndex);
            onePlayer = onePlayer - otherPlayer;
        }
        return onePlayer;
    }

    public static LinearLayout createHandicapList(Context context, ViewGroup item) {
        int padding = UtilsGolfPad.dpToPx(context, 2);
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        l.setLayoutParams(lp);
        l.setPadding(padding, padding, padding, padding);
        l.setId(R.id.listHandicaps);
        // The list is inserted as the first child and aligned to the top of the cell, which
        // applies only when the cell is a RelativeLayout.
        item.addView(l, 0);
        return l;
    }

}
