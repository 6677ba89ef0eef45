package recycler;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import java.util.function.BiFunction;

import y7.Recycler;

/**
 * A list adapter whose rows come from one function: given the row's parent and its item, it
 * inflates the row's binding and binds the item. A recycled row is inflated again for its new item.
 */
public class HandicapAdapter extends Recycler.ItemAdapter {
    private final BiFunction<ViewGroup, Object, ? extends ViewDataBinding> mBinder;

    public HandicapAdapter(BiFunction<ViewGroup, Object, ? extends ViewDataBinding> binder) {
        mBinder = binder;
    }

    @Override
    public Recycler.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Recycler.Holder(row);
    }

    @Override
    public void onBindViewHolder(Recycler.Holder holder, int position) {
        FrameLayout row = (FrameLayout) holder.itemView;
        row.removeAllViews();
        row.addView(mBinder.apply(row, getItem(position)).getRoot());
    }
}
