/*
 * Builds the help screen as a fixed list of rows in a RecyclerView. For non-premium users the
 * screen goes busy and a premium status refresh starts, with callbacks that receive this activity
 * and the codes 6 and 5. Premium users get the list built at once. buildItems adds version and
 * support id rows and several link rows. It adds an ads privacy row only for non-premium users
 * whose consent status is REQUIRED. An inline Recycler.Binder binds rows and forwards clicks, and
 * a HandicapAdapter holds the items.
 */
package com.pelsatro.golfpad.settings;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.SupportIdClickListener;

import base.BaseActivity;

import callbacks.PremiumCheckFailedCallback;

import com.pelsatro.golfpad.R;

import consent.ConsentInformation;

import recycler.HandicapAdapter;
import uihelpers.Recycler;

import databinding.ActivityHelpBinding;
import databinding.ListItemBinding;
import databinding.SimpleListHeaderBinding;

import helpers.InfoClickListener;

import java.util.function.Function;

import java.util.ArrayList;
import java.util.List;

import actions.ActionListener;
import listeners.AdsPrivacyListener;
import actions.ButtonClickListener;
import actions.ClickListener;
import actions.NavigationClickListener;
import listeners.PrivacyPolicyListener;

import tasks.PremiumCheckedCallback;

import ui.TimerUtils;

import util.Util;

import decoration.ListDivider;

public class HelpActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ActivityHelpBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help);

        // Divider and vertical layout are set before any adapter, so the list is ready when
        // buildItems attaches one.
        RecyclerView recyclerView = binding.list;
        recyclerView.addItemDecoration(new ListDivider(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // buildItems is not called on this path, so the list stays empty until it is called later.
        if (!isPremium()) {
            setBusy();
            refreshPremiumStatus(new PremiumCheckedCallback(this, 6),
                new PremiumCheckFailedCallback(this, 5));
        } else {
            buildItems();
        }
    }

    public final void buildItems() {
        // Both values are read once per build. The support id row's click listener receives the
        // same id that its subtitle shows.
        String version = getUsageTracker().getVersion();
        String supportId = getInstallContext().generateSupportId();

        List<Recycler.Item> items = new ArrayList<>();
        Recycler.Item item;

        // Each row gets a fixed int id, a zero second argument and its title; the order of adds is
        // the display order.
        item = getRecycler().createItem(2016261304, 0, "Version");
        item.subtitle = version;
        items.add(item);

        item = getRecycler().createItem(1379506988, 0, "Support id");
        item.subtitle = supportId;
        item.onClick = new SupportIdClickListener(this, supportId, 4);
        items.add(item);

        item = getRecycler().createItem(1677634980, 0, "Help and information");
        item.onClick = new InfoClickListener(this, 15);
        items.add(item);

        item = getRecycler().createItem(-153277206, 0, "Privacy policy");
        item.onClick = new PrivacyPolicyListener(this, 16);
        items.add(item);

        // Premium users never get this row; others get it only when the consent status reports
        // REQUIRED.
        if (!isPremium() && consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            item = getRecycler().createItem(-1529552053, 0, "Ads privacy settings");
            item.onClick = new AdsPrivacyListener(this, 19);
            items.add(item);
        }

        item = getRecycler().createItem(1009463466, 0, "Golf Tags help");
        item.onClick = new ButtonClickListener(this, 19);
        items.add(item);

        item = getRecycler().createItem(82650203, 0, "Video");
        item.subtitle = "Watch Golf Pad demo on YouTube";
        item.onClick = new NavigationClickListener(this, 23);
        items.add(item);

        item = getRecycler().createItem(707446275, 0, "Question or problem?");
        item.onClick = new ClickListener(this, 15);
        items.add(item);

        item = getRecycler().createItem(-1963744799, 0, "Like Golf Pad?");
        item.subtitle = "Rate it in Google Play Store";
        item.onClick = new ClickListener(this, 17);
        items.add(item);

        item = getRecycler().createItem(1379573591, 0, "Supporters");
        item.onClick = new ActionListener(this, 17);
        items.add(item);

        // layoutFor maps view type 0 to list_item and 1 to simple_list_header. Because viewTypeOf
        // returns 0 for every item, each row here uses list_item and the item binding path.
        Recycler.Binder callbacks = new Recycler.Binder() {
            public final int[] layoutIds() {
                return new int[] { R.layout.list_item, R.layout.simple_list_header };
            }

            public final void bindItem(ViewDataBinding binding, Object item) {
                // The cast assumes every bound item is a Recycler.Item on a list_item binding.
                bindItemRow((ListItemBinding) binding, (Recycler.Item) item);
            }

            public final void bindItemRow(ListItemBinding binding, Recycler.Item item) {
                TimerUtils.bindListItem(binding, item);
            }

            public final void bindHeader(ViewDataBinding binding, Object item) {
                // Reached only through onBindHeader; it expects a simple_list_header binding.
                bindHeaderRow((SimpleListHeaderBinding) binding, (Recycler.Item) item);
            }

            public final void bindHeaderRow(SimpleListHeaderBinding binding, Recycler.Item item) {
                binding.setTitle(item.title);
            }

            @Override
            public final void reset() {
            }

            @Override
            public final int itemIdAt(int position) {
                // The position serves as the item id, which holds because the items are set only
                // once in buildItems.
                return position;
            }

            @Override
            public final void onBindExtra(ViewDataBinding viewDataBinding, int position, Object object) {
            }

            @Override
            public final void onViewRecycled(Recycler.Holder recyclerHolder) {
                // Release and bind both go through Recycler's static helpers, with this binder
                // passed along with the holder.
                Recycler.releaseRow(this, recyclerHolder);
            }

            @Override
            public final int viewTypeOf(Object object) {
                return 0;
            }

            @Override
            public final void onBindHolder(Recycler.Holder recyclerHolder, int position, Object object) {
                Recycler.bindRow(this, recyclerHolder, position, object);
            }

            @Override
            public final Object mapPosition(int position, Function function) {
                // Boxes the position, hands it to the function and returns the result unchanged.
                Integer boxedPosition = position;
                return function.apply(boxedPosition);
            }

            @Override
            public final boolean isEnabled(int position) {
                // Every row is enabled and clickable.
                return true;
            }

            @Override
            public final void onBindingCreated(ViewDataBinding viewDataBinding) {
            }

            @Override
            public final void onBindingReleased(ViewDataBinding viewDataBinding) {
            }

            @Override
            public final void onBindItem(ViewDataBinding viewDataBinding, int position, Object object) {
                bindItem(viewDataBinding, object);
            }

            @Override
            public final void onBindHeader(ViewDataBinding viewDataBinding, int position, Object object) {
                bindHeader(viewDataBinding, object);
            }

            @Override
            public final boolean areAllItemsEnabled() {
                return true;
            }

            @Override
            public final void onItemClick(int position, Object object, View view) {
                // Each tap passes the item and its view to Util.handleItemClick.
                Util.handleItemClick(object, view);
            }

            @Override
            public final int layoutFor(int viewType) {
                // Indexes layoutIds by view type; any type other than 0 or 1 throws
                // ArrayIndexOutOfBoundsException.
                return layoutIds()[viewType];
            }

            @Override
            public final void refresh() {
            }
        };

        Recycler.ListAdapter adapter = new HandicapAdapter(
                getRecycler(), callbacks);
        // Items are set on the adapter before it is attached to the list.
        adapter.setItems(items);

        binding.list.setAdapter(adapter);
    }
}
