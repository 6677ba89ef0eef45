package actions;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.pelsatro.golfpad.PreferencesActivity;

/**
 * The handicap system row of the settings list: opens the handicap system settings and, when they
 * close, shows the system chosen there in the row at position. The screen is named by class name
 * while it is not in the build.
 */
public final class HandicapClickListener implements View.OnClickListener {
    private final PreferencesActivity mActivity;
    private final Runnable mRefresher;
    private final int mPosition;

    public HandicapClickListener(PreferencesActivity activity, Runnable refresher, int position) {
        mActivity = activity;
        mRefresher = refresher;
        mPosition = position;
    }

    @Override
    public void onClick(View view) {
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> started = mActivity.getActivityResultRegistry().register("handicap_system",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    mRefresher.run();
                    mActivity.itemAdapter.notifyItemChanged(mPosition);
                });
        launcher[0] = started;
        started.launch(new Intent().setClassName(mActivity, "com.pelsatro.golfpad.settings.HandicapSystemSettingsActivity"));
    }
}
