/*
 * Hosts three course tabs (nearby, recent, search) in a view pager and returns the chosen courses
 * to its caller. A single course goes straight back through returnCourses. Several courses first
 * go to CompoundCourseSelection under request code 4, and the front and back pair it picks comes
 * back through onActivityResult. The options menu can offer playing uncharted, which returns an
 * empty course list.
 */
package com.pelsatro.golfpad.course.selection;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.CourseList;

import base.BaseActivity2;
import base.ProtoBundles;

import java.util.ArrayList;

import coursetabs.NearbyFragment;
import coursetabs.RecentFragment;
import coursetabs.SearchFragment;

import databinding.SelectCourseBinding;

/**
 * Select a course to play.
 */
public class CourseSelectionActivity extends BaseActivity2 {

    /**
     * Starts the next step in the process of selecting courses (compound round).
     */
    public final void selectCourses(CourseList.Builder builder) {
        hideKeyboard();

        // More than one course means a compound round, so the user picks front and back before
        // anything is returned; one or zero courses return at once.
        if (builder.getCourseCount() > 1) {
            Intent intent = new Intent(this,
                    CompoundCourseSelection.class);
            intent.putExtra("courses_list", builder.build().toByteArray());
            startActivityForResult(intent, 4);

        } else {
            returnCourses(builder.build());
        }
    }

    /**
     * Ends the process of selecting courses.
     */
    public final void returnCourses(CourseList courses) {
        // Reuses the launching intent as the result, so its extras go back to the caller along
        // with the courses.
        Intent result = getIntent();
        result.putExtra("courses", courses.toByteArray());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled compound selection is ignored, leaving this activity open to choose again.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            CourseList courses = (CourseList) ProtoBundles.read("courses_list", data.getExtras(),
                    CourseList.newBuilder());
            if (courses != null) {
                returnCourses(courses);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectCourseBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_select_course);

        binding.viewPager.setAdapter(new CourseTabsAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setOffscreenPageLimit(0);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Bundle extras = getIntent().getExtras();
        // Without extras, or without the flag, the menu item is shown; the return value tells the
        // framework whether to display the menu.
        boolean showUncharted = extras == null || extras
                .getBoolean("show_uncharted", true);
        if (showUncharted) {
            menu.add("Play uncharted").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return showUncharted;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The menu holds at most the uncharted item, so any selection returns an empty course
        // list.
        returnCourses(CourseList.getDefaultInstance());
        return true;
    }

    public static final class CourseTabsAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList<>();

        /**
         * Fragment order here sets tab order and must match the titles from getPageTitle.
         */
        public CourseTabsAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new NearbyFragment());
            fragments.add(new RecentFragment());
            fragments.add(new SearchFragment());
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Positions are shifted by one, so position 0 maps to case 1, Nearby, matching the
            // NearbyFragment added first.
            switch (position + 1) {
                case 0:
                    return "History";
                case 1:
                    return "Nearby";
                case 2:
                    return "Recent";
                case 3:
                    return "Search";
            }
            return null;
        }
    }
}
