/*
 * Lets the user record a new swing video with the camera app or pick an existing one, then checks
 * its length before passing it on. Both paths return through onActivityResult, where checkLength
 * rejects videos whose duration is too long or cannot be read, and a dialog is shown instead. A
 * picked video opens PreviewActivity with this activity's extras. A recorded video goes straight
 * to BuyActivity.buyOrSkip with this activity's own intent.
 */
package com.pelsatro.golfpad.analysis;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.pelsatro.golfpad.AmazonServices;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.Toast;

/**
 * Activity which invokes camera to capture new video or choose existing video. A chosen video
 * is shown in {@link PreviewActivity} for review, a captured one goes on to {@link BuyActivity}.
 */
@SuppressLint("NewApi")
public class CaptureActivity extends Activity {
	private static final String LOG_TAG = "CaptureActivity";
	private static final int VIDEO_DURATION_LIMIT_SECONDS = 30;
	/**
	 * The limit is in milliseconds and allows one extra second: (30 + 1) * 1000 = 31000, so a
	 * 30500 ms video passes and a 31000 ms one is rejected.
	 */
	private static final int DURATION_LIMIT = (VIDEO_DURATION_LIMIT_SECONDS + 1) * 1000;
	/**
	 * Passed to the camera app as EXTRA_VIDEO_QUALITY.
	 */
	private static final int VIDEO_QUALITY = 1; // 0 - low quality, 1 - high quality
	private static final int REQUEST_VIDEO_CAPTURE = 1;
	private static final int REQUEST_CHOOSE_VIDEO = 2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreate()");
        ThemeManager.removeTheme(this);
        setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture_analysis);
		
		if (savedInstanceState == null) {
		    AmazonServices.getInstance(this).addEvent("swing:introActivityShown");
		}
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    AmazonServices.getInstance(this).getEventClient().submitEvents();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled recording or pick returns here quietly, with no dialog.
		if (resultCode != Activity.RESULT_OK) {
			Log.d(LOG_TAG, "Activity result code: " + resultCode);
			return;
		}
		if (requestCode == REQUEST_VIDEO_CAPTURE ||
		        requestCode == REQUEST_CHOOSE_VIDEO) {
			Uri uri = data.getData();
			if (checkLength(uri)) {
			    videoChosen(uri, requestCode);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setMessage("Selected video is over " + VIDEO_DURATION_LIMIT_SECONDS + " seconds long or has an unsupported format." +
							" Please trim this video or use a different one")
				.setPositiveButton("Use different video", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}});
				builder.show();	
			}
		}
	}

	/**
	 * Returns false for anything that cannot be measured: a source that won't open, or a missing
	 * duration, because Integer.parseInt throws on null and the exception is caught. The retriever
	 * is always released in finally, and a failure to release is only logged.
	 */
	@SuppressLint("NewApi") public boolean checkLength(Uri uri) {
	    boolean ok = false;
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
	        mmr.setDataSource(this,  uri);
	        String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
	        int duration = Integer.parseInt(durationStr);
	        ok = ( duration < DURATION_LIMIT);
	    } catch (Exception e) {
	        Log.e(LOG_TAG, "Cannot get video length: " + e.getMessage());
	    } finally {
	        try {
	            mmr.release();
	        } catch (Exception e) {
	            Log.e(LOG_TAG, "Cannot release metadata retriever: " + e.getMessage());
	        }
	    }
		return ok;
	}

	public void videoChosen(Uri uri, int requestCode) {
	    if (requestCode == REQUEST_CHOOSE_VIDEO) {
	        Intent i = new Intent(this, PreviewActivity.class);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	            // Keeps the read access granted by the document picker beyond this activity's
	            // lifetime; on these versions the uri comes from ACTION_OPEN_DOCUMENT.
	            getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        }
	        // Forwards extras such as the session id so PreviewActivity's submit can hand them to
	        // buyOrSkip.
	        Bundle extras = getIntent().getExtras();
	        if (extras != null) {
	            i.putExtras(extras);
	        }
	        i.setData(uri);
	        startActivity(i);
	    } else {
	        // Reuses this activity's intent, which keeps its session id extra, and swaps in the
	        // recorded video uri.
	        Intent intent = getIntent();
	        intent.setData(uri);
	        BuyActivity.buyOrSkip(this, intent);
	    }
	}
    
    public void onButtonBackClick(View v) {
        onBackPressed();
    }
	
	public void onExampleClick(View v) {
	    UtilsGolfPad.openBrowser(this, "http://www.swingcoach.example/lesson-example.html");
	}

	public void onWhyClick(View v) {
	    UtilsGolfPad.openBrowser(this, "http://www.swingcoach.example/swing-analysis.html");
	}

	public void onCaptureVideoClick(View v) {
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
			Toast.makeText(this, "Unfortunately, your device doesn't have camera",
			        Toast.LENGTH_LONG).show();
		} else {
	        AmazonServices.getInstance(this).addEvent("swing:captureNewVideoButtonClicked");
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, VIDEO_DURATION_LIMIT_SECONDS);
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, VIDEO_QUALITY);
			// Capture starts only if some app can handle the intent; otherwise the click does
			// nothing.
			if (intent.resolveActivity(getPackageManager()) != null) {
			    startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
			}
		}
	}
	
    public void onChooseVideoClick(View v) {
        AmazonServices.getInstance(this).addEvent("swing:chooseExistingVideoButtonClicked");
        String action = Intent.ACTION_GET_CONTENT;
        // ACTION_OPEN_DOCUMENT returns a uri that supports the persistable permission taken in
        // videoChosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            action = Intent.ACTION_OPEN_DOCUMENT;
        }
        Intent intent = new Intent(action);
        intent.setType("video/*");
        // Asks the picker for content already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        
        startActivityForResult(intent, REQUEST_CHOOSE_VIDEO);
    }
}
