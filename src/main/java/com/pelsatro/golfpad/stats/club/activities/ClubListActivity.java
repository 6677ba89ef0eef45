/*
 * Shows the list of clubs in the stats section and reloads it after a club screen returns.
 * refresh() hides the list, shows the empty view and starts a ClubListTask through
 * BaseActivity.runAsync. onActivityResult re-reads clubs from the stats helper before calling
 * refresh() again. onResume hides two views when stats are unavailable, or one view when stats
 * exist but clubs is still null, and it always sets one TextView to "club".
 */
package com.pelsatro.golfpad.stats.club.activities;

import base.BaseActivity;

import statsui.BaseStatsActivity;
import statsui.ClubListTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

@SuppressWarnings({"SpellCheckingInspection", "JavadocReference"})
public class ClubListActivity
        extends BaseStatsActivity
{
	public ListView clubListView;
	public View emptyView;
	public int statPageIndex;

	public static final int DEFAULT_PAGE_INDEX = 0;

	@Override
	public final void refresh()
	{
		super.refresh();
		emptyView.setVisibility(View.VISIBLE);
		clubListView.setVisibility(View.GONE);
		// The list is hidden before the task starts, so each refresh begins from the empty state.
		BaseActivity.runAsync(this, new ClubListTask(this, 0));
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, and only request 10 is handled. "stat_page_index" is the key
		// ClubStatisticsActivity writes into its result, and the current index is kept when it is
		// absent.
		if (-1 == resultCode && 10 == requestCode)
		{
			this.statPageIndex = data.getExtras().getInt("stat_page_index", this.statPageIndex);
			clubs = getStatsHelper().getClubs(false);
			refresh();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2131558431);
		this.emptyView = findViewById(2131362343);
		this.clubListView = findViewById(2131362203);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		if (!isStatsAvailable())
		{
			findViewById(2131362468).setVisibility(View.INVISIBLE);
			findViewById(2131362464).setVisibility(View.INVISIBLE);
		}
		else if (clubs == null)
		{
			findViewById(2131362468).setVisibility(View.INVISIBLE);
		}
		((TextView) findViewById(2131362483)).setText("club");
	}
}
