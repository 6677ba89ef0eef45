/*
 * Shows the backup state and lets the user log in, sign up, open the backup help page or sync on
 * demand. updateInterface2 switches between the logged-in layout, with sync status and last sync
 * time, and the sign-in layout; it runs on every resume and after every activity result. A sync
 * shows a progress dialog, starts a history sync whose callback holds that dialog, and starts a
 * profile store sync with no listener. prefs and handler are created in onCreate and must exist
 * before showLastSync or postMessage run.
 */
package com.pelsatro.golfpad.settings;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.ProfileStore;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.SyncListener;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.login.LoginHelper;
import com.pelsatro.golfpad.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

/**
 * Activity that shows a summary of how the backup is working and allows user to 
 * set/change/delete backup
 */
public class BackupSettings extends BaseActivity {

  private SharedPreferences prefs;
  /**
   * Created in onCreate on the main thread, so tasks posted through postMessage run on the main
   * thread.
   */
  Handler handler;


  /**
   * Makes changes in the ui based on if the user is logged in or not
   */
  private void updateInterface2() {
    Logger2.log("BackupSettings", "updateInterface()");
    
    //inflate the views
    TextView title = (TextView) findViewById(R.id.TextViewBkpTitle);
    TextView learnMoreView = (TextView) findViewById(R.id.textViewBackupLink);
    LinearLayout backupEnabledLayout = (LinearLayout) findViewById(R.id.LinearLayoutBackupEnabled);
    LinearLayout logInviewHolder = (LinearLayout) findViewById(R.id.LinearLayoutHolderSignIn);

    //Take different action depending on whether or not the user is logged in
    Logger2.logVerbose("BackupSettings", "updateInterface login id synced: " + LoginHelper.isLoginSynced(this));

    // The logged-in branch shows the enabled message, relabels the button as Sync now, hides the
    // sign-in holder and fills in the last sync line. The other branch shows the sign-in holder
    // and hides the sync views.
    if (LoginHelper.isLoginSynced(this)) {
      // backup is enabled, show sync status and stuff
      Logger2.log("BackupSettings", "updateInterface: login synced");
      
      TextView enabledMessage = (TextView) findViewById(R.id.textViewBkcpMessage);
      enabledMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick_green_small, 0, 0, 0);
      enabledMessage.setText("Backup enabled");
      findViewById(R.id.textViewLastSync).setVisibility(View.VISIBLE);
      Button loginButton = (Button) findViewById(R.id.buttonSyncNow);
      loginButton.setText("Sync now");
      
      // Hide Login layout .. show syncing layout and stuff.
      title.setText(R.string.backup_enabled_title_message);
      logInviewHolder.setVisibility(View.GONE);
      learnMoreView.setVisibility(View.VISIBLE);
      backupEnabledLayout.setVisibility(View.VISIBLE);
      showLastSync();
    } else {
      // not logged in, show the sign in options
      Logger2.log("BackupSettings", "Not synced");

      String s = getResources().getString(R.string.backup_disabled_title_message); 
      title.setText(Html.fromHtml(s));
      logInviewHolder.setVisibility(View.VISIBLE);
      learnMoreView.setVisibility(View.GONE);
      backupEnabledLayout.setVisibility(View.GONE);
    }
    // make sure layout are clickable or not
    findViewById(R.id.textViewBackupLink).setClickable(true);
    findViewById(R.id.TextViewBkpTitle).setClickable(!LoginHelper.isLoginSynced(this));
  }

  /**
   * Hands the message to MessageTask on the handler's thread, so callers on other threads can use
   * it once onCreate has run.
   */
  void postMessage(String message) {
    handler.post(new MessageTask(this, message));
  }

  final void showLastSync() {
    TextView lastSync = (TextView)findViewById(R.id.textViewLastSync);
    // A stored value above zero is shown as "Last sync: " followed by the formatted date, a space
    // and the time; zero, the default when nothing is stored, shows pending.
    long lastTimeSync = prefs.getLong("lastSync", 0);
    Logger2.log("BackupSettings", "updateInterface() lastSync=" + lastTimeSync);

    if (lastTimeSync > 0) {
      String lastSynceString = "Last sync: " + AppUtils.formatDate(lastTimeSync, getApplicationContext())+
          " " + AppUtils.formatTime(lastTimeSync);
      lastSync.setText(lastSynceString);
    } else {
      lastSync.setText("Last sync: pending");
    }
  }


  private void startHistorySync() {
    Logger2.log("BackupSettings", "Starting history sync.");

    // Show progress bar while calling sync
    final ProgressDialog progressDialog  = new ProgressDialog(this);
    progressDialog.setMessage("Sync in progress...");
    progressDialog.show();

    // Sync the history, the callback is told when it is done
    HistoryManager history = HistoryManager.getInstance(getApplicationContext());
    HistorySyncCallback historySyncCallback = new HistorySyncCallback(this, progressDialog);

    history.sync(historySyncCallback, null);
    // Sync the profile store as well
    ProfileStore.getInstance(getApplicationContext()).sync((SyncListener) null);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger2.log("BackupSettings", "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    // Code 6 with RESULT_OK starts a sync at once; every result then refreshes the layout, since
    // login state may have changed.
    if (requestCode == 6 && resultCode == RESULT_OK) {
      startHistorySync();
    }
    updateInterface2();
  }
  
  @Override
  public void onButtonBackClick(View view) {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // RGBA_8888 window pixel format
    getWindow().getAttributes().format = 1;

    //Set the View, keep the shared preferences and create a handler
    setContentView(R.layout.activity_backup_settings);
    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    handler = new Handler();

  }


  public void onLearnMoreClick(View view) {
    // The link stays unclickable until updateInterface2 runs again, for example in onResume after
    // returning from the browser.
    view.setClickable(false);
    try {
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.help-site.example/support#backup"));
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(i);
    } catch (ActivityNotFoundException e){
      Toast.makeText(this, "No application can handle this request," +
          " Please install a webbrowser",  Toast.LENGTH_LONG).show();
      Crashlytics.logException(e);
    }
  }

  /**
   * Log-in and sign-up both go through AppUtils.startLogin and differ only in the mode string.
   */
  public void onLogInButtonClick(View view) {
    AppUtils.startLogin(this, "login", false);
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger2.log("BackupSettings", "onResume()");
    updateInterface2();
  }


  public void onSignUpButtonClick(View view) {
    AppUtils.startLogin(this, "sign_up", false);
  }

  @Override
  public void onStart() {
    Logger2.log("BackupSettings", "onStart");
    super.onStart();
  }
  
  @Override
  public void onStop() {
    Logger2.log("BackupSettings", "onStop");
    super.onStop();
  }
  public void onSyncButtonClick(View v) {
    // The button reads Sync now only in the logged-in layout; a click while not synced is just
    // logged as a warning and starts nothing.
    if (!LoginHelper.isLoginSynced(this)) {
      Crashlytics.log(Log.WARN, "BackupSettings", "Sync Now clicked while login not synced");
    } else {
      startHistorySync();
    }
  }

}
