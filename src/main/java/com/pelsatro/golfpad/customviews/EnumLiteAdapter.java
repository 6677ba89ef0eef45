/*
 * Shows protobuf enum values one per row, and the supplied IEnumName callback produces each row's
 * text instead of the enum itself. Rows use the fixed list_item_stats_options layout whatever
 * layout id the constructor receives, and convertView is reused when offered.
 */
package com.pelsatro.golfpad.customviews;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.google.protobuf.Internal;

import java.util.ArrayList;
import java.util.List;

public class EnumLiteAdapter extends ArrayAdapter<Internal.EnumLite> {
		private Activity context;
		ArrayList<? extends Internal.EnumLite> elements;
		private IEnumName iEnumName;
		
		public interface IEnumName {
			public String getFormattedName(Internal.EnumLite enumLite);
		}
	
		public EnumLiteAdapter(Activity context, int layoutResourceId, ArrayList<? extends Internal.EnumLite> elements, IEnumName iEnumName){				
				// The wildcard list is cast so it can be handed to ArrayAdapter, which takes its
				// row count from it; the same list is kept in elements for getView.
				super(context, layoutResourceId, (List<Internal.EnumLite>)elements);
				this.context = context;
				this.elements = elements;
				this.iEnumName = iEnumName;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			
			if (rowView == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				rowView = inflater.inflate(R.layout.list_item_stats_options, parent, false);
			}
			
			Internal.EnumLite stat = elements.get(position);
			
			TextView textView = (TextView) rowView.findViewById(R.id.textViewCheckable);
			textView.setText(iEnumName.getFormattedName(stat));
			
			return rowView;
		}
	}
