/*
 * Lets the user create or edit a course tee set: its color or custom name, its gender, and either
 * a rating and slope or a CONGU standard scratch score, depending on the handicap system. onCreate
 * loads the course list and the stored tee set from the intent extras. It copies the tee set into
 * teeSetBuilder and fills the form from it. save() validates the form on a clone of that builder
 * and asks before overwriting another tee set with the same id. persistTeeSet() writes the result,
 * carries a color, gender or name change over to the same tee in the other listed courses, and
 * returns the tee id and course index as the activity result.
 */
package com.pelsatro.golfpad.round.tee;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.CourseTeeSet.CommonColor;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.TeeRating;

import base.BaseActivity;
import utils.DecimalInputFilter;
import d.b.a.e2.IntervalFilter;
import helpers.ActivityHelper;
import d.b.a.x0.ListSpinnerAdapter;
import d.b.a.x1.n.ColorSelectedListener;
import d.b.a.x1.n.GenderSelectedListener;
import d.b.a.x1.n.TeeSetStore;
import d.b.a.x1.n.TeeSetStoreProvider;
import databinding.EditTeeSettingsBinding;
import d.b.a.z1.Course2;

import java.util.Arrays;
import java.util.List;

public class EditTeeSettingsActivity extends BaseActivity {

    public EditTeeSettingsBinding binding;
    public HandicapSystem handicapSystem;
    public String teeSetId;
    public Course2 course;
    public CourseTeeSet teeSet;
    public boolean userEnteredNames;

    public CourseList courseList;
    public int selectedCourseIndex;
    public CourseTeeSet.Builder teeSetBuilder;
	
    /**
     * Leaves at once only when the three number fields still match the builder's stored rating and
     * userEnteredNames is false. Otherwise it asks for confirmation. The Discard button calls the
     * superclass directly, so this check is not run again.
     */
    public @Override void onBackPressed() {
    	 
    	// An empty or unparsable field reads as 0, and setNumberText leaves a zero value blank. So
    	// a blank field matches an unset value in the builder.
    	float rating = readFloatField(binding.ratingEdit);
    	int slope = readIntField(binding.slopeEdit); 
    	int congutSSS = readIntField(binding.conguSssEdit); 
    	
        if (rating == teeSetBuilder.getTeeRating().getRating() 
        	&& slope == teeSetBuilder.getTeeRating().getSlope()
        	&& congutSSS == teeSetBuilder.getTeeRating().getConguSss()
            && !userEnteredNames) 
        {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this).setMessage("Discard unsaved changes?")
                    .setPositiveButton("Discard", (dialogInterface, i) -> EditTeeSettingsActivity.super.onBackPressed())
                    .setNegativeButton("Continue Editing", (dialogInterface, i) -> dialogInterface.cancel())
                    .setCancelable(true).show();
        }
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = DataBindingUtil.setContentView(EditTeeSettingsActivity.this, R.layout.activity_edit_tee_settings);

        Bundle bundle = getIntent().getExtras();
        this.courseList = (CourseList) ActivityHelper.readProto("extra_courses", bundle, CourseList.newBuilder());

        // With no course to pick from there is nothing to edit, so the activity closes before any
        // binding is filled in.
        if ( courseList == null )
    	{
		    finish();
		    return;
    	}
        
       	if ( courseList.getCourseCount() == 0 )
	    {
		    finish();
		    return;
	    }    	    
                                      
       	// The tee set id may be absent. A null id means a new tee set, which is why the color
       	// spinner starts at the prompt further down.
       	selectedCourseIndex = bundle.getInt("extra_selected_course");

        teeSetId = bundle.getString("tee_set_id");     
        	        
        course = Course2.from(courseList.getCourse(selectedCourseIndex));
        TeeSetStore teeSetStore = TeeSetStoreProvider.get(getApplicationContext());
        // When no tee set is found, editing starts from an empty builder, so all ratings read as
        // zero and the fields start blank.
        teeSet = teeSetStore.getTeeSet(course, teeSetId, true);
                
        teeSetBuilder = teeSet != null ? teeSet.toBuilder() : CourseTeeSet.newBuilder();
                
        // The short course name is enough when only one course is listed. With several courses the
        // club name is added so the title tells them apart.
        String courseTitle = courseList.getCourseCount() <= 1 ? course.toString() : course.getClubName() + " - " + course.getCourseName();
        setTitle(courseTitle);     
                                
        binding.ratingEdit.setFilters(new InputFilter[] { new DecimalInputFilter(6, 2) });
        
        // The handicap system chooses which inputs are shown through the binding flags, and also
        // which branch save() uses to validate and store the rating.
        handicapSystem = IntervalFilter.getHandicapSystem(teeSetBuilder, course);
                
		binding.setIsCongu(handicapSystem == HandicapSystem.CONGU);
        binding.setIsSaga(handicapSystem == HandicapSystem.SAGA);
     
        // Numbers
        setNumberText(binding.conguSssEdit, teeSetBuilder.getTeeRating().getConguSss());
        setNumberText(binding.ratingEdit, teeSetBuilder.getTeeRating().getRating());
        setNumberText(binding.slopeEdit, teeSetBuilder.getTeeRating().getSlope());

        // Gender
        List<String> dataList = Arrays.asList("Please select", "Male", "Female");
        Spinner spinner = binding.genderSpinner;
        ListSpinnerAdapter adapter = new ListSpinnerAdapter(this, dataList);
        spinner.setAdapter(adapter);
        Gender selectedGender = teeSetBuilder.getGender();
        // The saved gender's ordinal is used directly as the spinner position, so the order of
        // dataList must follow the order of the Gender constants.
        spinner.setSelection(selectedGender.ordinal());
        AdapterView.OnItemSelectedListener listener = new GenderSelectedListener(this, selectedGender);
        spinner.setOnItemSelectedListener(listener);

        // Color
        dataList = IntervalFilter.mapToList(CommonColor.values(), (commonColor) -> IntervalFilter.getColorName(commonColor));
        // Inserting the prompt at index 0 shifts every color one place down. That is why the
        // selection below adds 1 to the color ordinal.
        dataList.add(0, "Please select");
        spinner = binding.colorSpinner;
        adapter = new ListSpinnerAdapter(this, dataList);
        spinner.setAdapter(adapter);
        CommonColor selectedCommonColor = teeSetBuilder.getColor();
        spinner.setSelection(teeSetId == null ? 0 : selectedCommonColor.ordinal() + 1);
        // The custom-name field is shown only for an existing tee set whose color is UNDEFINED,
        // and only then is the stored name copied into it.
        binding.setIsCustomName(teeSetId != null && selectedCommonColor == CommonColor.UNDEFINED);
        if (binding.isCustomName) {
            binding.nameEdit.setText(teeSetBuilder.getName());
        }
        listener = new ColorSelectedListener(this, selectedCommonColor);
        spinner.setOnItemSelectedListener(listener);

        ActivityHelper.setUpInputLayout(binding.nameLayout);
        ActivityHelper.setUpInputLayout(binding.conguSssLayout);
        ActivityHelper.setUpInputLayout(binding.ratingLayout);
        ActivityHelper.setUpInputLayout(binding.slopeLayout);
    }
	
    
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(0, Menu.FIRST, 0, "Save");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_done_white);
        
        item = menu.add(0, Menu.FIRST+1, 0, "Help");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_help_outline_white);
        
        return true;
    }

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())  
        {          
        	// Saving does not finish the activity by itself. Validation may fail, or the overwrite
        	// dialog may still be open, and persistTeeSet finishes only on success.
        	case Menu.FIRST:
	            save();
	            break;
	        case Menu.FIRST+1:
        		ActivityHelper.openUrl(this, "http://support.scorecard.example/support/solutions/articles/6000008017-how-do-i-add-a-new-tee-how-do-i-edit-or-add-a-tee-to-a-course-");
	            break;
        }
        return super.onOptionsItemSelected(item);
    }

    
    public void save() {
        
    	// Validation runs on a clone, so a rejected save leaves teeSetBuilder as loaded.
    	// onBackPressed and the change check in the USGA branch both compare against that builder.
    	CourseTeeSet.Builder copyBuilder = teeSetBuilder.clone();
        
    	if (copyBuilder.getColor() == CommonColor.UNDEFINED) {
            // Custom color
            String name = binding.nameEdit.getText().toString().replace(">", "").replace("<", "").trim();
            if (name.isEmpty()) {
                binding.nameLayout.requestFocus();
                Toast.makeText(EditTeeSettingsActivity.this, "Select name/color", Toast.LENGTH_LONG).show();
                return;
            }
            copyBuilder.setName(name);
        }
        if (copyBuilder.getGender() == Gender.UNKNOWN) {
            Toast.makeText(EditTeeSettingsActivity.this, "Select gender", Toast.LENGTH_LONG).show();
            return;
        }

        TeeRating currentRating = teeSetBuilder.getTeeRating();
	    TeeRating.Builder destRatingBuilder = copyBuilder.getTeeRating().toBuilder();
        
	    // Stores the rating and slope without touching the CONGU value or the USGA front and back
	    // figures.
	    if ( handicapSystem.equals(HandicapSystem.SAGA))
        {
    	    float rating_2 = readFloatField(binding.ratingEdit);
            int slope = readIntField(binding.slopeEdit);
        	
            boolean isValid = true;
            
            if ( !isRatingInRange(rating_2, course.isNineHoles(), true))
            {
    		    isValid = false;
    		    binding.ratingLayout.setError(course.isNineHoles() ? "Input rating for 9 holes" : "Invalid value");
            }
    	    else if ( slope < 55 || slope > 155 )
            {
    		    isValid = false;
    		    binding.slopeLayout.setError("Invalid value");
            }
            
            if ( !isValid )
        	{
        		return;
        	}
            
            destRatingBuilder.setRating(rating_2);
            destRatingBuilder.setSlope(slope);	            
        }
	    else if ( handicapSystem.equals(HandicapSystem.CONGU))
        {
	    	int conguSSS = readIntField(binding.conguSssEdit);
            // The integer score is checked with isUsga false. For 9 holes that accepts 20 to 100,
            // and for 18 holes 45 to 100.
            if ( !isRatingInRange(conguSSS, course.isNineHoles(), false))
            {
    		    binding.conguSssLayout.setError("Invalid Standard Scratch Score value");
    		    return;
            }
      
            destRatingBuilder.setConguSss(conguSSS);
            destRatingBuilder.clearRating();
            destRatingBuilder.clearSlope();
            destRatingBuilder.clearUsgaRatingFront();
            destRatingBuilder.clearUsgaRatingBack();
            destRatingBuilder.clearUsgaSlopeFront();
            destRatingBuilder.clearUsgaSlopeBack();
        }
        else
        {
            float rating_2 = readFloatField(binding.ratingEdit);
            int slope = readIntField(binding.slopeEdit);
        	
            boolean isValid = true;
            
            if ( !isRatingInRange(rating_2, course.isNineHoles(), true))
            {
    		    isValid = false;
    		    binding.ratingLayout.setError(course.isNineHoles() ? "Input rating for 9 holes" : "Invalid value");
            }
    	    else if ( slope < 55 || slope > 155 )
            {
    		    isValid = false;
    		    binding.slopeLayout.setError("Invalid value");
            }
            
            if ( !isValid )
        	{
        		return;
        	}
            
            destRatingBuilder.setRating(rating_2);
            destRatingBuilder.setSlope(slope);
            
            // Changes under 0.005 in rating count as no change. For example, 72.0 saved as 72.004
            // keeps the USGA front and back values, while 72.0 saved as 72.1 clears them.
            boolean changed = currentRating.getSlope() != destRatingBuilder.getSlope() ||
            		Math.abs(currentRating.getRating() - destRatingBuilder.getRating()) >= 0.005;
            		
            if ( changed )
            {
            	destRatingBuilder.clearUsgaRatingFront();
                destRatingBuilder.clearUsgaRatingBack();
                destRatingBuilder.clearUsgaSlopeFront();
                destRatingBuilder.clearUsgaSlopeBack();    	
            }

            destRatingBuilder.clearConguSss();
        }
	    
	    copyBuilder.setTeeRating(destRatingBuilder.build());
        
        // The id is derived from the edited tee set, so a new color, gender or name can give an id
        // that already belongs to another stored tee set.
        String newTeeColor = ActivityHelper.getTeeSetId(copyBuilder.build());
		CourseTeeSet existing = TeeSetStoreProvider.get(getApplicationContext()).getTeeSet(course, newTeeColor);

        // An id equal to the one being edited is the same tee set and is saved without asking.
        // Only a collision with a different tee set needs confirmation.
        if (existing != null && !newTeeColor.equals(teeSetId)) {
		    // Color is in use
		    new AlertDialog.Builder(this).setTitle("Tee settings").setMessage("This tee/gender combination already exists.")
                    .setPositiveButton("Overwrite", (dialog, id) -> persistTeeSet(copyBuilder))
                    .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.cancel())
                    .setCancelable(true).show();
            return;
        }
        persistTeeSet(copyBuilder);
    }

    /**
     * Accepts a comma as decimal separator, so "72,4" reads as 72.4. Any unparsable text,
     * including an empty field, gives 0, which the range checks then reject.
     */
    public final float readFloatField(EditText text) {
        String content = text.getText().toString();
        float result;
        try {
            // Accept a comma as decimal separator
            result = Float.parseFloat(content.replace(',', '.'));
        } catch (NumberFormatException e) {
            result = 0.0f;
        }
        return result;
    }

    public final int readIntField(EditText text) {
        String content = text.getText().toString();
        int result;
        try {
            result = Integer.parseInt(content);
        } catch (NumberFormatException e) {
            result = 0;
        }
        return result;
    }
	
    /**
     * For 9 holes, values from 20 to 45 always pass, and values from 45 to 100 pass only when
     * isUsga is false. For 18 holes the range is 45 to 100. For example, 36.5 passes on 9 holes,
     * while a 9-hole USGA rating of 70 fails.
     */
    public final boolean isRatingInRange(float rating, boolean is9Holes, boolean isUsga)
    {
    	if ( is9Holes )
    	{
    		if ( rating >= 45 && rating <= 100 && !isUsga)
    		{
    			return true;
    		}

    		if ( rating >= 20 && rating <= 45 )
    		{
    			return true;
    		}
            	    		
    		return false;
    	}
    	else
    	{
    		if ( rating >= 45 && rating <= 100)
    		{
    			return true;
    		}
            	    		
    		return false;    		
    	}
    }
    
    /**
     * Writes only when something differs from the tee set loaded in onCreate. The activity result
     * is still set with the new tee id, whether or not anything was saved.
     */
    public final void persistTeeSet(CourseTeeSet.Builder destBuilder) {
        String newTeeColor = ActivityHelper.getTeeSetId(destBuilder.build());
	    
		CourseTeeSet existingTeeSet = this.teeSet;
		CourseTeeSet destTeeSet = destBuilder.build();
		
		boolean sameRating = false;
            	    	    
    	if ( existingTeeSet != null && destTeeSet != null )
    	{
    		// Ratings are compared only when color and gender are the same and, for a custom
    		// color, the name is also the same. Otherwise sameRating stays false and the tee set
    		// is saved.
    		if ( existingTeeSet.getColor() == destTeeSet.getColor() &&
    			 existingTeeSet.getGender() == destTeeSet.getGender() &&
    			 (existingTeeSet.getColor() != CommonColor.UNDEFINED || 
    			  existingTeeSet.getName().equals(destTeeSet.getName())))
    		{
            	TeeRating origRating = existingTeeSet.getTeeRating();
            	TeeRating curRating = destTeeSet.getTeeRating();

            	sameRating = origRating.getSlope() == curRating.getSlope() && 
            			     origRating.getConguSss() == curRating.getConguSss() &&
            			     (Math.abs(origRating.getRating() - curRating.getRating()) <= 0.005);
    		}
    	}
    	else
    	{
    		// When either tee set is null, only a reference comparison decides whether they are
    		// the same.
    		sameRating = existingTeeSet == destTeeSet;
    	}            	    	
            	    	
		if ( !sameRating )
		{
			// Add new or modify existing tee set
			TeeSetStore store = TeeSetStoreProvider.get(getApplicationContext());
			store.saveTeeSet(destBuilder, course, teeSetId);
			
			// When the id changed, the copies of the old tee in the other listed courses are
			// updated with the new gender, color and name. The selected course was already saved
			// above.
			if ( teeSetId != null && !teeSetId.equals(newTeeColor))
			{
				for ( int i=0 ; i < courseList.getCourseCount() ; ++i )
				{
					if ( i == selectedCourseIndex )
					{
						continue;
					}
										
					CourseTeeSet sharedTeeSet = store.getTeeSet(Course2.from(courseList.getCourse(i)), teeSetId);
		                    		
					if ( sharedTeeSet == null )
					{
						continue;
					}

					// Tee set renaming
                			
					sharedTeeSet = sharedTeeSet.toBuilder().setGender(destBuilder.getGender()).
	                		setColor(destBuilder.getColor()).setName(destBuilder.getName()).build();
        				
					// Each copy keeps its own rating and is saved under the old id, so the store
					// can replace that entry.
					store.saveTeeSet(sharedTeeSet.toBuilder(), Course2.from(courseList.getCourse(i)), teeSetId);
				}
			}
		}
        
        Intent data = new Intent();
        data.putExtra("tee_set_id", newTeeColor);
        data.putExtra("extra_selected_course", selectedCourseIndex);
        setResult(RESULT_OK, data);
        finish();
    }
	
    /**
     * A zero value leaves the field empty instead of showing "0". For example, an unset slope
     * stays blank, while 113 shows as "113".
     */
    public final void setNumberText(EditText editText, Number number) {
        if (number.floatValue() != 0.0f) {
            editText.setText("" + number);
        }
    }
    
}
