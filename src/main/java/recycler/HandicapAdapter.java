package recycler;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BiFunction;

import uihelpers.Recycler;

/**
 * A list adapter over a plain list of items. Its rows come either from a screen's Recycler.Callbacks
 * (each view type's layout inflated once per row, then bound to the row's item), or from one
 * function: given the row's parent and its item, it inflates the row's binding and binds the item
 * (a recycled row is inflated again for its new item).
 */
public class HandicapAdapter extends Recycler.ItemAdapter {
    private final Recycler.Callbacks mCallbacks;
    private final BiFunction<ViewGroup, Object, ? extends ViewDataBinding> mBinder;

    public HandicapAdapter(Recycler recycler, Recycler.Callbacks callbacks) {
        mCallbacks = callbacks;
        mBinder = null;
    }

    public HandicapAdapter(Recycler.Callbacks callbacks) {
        this(null, callbacks);
    }

    public HandicapAdapter(BiFunction<ViewGroup, Object, ? extends ViewDataBinding> binder) {
        mCallbacks = null;
        mBinder = binder;
    }

    @Override
    public int getItemViewType(int position) {
        return mCallbacks == null ? 0 : mCallbacks.getViewType(getItem(position));
    }

    @NonNull
    @Override
    public Recycler.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mCallbacks != null) {
            return Recycler.inflateRow(parent, mCallbacks, viewType);
        }
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Recycler.Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Recycler.Holder holder, int position) {
        if (mCallbacks != null) {
            Object item = getItem(position);
            // A tap on the row tells the callbacks, as a plain list's rows do (a row's own click set in binding wins).
            holder.itemView.setOnClickListener(view -> mCallbacks.onItemClick(holder.getBindingAdapterPosition(), item, view));
            mCallbacks.onBindHolder(holder, position, item);
            return;
        }
        FrameLayout row = (FrameLayout) holder.itemView;
        row.removeAllViews();
        row.addView(mBinder.apply(row, getItem(position)).getRoot());
    }

    @Override
    public void onViewRecycled(@NonNull Recycler.Holder holder) {
        if (mCallbacks != null) {
            mCallbacks.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (mCallbacks != null) {
            mCallbacks.onAttached();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (mCallbacks != null) {
            mCallbacks.onDetached();
        }
    }
}
