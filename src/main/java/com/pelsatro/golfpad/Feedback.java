/*
 * Shows a follow-up screen whose message and action list depend on a UserFeelings value passed as
 * an intent extra. onCreate reads the app's version name and a generated support id into fields,
 * and onResume rebuilds the list each time the screen comes forward. Each ListItem carries an
 * optional SimpleListItemOnClickListener. The list view's item-click handler forwards taps to it,
 * and the nested SimpleListAdapter grays out rows without one and hides null subtitles. The
 * actions open the store listing, a support web page, or a mail chooser that
 * sendEmailSupportIntent fills with the two stored fields and device details.
 */
package com.pelsatro.golfpad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.widget.Toast;

public class Feedback extends Activity {
    public static final String LOG_TAG = "Feedback";
    String mVersion = "N/A";
    String mSupportId = "N/A";

    /**
     * Values arrive by name in the "UserFeelings" extra and are looked up with valueOf, so
     * renaming a constant breaks any lookup that uses the old name.
     */
    enum UserFeelings{
        HAPPY,
        CONFUSED,
        UNHAPPY
    }

    /**
     * One row of the action list: a null subtitle hides the subtitle view, and a null listener
     * makes the row gray and inert.
     */
    class ListItem{
        private String mTitle;
        private String mSubtitle;
        private SimpleListItemOnClickListener mListener;

        public ListItem(String title, String subtitle) {
            mTitle = title;
            mSubtitle = subtitle;
        }

        /**
         * Does nothing when no listener is set, so tapping a gray row has no effect.
         */
        public void OnItemClick(){
            if(getListener() != null){
                getListener().onClick();
            }
        }

        public SimpleListItemOnClickListener getListener() {
            return mListener;
        }
        public void setListener(SimpleListItemOnClickListener listener) {
            mListener = listener;
        }
        public String getSubtitle() {
            return mSubtitle;
        }
        public void setSubtitle(String subtitle) {
            mSubtitle = subtitle;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().format = PixelFormat.RGBA_8888;
        setContentView(R.layout.activity_feedback);
        // If the package lookup fails, mVersion keeps its "N/A" default, and that text then
        // appears in support emails.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "", e);
        }

        // Stored once per creation, so every email built from this screen instance carries the
        // same id.
        mSupportId = UtilsGolfPad.generateSupportId(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the list is built here and not in onCreate, the rows and info text are recreated
        // from the intent extras on every resume, and the previous adapter is replaced.
        fillListView();
    }

    public void onButtonBackClick(View view){
        super.onBackPressed();
    }

    /** Opens a mail chooser with a prefilled support request */
    private void sendEmailSupportIntent() {
        Intent sendEmailIntent = new Intent(android.content.Intent.ACTION_SEND);
        
        sendEmailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendEmailIntent.setType("text/xml");  
        sendEmailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"help@vendor.example"});
        sendEmailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Golf Pad support request");

        // Reduces the premium check to a yes/no flag for the last line of the email body.
        String s = UtilsGolfPad.isPremium(getApplicationContext()) ? "yes" : "no";
        /* Format message in HTML */
        final String emailMessage = "Message:" + "<br>" + "<br>" + "<br>"
                + "Support id: " + mSupportId + "<br>" + "Version: " + mVersion + "<br>"
                + " Manufacturer: " + android.os.Build.MANUFACTURER + "<br>"
                + "Device model: " + android.os.Build.MODEL + "<br>"
                + "OS version: " + Build.VERSION.RELEASE + "<br>" + "Premium: " + s;

        // Html.fromHtml turns each <br> into a line break, so the body reaches the mail app as
        // text with blank lines under "Message:" followed by one detail per line.
        sendEmailIntent.putExtra(
                android.content.Intent.EXTRA_TEXT, Html.fromHtml(emailMessage));
        startActivity(Intent.createChooser(sendEmailIntent, "Choose mail application"));
    }

    private void fillListView(){
        ListView listViewHelp = (ListView)findViewById(R.id.listViewActions);
        List<ListItem> data = new ArrayList<ListItem>();
        
        /* Set the feedback text */
        final TextView additionInfo = (TextView) findViewById(R.id.textViewAdditionInfo);
        
        // With no extras at all the switch is skipped, so the list stays empty and the info text
        // keeps its layout value.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
              // Expects a "UserFeelings" string that names a constant exactly, e.g. "CONFUSED";
              // valueOf is case-sensitive and throws IllegalArgumentException for any other name.
              UserFeelings userFeelings = UserFeelings.valueOf(extras
                      .getString("UserFeelings"));
              switch (userFeelings) {
              case HAPPY:
                  // Rate Golf Pad in Google Play store
                  additionInfo.setText("Awesome! We work hard to make "
                          + "Golf Pad the best app for golfers. "
                          + "We would really appreciate if you left a rating in Google Play Store.");
                  // Show item: "Rate Golf Pad"
                  ListItem rateGolfPad = new ListItem("Rate Golf Pad", null);
                  // Opens the store listing through a market: URI; when no app can handle it, the
                  // ActivityNotFoundException is caught and shown as a toast instead of ending the
                  // activity.
                  rateGolfPad.setListener(new SimpleListItemOnClickListener() {
                      @Override
                      public void onClick() {
                              try {
                                  Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                          .parse("market://details?id="
                                                  + "com.pelsatro.golfpad"));
                                  startActivity(intent);
                              } catch (android.content.ActivityNotFoundException anfe) {
                                  Toast.makeText(Feedback.this,
                                          "Couldn't launch the Google Play Store",
                                          Toast.LENGTH_LONG).show();
                              }
                          }
                        });
                  data.add(rateGolfPad);

                  break;
              // This case adds two rows: a web help page and a mail contact.
              case CONFUSED:
                  additionInfo.setText("If you are unsure about how to use Golf Pad, "
                          + "please visit the Help and Support page"
                          + " or contact the Golf Pad team");
                  // Show item: "Help & support"
                  ListItem helpAndSupport = new ListItem("Help and Support", null);
                  // A missing browser is both shown to the user and sent to Crashlytics, whereas
                  // the store failure above is only shown as a toast.
                  helpAndSupport.setListener(new SimpleListItemOnClickListener() {
                      @Override
                      public void onClick() {
                              try {
                                  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                                          .parse(GlobalConfig.SUPPORT_URL));
                                  // Allow to start a new activity from another
                                  // activity (Application feature)
                                  browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                  Feedback.this.startActivity(browserIntent);
                              } catch (android.content.ActivityNotFoundException anfe) {
                                  Toast
                                          .makeText(Feedback.this,
                                                  "No application can handle this request,"
                                                          + " Please install a webbrowser",
                                                  Toast.LENGTH_LONG).show();
                                  Crashlytics.logException(anfe);
                              }
                          }
                      });
                  data.add(helpAndSupport);
                  // Show item: "Contact Golf Pad team"
                  ListItem contactGolfPadTeam = new ListItem("Contact Golf Pad team", null);
                  contactGolfPadTeam.setListener(new SimpleListItemOnClickListener() {
                      @Override
                      public void onClick() {
                          sendEmailSupportIntent();
                      }
                      
                  }); 
                  data.add(contactGolfPadTeam);
                  break;
              // Adds a single row that uses the same mail path as the CONFUSED case.
              case UNHAPPY:
                  additionInfo.setText("We'd love to know how we can make Golf Pad better,"
                          + " and make your experience with Golf Pad a happy one");
                  // Show item: "Contact Golf Pad team", sends email

                  ListItem contactGolfPadTeam2 = new ListItem("Contact Golf Pad team", null);
                  contactGolfPadTeam2.setListener(new SimpleListItemOnClickListener() {
                      @Override
                      public void onClick() {
                          sendEmailSupportIntent();
                      }
                      
                  }); 
                  data.add(contactGolfPadTeam2);
                  break;
              default:
                  break;
              }
          
        }

        // Every row built above has a listener and a null subtitle, so the adapter shows each one
        // as a normal-colored, title-only row.
        SimpleListAdapter simpleListAdapter = new SimpleListAdapter(Feedback.this,
                R.layout.simple_listview, R.id.textViewTitle, R.id.textViewSubTitle, data);

        listViewHelp.setAdapter(simpleListAdapter);
        // The tapped row is fetched from the adapter and cast back to ListItem; the cast holds
        // because data contains only ListItem objects.
        listViewHelp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> aView, View view, int pos, long id) {
                ((ListItem)aView.getItemAtPosition(pos)).OnItemClick();
            }
        });
    }

    /**
     * Takes no arguments, because each row's behavior is fixed when its listener is attached.
     */
    interface SimpleListItemOnClickListener{
        void onClick();
    }

    /**
     * Keeps its own reference to the list it passes to the superclass, so getView indexes the same
     * rows that the ArrayAdapter reports.
     */
    class SimpleListAdapter extends ArrayAdapter<ListItem> {
        List<ListItem> data;
        Activity contextActivity;
        int layoutId;
        int titleId;
        int subtitleId;

        SimpleListAdapter(Activity context, int layoutId,
                int titleId, int subtitleId, List<ListItem> messages) {
            super(context, layoutId, messages);
            this.contextActivity = context;
            this.data = messages;
            this.layoutId = layoutId;
            this.titleId = titleId;
            this.subtitleId = subtitleId;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // inflater converts the layout xml into its corresponding view objects,
            // without a parent ViewGroup
            LayoutInflater layoutInflater = contextActivity.getLayoutInflater();
            // A new row view is inflated on every call and convertView is not used, so colors and
            // visibility set for earlier rows cannot carry over to this one.
            View v = layoutInflater.inflate(layoutId, null);
            TextView title = (TextView)v.findViewById(titleId);
            TextView subtitle = (TextView)v.findViewById(subtitleId);
            /* If the item does not have listener (clicked), 
             * it is not clickable, tint with standard gray. 
             */
            if (data.get(pos).getListener() == null) {
                // Only rows without a listener are grayed; rows with one keep the layout's default
                // text color.
                title.setTextColor(Color.GRAY);
                subtitle.setTextColor(Color.GRAY);
            }
            /* If no subtitle set, then hide it
             * such that title block is centered. 
             */
            if (data.get(pos).getSubtitle() == null) {
                subtitle.setVisibility(View.GONE);
            }
            title.setText(data.get(pos).getTitle());
            subtitle.setText(data.get(pos).getSubtitle());
            return v;
        }
    }
}
