package nfc;

import android.view.MenuItem;
import android.view.View;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;

import base.BaseActivity;
import helpers.ActivityHelpersKt;

/** The scorecard toolbar's golf tags icon: shown with NFC on a charted course, bright while tags are on. */
public class TagsController extends ContextObjectCommon {
    public MenuItem menuItem;
    public BaseActivity activity;

    /** The controller of the screen the helper serves now. */
    public static TagsController getInstance(ContextHelperCommon helper) {
        TagsController tags = helper.singlePerInstance(TagsController.class);
        tags.activity = (BaseActivity) ActivityHelpersKt.activityOf(tags);
        return tags;
    }

    public void refreshIcon() {
        View icon = menuItem.getActionView();
        if (icon != null) {
            icon.setAlpha(getNfcHelper().isTagsEnabled() ? 1f : 0.4f);
        }
    }

    public void refreshVisibility() {
        menuItem.setVisible(getNfcHelper().isNfcAvailable()
                && !getRoundManager().getCurrentRoundService().isPlayingUncharted());
    }
}
