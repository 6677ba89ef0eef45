/*
 * Options screen for statistics filters: a course, a player and a date interval, each stored in
 * preferences and read back in onResume. Each choice opens a list dialog; picking a value stores
 * it, relabels its button and reruns updateRoundCount, which counts stored rounds matching the
 * filters. Intent flags can hide any selector, and hidden ones are ignored by the count. While a
 * round is in progress, the course and player lists come only from that round. Course choices
 * other than "All courses" and interval choices other than the all-time preset require premium.
 */
package com.pelsatro.golfpad.statistics.options;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Interval;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.RoundOrBuilder;

import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.utils.Utils;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatisticsOptionsActivity extends BaseActivity {

	/**
	 * Current interval; the interval dialog sets it to the pick and reloads it from prefs when
	 * premium refuses the pick.
	 */
	public Interval interval;
	/**
	 * Round in progress, or null; when set, it limits the course and player lists and can clear a
	 * stored course in onResume.
	 */
	public RoundOrBuilder round;
	public boolean hideCourseSelection;
	public boolean hidePlayerSelection;
	public boolean hideIntervalSelection;

	public String courseName;
	/**
	 * Full id of the chosen course, or null for all courses.
	 */
	public String courseId;
	/**
	 * Contact id used for the course list and the round count; "self" when nothing is stored.
	 */
	public String playerId;
	public Contact selectedPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_statistics_options);

		hidePlayerSelection = getIntent().getBooleanExtra(
				"hide_player_selection", false);
		hideCourseSelection = getIntent().getBooleanExtra(
				"hide_course_selection", false);
		hideIntervalSelection = getIntent().getBooleanExtra(
				"hide_interval_selection", false);

		// Read only here, so the round stays as it was when the screen was created.
		if(getRoundManager().hasCurrentRound()) {
			this.round = getRoundManager().getCurrentRoundService().getOwnerRound();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		courseName = prefs.getString("course_name_statistics", null);
		courseId = prefs.getString("course_container_id_statistics", null);

		if (round != null) {
			CourseContainer course = CourseContainer.fromRound(round);

			// A stored course is dropped when the round in progress is on another course or on an
			// uncharted one, since the course list then offers only that round's course.
			boolean showAllCourses = courseId == null;
			if (!showAllCourses && (course.isUncharted() || !course.getFullId().equals(courseId))) {
				courseName = null;
				courseId = null;
				
				getPrefs().remove("course_container_id_statistics");
				getPrefs().remove("course_name_statistics");
			}
		}
		
		playerId = prefs.getString("contactId", "self");

		interval = (Interval) getPrefs().getProto("interval",
				Interval.newBuilder());
		// First visit stores the all-time preset, so later reads find an interval.
		if (interval == null){
			interval = Interval.newBuilder().setPreset(Interval.Preset.ALL_TIME).build();
			getPrefs().putProto("interval", interval);
		}

		if (hidePlayerSelection) {
			findViewById(R.id.player_selection_holder).setVisibility(View.GONE);
		}
		if (hideCourseSelection) {
			findViewById(R.id.courseSelection).setVisibility(View.GONE);
		}
		if (hideIntervalSelection) {
			findViewById(R.id.intervalSelection).setVisibility(View.GONE);
		}
		// The section header is hidden only when both the course and interval selectors are
		// hidden.
		if (hideIntervalSelection && hideCourseSelection) {

			findViewById(R.id.selectionHeader).setVisibility(View.GONE);
		}

		updateIntervalButton();
		updatePlayerButton();
		updateCourseButton();
		updateRoundCount();
	}

	public void showCoursesDialog(View view) {

		List<CourseContainer> courses = new ArrayList<>();
		// With no current round, every course the player has played, in ascending order.
		if (round == null) {
			courses.addAll(getHistoryManager().getPlayedCourses(
					playerId, Utils.SortOrder.ASC));

		} else {
			if (!CourseContainer.fromRound(round).isUncharted()) {
				courses.add(CourseContainer.fromRound(round));
			}
		}

		Course.Builder simpleCourseBuilder = Course.newBuilder();
		simpleCourseBuilder.setName("All courses").setNewCourseId("dummy-course-id");
		
		CourseContainer simpleCourse = CourseContainer.regular(simpleCourseBuilder.build());
		// Index 0 is a placeholder for "All courses"; its id is never stored, because picking it
		// clears the course.
		courses.add(0, simpleCourse);


		ArrayAdapter<CourseContainer> courseAdapter = new ArrayAdapter<CourseContainer>(this,
				android.R.layout.simple_list_item_1, courses);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select course").setAdapter(courseAdapter,
				(DialogInterface dialog, int position) -> {

					// Position 0 never needs premium; any real course does.
					if (position != 0 && !isPremium()) {
						showPremiumDialog();
					} else {

						if (position != 0) {
							
							CourseContainer course = courseAdapter.getItem(position);
							
							// The list text comes from toString, so the same text is stored as the
							// course name.
							courseName = course.toString();
							courseId = course.getFullId();

							getPrefs().putString("course_name_statistics", courseName);
							getPrefs().putString("course_container_id_statistics", courseId);
						} else {
							courseName = null;
							courseId = null;

							getPrefs().remove("course_name_statistics");
							getPrefs().remove("course_container_id_statistics");
						}
						updateCourseButton();
						updateRoundCount();
					}
				});
		builder.show();
	}

	public void showIntervalsDialog(View view) {

		List<Interval> intervals = new ArrayList<>();

		Interval.Preset[] presets = Interval.Preset.values();
		for (Interval.Preset preset : presets) {

			Interval interval = Interval.newBuilder().setPreset(preset)
					.build();

			intervals.add(interval);
		}

		// The custom entry keeps the current interval's start and end but drops its preset, and it
		// goes at index 1. With three presets, the list reads preset 0, custom, preset 1, preset
		// 2.
		Interval customInterval = Interval.newBuilder(interval).clearPreset().build();
		intervals.add(1, customInterval);
		
		final ArrayAdapter<Interval> intervalAdapter = new LabelledArrayAdapter<Interval>(
				this, intervals) {

			@Override
			public String formatLabel(Interval interval) {
				String label;
				if (interval.hasPreset()) {
					label = Utils.getPresetName(interval.getPreset());
				} else {

					label = getMiscHelper().getIntervalName(interval);
				}
				return label;
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select interval").setAdapter(intervalAdapter,
				(DialogInterface dialog, int which) -> {

					interval = intervalAdapter.getItem(which);

					// Only the all-time preset is free; any other choice, custom included, needs
					// premium.
					if ((interval.hasPreset() && interval.getPreset()
							.equals(Interval.Preset.ALL_TIME))
							|| isPremium()) {

						getPrefs().putProto("interval", interval);

						updateIntervalButton();

						// The custom entry was stored with the old dates and no preset, and
						// CustomDateActivity edits those dates.
						if(!interval.hasPreset()) {
							startActivity(new Intent(StatisticsOptionsActivity.this, CustomDateActivity.class));
						}

					} else {
						// A refused pick is undone by reloading the stored interval before the
						// premium dialog appears.
						interval = (Interval) getPrefs().getProto("interval", Interval.newBuilder());
						showPremiumDialog();
					}
					updateRoundCount();
				});
		builder.show();
	}

	public void showPlayersDialog(View view) {

		List<Contact> players = new ArrayList<>();

		Contact self = getContactManager().readContact("self", true);
		// The user's own contact is always the first entry.
		players.add(self);

		if (round == null) {

			// Contacts from every stored round, one per contact id with the first seen kept;
			// because of HashMap order they follow self in no fixed order.
			HashMap<String, Contact> playerBook = new HashMap<>();

			List<RoundContainer> roundSummaries = getHistoryManager().getRounds();

			for (RoundContainer roundSummary : roundSummaries) {

				for (int i = 0; i < roundSummary.getPlayerCount(); i++) {

					Contact contact = roundSummary.getPlayerCursor(i).getContact();
					if (!playerBook.containsKey(contact.getContactId())) {
						playerBook.put(contact.getContactId(), contact);
					}
				}
			}

			players.addAll(playerBook.values());

		} else {

			// During a round, its players are appended after self in the round's order.
			for (PlayerScore ps : round.getPlayerList()) {
				Contact contact = ps.getContact();
				players.add(contact);
			}

		}

		final ArrayAdapter<Contact> playerAdapter = new LabelledArrayAdapter<Contact>(this,
				players) {

			@Override
			public String formatLabel(Contact player) {
				return getContactHelper().getContactDisplayName(player);
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select player").setAdapter(playerAdapter,
				(DialogInterface dialog, int position) -> {

					selectedPlayer = playerAdapter.getItem(position);
					// A null item falls back to "self".
					if (selectedPlayer != null) {
						getPrefs().putString("contactId", selectedPlayer.getContactId());
						playerId = selectedPlayer.getContactId();
					} else {
						playerId = "self";

						getPrefs().putString("contactId", "self");
					}
					updatePlayerButton();
					updateRoundCount();
				});
		builder.show();
	}

	public final void updateCourseButton() {

		Button courseSelectionButton = (Button) findViewById(R.id.buttonCourses);
		if (courseName == null) {
			setButtonLabel(courseSelectionButton, "Course", "All courses");
		} else {
			setButtonLabel(courseSelectionButton, "Course", courseName);
		}
	}

	public final void updateIntervalButton() {

		Button intervalSelectionButton = (Button) findViewById(R.id.buttonIntervals);
		if (interval.hasPreset()) {
			setButtonLabel(intervalSelectionButton, "Range",
					Utils.getPresetName(interval.getPreset()));
		} else {

			setButtonLabel(intervalSelectionButton, "Range",
					getMiscHelper().getIntervalName(interval));
		}
	}

	public final void updatePlayerButton() {

		findViewById(R.id.player_selection_holder).setVisibility(hidePlayerSelection ? View.GONE : View.VISIBLE);
		Button playerSelectionButton = (Button) findViewById(R.id.buttonPlayers);

		// The contact is read fresh by the stored id, so the label follows playerId rather than
		// selectedPlayer.
		Contact selectedPlayer = getContactManager().readContact(playerId);
		playerSelectionButton.setText(getContactHelper().getContactDisplayName(selectedPlayer));

	}

	public final void setButtonLabel(Button button, String label, String value) {
		// Puts the label on one line and the value on a second, smaller grey line, indented by two
		// non-breaking spaces.
		button.setText(Html.fromHtml(label
				+ "<br/><small>&nbsp;&nbsp;<font color='#808080'>" + value
				+ "</font></small>"));
	}

	public final void updateRoundCount() {

		// Hidden selectors fall back to defaults: the user's own rounds, all courses and no
		// interval filter.
		String playerContactId = hidePlayerSelection ? "self" : playerId;
		String courseContainerId = hideCourseSelection ? null : courseId;

		List<RoundContainer> rounds = getHistoryManager().getRounds(new HistoryManager.Options()
				.setCourseId(courseContainerId).setContactId(playerContactId));
		if (interval != null && !hideIntervalSelection) {
			rounds = Utils.getRoundsForInterval(rounds, interval);
		}

		int roundCount = rounds.size();

		String message = "";
		// The singular wording is used only for exactly one; zero takes the plural form.
		if (roundCount == 1) {
			message += "1 ROUND MATCHING THE OPTIONS";
		} else {
			message += roundCount + " TOTAL ROUNDS MATCHING THE OPTIONS";
		}

		TextView textViewRoundCount = (TextView) findViewById(R.id.textViewRoundCount);
		textViewRoundCount.setText(message);
	}

	/**
	 * Array adapter that keeps the stock one-line TextView but sets its text from formatLabel
	 * instead of the item's toString.
	 */
	public abstract class LabelledArrayAdapter<T> extends ArrayAdapter<T> {

		public LabelledArrayAdapter(Context context, List<T> objects) {
			super(context, android.R.layout.simple_list_item_1, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			TextView tv = (TextView) super.getView(position, convertView,
					parent);

			T objekt = getItem(position);
			tv.setText(formatLabel(objekt));
			return tv;
		}

		public abstract String formatLabel(T objakt);
	}

	/**
	 * Upsell dialog shared by the course and interval pickers; "Learn More" opens UpgradeActivity
	 * and "Cancel" closes the dialog.
	 */
	public final void showPremiumDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("This option is available in Golf Pad Premium")
				.setCancelable(true)
				.setPositiveButton("Learn More",
						(DialogInterface dialog, int id) -> {
                            Intent intent = new Intent(
                                    StatisticsOptionsActivity.this,
                                    UpgradeActivity.class);
                            StatisticsOptionsActivity.this.startActivity(intent);

                        })
				.setNegativeButton("Cancel",
						(DialogInterface dialog, int id) -> dialog.cancel());
		builder.show();
	}

}
