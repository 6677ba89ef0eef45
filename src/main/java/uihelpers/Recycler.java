package uihelpers;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.context.ContextObjectEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Stream;

import recycler.HandicapAdapter;

/**
 * The list pieces of the RecyclerView screens: list items, row holders, the row callbacks a screen
 * hands to a HandicapAdapter, and (as the context's list helper) the calls that make items,
 * adapters, spinners and popup menus.
 */
public class Recycler extends ContextObjectEngine {

    private Recycler() {
    }

    /** One row of a simple list: icon, texts and what a tap does. A header row has header set. */
    public static class Item {
        public int id;
        public int icon;
        public String title;
        public String subtitle;
        public String detail;
        /** Zero leaves the layout's own subtitle colour. */
        public int subtitleColor;
        public View.OnClickListener onClick;
        public View.OnClickListener helpListener;
        public boolean divider;
        public boolean header;
        public Object data;
    }

    /** Holds a row's view, and its binding when the row was inflated from a layout of a Callbacks. */
    public static class Holder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public Holder(View view) {
            super(view);
        }

        public Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** The holder every Callbacks row gets. */
    public static class BindingHolder extends Holder {
        public BindingHolder(ViewDataBinding binding) {
            super(binding);
        }
    }

    /**
     * What a screen tells an adapter about its rows: the layout of each view type, the view type of
     * an item, and how a row's binding shows its item. Screens name the same step differently; each
     * step below is a chain of those names, and the adapter calls the first: a screen overrides any
     * one name of a chain. Rows of view type 1 are headers (bindSecondary), the others items
     * (bindPrimary); both end in onBind.
     */
    public interface Callbacks {
        default int getLayoutId(int viewType) {
            return layoutFor(viewType);
        }

        default int layoutFor(int viewType) {
            return 0;
        }

        default int getViewType(Object item) {
            return viewTypeOf(item);
        }

        default int viewTypeOf(Object item) {
            return 0;
        }

        default boolean isEnabled(int position) {
            return true;
        }

        default boolean areAllItemsEnabled() {
            return true;
        }

        default int getItemId(int position) {
            return itemIdAt(position);
        }

        default int itemIdAt(int position) {
            return getItemKey(position);
        }

        default int getItemKey(int position) {
            return resolvePosition(position);
        }

        default int resolvePosition(int position) {
            return position;
        }

        default Object mapPosition(int position, Function<Integer, Object> function) {
            return function.apply(position);
        }

        default Object applyAt(int position, Function<Integer, Object> function) {
            return function.apply(position);
        }

        default Object createItem(int position, Function<?, ?> factory) {
            return ((Function<Integer, ?>) factory).apply(position);
        }

        default Object getItem(int position, Function<Integer, Object> loader) {
            return loader.apply(position);
        }

        default void onBindHolder(Holder holder, int position, Object item) {
            bindHolder(holder, position, item);
        }

        default void bindHolder(Holder holder, int position, Object item) {
            bindRow(this, holder, position, item);
        }

        default void bindPrimary(ViewDataBinding binding, int position, Object item) {
            onBindItem(binding, position, item);
        }

        default void onBindItem(ViewDataBinding binding, int position, Object item) {
            onBindListItem(binding, position, item);
        }

        default void onBindListItem(ViewDataBinding binding, int position, Object item) {
            onBind(binding, position, item);
        }

        default void bindSecondary(ViewDataBinding binding, int position, Object item) {
            onBindHeader(binding, position, item);
        }

        default void onBindHeader(ViewDataBinding binding, int position, Object item) {
            onBind(binding, position, item);
        }

        default void onBind(ViewDataBinding binding, int position, Object item) {
            bind(binding, position, item);
        }

        default void bind(ViewDataBinding binding, int position, Object item) {
            onBindBinding(binding, position, item);
        }

        default void onBindBinding(ViewDataBinding binding, int position, Object item) {
            onBindExtra(binding, position, item);
        }

        default void onBindExtra(ViewDataBinding binding, int position, Object item) {
        }

        default void onBindingCreated(ViewDataBinding binding) {
            onCreated(binding);
        }

        default void onCreated(ViewDataBinding binding) {
        }

        default void onViewRecycled(Holder holder) {
            onRecycled(holder);
        }

        default void onRecycled(Holder holder) {
            unbindHolder(holder);
        }

        default void unbindHolder(Holder holder) {
            onHolderRecycled((BindingHolder) holder);
        }

        default void onHolderRecycled(BindingHolder holder) {
            releaseRow(this, holder);
        }

        default void onBindingReleased(ViewDataBinding binding) {
            onBindingRecycled(binding);
        }

        default void onBindingRecycled(ViewDataBinding binding) {
            unbind(binding);
        }

        default void unbind(ViewDataBinding binding) {
        }

        default void onItemClick(int position, Object item, View view) {
        }

        default void onAttached() {
        }

        default void onDetached() {
        }

        default void onAttached(ViewDataBinding binding) {
        }

        default void onDetached(ViewDataBinding binding) {
        }

        default void reset() {
        }

        default void refresh() {
        }
    }

    /** The row callbacks under the names the screens give them. */
    public interface Binder extends Callbacks {
    }

    public interface Delegate extends Callbacks {
    }

    public interface Adapter extends Callbacks {
    }

    public interface ItemBinder extends Callbacks {
        @Override
        default void onBindHolder(Holder holder, int position, Object item) {
            onBindHolder((BindingHolder) holder, position, item);
        }

        default void onBindHolder(BindingHolder holder, int position, Object item) {
            bindHolder(holder, position, item);
        }
    }

    /** The default binding of a row: by the item's view type, header or item. */
    public static void bindRow(Callbacks callbacks, Holder holder, int position, Object item) {
        if (callbacks.getViewType(item) == 1) {
            callbacks.bindSecondary(holder.binding, position, item);
        } else {
            callbacks.bindPrimary(holder.binding, position, item);
        }
    }

    /** The default release of a recycled row: its binding is released. */
    public static void releaseRow(Callbacks callbacks, Holder holder) {
        callbacks.onBindingReleased(holder.binding);
    }

    /** A choice in a picker list: how an option reads, and what picking it does. */
    public interface PickerListener {
        String getOptionLabel(Object option);

        void onPicked(Object option);
    }

    /** Told the menu item picked from a popup menu; before showing, each item may be prepared (a text returned retitles it). */
    public interface PopupCallback {
        void onItemSelected(Object menuItem);

        default String prepareItem(Object menuItem) {
            return null;
        }
    }

    /** A list adapter holding its items in a plain list, in the order last given to setItems. */
    public abstract static class ItemsAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<Holder> {
        private final List<T> mItems = new ArrayList<>();

        public void setItems(List<? extends T> items) {
            mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        }

        public void submitItems(List<? extends T> items) {
            setItems(items);
        }

        public Stream<T> streamItems() {
            return mItems.stream();
        }

        public T getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    public abstract static class ListAdapter extends ItemsAdapter<Object, ViewDataBinding> {
    }

    public abstract static class ItemAdapter extends ListAdapter {
    }

    // ----------------------------------------------------------------
    // the context's list helper
    // ----------------------------------------------------------------

    public Item createItem(int id, int icon, String title) {
        Item item = new Item();
        item.id = id;
        item.icon = icon;
        item.title = title;
        return item;
    }

    public Item createItem(int icon, String title) {
        return createItem(0, icon, title);
    }

    /** An item carrying data, to be shown by the screen's own binding. */
    public Item createItem(Object data) {
        Item item = new Item();
        item.data = data;
        return item;
    }

    /** An item without texts (so a title-less view type). */
    public Item createBlankItem(int id, int icon, String title) {
        return createItem(id, icon, title);
    }

    public Item createHeader(int id, int icon, String title) {
        Item item = createItem(id, icon, title);
        item.header = true;
        return item;
    }

    /** An item standing for the given entry; its title is the entry's text. */
    public Item toListItem(Object entry) {
        Item item = createItem(entry);
        item.title = String.valueOf(entry);
        return item;
    }

    /** A list adapter over the callbacks' rows (the Kotlin screens call recycler.HandicapAdapter(...)). */
    public HandicapAdapter HandicapAdapter(Callbacks callbacks) {
        return new HandicapAdapter(this, callbacks);
    }

    /** A list adapter whose rows the binder inflates and binds. */
    public HandicapAdapter HandicapAdapter(BiFunction<ViewGroup, Object, ? extends ViewDataBinding> binder) {
        return new HandicapAdapter(binder);
    }

    /** Sets an adapter over the items on the list view and returns it. */
    public HandicapAdapter createAdapter(RecyclerView list, List<?> items, Callbacks callbacks) {
        HandicapAdapter adapter = new HandicapAdapter(this, callbacks);
        adapter.setItems(items);
        list.setAdapter(adapter);
        return adapter;
    }

    public HandicapAdapter bindList(RecyclerView list, List<?> items, Callbacks callbacks) {
        return createAdapter(list, items, callbacks);
    }

    /**
     * Sets an array adapter over the items (the list itself, so a change shows on notifyDataSetChanged)
     * on a plain list view: each row is the binding of the callbacks' layout; a tap tells the callbacks.
     */
    @SuppressWarnings("unchecked")
    public ArrayAdapter<Object> bindList(ListView list, List<?> items, Callbacks callbacks) {
        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(list.getContext(), 0, (List<Object>) items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Object item = getItem(position);
                int layoutId = callbacks.getLayoutId(callbacks.getViewType(item));
                ViewDataBinding binding = convertView != null && Integer.valueOf(layoutId).equals(convertView.getTag())
                        ? DataBindingUtil.getBinding(convertView) : null;
                if (binding == null) {
                    binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            layoutId, parent, false);
                    binding.getRoot().setTag(layoutId);
                }
                callbacks.onBindHolder(new BindingHolder(binding), position, item);
                return binding.getRoot();
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> callbacks.onItemClick(position, adapter.getItem(position), view));
        return adapter;
    }

    /** Fills a spinner with the labels; picking one tells the listener its position and label. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setupSpinner(AdapterView spinner, List<?> labels, BiConsumer<Integer, Object> listener) {
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(spinner.getContext(),
                android.R.layout.simple_spinner_item, new ArrayList<Object>(labels));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.accept(position, parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Shows the menu resource as a popup at the anchor; a picked item goes to the callback. */
    public PopupMenu popupMenu(int menuRes, View anchor, PopupCallback callback) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.inflate(menuRes);
        for (int i = 0; i < popup.getMenu().size(); i++) {
            String title = callback.prepareItem(popup.getMenu().getItem(i));
            if (title != null) {
                popup.getMenu().getItem(i).setTitle(title);
            }
        }
        popup.setOnMenuItemClickListener((MenuItem menuItem) -> {
            callback.onItemSelected(menuItem);
            return true;
        });
        popup.show();
        return popup;
    }

    /** Inflates a row of the callbacks' layout for the view type. */
    public static BindingHolder inflateRow(ViewGroup parent, Callbacks callbacks, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                callbacks.getLayoutId(viewType), parent, false);
        callbacks.onBindingCreated(binding);
        return new BindingHolder(binding);
    }
}
