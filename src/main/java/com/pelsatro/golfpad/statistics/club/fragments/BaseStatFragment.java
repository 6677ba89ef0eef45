package com.pelsatro.golfpad.statistics.club.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelsatro.golfpad.UpgradeActivity;

/** Base of the club statistics pages: loading their stats, and a tapped stat preview opening the upgrade. */
public abstract class BaseStatFragment extends Fragment {

    /** Set on a stat shown as a preview (no premium): opens the upgrade screen. */
    public final View.OnClickListener statClickListener =
            v -> startActivity(new Intent(getActivity(), UpgradeActivity.class));

    /** Computes the page's stats and hands them to the callback. */
    public void requestStats(StatLoadCallback callback) {
        callback.run();
    }
}
