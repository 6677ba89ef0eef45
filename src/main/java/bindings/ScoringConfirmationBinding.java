/*
 * Exposes the scoring confirmation screen's views, found by id once, for the activity to fill.
 * These are the info text and notice, the horizontal scroll around the scorecard, the LinearLayout
 * scorecard container, the show-again checkbox and three buttons. It has no behaviour of its own
 * beyond these lookups.
 */
package bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of activity_scoring_confirmation: the note, the scorecard of the holes to post and the buttons. */
public class ScoringConfirmationBinding extends SimpleBinding {
    public final TextView infoText;
    public final View noticeView;
    public final HorizontalScrollView scorecardScroll;
    public final View scorecardContent;
    /**
     * Typed as LinearLayout so callers can add child views to it directly.
     */
    public final LinearLayout scorecardContainer;
    /**
     * Only looked up here; reading and storing its state is up to the caller.
     */
    public final CheckBox showAgainCheckBox;
    public final View startButton;
    public final View finishButton;
    public final View backButton;

    public ScoringConfirmationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        infoText = root.findViewById(R.id.info_text);
        noticeView = root.findViewById(R.id.notice_view);
        scorecardScroll = root.findViewById(R.id.scorecard_scroll);
        scorecardContent = root.findViewById(R.id.scorecard_content);
        scorecardContainer = root.findViewById(R.id.scorecard_container);
        showAgainCheckBox = root.findViewById(R.id.show_again_check_box);
        startButton = root.findViewById(R.id.start_button);
        finishButton = root.findViewById(R.id.finish_button);
        backButton = root.findViewById(R.id.back_button);
    }
}
