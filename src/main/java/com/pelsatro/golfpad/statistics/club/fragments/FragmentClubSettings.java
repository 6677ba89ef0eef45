/*
 * Gives one club's settings page two buttons, and both act through the host
 * ClubStatisticsActivity. Edit sends the club, serialized with toByteArray, under "extra_club" to
 * EditClubActivity with request code 14. Change passes the tapped view to the host's
 * onClubChangeClick.
 */
package com.pelsatro.golfpad.statistics.club.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubs.EditClubActivity;
import com.pelsatro.golfpad.statistics.club.activities.ClubStatisticsActivity;

/** Settings page of one club: edit the club (its details, bag and tags) or go back to the club list. */
public final class FragmentClubSettings extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club_settings, container, false);
        // The host is looked up at tap time, not when the view is created.
        view.findViewById(R.id.buttonEditClub).setOnClickListener(v -> {
            ClubStatisticsActivity activity = (ClubStatisticsActivity) getActivity();
            Intent intent = new Intent(activity, EditClubActivity.class);
            intent.putExtra("extra_club", activity.getClub().toByteArray());
            // Started from the activity, not the fragment, so the result for code 14 goes to the
            // activity's onActivityResult.
            activity.startActivityForResult(intent, 14);
        });
        view.findViewById(R.id.buttonChangeClub).setOnClickListener(v ->
                ((ClubStatisticsActivity) getActivity()).onClubChangeClick(v));
        return view;
    }
}
