/*
 * Shows a link update's state. setState picks the state's text by enum position and works out
 * which of the progress bar and the action, later and done buttons are visible. setProgress moves
 * the bar.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import link.UpdateState;

/**
 * Binding for R.layout.activity_link_update: the update state's text, the progress bar (shown while
 * the update runs), the action button (start, connect or retry: offered until the update ends) and
 * Done (once it has ended).
 */
public class LinkUpdateBinding extends SimpleBinding {
    /**
     * Indexed by UpdateState ordinal, so the entries must follow the enum's declaration order. A
     * constant past the fifth would throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] STATE_TEXTS = {
            R.string.link_update_available, R.string.link_update_starting, R.string.link_update_progress,
            R.string.link_update_success, R.string.link_update_failed };

    public final Button actionButton;
    public UpdateState state;
    private final TextView stateText;
    private final ProgressBar updateProgress;
    private final View laterButton;
    private final View doneButton;

    public LinkUpdateBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        actionButton = root.findViewById(R.id.actionButton);
        stateText = root.findViewById(R.id.stateText);
        updateProgress = root.findViewById(R.id.updateProgress);
        laterButton = root.findViewById(R.id.laterButton);
        doneButton = root.findViewById(R.id.doneButton);
        setRootTag(root);
    }

    public void setState(UpdateState state) {
        this.state = state;
        stateText.setText(STATE_TEXTS[state.ordinal()]);
        // For example, FAILED hides the progress bar and later button but shows both the action
        // and done buttons. AVAILABLE shows only action and later.
        boolean running = state == UpdateState.STARTING || state == UpdateState.PROGRESS;
        boolean ended = state == UpdateState.SUCCESS || state == UpdateState.FAILED;
        updateProgress.setVisibility(running ? View.VISIBLE : View.GONE);
        actionButton.setVisibility(state == UpdateState.AVAILABLE || state == UpdateState.FAILED ? View.VISIBLE : View.GONE);
        laterButton.setVisibility(state == UpdateState.AVAILABLE ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(ended ? View.VISIBLE : View.GONE);
    }

    public void setProgress(int progress) {
        // ProgressBar clamps the value to the range from zero to its max.
        updateProgress.setProgress(progress);
    }
}
