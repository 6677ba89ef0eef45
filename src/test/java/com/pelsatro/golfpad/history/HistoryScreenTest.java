package com.pelsatro.golfpad.history;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Round;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import base.ContextHelper2;

/** The history screen lists the rounds stored on the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryScreenTest {
    static Round.Builder round(String id, long finishedMs) {
        Course.Builder course = Course.newBuilder().setNewCourseId("h-1").setName("History Links");
        for (int i = 0; i < 18; i++) {
            course.addHole(Hole.newBuilder().setPar(4));
        }
        return Round.newBuilder().setRoundId(id).setCourse(course).setFinishTimestampMs(finishedMs);
    }

    @Test
    public void storedRoundsAreListed() {
        HistoryManager history = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getHistoryManager();
        int before = history.getRoundsSorted().size();
        history.insertRound(round("hist-1", 1_000_000L)).insertRound(round("hist-2", 2_000_000L));

        Activity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertEquals(before + 2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }
}
