/*
 * Builds one course-download request from a list of courses and sends it asynchronously to the
 * "down" servlet, passing the reply to the caller's handler.
 */
package com.pelsatro.golfpad.round;

import android.content.Context;

import com.pelsatro.golfpad.ClientRpc;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.GlobalConfig;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.UsageTracker;

import java.util.List;

public class RoundUtils {
	private static final String LOG_TAG = "RoundUtils";

	public static void downloadCoursesData(Context context, List<CourseData.Course> courses, ClientRpc.ReplyHandler<CourseData.CourseDownloadReply> callback) {
		CourseData.CourseDownloadRequest.Builder downloadReq = CourseData.CourseDownloadRequest.newBuilder();
		for (CourseData.Course course : courses) {
			// Uses the new course id when it is present and non-empty, and otherwise the legacy
			// id, so each course adds exactly one id.
			String newCourseId = (course.hasNewCourseId() && course.getNewCourseId().length() > 0) ?
					course.getNewCourseId() : course.getLegacyCourseId();
			downloadReq.addCourseId(newCourseId);
			// Sets the same usage context on every pass; with an empty list no ids are added and
			// the context is never set.
			downloadReq.setContext(UsageTracker.getInstance(context).getRequestContext());
			Log.d(LOG_TAG, "Added courseId=" + newCourseId);
		}
		Log.d(LOG_TAG, "downloading course...");
		new ClientRpc(GlobalConfig.servletUrl("down")).executeAsync(downloadReq.build(),
				CourseData.CourseDownloadReply.newBuilder(), callback);
	}

}
