/*
 * Shows a short message and a list of follow-up actions, both chosen by the feeling named in the
 * launching intent's UserFeelings extra. It can also compose a support email. onCreate fills the
 * app version and support id that sendSupportEmail puts in the body, so the email is complete only
 * after onCreate has run. onResume rebuilds the option list each time; each option carries its own
 * click listener, and FeedbackItemClickListener handles taps on the list.
 */
package com.pelsatro.golfpad.score.dialogs;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.billing.BillingManager;
import com.pelsatro.golfpad.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity{

  // strings to populate custom details in email
  String appVersion = "N/A";
  String supportId = "N/A";

  /**
   * Builds a send intent whose HTML body lists the support id, app version, device maker and
   * model, OS release and premium status, then lets the user pick a mail app through a chooser.
   */
  void sendSupportEmail() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setType("text/xml");
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@help-desk.example"});
    intent.putExtra(Intent.EXTRA_SUBJECT, "Golf Pad support request");
    String premium = BillingManager.getInstance(getApplicationContext()).isPremium() ? "yes" : "no";
    intent.putExtra(Intent.EXTRA_TEXT,
        Html.fromHtml("Message:<br><br><br>Support id: " + supportId + "<br>Version: " + appVersion
            + "<br> Manufacturer: " + Build.MANUFACTURER + "<br>Device model: " + Build.MODEL + "<br>OS version: "
            + Build.VERSION.RELEASE + "<br>Premium: " + premium));
    startActivity(Intent.createChooser(intent, "Choose mail application"));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);

    // add app version and support id to the email
    try {
      // The lookup is for this app's own package; a failure is logged and skipped, leaving N/A in
      // the email.
      appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Logger2.log("Feedback", "",e );
    }
    supportId = AppUtils.getSupportId(getApplicationContext());
  }

  @Override
  public void onResume(){
    super.onResume();
    ListView lv = (ListView) findViewById(R.id.listViewActions);

    List<FeedbackOption> options = new ArrayList<FeedbackOption>();
    TextView additionalInfo = (TextView)findViewById(R.id.textViewAdditionInfo);
    Bundle bundle = getIntent().getExtras();
    // With no extras the option list stays empty and the info text keeps its layout value.
    if (bundle != null) {
      String feedbackId = bundle.getString("UserFeelings"); //holds what user is feeling now
      // valueOf throws when the extra is missing or is not one of the three names, so launchers
      // must pass one of them.
      FeedbackActivity$UserFeelings uf = FeedbackActivity$UserFeelings.valueOf(feedbackId);
      FeedbackOption fedOption;
      switch (uf) {
        case HAPPY:
          additionalInfo.setText("Awesome! We work hard to make Golf Pad the best app" +
                  " for golfers. We would really appreciate if you left a rating in Google Play" +
                  " Store.");

          // Option 1: rate us in app store
          fedOption = new FeedbackOption(this, "Rate Golf Pad");
          fedOption.clickAction = new RateAppClickListener(this, this);
          options.add(fedOption);
          break;

        case CONFUSED:
          additionalInfo.setText("If you are unsure about how to use Golf Pad," +
                  " please visit the Help and Support page or contact the Golf Pad team");

          // Option 1: open help and support page
          fedOption = new FeedbackOption(this, "Help and Support");
          fedOption.clickAction = new HelpClickListener(this, this);
          options.add(fedOption);

          // Option 2: contact golf pad team
          fedOption = new FeedbackOption(this, "Contact Golf Pad team" );
          fedOption.clickAction = new ContactClickListener(this);
          options.add(fedOption);
          break;

        case UNHAPPY:
          additionalInfo.setText("We'd love to know how we can make Golf Pad" +
              " better, and make your experience with Golf Pad a happy one");

          // Option 1: contact golf pad team
          fedOption = new FeedbackOption(this, "Contact Golf Pad team" );
          // The unhappy case uses a different contact listener from the confused case.
          fedOption.clickAction = new ContactUnhappyListener(this);
          options.add(fedOption);
          break;

        default:
          break;
      }
    }

    // The adapter gets the list as built, so an empty list shows no actions.
    FeedbackAdapter adapter = new FeedbackAdapter(this, this, options);
    lv.setAdapter(adapter);
    lv.setOnItemClickListener(new FeedbackItemClickListener(this));
  }
}
