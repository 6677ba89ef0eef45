/*
 * Lets the user set a contact's gender and handicap index, then returns the updated contact as
 * serialized bytes under the same "extra_contact" key it was read from. onCreate reads the contact
 * and fills the gender spinner. onResume re-reads the premium flag and rebuilds the handicap
 * section each time. In that section the index is either typed by hand or computed by
 * HandicapCalculator, and a round handicap from RoundManager forces manual entry. Both spinners
 * and the index field's watcher feed updateSaveButton, which enables Save only when the inputs are
 * usable.
 */
package com.pelsatro.golfpad.contacts;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.ContactBuilder;
import com.pelsatro.golfpad.CourseData$Contact;
import com.pelsatro.golfpad.CourseData$Contact$HandicapSource;
import com.pelsatro.golfpad.CourseData$Gender;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.billing.BillingManager;
import com.pelsatro.golfpad.customviews.ChoiceArrayAdapter;
import com.pelsatro.golfpad.round.RoundManager;
import com.pelsatro.golfpad.score.HandicapCalculator;
import com.pelsatro.golfpad.score.HandicapDetailActivity;
import com.pelsatro.golfpad.utils.AppUtils;
import com.pelsatro.golfpad.utils.DecimalInputFilter;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EditHandicapActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {

	private static final String TAG = "EditHandicapActivity";
	
	/**
	 * Parallel to genderLabels, so label i and gender i must stay in the same order; the spinner
	 * adds a placeholder in front, so spinner position p maps to genders.get(p - 1).
	 */
	private static final List<CourseData$Gender> genders = new ArrayList<CourseData$Gender>();
	private static final List<String> genderLabels = new ArrayList<String>();
	static {
		genderLabels.add("Male");
		genders.add(CourseData$Gender.MALE);
		genderLabels.add("Female");
		genders.add(CourseData$Gender.FEMALE);
	}
	
			
	CourseData$Contact contact;
	boolean premium;
	
	/**
	 * Inclusive bounds checked in onSaveButtonClick; an index outside minIndex..maxIndex is
	 * rejected with a toast.
	 */
	public static int maxIndex = 100;
	public static int minIndex = -10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_handicap);
		
        Bundle extras = getIntent().getExtras();
		// A missing or unreadable extra leaves contact null, and the activity closes before any
		// view depends on it.
		contact = (CourseData$Contact) AppUtils.readProto("extra_contact", extras , CourseData$Contact.newBuilder());
		
		if( contact == null ) {
			Logger2.log(TAG, "Contact extra is null, finishing");
			finish();
			return;
		}
		String name = "Handicap Index";
		if( contact.hasName() && !contact.getName().isEmpty() ) {
			name = name + " - " +contact.getName();
		}
		TextView nameView = (TextView)findViewById(R.id.activityName);
		nameView.setText(name);
		
		Spinner spinner = (Spinner) findViewById(R.id.editGender);
		int selectedIndex = 0;
		// Shifts by one for the "Please select" entry; FEMALE gives indexOf 1, so position 2. A
		// gender not in the list gives -1 + 1 = 0, the placeholder.
		if( contact.hasGender() && contact.gender_ != CourseData$Gender.UNKNOWN ) {
			selectedIndex = genders.indexOf(contact.gender_) + 1;
		}
		List<String> list = new ArrayList<String>(genderLabels);
		list.add(0, "Please select");
		
		ChoiceArrayAdapter adapter
		= new ChoiceArrayAdapter(this, list);
		spinner.setAdapter(adapter);
		spinner.setSelection(selectedIndex);
		
		spinner.setOnItemSelectedListener(this);
		
		// Runs before onResume sets up the handicap section; the spinner listeners call it again
		// once selections are delivered.
		updateSaveButton();
		
	}
	
	/**
	 * Called from onResume, so it reruns after every return to the screen and picks up a premium
	 * change or a new round handicap.
	 */
	final void setupHandicapSection() {
		EditText editIndex = (EditText) findViewById(R.id.editIndex);
		View autoHandicapHolder = findViewById(R.id.autoHandicapHolder);
		Spinner spinnerHandicapCalc = (Spinner) findViewById(R.id.spinnerHandicapCalc);
		
		// With a round handicap the source spinner shows one disabled entry and the index is
		// always typed; handicapIndexValue reads the text field in this case regardless of the
		// contact's source.
		if( RoundManager.hasInstance() && RoundManager.getInstance().hasRoundHandicap() ) {
			autoHandicapHolder.setVisibility(View.GONE);
			
			String[] strings = new String[]{"This round handicap index"};
			ArrayAdapter<String> autoAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, strings);
			autoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerHandicapCalc.setAdapter(autoAdapter);
			spinnerHandicapCalc.setEnabled(false);
			setupIndexField(editIndex);
			return;
		
		} 
		String[] strings = new String[]{"Enter manually", "Compute from playing history (USGA)", 
    			"Other systems (coming soon)"};
		ArrayAdapter<String> autoAdapter = new HandicapSourceAdapter(this, this,
				strings);
		autoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerHandicapCalc.setAdapter(autoAdapter);
		spinnerHandicapCalc.setOnItemSelectedListener(new HandicapSourceSelectedListener(this,spinnerHandicapCalc));

		Logger2.log(TAG,"autoHandicap="+contact.handicapSource_.name());
		if(! this.premium ) {
			Logger2.log(TAG,"No premium, set handicap to manual");
			// Only the in-memory copy changes; the forced MANUAL source reaches the caller only if
			// the user saves.
			contact = contact.toBuilder().setHandicapSource(CourseData$Contact$HandicapSource.MANUAL).build();
		}
		
		// The enum's numeric value is used directly as the spinner position, so the three strings
		// above must follow the enum's value order.
		spinnerHandicapCalc.setSelection(contact.handicapSource_.value);
		
		if( contact.handicapSource_ != CourseData$Contact$HandicapSource.MANUAL ) {
			//show the computed handicap index
			autoHandicapHolder.setVisibility(View.VISIBLE);
			TextView textViewHandicapIndex = (TextView) autoHandicapHolder.findViewById(R.id.textViewHandicapIndex);
			TextView textViewWarnMessage = (TextView) autoHandicapHolder.findViewById(R.id.textViewWarnMessage);
			
			// The computed index is copied into the contact so that formatHandicapIndex and the
			// save path both read it from there.
			HandicapCalculator hc = HandicapCalculator.compute(this, contact.getId(), contact.handicapSource_);
			if( hc.hasHandicapIndex() ) {
				//set the computed handicap index on the contact so we can display it.
				contact = contact.toBuilder().setHandicapIndex(hc.getHandicapIndex()).build();
				if( hc.hasRequiredInfo() ) {
					textViewWarnMessage.setVisibility(View.INVISIBLE);
				
				} else {
					textViewWarnMessage.setVisibility(View.VISIBLE);
					textViewWarnMessage.setText(R.string.missed_req_info);
				}
			} else {
				//the handicap calculator could not compute an index.
				//clear the handicap index
				ContactBuilder builder = contact.toBuilder();
				// Writes the builder's fields directly instead of using a setter, leaving the
				// built contact with no usable handicap index, as the comment above describes.
				builder.bitField0_ &= ~0x40;
				builder.handicapIndex_ = 0.0F;
				contact = builder.build();
				textViewWarnMessage.setVisibility(View.VISIBLE);
				textViewWarnMessage.setText(R.string.not_enough_history);
			} 
			
			textViewHandicapIndex.setText(AppUtils.formatHandicapIndex(contact));
			
			// Hides the text field, so in computed mode handicapIndexValue takes the index from
			// the contact rather than from typed text.
			editIndex.setVisibility(View.GONE);
		
		} else {
			//show the edit text fields

			autoHandicapHolder.setVisibility(View.GONE);
			setupIndexField(editIndex);
		}
		
	}

	private void setupIndexField(EditText editIndex) {
		editIndex.setVisibility(View.VISIBLE);
		// The single filter replaces any filters the EditText already had.
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new DecimalInputFilter();

		editIndex.setFilters(filters);
	
		if( contact.hasHandicapIndex() ) {
			editIndex.setText(Utils.formatIndex(contact.handicapIndex_, true));
		}
		
		// Only digits, '+', '.' and ',' can be typed; handicapIndexValue() reads '+' as a minus
		// sign and turns ',' into a decimal point.
		editIndex.setKeyListener(DigitsKeyListener.getInstance("0123456789+.,"));

	    // The watcher is added each time this runs, and this runs on every resume.
	    editIndex.addTextChangedListener(new IndexTextWatcher(this));
	
	}
	
	/**
	 * Static so the listeners get the activity and spinner explicitly; the Cancel listener
	 * receives the source spinner.
	 */
	static void showPremiumDialog(final EditHandicapActivity activity,
			final Spinner spinnerHandicapCalc) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    builder.setMessage("This feature requires Premium upgrade.")
	           .setCancelable(true)
	           .setPositiveButton("Learn More",
	               new LearnMoreClickListener(activity, activity));
	    builder.setNegativeButton("Cancel",
	               new PremiumCancelClickListener(activity, spinnerHandicapCalc));
	    builder.show();
	}
	
	
	final void updateSaveButton() {
		Button buttonSave = (Button)this.findViewById(R.id.buttonSave);
		
		Logger2.log(TAG, "updateSaveButtonState() gender=" +selectedGender() + " index="+handicapIndexValue());
		// The manual case needs a gender and a parseable index. The computed case needs only a
		// gender, because the index may be absent when there is too little history.
		if( 
			//manual entry and user provided values
			(this.contact.handicapSource_ == CourseData$Contact$HandicapSource.MANUAL && this.selectedGender() != null && this.handicapIndexValue() != null)
			
			||
			//auto computed, may have or not the handicap index contact field
			(this.contact.handicapSource_ != CourseData$Contact$HandicapSource.MANUAL && this.selectedGender() != null)
		) {
			Logger2.log(TAG, "updateSaveButtonState() enabled");
			buttonSave.setEnabled(true);
			buttonSave.setTextColor(Color.WHITE);
			
		} else {
			buttonSave.setEnabled(false);
			buttonSave.setTextColor(Color.GRAY);
			Logger2.log(TAG, "updateSaveButtonState() disabled");
		}
	}
	
	
    private CourseData$Gender selectedGender() {
    	Spinner spinnerGender = (Spinner)findViewById(R.id.editGender);
    	// Position 0 is the "Please select" placeholder and means no gender was chosen.
    	return spinnerGender.getSelectedItemPosition()==0?null:genders.get(spinnerGender.getSelectedItemPosition()-1);
    }

    private Float handicapIndexValue() {
    	if( this.contact.handicapSource_ != CourseData$Contact$HandicapSource.MANUAL
    			&& !( RoundManager.hasInstance() && RoundManager.getInstance().hasRoundHandicap() ) ) {
    		// A computed source with no index yields null, and onSaveButtonClick then rejects the
    		// save.
    		return this.contact.hasHandicapIndex()?this.contact.handicapIndex_:null;
    	} else {
    		EditText editIndex = (EditText)findViewById(R.id.editIndex);
    		String sIndex = editIndex.getText().toString();
    		try {
    			//accept a comma as decimal separator
    			return Float.parseFloat(sIndex
    					.replace('+', '-')
    					.replace(',','.')
    					); 
    		} catch( NumberFormatException nfe ) {

    		}
    		// Empty or unparseable text gives null. "+1,5" becomes "-1.5" and parses to -1.5.
    		return null;
    	}
		
    }

    public void onCancelButtonClick(View view) {
    	
    	//ask before discarding changed values
    	boolean dataChanged = this.selectedGender() !=null && 
    			   contact.gender_ != this.selectedGender()
    			   ||
    			   (
    			   (this.handicapIndexValue() !=null && Math.abs(contact.handicapIndex_-this.handicapIndexValue()) > 0.1f )
    			   );
    	// The prompt appears only when the new values could actually be saved; otherwise the
    	// activity cancels without asking.
    	if(dataChanged && this.selectedGender() != null && this.handicapIndexValue() != null ) {
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	
	        builder.setMessage("Discard changes?")
	               .setPositiveButton("Save",
	                   new SaveChangesClickListener(this))
	               .setNegativeButton("Discard",
	                   new DiscardChangesClickListener(this)).show();
	    	
    	} else {
        	setResult(RESULT_CANCELED);
        	finish();
    	}
    }
    
    public void onDetailsButtonClick(View view) {
    	//bring up the details screen.
    	Intent i = new Intent(this, HandicapDetailActivity.class);
    	i.putExtra(HandicapDetailActivity.EXTRA_CONTACT_ID, contact.getId());
    	i.putExtra(HandicapDetailActivity.EXTRA_HANDICAP_SOURCE, this.contact.handicapSource_.value);
    	startActivity(i);
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		updateSaveButton();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		updateSaveButton();
	}

    public void onSaveButtonClick(View view) {
    	Float handicapIndex = this.handicapIndexValue();
    	CourseData$Gender gender = this.selectedGender();
    	if( gender == null ) {
    		//should never get that far if save button is disabled
    		Toast.makeText(this, "Invalid gender", Toast.LENGTH_LONG).show();
    		return;
    	}
    	
    	//validation
    	if( handicapIndex == null || handicapIndex < minIndex || handicapIndex > maxIndex ) {
    		Toast.makeText(this, "Invalid handicap index value", Toast.LENGTH_LONG).show();
    		return;
    	}
     	// Fields other than gender and handicap index are kept from the contact, including a
     	// source that was forced to MANUAL for non-premium users.
     	byte[] serializedContact = contact.toBuilder()
    			.setGender(gender)
    			.setHandicapIndex(handicapIndex.floatValue())
    			.build()
    			.toByteArray();
    	Intent returnIntent = new Intent();
    	returnIntent.putExtra("extra_contact", serializedContact);
    	setResult(RESULT_OK, returnIntent);     
    	finish();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so that a purchase made elsewhere takes effect when the user comes
        // back.
        premium = BillingManager.getInstance(getApplicationContext()).isPremium();
        setupHandicapSection();
        
    }
	
}
