/*
 * Shows or hides the back button, progress indicator and tags promotion from three flags, and
 * closes the given activity when back or continue is tapped. Each flag setter calls
 * executeBindings directly and applies all three visibilities at once, so changes appear at once
 * without waiting for a scheduled rebind.
 */
package databinding;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/**
 * Binding for R.layout.activity_congratulations: the back button while the screen can go back,
 * the progress while something is in progress, the tags promotion when asked for, and a
 * continue button that closes the screen.
 */
public class CongratulationsBinding extends ViewDataBinding {
    public final View backButton;
    public final View progress;
    public final View tagsPromo;
    public final View continueButton;
    private Activity mActivity;
    private boolean mCanNavigateBack;
    private boolean mInProgress;
    private boolean mShowTags;

    public CongratulationsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        backButton = root.findViewById(R.id.backButton);
        progress = root.findViewById(R.id.progress);
        tagsPromo = root.findViewById(R.id.tagsPromo);
        continueButton = root.findViewById(R.id.continueButton);
        // One listener serves both buttons; with no activity set yet, a tap does nothing.
        View.OnClickListener close = v -> {
            if (mActivity != null) {
                mActivity.finish();
            }
        };
        backButton.setOnClickListener(close);
        continueButton.setOnClickListener(close);
        setRootTag(root);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setCanNavigateBack(boolean canNavigateBack) {
        mCanNavigateBack = canNavigateBack;
        // Applies at once; hasPendingBindings always reports false, so nothing depends on a
        // deferred rebind.
        executeBindings();
    }

    public void setInProgress(boolean inProgress) {
        mInProgress = inProgress;
        executeBindings();
    }

    public void setShowTags(boolean showTags) {
        mShowTags = showTags;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Reads all three flags each time. The constructor does not call this, so the views keep their
     * layout visibility until a setter or invalidateAll runs.
     */
    @Override
    protected void executeBindings() {
        backButton.setVisibility(mCanNavigateBack ? View.VISIBLE : View.GONE);
        progress.setVisibility(mInProgress ? View.VISIBLE : View.GONE);
        tagsPromo.setVisibility(mShowTags ? View.VISIBLE : View.GONE);
    }
}
