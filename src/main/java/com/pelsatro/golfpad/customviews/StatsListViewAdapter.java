/*
 * Fills stats rows from ListItemStats: always the name, then either the current and average values
 * or, for premium-only stats, a crown image that opens the Upgrade screen. The current value is
 * coloured by how it compares, and the right arrow is hidden when its id is -1. Rows are reused
 * from convertView when the list supplies one.
 */
package com.pelsatro.golfpad.customviews;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Upgrade;
import com.pelsatro.golfpad.stats.common.IStat;

import java.util.List;

import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.TextView;

public class StatsListViewAdapter extends ArrayAdapter<ListItemStats> {
	public static final String LOG_TAG = "StatsListViewAdapter";
	Activity context;
	List<ListItemStats> items;
	int layoutId;

	public StatsListViewAdapter(Activity context, int layoutId, List<ListItemStats> items) {
		super(context, layoutId, items);

		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(layoutId, null);
		}

		TextView statName = (TextView) rowView
				.findViewById(R.id.textViewStatName);
		TextView statCurrent = (TextView) rowView
				.findViewById(R.id.textViewCurrent);
		TextView statAverage = (TextView) rowView
				.findViewById(R.id.textViewAverage);
		ImageView rightImage = (ImageView) rowView
				.findViewById(R.id.imageViewArrow);

		ListItemStats item = items.get(position);

		statName.setText(item.getName());

		// -1 marks an ordinary stat whose values can be shown.
		if (item.getPremiumImage() == -1) {
			statCurrent.setText(item.getCurrent());
			statAverage.setText(item.getAverage());

			IStat.CompareResult currentCompareResult = item
					.getCurrentCompareResult();

			// BETTER gets the green style and WORSE the red one; any other result, including null,
			// leaves the text appearance as it is.
			if (currentCompareResult == IStat.CompareResult.BETTER) {
				statCurrent.setTextAppearance(context,
						R.style.statValueStyleGreen);
			} else if (currentCompareResult == IStat.CompareResult.WORSE) {
				statCurrent.setTextAppearance(context, R.style.statValueStyleRed);
			}
		} else {
			statCurrent.setVisibility(View.GONE);
			statAverage.setVisibility(View.GONE);

			// The holder is right-aligned so the added crown sits at the row's right edge, where
			// the values would have been.
			LinearLayout parentLayout = (LinearLayout) rowView.findViewById(R.id.statsHolder);
			parentLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			ImageView crown = new ImageView(context);
			crown.setImageResource(item.getPremiumImage());
			crown.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Making the crown unclickable after the first tap stops repeated taps from
					// starting more Upgrade activities.
					v.setClickable(false);

					Intent toUpgrade = new Intent(context, Upgrade.class);
					context.startActivity(toUpgrade);
				}
			});

			parentLayout.addView(crown);
		}

		if (item.getRightImage() == -1) {
			rightImage.setVisibility(View.GONE);
		} else {
			rightImage.setImageResource(item.getRightImage());
		}

		return rowView;
	}
}
