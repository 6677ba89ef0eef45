/*
 * Displays how a contact's handicap index is built: the index itself and each round the calculator
 * returns, colored by whether it is invalid, counted or neither. onCreate reads the contact id and
 * handicap source from the launching intent, and a MANUAL source closes the screen at once. Every
 * onResume rebuilds the whole view through refreshUI, which asks HandicapCalculator for the index
 * and round list and binds each round with bindRoundItem. An OK result returning to this screen
 * can first save the current round to history, and then RoundManager is refreshed.
 */
package com.pelsatro.golfpad.score;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData$Contact;
import com.pelsatro.golfpad.CourseData$Contact$HandicapSource;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.customviews.CourseRoundItem;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.round.RoundManager;
import com.pelsatro.golfpad.utils.Utils;

import java.util.List;

/**
 * 
 * This class shows details about the calculation of handicap index for a contact.
 * 
 */
public class HandicapDetailActivity extends BaseActivity {
    private static final String TAG = "HandicapDetailActivity";

    /**
     * Intent extra keys that callers use to pass the contact id (a String) and the handicap source
     * (an int read through forNumber).
     */
    public static String EXTRA_CONTACT_ID = "contact_id";
    public static String EXTRA_HANDICAP_SOURCE = "handicap_source";
    
    /**
     * Stays "self" when the intent has no extras or no contact id key.
     */
    String contactId = "self";
    /**
     * Stays MANUAL when the intent has no extras, which makes onCreate finish the activity.
     */
    private CourseData$Contact$HandicapSource handicapSource = CourseData$Contact$HandicapSource.MANUAL;


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK) {
        // Request codes 20 and 22 save the current round to history only when RoundManager reports
        // a second round; any other OK result only refreshes.
        if ((requestCode == 20 || requestCode == 22) && RoundManager.hasSecondRound()) {
            HistoryManager.getInstance(getApplicationContext())
                    .saveRound(RoundManager.getCurrentRound().getRoundData().toBuilder().prepareForHistory().build(), null);
        }
        // Runs for every OK result, after any save above.
        RoundManager.refresh(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      Logger2.log(TAG, "onCreate()");
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_handicap_index_details);

      Bundle bundle = getIntent().getExtras();
      if (bundle != null) {
          contactId = bundle.getString(EXTRA_CONTACT_ID, "self");
          // A missing handicap source key reads as 0, and that 0 is still passed to forNumber.
          handicapSource = CourseData$Contact$HandicapSource.forNumber(bundle.getInt(EXTRA_HANDICAP_SOURCE));
      }

      if (handicapSource == CourseData$Contact$HandicapSource.MANUAL) {
          Logger2.log(TAG, "Handicap source is manual..");
          // When finish is called in onCreate, Android skips onStart and onResume, so refreshUI
          // never runs for a manual source; the rest of onCreate still executes.
          finish();
      }
  }

  @Override
  public void onResume() {
      super.onResume();
      Logger2.log(TAG, "onResume");

      // The list is rebuilt on every resume, not only on create, so returning from another screen
      // redraws the index and the rounds.
      refreshUI();
  }

  /**
   * Fills the title, the handicap index text and the list of rounds.
   */
  final void refreshUI() {
      Logger2.log(TAG, "refreshUI");

      // Add the contact's name to the title if there is one
      CourseData$Contact contact = ContactManager.getInstance(this).getContact(contactId, true);
      // Example: a contact named Sam gives "Handicap Index Details - Sam"; an unset or empty name
      // leaves plain "Handicap Index Details".
      String handicapIndexHeader = contact.hasName() && !contact.getName().isEmpty()
              ? "Handicap Index Details - " + contact.getName()
              : "Handicap Index Details";
      ((TextView)findViewById(R.id.textViewTitle)).setText(handicapIndexHeader);
      TextView handicapIndexHolderTextView = (TextView)findViewById(R.id.textViewHandicapHolder); 

      HandicapCalculator handicaps = HandicapCalculator.create(this, contactId, handicapSource);
      List<CourseRoundItem> roundList = handicaps.getRounds();      
      
      // Without an index the text reads "Handicap index: N/A", but the round list is still shown.
      if (handicaps.hasHandicapIndex()) {
          String handicapText = "Handicap index: " + Utils.formatHandicap(handicaps.getHandicapIndex(), true);
          handicapIndexHolderTextView.setText(handicapText);
      } else {
          handicapIndexHolderTextView.setText("Handicap index: N/A");
      }

      LinearLayout linearLayoutScoreItemContainer = (LinearLayout)findViewById(R.id.linearLayoutCoursesList);
      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Clearing first matters because refreshUI runs on every resume; without it the rows would
      // be appended again each time.
      linearLayoutScoreItemContainer.removeAllViews();              

      for (CourseRoundItem round : roundList) {
          final View scoreItemView;
          // A round with neither nine uses the single layout; otherwise the nine layout binds the
          // round's totals to courseHolderNines and each nine that exists to its own holder.
          if (round.firstNine == null && round.secondNine == null) {
              final View cardItem = inflater.inflate(R.layout.round_item_handicaps, null);
              scoreItemView = bindRoundItem(cardItem, round);
          } else {
              scoreItemView = inflater.inflate(R.layout.round_item_handicaps_nine, null);
              View totalCourseTitleParent = scoreItemView.findViewById(R.id.courseHolderNines);
              bindRoundItem(totalCourseTitleParent, round);
              if (round.firstNine != null) {
                  bindRoundItem(scoreItemView.findViewById(R.id.courseHolder9_1), round.firstNine);
                  Logger2.log(TAG, "firstTitle=" + round.firstNine.title);
              }
              if (round.secondNine != null) {
                  bindRoundItem(scoreItemView.findViewById(R.id.courseHolder9_2), round.secondNine);
                  Logger2.log(TAG, "secondTitle=" + round.secondNine.title);
              } else {
                  // A missing second nine hides its holder; a missing first nine leaves
                  // courseHolder9_1 as inflated and unbound.
                  scoreItemView.findViewById(R.id.courseHolder9_2).setVisibility(View.GONE);
              }
          }

          linearLayoutScoreItemContainer.addView(scoreItemView);

          // Add divider line
          View lineView = new View(this);
          lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
          lineView.setBackgroundColor(Color.parseColor("#B3B2B0"));
          linearLayoutScoreItemContainer.addView(lineView);
      }

      // This runs after the loop, so an empty list shows only this bold message.
      if (roundList.size() == 0) {
          TextView noRoundsTv = new TextView(this);
          noRoundsTv.setText("No rounds played");
          noRoundsTv.setTypeface(null, Typeface.BOLD);
          linearLayoutScoreItemContainer.addView(noRoundsTv);
      }
  }
  
  /**
   * Fills a single round item view.
   */
  private View bindRoundItem(View cardItem, final CourseRoundItem round) {
      // Child views are looked up by id, so cardItem must contain courseName, textViewDate,
      // textViewSubtitle and imageViewTournament; the same view is returned.
      TextView courseNameTV = (TextView)cardItem.findViewById(R.id.courseName);
      TextView textViewCompletionStatus = (TextView)cardItem.findViewById(R.id.textViewDate);
      TextView textViewSubtitle = (TextView)cardItem.findViewById(R.id.textViewSubtitle);

      courseNameTV.setText(round.title);
      textViewCompletionStatus.setText(round.date);

      // A null subtitle keeps the layout's text, but the colors below are applied either way.
      if (round.subtitle != null) {
          textViewSubtitle.setText(Html.fromHtml(round.subtitle));
      }

      // Invalid rounds get an orange subtitle when marked as a warning and a red one otherwise,
      // with gray title and date; valid rounds are all black if counted or a tournament and all
      // gray otherwise.
      if (!round.valid) {
          if (round.warning) {
              textViewSubtitle.setTextColor(getResources().getColor(R.color.stat_orange));
          } else {
              textViewSubtitle.setTextColor(getResources().getColor(R.color.stat_red));
          }
          courseNameTV.setTextColor(Color.GRAY);
          textViewCompletionStatus.setTextColor(Color.GRAY);
      } else {
          if (round.counted || round.tournament) {
              textViewSubtitle.setTextColor(Color.BLACK);
              courseNameTV.setTextColor(Color.BLACK);
              textViewCompletionStatus.setTextColor(Color.BLACK);
          } else {
              courseNameTV.setTextColor(Color.GRAY);
              textViewCompletionStatus.setTextColor(Color.GRAY);
              textViewSubtitle.setTextColor(Color.GRAY);
          }
      }
      cardItem.setOnClickListener(new RoundItemClickListener(this, round));
      
      if (round.tournament) {
          cardItem.findViewById(R.id.imageViewTournament).setVisibility(View.VISIBLE);
      } else {
          // INVISIBLE rather than GONE keeps the icon's space in the layout whether or not it
          // shows.
          cardItem.findViewById(R.id.imageViewTournament).setVisibility(View.INVISIBLE);
      }

      return cardItem;
  }

}
