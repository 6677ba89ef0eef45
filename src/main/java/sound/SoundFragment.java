package sound;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelsatro.golfpad.R;

import base.ContextHelper2;

/**
 * The tag scan sound settings shown inside another screen (the Golf Tags intro's first page): the
 * same choices as the tag scan confirmation settings. The host makes the sample player on resume
 * and releases it on pause.
 */
public class SoundFragment extends Fragment {
    public MediaPlayer player;
    private Context mPlayerContext;
    private TagScanConfirmationHelper mHelper;

    /** Puts the sound settings into container. */
    public static SoundFragment attach(FragmentManager manager, View container) {
        SoundFragment fragment = new SoundFragment();
        fragment.mPlayerContext = container.getContext().getApplicationContext();
        manager.beginTransaction().replace(container.getId(), fragment).commitNow();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_confirmations_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mHelper = TagScanConfirmationHelper.create(getPlayerContext(), view.findViewById(R.id.confirmationView));
    }

    public Context getPlayerContext() {
        return mPlayerContext != null ? mPlayerContext : requireContext().getApplicationContext();
    }

    public Uri getSoundResource() {
        return TagScanConfirmationHelper.soundOf(ContextHelper2.getInstance(getPlayerContext()).getNfcHelper());
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (mHelper != null) {
            mHelper.stop();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper != null) {
            mHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
