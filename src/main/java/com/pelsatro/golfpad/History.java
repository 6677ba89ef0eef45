/*
 * Shows the list of saved rounds. Each time the screen resumes, it re-reads the round list from
 * RoundRepository and binds it to the list view through HistoryAdapter, and
 * HistoryItemClickListener handles taps. When no rounds exist, one placeholder row is shown and no
 * click listener is attached.
 */
package com.pelsatro.golfpad;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;

public class History extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().format = PixelFormat.RGBA_8888;
		setContentView(R.layout.history);
	}
	
	@Override
	public void onDestroy() {
		// Release the ad view if one exists
        AdsViewLayout adsView = (AdsViewLayout)findViewById(R.id.AdsView);
        if(adsView != null)
        	adsView.destroyAd();
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{		
		super.onResume();
        
		// Allow the back button to be pressed
        findViewById(R.id.buttonBackHistory).setClickable(true);
	
		FlurryAgent.onPageView();
		
		RoundRepository repo = RoundRepository.getInstance(this);
		CourseData.RoundList list = repo.getRoundList();
		int numRows = list.getRoundCount();
		
		if( numRows > 0 )
		{
	        // Sized to the round count with entries left null; the adapter also receives the round
	        // list itself.
	        String[] values = new String[numRows];
		    ListView lv = (ListView)findViewById(R.id.listHistoryRounds);
		    
		    lv.setAdapter(new HistoryAdapter(
		    		this,
					this,
					values,
					list));
		    
            Context c = this.getBaseContext();
            OnItemClickListener onClick = new HistoryItemClickListener(this,list, c);
            lv.setOnItemClickListener(onClick);
		}
		else
		{
			String values[] = {"Historical rounds will go here."};
			ListView lv = (ListView)findViewById(R.id.listHistoryRounds);
		    lv.setAdapter(new HistoryAdapter(this,this,values,null));			
		}
	}
	
    public void onButtonBackClick(View view) {
    	
    	// Disabled so a second tap before finish takes effect does nothing.
    	view.setClickable(false);
    	finish();
    }
}
