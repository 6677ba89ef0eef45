/*
 * Shows the statistics pages for one club held as a protobuf Club. onCreate reads the club bytes
 * and a page index under "club" and "stat_page_index". These come from saved state, or from the
 * activity arguments on first start. It finishes when the arguments or the club are missing, and
 * otherwise builds the pager with setupPages. onSaveInstanceState writes the same two keys back.
 * Both exit paths return RESULT_OK with a "stat_page_index" extra for the caller.
 */
package com.pelsatro.golfpad.stats.club.activities;

import helpers.Strings;

import statsui.BaseStatsActivity;
import statsui.ClubStatisticsPagerAdapter;

import clubs.ClubNameFormatter;
import clubs.ClubTypeNames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.customviews.ViewPagerFixed;
import com.pelsatro.golfpad.proto.Club;
import com.google.protobuf.InvalidProtocolBufferException;

import lazy.LazyValue;

public class ClubStatisticsActivity
        extends BaseStatsActivity
{
	public ViewPagerFixed pager;
	public Club club;

	@Override
	public final void setupTitle()
	{
		super.setupTitle();

		// The title is "type - name" when the formatter gives a non-empty name, and just the type
		// otherwise.
		String clubTypeText = ClubTypeNames.getName(this.club);
		String clubNameText = ((ClubNameFormatter) ((LazyValue) dependencies.clubNameFormatter).getValue()).format(this.club);

		String cName;
		if (!clubNameText.isEmpty())
		{
			cName = Strings.concat(clubTypeText, " - ", clubNameText);
		}
		else
		{
			cName = clubTypeText;
		}
		TextView tv = findViewById(2131362465);
		tv.setText(cName);
		// Caps the title at two thirds of the screen width with integer division: a 1080 px screen
		// gives 720 px, and a 1000 px screen gives 666 px.
		int w = getResources().getDisplayMetrics().widthPixels;
		tv.setMaxWidth(w * 2 / 3);
	}

	/**
	 * A new adapter is created on every call, so calling this again rebuilds all pages and then
	 * moves to pageIndex.
	 */
	public final void setupPages(int pageIndex)
	{
		this.pager = findViewById(2131362317);
		ClubStatisticsPagerAdapter clubStatisticsPagerAdapter = new ClubStatisticsPagerAdapter(fragmentManager());
		this.pager.setAdapter(clubStatisticsPagerAdapter);
		this.pager.firstLayout = false;
		this.pager.setCurrentPage(pageIndex, 0, false, false);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// On an OK result for request 14, the returned "club" bytes replace the current club.
		// Missing extras, missing bytes or a parse failure keep the current club. The pages are then
		// rebuilt on the page currently shown.
		if (-1 == resultCode && 14 == requestCode)
		{
			Bundle extras;
			extras = data.getExtras();
			Club.Builder builder = Club.newBuilder();
			Club result = null;
			if (extras != null)
			{
				byte[] clubBytes = extras.getByteArray("club");
				if (clubBytes != null)
				{
					try
					{
						result = builder.mergeFrom(clubBytes).build();
					}
					catch (InvalidProtocolBufferException e)
					{
						e.toString();
					}
				}
			}
			if (result != null)
			{
				this.club = result;
			}
			setupPages(this.pager.getCurrentItem());
		}
	}

	@Override
	public final void onBackPressed()
	{
		Intent i = getIntent();
		int pageIndex = ClubListActivity.DEFAULT_PAGE_INDEX;
		i.putExtra("stat_page_index", pageIndex);
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	@SuppressWarnings("unused")
	public void onClubChangeClick(View v)
	{
		int pageIndex = this.pager.getCurrentItem();
		Intent i = getIntent();
		i.putExtra("stat_page_index", pageIndex); // Save current page as extra;
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2131558432);

		// Without arguments there is nothing to show, so the activity closes before the pager is
		// touched.
		final Bundle args = this.arguments;
		if (args == null)
		{
			finish();
			return;
		}

		// Saved state takes precedence over the original arguments, so after recreation the club
		// and page stored by onSaveInstanceState are used.
		Bundle savedState = (savedInstanceState != null) ? savedInstanceState:args;

		Club.Builder builder = Club.newBuilder();
		Club club = null;
		byte[] clubBytes = savedState.getByteArray("club");
		if (clubBytes != null)
		{
			try
			{
				Club.Builder builderTyped = builder.mergeFrom(clubBytes);
				club = builderTyped.build();
			}
			catch (InvalidProtocolBufferException e)
			{
				e.toString();
			}
		}
		this.club = club;
		int pageIdAsPageIndex = savedState.getInt("stat_page_index", ClubListActivity.DEFAULT_PAGE_INDEX);

		// A missing or unparsable club also closes the activity, so setupPages only runs once a
		// club is set.
		if (this.club == null)
		{
			finish();
			return;
		}
		setupPages(pageIdAsPageIndex);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Writes the same keys onCreate reads, so recreation restores both the club and the page
		// shown.
		outState.putByteArray("club", this.club.toByteArray());
		outState.putInt("stat_page_index", this.pager.getCurrentItem());
	}
}
