/*
 * Binds ListItem objects to rows of a caller-supplied layout for a ListView, and reuses
 * convertView when the list offers one. Each call finds the title, subtitle, icon, arrow and
 * action button by fixed ids, so the layout passed as resource must contain those ids; the button
 * may be absent. A left or right image of -1 means no image. A non-null button on the item turns
 * on the row's own Edit button, and clicking it opens the ContactsNew screen.
 */
package com.pelsatro.golfpad.customviews;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.ContactsNew;

import java.util.List;

public class CustomListViewAdapter extends ArrayAdapter<ListItem> {

	Activity context;
	List<ListItem> items;
	int layoutId;
	boolean boldTitles;

	public CustomListViewAdapter(Activity context, int resource, List<ListItem> objects, boolean boldTitles) {
		super(context, resource, objects);

		this.context = context;
		this.items = objects;
		this.layoutId = resource;
		this.boldTitles = boldTitles;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(layoutId, null);
		}

		TextView title = (TextView) rowView.findViewById(R.id.textSummaryAction);
		TextView subTitle = (TextView) rowView.findViewById(R.id.textSummaryActionBottom);

		// Both branches set the typeface because a recycled row may still carry the other style.
		if (boldTitles) {
			title.setTypeface(null, Typeface.BOLD);
		} else {
			title.setTypeface(null, Typeface.NORMAL);
		}

		ListItem item = items.get(position);
		
		title.setText(item.getTitle());

		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

		String subTitleText = item.getSubltile();
		// The subtitle is shown only for a non-empty string. For null or "" the text is
		// cleared.
		if (subTitleText != null && subTitleText.length() != 0) {
			subTitle.setVisibility(View.VISIBLE);
			subTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

			subTitle.setText(subTitleText);
		} else {
			subTitle.setText("");
		}

		// right image
		int rightImageResourse = item.getRightImage();
		
		if (rightImageResourse != -1) {
			ImageView imageView = (ImageView) rowView.findViewById(R.id.imageArrow);			
			imageView.setImageResource(rightImageResourse);			
		}

		ImageView imageView = (ImageView) rowView.findViewById(R.id.imageIcon);
		
		// left image
		int imageResourse = item.getLeftImage();
		if (imageResourse != -1) {			
			imageView.setImageResource(imageResourse);
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}

		// handling button
		Button contactInviteButton = item.getButton();

		// Only whether the item's button is non-null matters here: the row's own buttonListAction
		// is shown, and its click starts ContactsNew from the activity.
		if (contactInviteButton != null) {
			Button button = (Button) rowView.findViewById(R.id.buttonListAction);
			button.setText("Edit...");
			button.setVisibility(View.VISIBLE);
			// A focusable button inside a ListView row would take focus and stop the row itself
			// from receiving item clicks.
			button.setFocusable(false);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {					
					Intent toEdit = new Intent(context.getApplicationContext(), ContactsNew.class);						
					context.startActivity(toEdit);
				}
			});
		} else {
			Button button = (Button) rowView.findViewById(R.id.buttonListAction);
			// A layout without a buttonListAction view returns null here, so the lookup is
			// guarded.
			if (button != null) {
				button.setVisibility(View.GONE);
			}
		}

		return rowView;
	}
}
