/*
 * Shows a help screen with the app version, the support id, and actions: web help, a demo video, a
 * prefilled support email, a store rating link and, when available, legal notices. onCreate stores
 * the version name and generated support id, and fillListView builds the rows from them on every
 * resume and again after a refresh. The refresh button shows a progress dialog and asks
 * UpgradeManager to refresh the store license. Whatever the outcome, it then syncs
 * PropertyManager, whose callbacks dismiss the dialog and rebuild the list. Rows are TextListItem
 * objects shown by the shared SimpleListAdapter, and each tap is forwarded to the tapped row.
 */
package com.pelsatro.golfpad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pelsatro.golfpad.PropertyManager.SyncResultListener;
import com.pelsatro.golfpad.billing.UpgradeManager;
import com.pelsatro.golfpad.billing.UpgradeManager.CompletionListener;
import com.pelsatro.golfpad.customviews.SimpleListAdapter;
import com.pelsatro.golfpad.customviews.TextListItem;
import com.pelsatro.golfpad.customviews.TextListItem.SimpleListItemOnClickListener;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.ProgressDialog;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.Toast;

public class Help extends Activity {
  public static final String LOG_TAG = "Help";
  /**
   * Both fields default to "N/A" and keep it if the lookups in onCreate fail, so the rows and the
   * email still have text to show.
   */
  String mVersion = "N/A";
  String mSupportId = "N/A";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme has to be set before super.onCreate()
    ThemeManager.removeTheme(this);
    setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_help);
    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      mVersion = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(LOG_TAG, "", e);
    }

    mSupportId = UtilsGolfPad.generateSupportId(getApplicationContext()); 
  }

  @Override
  public void onResume() {
    super.onResume();
    fillListView();
  }

  /**
   * Creates a new list and adapter on each call, so repeated calls (from onResume and both sync
   * outcomes) replace the rows rather than adding to them.
   */
  private void fillListView(){
    ListView listViewHelp = (ListView)findViewById(R.id.listViewHelp);
    List<TextListItem> data = new ArrayList<TextListItem>();

    TextListItem version = new TextListItem("Version", mVersion);
    data.add(version);

    TextListItem supportId = new TextListItem("Support id", mSupportId);
    final Help help = this;
    // Tapping the support id copies it so the user can paste it into a message, and the toast
    // confirms the copy.
    supportId.setListener(new SimpleListItemOnClickListener() {
      @Override
      public void onClick() {
        // Uses the older android.text.ClipboardManager, whose setText takes plain text.
        ClipboardManager clipboard = (ClipboardManager) 
            getSystemService(Context.CLIPBOARD_SERVICE); 
        clipboard.setText(mSupportId);
        Toast.makeText(help, "Support id copied to clipboard", Toast.LENGTH_LONG).show();
      }
    });
    data.add(supportId);
    
    TextListItem helpInformation = new TextListItem("Help and information", null);
    helpInformation.setListener(new SimpleListItemOnClickListener() {
      @Override
      public void onClick() {
        try {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalConfig.SUPPORT_URL));
          // Allow to start a new activity from another activity (Application)
          browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(browserIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
          Toast.makeText(help, "No application can handle this request,"
              + " Please install a web browser", Toast.LENGTH_LONG).show();
          Crashlytics.logException(anfe);
        }
      }
    });

    data.add(helpInformation);

    TextListItem video = new TextListItem("Video", "Watch Golf Pad demo on YouTube");
    video.setListener(new SimpleListItemOnClickListener() {
      @Override
      public void onClick() {
        try {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalConfig.GOLFPAD_VIDEO_URL));
          // Allow to start a new activity from another activity (Application)
          browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(browserIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
          Toast.makeText(help, "No application can handle this request,"
              + " Please install a webbrowser", Toast.LENGTH_LONG).show();
          Crashlytics.logException(anfe);
        }
      }
    });
    data.add(video);

    TextListItem reportIssue = new TextListItem("Report an issue", null);
    reportIssue.setListener(new SimpleListItemOnClickListener() {
      @Override
      public void onClick() {
        // Builds the same kind of prefilled email as Feedback, but reports the license message
        // from UpgradeManager instead of a premium flag.
        Intent sendEmailIntent = new Intent(android.content.Intent.ACTION_SEND);
        
        sendEmailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendEmailIntent.setType("text/xml");  
        sendEmailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"help@vendor.example"});
        sendEmailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Golf Pad support request");

        final String license = UpgradeManager.getInstance(getApplicationContext()).getLicenseMessage();
        /* Format message in HTML */
        final String emailMessage = "Message:" + "<br>" + "<br>" + "<br>"
                + "Support id: " + mSupportId + "<br>" + "Version: " + mVersion + "<br>"
                + " Manufacturer: " + android.os.Build.MANUFACTURER + "<br>"
                + "Device model: " + android.os.Build.MODEL + "<br>"
                + "OS version: " + Build.VERSION.RELEASE + "<br>" + "License: " + license;

        sendEmailIntent.putExtra(
                android.content.Intent.EXTRA_TEXT, Html.fromHtml(emailMessage));
        startActivity(Intent.createChooser(sendEmailIntent, "Choose mail application"));
      }
      
    });
    data.add(reportIssue);      

    TextListItem ratePortoApp = new TextListItem("Like Golf Pad?", "Rate it in Google Play Store");
    ratePortoApp.setListener(new SimpleListItemOnClickListener() {
      @Override
      public void onClick() {
        // Uses this app's package name at run time, so the link follows whatever id the build
        // installs under.
        Uri uri = Uri.parse("market://details?id=" + help.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
          startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
          Toast.makeText(help, "Couldn't launch the Google Play Store", Toast.LENGTH_LONG).show();
        }
      }
    });
    data.add(ratePortoApp);

    // The legal notices row is added only when LegalInfoActivity reports it is available, so the
    // list has six or seven rows.
    if (LegalInfoActivity.isAvailable(this)) {
      TextListItem legalInfoMenuEntry = new TextListItem("Legal Notices", null);
      legalInfoMenuEntry.setListener(new SimpleListItemOnClickListener() {
        @Override
        public void onClick() {
          startActivity(new Intent(Help.this, LegalInfoActivity.class));
        }
      });
      data.add(legalInfoMenuEntry);
    }

    SimpleListAdapter simpleListAdapter = new SimpleListAdapter(Help.this,
        R.layout.simple_listview, R.id.textViewTitle, R.id.textViewSubTitle, data);

    listViewHelp.setAdapter(simpleListAdapter);
    // Every item in data is a TextListItem, so the cast holds for any tapped position.
    listViewHelp.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> aView, View view, int pos, long id) {
        ((TextListItem)aView.getItemAtPosition(pos)).OnItemClick();
      }
    });
  }

  /** Called when the user clicks the back Button */
  public void onButtonBackClick(View view){
    super.onBackPressed();
  }
  
  /**
   * Synchronizes properties and remove this progress dialog when done.
   */
  private void syncProperties(final ProgressDialog progressToDismiss) {
    /* Sync properties to refresh upgrade status */
    PropertyManager properties = PropertyManager.getInstance(getApplicationContext());
    // Runs after the license refresh finishes, whether it succeeded or failed. Both callbacks
    // dismiss the dialog first and then rebuild the list so the rows reflect the synced state.
    properties.sync(new SyncResultListener() {
      @Override
      public void onSuccess() {
        dismissProgress();
        Log.d(LOG_TAG, "onRefreshButtonClick() onSuccess()");
        fillListView();
      }

      @Override
      public void onFailure() {
        dismissProgress();
        Toast.makeText(Help.this, "Error during refresh, please make sure you have Internet connection", Toast.LENGTH_LONG).show();
        Log.d(LOG_TAG, "onRefreshButtonClick() property sync failed");
        /* Update views */
        fillListView();
      }

      // Dismisses only when the dialog exists and is still showing. Any exception from dismiss is
      // swallowed, so the list rebuild still runs.
      void dismissProgress() {
        if (progressToDismiss != null && progressToDismiss.isShowing()) {
          try {
            progressToDismiss.dismiss();
          } catch (Exception e){
          }
        }
      }
    });
  }

  /** Called when the user clicks the Refresh button */
  public void onRefreshButtonClick(View view){
    Log.d(LOG_TAG, "onRefreshButtonClick() ");

  	// The dialog stays up across both asynchronous steps and is dismissed only from the property
  	// sync callbacks.
  	final ProgressDialog progress = new ProgressDialog(this);
  	progress.setMessage("Loading...");
  	progress.show();

  	Log.d(LOG_TAG, "onRefreshButtonClick() 1");
  	/* Refresh store properties and sync our properties. */
  	UpgradeManager.getInstance(getApplicationContext()).startClientAppstoreLicenseRefresh(new CompletionListener() {
      @Override
      public void success() {
        syncProperties(progress);
      }

      // A license refresh error is shown to the user but does not stop the property sync.
      @Override
      public void error(String userVisibleMessage) {
          Toast.makeText(Help.this, "Unable to retrieve in-app purchase updates. " + userVisibleMessage, Toast.LENGTH_LONG).show();
          syncProperties(progress);
      }

    });
  	// Logged right after the refresh starts; the callbacks may run later, so this line does not
  	// mean the refresh has finished.
  	Log.d(LOG_TAG, "onRefreshButtonClick() 2");
  }
  
}
