/*
 * Holds the feedback screen's label and its three buttons, each wrapped so the screen sets its
 * click handler as a bound variable. It also stores the chosen feeling.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.feedback.FeedbackActivity;

/** Binding of activity_feedback: the feeling's label and the back, send and skip buttons. */
public class FeedbackBinding extends SimpleBinding {
    public final TextView labelView;
    public final ButtonBinding backButton;
    public final ButtonBinding sendButton;
    public final ButtonBinding skipButton;
    private FeedbackActivity.UserFeeling mFeeling;

    public FeedbackBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        labelView = root.findViewById(R.id.labelView);
        backButton = new ButtonBinding(root.findViewById(R.id.backButton));
        sendButton = new ButtonBinding(root.findViewById(R.id.sendButton));
        skipButton = new ButtonBinding(root.findViewById(R.id.skipButton));
        setRootTag(root);
    }

    /**
     * Only stores the feeling and changes no view. getFeeling returns null until this is called.
     */
    public void setFeeling(FeedbackActivity.UserFeeling feeling) {
        mFeeling = feeling;
    }

    public FeedbackActivity.UserFeeling getFeeling() {
        return mFeeling;
    }

    /** A button whose click handler is a bound variable. */
    public static final class ButtonBinding {
        public final View button;

        ButtonBinding(View button) {
            this.button = button;
        }

        /**
         * Sets the handler on the wrapped view; a null handler clears it.
         */
        public void setClickHandler(View.OnClickListener handler) {
            button.setOnClickListener(handler);
        }
    }
}
