/*
 * Plays the chosen video in a CustomVideoView with a media controller, locked to portrait, and
 * lets the user submit it to BuyActivity.buyOrSkip with this activity's intent. Double-tapping the
 * video or pressing the full screen button toggles full screen and hides both action bars. When
 * the video's and the display's orientations differ, full screen also switches to landscape. Back
 * leaves full screen first and finishes only on a second press.
 */
package com.pelsatro.golfpad.analysis;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.MediaController;

import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;

/**
 * This activity previews selected video and allows user to go to {@link BuyActivity}.
 */
public class PreviewActivity extends Activity {
	private static final String LOG_TAG = "PreviewActivity";
	
	private CustomVideoView mVideoView;
	private View mTopActionBar;
	private View mBottomActionBar;
	private Uri mUri;
	private boolean mFullScreen = false;
	/**
	 * Set in onPrepared, so before the video is prepared it is false and toggling full screen
	 * never rotates.
	 */
	private boolean mNeedRotation;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mUri = getIntent().getData();
		Log.d(LOG_TAG, "Video uri: " + mUri);
		if (mUri == null) {
		    Log.e(LOG_TAG, "Video uri cannot be null");
			finish();
		}
		setContentView(R.layout.activity_preview_analysis);
		mTopActionBar = findViewById(R.id.topActionBar);
		mBottomActionBar = findViewById(R.id.bottomActionBar);
		// Portrait is the normal state; changeFullScreen switches to landscape and back only when
		// mNeedRotation is set.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setupVideo(mUri);
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    private void setupVideo(Uri uri) {
        final MediaController ctrl = new MediaController(this);
        mVideoView = (CustomVideoView) findViewById(R.id.analysisPreview);
        mVideoView.setMediaController(ctrl);
        mVideoView.setVideoURI(uri);
        mVideoView.setOnTapListener(new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                changeFullScreen(null);
                return true;
            }
        }); 
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(LOG_TAG, "Video size: " + mp.getVideoWidth() + "x" + mp.getVideoHeight() +
                        " duration: " + mp.getDuration());
                mp.setScreenOnWhilePlaying(true);
                // show(0) keeps the controller visible with no timeout, and the video stays at its
                // first frame until played.
                mp.seekTo(0);
                ctrl.show(0);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // Uses integer division: a 1080x1920 portrait screen gives 0, so not wide, and
                // 1920x1080 gives 1, so wide; a square display also counts as wide.
                boolean wideDisplay = (metrics.widthPixels / metrics.heightPixels) >= 1;
                // A 1920x1080 video gives wideVideo true; on a 1080x1920 screen wideDisplay is
                // false, so rotation is needed.
                boolean wideVideo = mp.getVideoWidth() >= mp.getVideoHeight();
                // rotate in full screen when display and video orientations differ
                mNeedRotation = (wideDisplay && !wideVideo) || (!wideDisplay && wideVideo);
            }
        });
    }
    
    /**
     * The View parameter serves only as a layout click handler; code callers pass null. Each call
     * flips the state, so calls must alternate to keep the flags, bars and icon consistent.
     */
    public void changeFullScreen(View v) {
        Log.d(LOG_TAG, "Change full screen");
        mFullScreen = !mFullScreen;
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ImageButton btn = (ImageButton) this.findViewById(R.id.fullScreenButton);
        if (mFullScreen) {
            getWindow().addFlags(flag);
            mTopActionBar.setVisibility(View.GONE);
            mBottomActionBar.setVisibility(View.GONE);
            btn.setImageResource(R.drawable.ic_return_from_full_screen);
            if (mNeedRotation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            getWindow().clearFlags(flag);
            mTopActionBar.setVisibility(View.VISIBLE);
            mBottomActionBar.setVisibility(View.VISIBLE);
            btn.setImageResource(R.drawable.ic_full_screen);
            if (mNeedRotation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

	public void onSubmitClick(View v) {
	    // Passes this intent unchanged, so a session id forwarded from CaptureActivity saves the
	    // analysis without buying.
	    BuyActivity.buyOrSkip(this, getIntent());
	}
    
    @Override
    public void onBackPressed() {
        if (mFullScreen) {
           changeFullScreen(null);
        } else {
            finish();
        }
    }
    
    public void onButtonBackClick(View v) {
        onBackPressed();
    }
    
}
