/*
 * Adapts TextListItem objects to rows whose title and subtitle view ids the caller gives, using
 * HoloEverywhere widgets. A row whose item has no listener gets grey text, and a null subtitle
 * hides the subtitle view.
 */
package com.pelsatro.golfpad.customviews;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.TextView;

public class SimpleListAdapter extends ArrayAdapter<TextListItem> {
	Activity contextActivity;
	List<TextListItem> data;
	int layoutId;
	int titleId;
	int subtitleId;

	public SimpleListAdapter(Activity contextActivity, int layoutId,
			int titleId, int subtitleId, List<TextListItem> objects) {
		super(contextActivity, layoutId, objects);

		this.contextActivity = contextActivity;
		this.data = objects;
		this.layoutId = layoutId;
		this.titleId = titleId;
		this.subtitleId = subtitleId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is never used, so the grey colour
		// and hidden subtitle set below never carry over to another position.
		LayoutInflater inflater = contextActivity.getLayoutInflater();
		View rowView = inflater.inflate(layoutId, null);

		TextView title = (TextView) rowView.findViewById(titleId);
		TextView subtitle = (TextView) rowView.findViewById(subtitleId);

		if(data.get(position).getListener() == null) {
			title.setTextColor(Color.GRAY);
			subtitle.setTextColor(Color.GRAY);			
		}
		
		if(data.get(position).getSubltile() == null) {
			subtitle.setVisibility(View.GONE);				 
		}

		title.setText(data.get(position).getTitle());
		subtitle.setText(data.get(position).getSubltile());

		return rowView;
	}
}
