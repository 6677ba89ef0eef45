/*
 * Puts action entries into rows of a layout the caller chooses. That layout must hold the
 * imageIcon, textSummaryAction, textSummaryActionBottom and imageArrow views. Rows may be
 * recycled, so each bind sets every view's visibility again.
 */
package actionlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import java.util.List;

/** A list of action entries, one row each (the given row layout): icon, title, subtitle and arrow. */
public class ActionListAdapter extends ArrayAdapter<ActionItem> {
    private final int mLayout;
    private final boolean mShowArrows;

    public ActionListAdapter(Context context, int layout, List<ActionItem> items, boolean showArrows) {
        super(context, layout, items);
        mLayout = layout;
        mShowArrows = showArrows;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row still shows the last item's icon, subtitle and arrow state until the
        // steps below overwrite them.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
        }
        ActionItem item = getItem(position);
        ImageView icon = view.findViewById(R.id.imageIcon);
        // An iconRes of -1 means no icon: the view is hidden and its old image is left as it is.
        icon.setVisibility(item.iconRes != -1 ? View.VISIBLE : View.GONE);
        if (item.iconRes != -1) {
            icon.setImageResource(item.iconRes);
        }
        ((TextView) view.findViewById(R.id.textSummaryAction)).setText(item.title);
        TextView subtitle = view.findViewById(R.id.textSummaryActionBottom);
        // A null or empty subtitle hides the line, so an empty string gives GONE.
        subtitle.setVisibility(item.subtitle != null && !item.subtitle.isEmpty() ? View.VISIBLE : View.GONE);
        subtitle.setText(item.subtitle);
        ImageView arrow = view.findViewById(R.id.imageArrow);
        // The arrow shows only when showArrows is on and the item has one; its image is still set
        // while hidden.
        arrow.setVisibility(mShowArrows && item.arrowRes != -1 ? View.VISIBLE : View.GONE);
        if (item.arrowRes != -1) {
            arrow.setImageResource(item.arrowRes);
        }
        return view;
    }
}
