/*
 * Runs the screen for starting a round. On each resume it re-enables the play buttons, starts a
 * background nearby-course search when location is available, and fills the recent-courses list
 * from the "recent_courses" store, grouping courses that share a remote ID. Tapping a group sets
 * selectedCourses, which playCourse turns into a download request and saveRecentCourses writes
 * back as timestamped rounds. playDefault instead selects the "uncharted" course and opens the
 * score card directly. Search results reach the views through the static uiHandler, which onCreate
 * creates, so postStatus relies on onCreate having run first.
 */
package com.pelsatro.golfpad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.PriorityQueue;

public class NewRound extends Activity {
	/**
	 * Shared by every instance: refreshNearbyCourses starts a new search thread only when this is
	 * null or the previous thread is no longer alive.
	 */
	private static Thread protoLoaderThread;
	boolean isLoading = false;

	CourseGroup         selectedCourses;                                                      // course group picked in the recent courses list
	Context             context;
	CourseData.Position currentPosition;
	Object              lock = new Object();
	/**
	 * Set by requestRefresh and cleared only when refreshNearbyCourses finds location available
	 * and goes on to the search.
	 */
	boolean refreshRequested = false;
	private LocationProvider locationProvider = LocationProvider.getInstance();
	public LocationCallback locationCallback = new NewRoundLocationCallback(this);
	/**
	 * Static, so it holds the handler of the most recently created activity; postStatus posts
	 * through it.
	 */
	static Handler uiHandler;

	public NewRound() {
	}

	// drops the stored recent round whose course has the given id
	static void removeRecentCourse(NewRound activity, String courseId) {
		RoundListBuilder rounds = CourseData.RoundList.newBuilder();
		ProtoStorage.load(activity, "recent_courses", rounds);
		int index = -1;
		// The loop does not stop at the first match, so when several rounds carry the id only the
		// last one is removed. Nothing is written back when no id matches.
		for (int i = 0; i < rounds.size(); i++) {
			if (GeoUtil.equalIds(rounds.get(i).getCourse().getCourseId(), courseId)) {
				index = i;
			}
		}
		if (index != -1) {
			rounds.removeRound(index);
			ProtoStorage.save(activity, "recent_courses", rounds.build());
		}
	}

	final void showNearbyStatus(String status, boolean addAction) {
		String message = "showStatusInNearbyList 1 " + status;
		String[] topLabels    = {status};
		String[] bottomLabels = {"Try again"};
		// Availability is checked here too, so the row's action follows the location state: "Open
		// settings" appears only when location is unavailable and an action was asked for,
		// otherwise the label stays "Try again".
		boolean isUpdateRequired = locationProvider.isAvailable(this, locationCallback);
		if(!isUpdateRequired && addAction) {
			bottomLabels[0] = "Open settings";
		}
		boolean[] isMinor = {addAction};
		ListView nearbyList = (ListView)this.findViewById(R.id.listViewNearestCourses);
		StatusAdapter listAdapter = new StatusAdapter(
				this, this, topLabels, bottomLabels, isMinor);
		nearbyList.setAdapter(listAdapter);
		message = "showStatusInNearbyList 3 " + status;
		// The same availability flag is given to the listener that handles taps on this status
		// row.
		NearbyCourseClickListener listener = new NearbyCourseClickListener(this, isUpdateRequired);
		nearbyList.setOnItemClickListener(listener);
	}

	final void enablePlayButtons() {
		this.findViewById(R.id.buttonPlayUncharted).setClickable(true);
		this.findViewById(R.id.buttonPlaySelected).setClickable(true);
	}



	/**
	 * Wraps the course in a one-course group. A course with a remote ID is instead added to every
	 * existing group whose first course has the same remote ID, and the new group is kept only
	 * when none matched. Example: A(remote 7), B(no remote ID), C(remote 7) give [A] then [A],[B],
	 * and C joins A, giving [A, C] and [B].
	 */
	static void addCourseToGroups (CourseData.Course c, List<CourseGroup> courseArray) {
		CourseGroup courses = CourseData.CourseList.newBuilder().addCourse(c);
		if (c.hasRemoteId()) {
			boolean groupWasFound = false;
			// for remote courses, if a course with the same remote ID has been added before, combine the two into a course group
			for (CourseGroup group : courseArray) { // add with the same remote ID
				if (group.getCourse(0).hasRemoteId() && group.getCourse(0).getRemoteId().equals(c.getRemoteId())) {
					groupWasFound = true;
					group.addCourse(c); // add to the existing group
				}
			}
			if (groupWasFound == false)
				courseArray.add(courses);
		} else {
			courseArray.add(courses);
		}
	}

	/**
	 * Only sets the flag; the search itself is started by refreshNearbyCourses.
	 */
	static void requestRefresh(NewRound activity) {
		activity.refreshRequested = true;
	}

	static void showNearbyError(NewRound activity, String status) {
		activity.showNearbyStatus(status, true);
	}

	final void loadRecentCourses() {
		ListView       courseList = (ListView) findViewById(R.id.listViewRecentCourses);
		ListView       nearbyList = (ListView) findViewById(R.id.listViewNearestCourses);
		FileInputStream          fis    = null;
		RoundListBuilder rounds = null;
		try {
			// A missing file makes openFileInput throw before the builder exists, so rounds stays
			// null and the placeholder text below is shown.
			fis = openFileInput("recent_courses");
			rounds = CourseData.RoundList.newBuilder();
			try {
				// The stored bytes are first passed through Notifier's decode. If anything on that
				// path throws, the file is reopened from the start and parsed directly as a
				// protobuf.
				rounds.mergeFrom(Notifier.getInstance().decode(org.apache.commons.io.a.a(fis)));
			} catch (Exception ex) {
				// otherwise read the rounds straight from the stream
				fis.close();
				fis = openFileInput("recent_courses");
				rounds.mergeFrom(fis);
			}
			String message = "rounds.Count=" + rounds.size();
		} catch (Exception ex) {
			Log.w("NewRound", "Can't load recent courses " + ex.toString());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ex) {
					// ignore close failures
				}
				fis = null;
			}
		}
		if (rounds != null && rounds.size() > 0) {
			List<CourseGroup> courseArray = new ArrayList();
			// order the rounds with a priority queue
			PriorityQueue<CourseData.Round> roundQueue = new PriorityQueue(100, new RoundComparator());
			for(int i=0, n = rounds.size(); i < n; i++)
				roundQueue.add(rounds.get(i));
			for (int i = 0; i < rounds.size(); i++) {
				CourseData.Round r = roundQueue.poll();
	        	addCourseToGroups(r.getCourse(), courseArray);
			}

	       	CourseGroupAdapter courseGroupAdapter = new CourseGroupAdapter(this, (Activity) context, courseArray);
	       	courseList.setAdapter(courseGroupAdapter);
			courseList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// The first group is selected by default, so playCourse has courses to play even if
			// the user taps nothing.
			selectedCourses = courseArray.get(0);
			courseList.setItemChecked(0, true); // select the first entry
			RecentCourseClickListener listener = new RecentCourseClickListener(this, nearbyList, courseArray);
			courseList.setOnItemClickListener(listener);
		} else {
        	String[] messages = {"Future rounds will go here."};
			ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(context, R.layout.courses_list_progress_text, messages);
			courseList.setAdapter(listAdapter);
		}
	}

	final void refreshNearbyCourses() {
		// "Searching..." is shown first and replaced below if location turns out to be
		// unavailable.
		showNearbyStatus("Searching...", false);
		if (locationProvider.isAvailable(this, locationCallback)) {
			refreshRequested = false;
			if(protoLoaderThread == null || protoLoaderThread.isAlive() == false) {
				protoLoaderThread = new Thread(new LocationSearchTask(this));
				protoLoaderThread.start();
			}
		} else {
			showNearbyStatus("Location is unavailable: please check 'Location and Security' settings.", true);
			com.flurry.android.e.a("NewRound - location disabled");
		}
	}

	// stores the selected courses as recent rounds, replacing entries for the same course
	static void saveRecentCourses(NewRound activity) {
		RoundListBuilder rounds = CourseData.RoundList.newBuilder();
		ProtoStorage.load(activity, "recent_courses", rounds);
		for (CourseData.Course course : activity.selectedCourses.getCourseList()) {
			String courseId;
			// A course without a course id uses its local id as the round's course id.
			if (course.hasCourseId()) {
				courseId = course.getCourseId();
			} else {
				courseId = course.getLocalId();
			}
			CourseData.Round recentRound = CourseData.Round.newBuilder().setTimestamp(new Date().getTime()).setCourse(course).setCourseId(courseId).build();
			boolean found = false;
			for (int i = 0; i < rounds.size(); i++) {
				CourseData.Course recentCourse = rounds.get(i).getCourse();
				// A stored round matches on course id, local id or case-insensitive name. Every
				// matching entry is overwritten with the new round, and the round is appended only
				// when nothing matched.
				if (GeoUtil.equalIds(recentCourse.getCourseId(), courseId) || GeoUtil.equalIds(recentCourse.getLocalId(), course.getLocalId()) || recentCourse.getName().equalsIgnoreCase(course.getName())) {
					rounds.setRound(i, recentRound);
					found = true;
				}
			}
			if (!found) {
				rounds.addRound(recentRound);
			}
		}
		// The list is written back once, after all selected courses have been processed.
		ProtoStorage.save(activity, "recent_courses", rounds.build());
	}

	public final void openScoreCard(CourseFactory course) {
		Intent intent = new Intent(context, ScoreCard.class);
		// ScoreCardCallback receives the intent before the start timestamp and flags are added and
		// the activity is started.
		course.fetch(new ScoreCardCallback(this, intent));
		intent.putExtra("startTimestamp", System.currentTimeMillis());
		// With CLEAR_TOP, an existing ScoreCard in the task is brought forward and the activities
		// above it are closed.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	final public void postStatus(String status) {
	    // Callers off the UI thread use this; the status runnable is posted through the handler
	    // that onCreate made.
	    uiHandler.post(new StatusPostRunnable(this, status));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window wnd = getWindow();
		wnd.getAttributes().format = PixelFormat.RGBA_8888;
		setContentView(R.layout.new_round);
		context = this;
		(new RoundRecorder(this)).start();
		uiHandler = new UiHandler(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.flurry.android.e.a();
		// The play buttons disabled by playCourse and playDefault come back on here. The list is
		// then rebuilt from storage, so rounds saved while away appear.
		enablePlayButtons();
		refreshNearbyCourses();
		// retrieve course list from file
		loadRecentCourses();
	}

	public void playCourse(View v) {
		// Disabled at once so repeated taps cannot start several downloads. With no selection
		// nothing else happens, and the button stays off until the next resume.
		v.setClickable(false);
		if (selectedCourses != null) {
			final ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage("Loading...");
			progress.show();
			CourseDownloadRequestBuilder courseBuilder = CourseData.CourseDownloadRequest.newBuilder();
			for (CourseData.Course course : selectedCourses.getCourseList()) {
				String courseId;
				// Unlike saveRecentCourses, an empty course id also falls back to the local id
				// here.
				if(course.hasCourseId() && course.getCourseId().length() > 0) {
					courseId =  course.getCourseId();
				} else {
					courseId =  course.getLocalId();
				}
				courseBuilder.addCourseId(courseId);
				String message = "Added courseId=" + courseId;
			}
			String url = "http://courses.example/down";
			CourseDownloader loader = new CourseDownloader(url);
			// The progress dialog is handed to DownloadCallback together with the reply builder.
			loader.download(courseBuilder.build(), CourseData.CourseDownloadReply.newBuilder(), new DownloadCallback(this, progress));
		}
	}

	public void playDefault(View v) {
		v.setClickable(false);
		// Location updates are stopped before switching to the uncharted course.
		if(LocationProvider.getInstance().isActive()) {
			LocationProvider.getInstance().stop();
		}
		if(protoLoaderThread != null) {
			String message = "playDefault() protoLoader.isAlive()" + protoLoaderThread.isAlive();
		}

		CourseSelector.getInstance(context).select("uncharted");
		Analytics.logEvent("Finish NewRound", "result", "Play Uncharted");
		// Marks a round as in progress; RoundSummary sets the flag back to true when a round is
		// saved, discarded or deleted.
		AppPreferences.putBoolean(context, "isRoundFinished", false);
		openScoreCard(CourseFactory.create());
	}

}
