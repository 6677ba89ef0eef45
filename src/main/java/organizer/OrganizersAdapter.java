/*
 * Keeps the caller's list of OrganizerItem rows as given, so a tap writes selected straight into
 * the caller's items and then tells the listener, if one is set. Rows are re-bound as the list
 * scrolls, so each bind must first detach the previous row's callback.
 */
package organizer;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import java.util.List;

/** One check box per organizer (its name); a tap sets the item and tells the listener. */
public class OrganizersAdapter extends RecyclerView.Adapter<OrganizersAdapter.Holder> {
    public interface Listener {
        void onOrganizerChanged(OrganizerItem item);
    }

    private final List<OrganizerItem> mItems;
    /**
     * May stay null; taps then only update the item's selected flag.
     */
    public Listener listener;

    public OrganizersAdapter(List<OrganizerItem> items) {
        mItems = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((CheckBox) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_events_organizer, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrganizerItem item = mItems.get(position);
        // A recycled holder still carries the previous row's lambda, and setChecked below would
        // fire it, flipping that other item's selected and notifying the listener for it.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setText(item.organizer.name);
        holder.check.setChecked(item.selected);
        // The lambda captures this position's item, so a later tap updates this row's item and no
        // other.
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            item.selected = checked;
            if (listener != null) {
                listener.onOrganizerChanged(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;

        Holder(CheckBox check) {
            super(check);
            this.check = check;
        }
    }
}
