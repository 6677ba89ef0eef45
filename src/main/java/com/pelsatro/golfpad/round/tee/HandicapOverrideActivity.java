/*
 * Walks the user through a course hole by hole to choose a par (3 to 6) and a stroke index for
 * each hole. It runs in one of two modes. Without the edit-course flag it stores per-hole
 * overrides in a tee set through the tee set store. With the flag it writes par and handicap
 * straight into the course, which CourseSaver saves. holeOverrides is indexed by hole number minus
 * one and grows as holes are first shown. A handicap already taken by an earlier hole cannot be
 * picked. Finishing the last hole builds and saves the result only when something changed.
 */
package com.pelsatro.golfpad.round.tee;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import b.v.t0;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HoleTeeInfo;

import base.BaseActivity;
import helpers.ActivityHelper;
import d.b.a.w0.b.CourseSaver;
import d.b.a.x1.n.TeeSetStoreProvider;
import d.b.a.y0.HandicapOverrideBinding;
import d.b.a.z1.Course2;

import java.util.ArrayList;
import java.util.List;

public class HandicapOverrideActivity extends BaseActivity  {
	
	public HandicapOverrideBinding binding;
	public List<HoleTeeInfo.Builder> holeOverrides = new ArrayList<>();
	public Course2 course;
	public CourseTeeSet teeSet;
	public int currentHole;
	public boolean overrideMode;
	public String teeSetId;
	public HandicapOverrideActivity.OverrideAdapter holeAdapter;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                
        binding = DataBindingUtil.setContentView(HandicapOverrideActivity.this, R.layout.activity_hole_handicap);
		this.a(binding.toolbar);
		this.v().d(false);
		
		Bundle extras = this.getIntent().getExtras();
		
		Course originalCourse = (Course) ActivityHelper.readProto("extra_course", extras, Course.newBuilder());
		
		if ( originalCourse == null )
    	{
		    finish();
		    return;
    	}
       	
       	// The extra selects course editing; its absence means tee set overrides. Override mode
       	// needs an existing tee set, so it closes when none is found.
       	this.overrideMode = !extras.getBoolean("edit_course_mode");
       	this.course = Course2.from(originalCourse);
        teeSetId = extras.getString("tee_set_id");        
        this.teeSet = TeeSetStoreProvider.get(getApplicationContext()).getTeeSet(course, teeSetId, true);
        
        if ( this.overrideMode && this.teeSet == null )
        {
		    finish();
		    return;
        }
		
        final int numberOfHoles = course.getHoleCount();
        List<String> holeList = new ArrayList<>(numberOfHoles);

        for (int i = 1; i <= numberOfHoles; i++) {
            holeList.add(Integer.toString(i));
        }
        
        holeAdapter = new HandicapOverrideActivity.OverrideAdapter(this, holeList);
        this.binding.handicapList.setAdapter(holeAdapter);
        // Picking a list row sets the current hole's handicap to that row's position plus one and
        // moves straight on. On the last hole, moving on builds, saves and finishes.
        binding.handicapList.setOnItemClickListener((parent, view, position, id) -> {
            holeOverrides.get(currentHole).setHandicapOverride(position + 1);
            onButtonNextClick(null);
        });

        showHole(0);
	}
	
	
	/**
	 * Only the four par buttons change the override. Any other view id leaves it as it is but
	 * still refreshes the button states.
	 */
	public void onParSelected(View view) {
		
	    HoleTeeInfo.Builder holeBuilder = holeOverrides.get(currentHole);	    
	    
        switch (view.getId()) {
            case R.id.par3: 
            	holeBuilder.setParOverride(3);
                break;
            case R.id.par4: 
            	holeBuilder.setParOverride(4);
                break;
            case R.id.par5: 
            	holeBuilder.setParOverride(5);
                break;
            case R.id.par6: 
            	holeBuilder.setParOverride(6);
                break;
        }
        updateParButtons();
    }
	
    public final void updateParButtons() {
    	final int[] parButtons = {R.id.par3, R.id.par4, R.id.par5, R.id.par6};

    	int selectedPar = this.holeOverrides.get(currentHole).getParOverride();
        for (int i = 0; i < parButtons.length; i++) {
            // Button i stands for par i + 3, so only the button matching the stored par is shown
            // as selected.
            findViewById(parButtons[i]).setSelected(i + 3 == selectedPar);
        }
    }
    
	
	/**
	 * Returns false for a hole outside the course. onButtonNextClick uses that to detect that the
	 * last hole is done.
	 */
	public final boolean showHole(int holeNumber) {
        if (holeNumber < 0 || holeNumber >= course.getHoleCount()) {
            return false;
        }
        currentHole = holeNumber;
        
        // A hole seen for the first time gets an entry seeded from the course's current par and
        // handicap for this tee set. Since showHole moves only to neighbouring holes or back to 0,
        // entries are added in hole order.
        if (holeOverrides.size() <= currentHole) {
            // Init overrides with course settings
            int par = course.getPar(teeSet, currentHole);
            int handicap = course.getHandicap(teeSet, currentHole, false);
            
            holeOverrides.add(HoleTeeInfo.newBuilder().
            		setParOverride(par).setHandicapOverride(handicap));
        }

        binding.prevButton.setVisibility(currentHole == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.nextButton.setImageResource(currentHole < course.getHoleCount() - 1 ?
                R.drawable.ic_navigate_next_white : R.drawable.ic_done_white);
        
        if ( this.overrideMode )
        {
        	binding.holeTitle.setText(String.format(getString(R.string.hole_handicap), 
        			(currentHole + 1), ActivityHelper.getTeeSetName(teeSet)));
        }
        else
        {
        	binding.holeTitle.setText("Hole " + (currentHole + 1));
        }
        
        updateParButtons();
        
        int selectedHandicap = holeOverrides.get(currentHole).getHandicapOverride();
        
        // The next button appears only when the hole has a positive handicap not used by an
        // earlier hole, so a duplicate stroke index cannot be carried forward.
        boolean selectHandicap = selectedHandicap > 0 && isHandicapUnused(selectedHandicap);
        binding.nextButton.setVisibility(selectHandicap ? View.VISIBLE : View.INVISIBLE);
        this.holeAdapter.notifyDataSetChanged();
        
        return true;
    }
	
    public final boolean isHandicapUnused(int handicap) {
        // Check that the handicap is unused for previous holes
        for (int i = 0; i < currentHole; i++) {
            if (holeOverrides.get(i).getHandicapOverride() == handicap) {
                return false;
            }
        }
        return true;
    }
    
	
    /**
     * Returns null when no visited hole differs from the par and handicap the tee set currently
     * gives. An override equal to the course's own value is cleared, so only real differences are
     * stored. For example, a hole whose base par is 4 and override is 4 keeps no par override.
     * This method may only be called in override mode.
     */
    public final CourseTeeSet.Builder buildTeeSetOverrides() {
        CourseTeeSet.Builder result = null;
        boolean changed = false;
        
        if ( !this.overrideMode )
        {
            throw new IllegalArgumentException("Cannot save overrides");
        }
        
        // Existing hole entries are dropped and rebuilt from holeOverrides, which covers only the
        // holes shown so far.
        CourseTeeSet.Builder newTeeSet = teeSet.toBuilder().clearHole();

        for (int i = 0; i < holeOverrides.size(); i++) 
        {
        	HoleTeeInfo.Builder holeOverride = holeOverrides.get(i);
            HoleTeeInfo newOverride = holeOverride.build();

            holeOverride = newOverride.toBuilder();

            int currentPar = course.getPar(teeSet, i);
            int currentHandicap = course.getHandicap(teeSet, i);
            
            int prevPar = course.getHole(i).getPar();
            int prevHandicap = course.getHole(i).getHandicap();
            
            if (currentPar != holeOverride.getParOverride() ||
                currentHandicap != holeOverride.getHandicapOverride()) {
                changed = true;
            }
            if (prevPar == holeOverride.getParOverride()) {
            	holeOverride.clearParOverride();
            }
            if (prevHandicap == holeOverride.getHandicapOverride()) {
            	holeOverride.clearHandicapOverride();
            }
            newTeeSet.addHole(holeOverride);
        }
        if (changed) {
            result = newTeeSet;
        }
        return result;
    }
    
    /**
     * Course-editing counterpart: writes each visited hole's par and handicap into the course
     * itself. It adds a modification-log entry and returns null when nothing differs. This method
     * may only be called when not in override mode.
     */
    public final Course buildCourseOverrides() {
        Course result = null;
        boolean changed = false;
        
        if ( this.overrideMode )
        {
            throw new IllegalArgumentException("Cannot save overrides");
        }
        
        Course.Builder courseBuilder = course.proto.toBuilder();

        for (int i = 0; i < holeOverrides.size(); i++) 
        {
        	HoleTeeInfo.Builder holeOverride = holeOverrides.get(i);
            Hole prevOverride = courseBuilder.getHole(i);

            // Once one hole differs the comparison is skipped, but the values of every hole are
            // still written.
            if (!changed && (prevOverride.getPar() != holeOverride.getParOverride() ||
                 			 prevOverride.getHandicap() != holeOverride.getHandicapOverride())
               ) 
           	{
                changed = true;
            }
            
        	Hole.Builder newHole = prevOverride.toBuilder().setPar(holeOverride.getParOverride())
        			.setHandicap(holeOverride.getHandicapOverride());

        	courseBuilder.setHole(i, newHole);
        }
        if (changed) {
            result = courseBuilder.addModLog(CourseSaver.getModLogPrefix() + " par or handicap").build();
        }
        return result;
    }
    
	public static boolean isHandicapAvailable(HandicapOverrideActivity context, int handicap) {
        return context.isHandicapUnused(handicap);
    }
	
	
    /**
     * Builds the pending result only to see whether anything changed. Nothing is saved here, and a
     * change needs confirmation before the activity closes.
     */
    public @Override void onBackPressed() {
    	
    	boolean changed = false;
    	
    	if ( this.overrideMode )
    	{
    		changed = buildTeeSetOverrides() != null;
    	}
    	else
    	{
    		changed = buildCourseOverrides() != null;
    	}
    	
    	if ( !changed )
    	{
    		finish();
    	}
    	else
    	{
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure to discard your changes?")
            		.setNegativeButton("NO", (dialog, which) -> {
                dialog.dismiss();
            }).setPositiveButton("YES", (dialog, which) -> {
                dialog.dismiss();
                finish();
            });

            AlertDialog dialog = builder.create();

            dialog.show();
    	}
    }
    
	/**
	 * Row position p stands for handicap p + 1. Rows used by earlier holes are disabled, and the
	 * current hole's choice is highlighted while it is still free.
	 */
	public class OverrideAdapter extends ArrayAdapter<String> {

        public OverrideAdapter(Context context, List<String> objects) {
            super(context, R.layout.hole_handicap_override_item, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            int handicap = position + 1;
            t0.a((TextView) view, !isHandicapAvailable(HandicapOverrideActivity.this, handicap));
            int backgroundId = holeOverrides.get(currentHole).getHandicapOverride() == handicap &&
            					isHandicapAvailable(HandicapOverrideActivity.this, handicap) ? R.drawable.border_selected : 0;
            
            view.setBackgroundResource(backgroundId);
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            return isHandicapAvailable(HandicapOverrideActivity.this, position + 1);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }
    }
    
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem flag = menu.add("Help");
        flag.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        flag.setIcon(R.drawable.ic_help_outline_white);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		ActivityHelper.openUrl(this, "http://scorecard.example/support/handicaps");
        return true;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A CourseTeeSet is used only to hold the hole list, so the entries can be written to the
        // bundle as protobuf bytes.
        CourseTeeSet.Builder overridesBuilder = CourseTeeSet.newBuilder();
        for (HoleTeeInfo.Builder hole : holeOverrides) 
        {
        	overridesBuilder.addHole(hole);
        }
        byte[] data = overridesBuilder.build().toByteArray();
        outState.putByteArray("data_overrides", data);
    }
    
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        
        CourseTeeSet overrides = (CourseTeeSet) ActivityHelper.readProto("data_overrides", savedInstanceState, CourseTeeSet.newBuilder());

        if ( overrides == null)
        {
        	return;
        }
        
        // Replaces the list built during onCreate and goes back to the first hole, so the user
        // resumes from hole 1 with the restored choices.
        holeOverrides = new ArrayList<>();
        for (HoleTeeInfo hole : overrides.getHoleList()) {
        	holeOverrides.add(hole.toBuilder());
        }

        showHole(0);
    }


    public void onButtonPrevClick(View view) {
        showHole(currentHole - 1);
    }


    public void onButtonNextClick(View view) {
        // Moving past the last hole saves through the mode's own path. The activity then finishes
        // whether or not anything changed.
        if (!showHole(currentHole + 1)) {
            if ( this.overrideMode )
            {
	        	CourseTeeSet.Builder newTeeSet = buildTeeSetOverrides();
	        	if ( newTeeSet != null )
	        	{
	                TeeSetStoreProvider.get(getApplicationContext()).saveTeeSet(newTeeSet, 
	                		course, teeSetId);
	        	}
            }
            else
            {
	        	Course newCourse = buildCourseOverrides();
	        	if ( newCourse != null )
	        	{
	        		CourseSaver.save(this, newCourse);
	        	}
            }
        	finish();
        }
    }
}
