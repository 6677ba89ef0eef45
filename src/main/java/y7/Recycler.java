package y7;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The list pieces of the RecyclerView screens: an adapter over a plain list of items. */
public final class Recycler {
    private Recycler() {
    }

    /** Holds the row view that a subclass binds for each position. */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    /** An adapter over the items last given to setItems, in their order. */
    public abstract static class ItemAdapter extends RecyclerView.Adapter<Holder> {
        private final List<Object> mItems = new ArrayList<>();

        public void setItems(List<?> items) {
            mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        }

        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
