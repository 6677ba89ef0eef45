/*
 * Tells the recycler which layout each event list item uses and fills that row's texts and click
 * handlers by view type. Folding is read from the section state on every bind, so a section toggle
 * only needs to rebind its range.
 */
package eventlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.EventExtendedListActivity;

import bindings.EventListRowBinding;
import uihelpers.Recycler;

/**
 * Rows of the event list: section headers (tap folds the section), the intro panels with their
 * button, and event rows (tap calls the row's click listener). Rows of a folded section are not
 * shown.
 */
public final class EventViewHolderFactory implements Recycler.Callbacks {
    /** Texts of the panels 1-3: what events are, the events site, and no upcoming events. */
    private static final String[] PANEL_TEXTS = {"", "What are tournaments in the app?", "Run your own tournament on the web.", "No upcoming events. Tell your friends!"};
    /**
     * Indexed by view type, like the panel texts, so both arrays must keep the same length and
     * order.
     */
    private static final String[] PANEL_BUTTONS = {"", "Discover", "Check it out", "Share"};

    private final EventExtendedListActivity mActivity;

    public EventViewHolderFactory(EventExtendedListActivity activity) {
        mActivity = activity;
    }

    @Override
    public int getViewType(Object item) {
        return ((EventListItem) item).viewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == EventListItem.HEADER) {
            return R.layout.event_list_header;
        }
        // View types between the header and the featured type (the panels 1-3) share one layout,
        // and featured and event rows share another.
        return viewType < EventListItem.FEATURED ? R.layout.event_list_panel : R.layout.event_list_row;
    }

    @Override
    public void onBindHolder(Recycler.Holder holder, int position, Object object) {
        EventListItem item = (EventListItem) object;
        EventListRowBinding row = (EventListRowBinding) holder.binding;
        View root = row.getRoot();
        // Headers never fold. Any other row hides when its position lies strictly inside a folded
        // section's range; for example, with today spanning 0 to 4 and folded, rows 1-3 hide.
        boolean folded = item.viewType != EventListItem.HEADER && SectionToggle.isFolded(mActivity, position);
        root.setVisibility(folded ? View.GONE : View.VISIBLE);
        // A folded row gets zero height and an unfolded one gets wrap-content back, since a reused
        // holder may have been either.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, folded ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (item.viewType == EventListItem.HEADER) {
            // The binder runs first so the expanded flag is current before the arrow text is
            // chosen.
            item.headerBinder.accept(item);
            row.headerTitle.setText(item.title);
            row.headerArrow.setText(item.expanded ? "\u25B2" : "\u25BC");
            root.setOnClickListener(item.action);
        } else if (item.viewType < EventListItem.FEATURED) {
            row.panelText.setText(PANEL_TEXTS[item.viewType]);
            row.panelButton.setText(PANEL_BUTTONS[item.viewType]);
            row.panelButton.setOnClickListener(item.action);
            root.setOnClickListener(item.clickListener == null ? null : v -> item.clickListener.accept(item));
        } else {
            row.rowTitle.setText(item.title);
            row.rowSubtitle.setText(item.subtitle);
            row.rowDate.setText(item.text);
            root.setOnClickListener(item.clickListener == null ? null : v -> item.clickListener.accept(item));
        }
    }

    @Override
    public void onBind(ViewDataBinding binding, int position, Object item) {
    }
}
