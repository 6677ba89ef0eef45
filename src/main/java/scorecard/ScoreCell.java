package scorecard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.pelsatro.golfpad.model.FairwayStatus;
import com.pelsatro.golfpad.model.HoleScore;
import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;
import com.pelsatro.golfpad.scoring.Scorer;

/**
 * A cell of the scorecard's score table, drawn on a TextView: its text with the handicap dots
 * after it, a circle under par and a square over par (outlined or filled), a tick, a mark.
 */
public final class ScoreCell implements IScorecardCellMaker {
    public final TextView view;
    private String mText = "";
    private String mDots = "";

    public ScoreCell(TextView view) {
        this.view = view;
    }

    @Override
    public void addHighlighting(int bkColor) {
        view.setBackgroundColor(bkColor);
    }

    /** A negative stroke number clears the dots; stroke 0 starts them again, each stroke a dot (a minus when strokes are given back). */
    @Override
    public void addHandicapDot(int strokeNumber, boolean positive) {
        mDots = strokeNumber < 0 ? "" : (strokeNumber == 0 ? "" : mDots) + (positive ? "\u2022" : "-");
        show();
    }

    @Override
    public void addImageScore(HoleScore score, boolean isOutlined) {
        int overPar = score.getOverPar();
        if (overPar == 0) {
            view.setBackground(null);
            return;
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(overPar < 0 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        int color = view.getCurrentTextColor();
        if (isOutlined) {
            shape.setStroke(Math.abs(overPar) > 1 ? 4 : 2, color);
        } else {
            shape.setColor(color);
            view.setTextColor(Color.WHITE);
        }
        view.setBackground(shape);
    }

    @Override
    public void addImagePickup() {
        mText = "X";
        show();
    }

    @Override
    public void addImageFairway(FairwayStatus status) {
    }

    @Override
    public void addImageChecked() {
        mText = "\u2713";
        show();
    }

    @Override
    public void setText(String text) {
        mText = text == null ? "" : text;
        show();
    }

    @Override
    public void setTextColor(int color) {
        view.setTextColor(color);
    }

    @Override
    public void makeTextBold() {
        view.setTypeface(view.getTypeface(), Typeface.BOLD);
    }

    /** The hole in progress (cuts and snips) is underlined. */
    @Override
    public void setActionMark(Scorer.Points points, boolean highlight) {
        view.setPaintFlags(highlight ? view.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
                : view.getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG);
    }

    private void show() {
        view.setText(mText + mDots);
    }
}
