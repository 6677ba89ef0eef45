/*
 * Lists the stored analysis sessions with a video thumbnail, date, status text, progress bar and
 * action icon, and lets the user open, pause, resume or retry each one. Each onResume syncs
 * properties, loads the session list on a background task and binds the upload service. Those two
 * results arrive in either order, and onDataLoaded attaches the adapter only once both exist. The
 * adapter is also the service's upload listener and updates rows in place through a map from
 * session id to row view. onPause detaches the listener, unbinds and drops the adapter, so every
 * resume builds a new one.
 */
package com.pelsatro.golfpad.analysis;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.PropertyManager;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.analysis.uploader.AnalysisController;
import com.pelsatro.golfpad.analysis.uploader.AnalysisController.Session;
import com.pelsatro.golfpad.analysis.uploader.AnalysisController.Status;
import com.pelsatro.golfpad.analysis.uploader.AnalysisController.StatusType;
import com.pelsatro.golfpad.analysis.uploader.UploadListener;
import com.pelsatro.golfpad.analysis.uploader.UploadService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.ProgressBar;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;

public class SessionsListActivity extends Activity implements AdapterView.OnItemClickListener {
    private static final String LOG_TAG = "SessionsListActivity";

    private ListView mListView;
    /**
     * Null after onPause until the next SessionsLoader finishes, which keeps a stale adapter from
     * being attached.
     */
    private HistoryAdapter mAdapter;
    /**
     * Set when the service connects and cleared when it disconnects, so it is null until the first
     * connection.
     */
    private UploadService mService;
    private ServiceConnection mServiceConnection;
    private View mLoading;
    private View mNewLessonButton;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreate()");
        // The theme is replaced before super.onCreate so the window is created with the light,
        // no-action-bar theme.
        ThemeManager.removeTheme(this);
        setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_sessions);

        mListView = (ListView) findViewById(R.id.analysis_list);
        mLoading = findViewById(R.id.loading);

        mListView.setOnItemClickListener(this);
        mNewLessonButton = findViewById(R.id.newLesson);

        mServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                mService = ((UploadService.LocalBinder) binder).getService();

                // Only attaches the list if SessionsLoader has already built the adapter;
                // otherwise the loader's completion does it.
                onDataLoaded();
            }
        };

        String id = getIntent().getStringExtra("com.pelsatro.golfpad.session_id");
        // Requiring no saved state means a recreated activity, for example after rotation, does
        // not start the same upload a second time.
        if (id != null && savedInstanceState == null) {
            checkWifiAndStartUpload(id);
        }
    }

    /**
     * On Wi-Fi the upload starts at once. Otherwise the user confirms through a dialog, and
     * "Upload later" leaves the session unstarted.
     */
    private void checkWifiAndStartUpload(final String analysisId) {
        final AnalysisController ctrl = AnalysisController.getInstance(this);
        if (ctrl.isWifiAvailable()) {
            ctrl.startUpload(analysisId);
        } else {
            new AlertDialog.Builder(this).setTitle("Warning")
                    .setMessage("Golf Pad will start video upload over cellular network. Using Wi-Fi is recommended.")
                    .setPositiveButton("Start now", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ctrl.startUpload(analysisId);
                        }
                    }).setNegativeButton("Upload later", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateNewLessonButtonState();

        mLoading.setVisibility(View.VISIBLE);
        // Both outcomes load the sessions, so a failed sync still shows the locally known list.
        PropertyManager.getInstance(this).sync(new PropertyManager.SyncResultListener() {

            @Override
            public void onSuccess() {
                new SessionsLoader().execute();
            }

            @Override
            public void onFailure() {
                new SessionsLoader().execute();
            }
        });

        // Bound on every resume and unbound in onPause, so each bind is matched by one unbind.
        boolean isBound = bindService(new Intent(this, UploadService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        if (!isBound) {
            Log.e(LOG_TAG, "Cannot connect to service");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is cleared before unbinding so the service stops pushing updates into an
        // adapter that is about to be discarded.
        if (mService != null) mService.setListener(null);
        unbindService(mServiceConnection);
        mAdapter = null;
    }

    private void updateNewLessonButtonState() {
        // The new-lesson button stays hidden while any session is still waiting.
        mNewLessonButton.setVisibility(AnalysisController.getInstance(this).hasWaitingSessions() ? View.GONE
                : View.VISIBLE);
    }

    private void onDataLoaded() {
        // Called both from the service connection and from the loader, and it runs only for the
        // second of the two.
        if (mService != null && mAdapter != null) {
            mLoading.setVisibility(View.GONE);
            mService.setListener(mAdapter);
            mListView.setAdapter(mAdapter);
        }
    }

    public void onButtonBackClick(View v) {
        onBackPressed();
    }

    public void onNewSessionClick(View v) {
        startNewSession(null);
    }

    /**
     * A null id starts a fresh capture. The reselect dialog passes the failed session's id
     * instead, so the new video is linked to it.
     */
    public void startNewSession(String oldId) {
        Intent i = new Intent(this, CaptureActivity.class);
        i.putExtra("com.pelsatro.golfpad.session_id", oldId);
        startActivity(i);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The tag is the Session that getView stored on this row.
        final Session session = (Session) view.getTag();

        switch (session.status.status) {
        case NEW_ANALYSED:
            // Mark as seen, then open it like any analysed session
            AnalysisController.getInstance(this).writeStatus(session.id, new Status(StatusType.ANALYSED));

        // A null or empty lesson URL cannot be opened, so the user gets a toast instead of a crash
        // from the view intent.
        case ANALYSED:
            if (session.lessonUrl != null && !session.lessonUrl.isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(session.lessonUrl)));
            } else {
                Toast.makeText(this, "Cannot open this session. Please, contact support", Toast.LENGTH_LONG).show();
            }
            break;

        case FROM_ANOTHER_DEVICE:
            Toast.makeText(this, "Please, upload video from another device", Toast.LENGTH_LONG).show();
            break;

        case UPLOADING:
        case ENQUEUE:
            // Tapping a queued or uploading session pauses it, and the matching row icon is the
            // pause symbol.
            mService.pause(session.id);
            break;

        case UPLOADED:
            Toast.makeText(this, "Session hasn't been analyzed yet", Toast.LENGTH_LONG).show();
            break;

        case PAUSED:
        case ERROR:
            // Paused and failed uploads restart with the same session id.
            AnalysisController.getInstance(this).startUpload(session.id);
            break;

        case ERROR_RESELECT:
            showReselectDialog(session.id);
            break;
        }
    }

    /**
     * "Try again" retries the existing video, while "Select another one" opens capture for a
     * replacement tied to this session.
     */
    private void showReselectDialog(final String id) {
        new AlertDialog.Builder(this).setTitle("Error").setMessage("Video file is unavailable")
                .setPositiveButton("Try again", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalysisController.getInstance(SessionsListActivity.this).startUpload(id);
                    }
                }).setNegativeButton("Select another one", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startNewSession(id);
                    }
                }).show();
    }

    /**
     * Reads the sessions off the main thread. onPostExecute runs on the UI thread, where it is
     * safe to build the adapter and attach it.
     */
    private class SessionsLoader extends AsyncTask<Void, Void, List<Session>> {

        @Override
        protected List<Session> doInBackground(Void... params) {
            return AnalysisController.getInstance(SessionsListActivity.this).getSessionsList();
        }

        @Override
        protected void onPostExecute(List<Session> result) {
            mAdapter = new HistoryAdapter(SessionsListActivity.this, result);
            onDataLoaded();
        }
    }

    private class HistoryAdapter extends ArrayAdapter<Session> implements UploadListener {
        private final LayoutInflater mInflater;
        private final DateFormat mDateFormat;
        private final List<Session> mData;
        /**
         * The cache belongs to the adapter, so thumbnails are extracted again after every resume.
         */
        private final Map<Uri, Bitmap> mThumbnailsCache = new HashMap<>();
        /**
         * Maps each session id to the row view currently showing it, so status callbacks can
         * redraw just that row.
         */
        private final Map<String, View> mViews;
        /**
         * Thumbnail edge length: 49 dp converted to pixels, for example 98 px at a display density
         * of 2.0.
         */
        private final int size;

        public HistoryAdapter(Context context, List<Session> data) {
            super(context, 0, data);
            mInflater = LayoutInflater.from(context);
            mDateFormat = new SimpleDateFormat();
            mViews = new HashMap<>();
            mData = data;
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, getResources().getDisplayMetrics());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Session session = getItem(position);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.analysis_session_item, parent, false);
            } else {
                // A recycled row still maps to the session it showed before, so that entry is
                // removed before the row is reused for another session. Without this, updates for
                // the old session would overwrite this row.
                String id = ((Session) convertView.getTag()).id;
                mViews.remove(id);
            }
            convertView.setTag(session);
            mViews.put(session.id, convertView);
            updateView(convertView, session);
            return convertView;
        }

        private void updateView(View convertView, Session session) {
            if (convertView != null) {
                TextView date = (TextView) convertView.findViewById(R.id.session_date);
                TextView status = (TextView) convertView.findViewById(R.id.session_status);
                ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.upload_progress);
                ImageView action = (ImageView) convertView.findViewById(R.id.actionButton);
                ImageView preview = (ImageView) convertView.findViewById(R.id.preview);

                Bitmap bm = getPreview(session.localUri);
                if (bm != null) {
                    preview.setImageBitmap(bm);
                } else {
                    preview.setImageResource(R.drawable.ic_action_camera);
                }

                date.setText(mDateFormat.format(session.date));

                // The description is appended in lower case, for example "Network Down" is shown
                // as "<name>: network down".
                String statusText = session.status.status.name;
                if (session.status.statusDescription != null) {
                    statusText += ": " + session.status.statusDescription.toLowerCase();
                }
                status.setText(statusText);

                // The bar appears only for an uploading session with a non-negative progress
                // value; any other state hides it.
                if (session.status.progress >= 0 && session.status.status == StatusType.UPLOADING) {
                    progress.setVisibility(View.VISIBLE);
                    progress.setProgress(session.status.progress);
                } else {
                    progress.setVisibility(View.GONE);
                }

                // Statuses with no case keep -1, and UPLOADED also keeps it, so the icon > 0 test
                // below hides the action icon for them.
                int icon = -1;
                switch (session.status.status) {
                case ERROR:
                case ERROR_RESELECT:
                    icon = R.drawable.ic_action_replay;
                    break;

                case PAUSED:
                    icon = R.drawable.ic_action_upload;
                    break;

                case UPLOADED:
                    // A session reaching UPLOADED may no longer count as waiting, so the
                    // new-lesson button visibility is checked again here.
                    updateNewLessonButtonState();
                    break;

                case NEW_ANALYSED:
                    icon = R.drawable.ic_new_item;
                    break;

                case UPLOADING:
                case ENQUEUE:
                    icon = R.drawable.ic_action_pause;
                    break;

                default:
                }
                if (icon > 0) {
                    action.setImageResource(icon);
                    action.setVisibility(View.VISIBLE);
                } else {
                    action.setVisibility(View.GONE);
                }

                // Relayout is requested because the visibility of the progress bar and the icon
                // may have changed.
                convertView.requestLayout();
            }
        }

        /**
         * Looks in the cache first, then grabs a frame from the video. Failures are not cached, so
         * a missing or unreadable video is tried again on every bind and falls back to the camera
         * icon.
         */
        private Bitmap getPreview(Uri uri) {
            Bitmap result = mThumbnailsCache.get(uri);
            if (result == null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(SessionsListActivity.this, uri);

                    result = retriever.getFrameAtTime();
                    if (result != null) {
                        // extractThumbnail center-crops the frame to a size-by-size square before
                        // it is cached.
                        result = ThumbnailUtils.extractThumbnail(result, size, size);
                        mThumbnailsCache.put(uri, result);
                    }
                } catch (Exception e) {
                    result = null;
                } finally {
                    // Errors from release are swallowed so that cleanup cannot replace the
                    // returned result with an exception.
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
            return result;
        }

        @Override
        public void onStatusChanged(final String id, final Status status) {
            // Views may only be touched on the UI thread, so the update is posted there.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Log.d(LOG_TAG, "Update: " + id + " " + status.status + " " + status.statusDescription + " "
                            + status.progress);
                    Session session = getSession(id);
                    if (session == null) {
                        Log.e(LOG_TAG, "Session not found");
                    } else {
                        // The Session object is the same one held in the adapter's list, so later
                        // getView calls also show the new status.
                        session.status = status;
                        // The row may be off screen and unmapped; updateView ignores a null view.
                        updateView(mViews.get(id), session);
                    }
                }
            });
        }

        /**
         * A linear scan over the loaded list that returns null for an unknown id.
         */
        private Session getSession(String id) {
            for (Session s : mData) {
                if (s.id.equals(id)) {
                    return s;
                }
            }
            return null;
        }
    }
}
