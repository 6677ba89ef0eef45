/*
 * Builds the settings screen as a single RecyclerView list of Recycler.Item rows. onCreate binds
 * the layout and installs callbacks that pick either a standard row layout or a promotions card.
 * It wraps those callbacks in the adapter and then calls buildItems, which rebuilds the whole list
 * from current state and replaces the adapter's items. buildItems runs again when a premium signal
 * arrives or when a property-manager signal reports that it is not syncing. That second handler
 * also hides the progress that the toolbar refresh action shows before starting an upgrade-manager
 * refresh. Several listeners receive the row's list index so that they can refresh that single
 * row.
 */
package com.pelsatro.golfpad;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.billing.LicenseManager;
import com.pelsatro.golfpad.setup.PropertyManager;
import com.pelsatro.golfpad.utils.serialization.PrefsSerialization;
import com.pelsatro.golfpad.watch.WatchManagerCommon;
import com.pelsatro.golfpad.watch.gear.GearSession;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;

import actions.ActionListener;
import actions.ButtonClickListener;
import actions.ClickListener;
import actions.EventsClickListener;
import actions.GameSettingsClickListener;
import actions.HandicapClickListener;
import actions.HandicapItemRefresher;
import actions.LocationClickListener;
import actions.LocationItemUpdater;
import actions.LocationUpdateListener;
import actions.NavigationClickListener;
import actions.PromoClickListener;
import actions.RefreshCompletionListener;
import actions.ScoringClickListener;
import actions.ScreenClickListener;
import actions.TagsClickListener;
import actions.UnitsClickListener;

import base.BaseActivity2;

import databinding.ActivityPreferencesBinding;
import databinding.LayoutPremiumPromotionsPreferencesItemBinding;
import databinding.ListItemBinding;

import decoration.ListDivider;

import partners.PartnerApp;
import partners.PartnersPromoManager2;

import recycler.HandicapAdapter;
import uihelpers.Recycler;

public class PreferencesActivity extends BaseActivity2
{
    public static final int DEFAULT_ITEM_INDEX = 0;

    /**
     * Assigned in onCreate; buildItems and UnitPickerListener dereference it, so neither may run
     * before onCreate has set it.
     */
    public HandicapAdapter itemAdapter;

    /**
     * Rebuilds every row on each call from the license, NFC, watch, preference and location state
     * at that moment, then hands the new list to the adapter. Rows are appended in display order,
     * so items.size() just before an add is that row's position.
     */
    public final void buildItems()
    {
        ArrayList<Object> items = new ArrayList<Object>();

        Recycler.Item item;

        item = getRecycler().createItem
                (
                        R.drawable.ic_person_black,
                        getString( R.string.user_profile_title )
                );

        item.subtitle = getString( R.string.user_profile_subtitle );
        item.onClick = new ClickListener( this, 0 );
        items.add( item );

        boolean partnerPromoEnabled = getRemoteConfig().isFeatureEnabled( "android_partners_promos_enabled" );

        if ( partnerPromoEnabled )
        {
            // Position taken before the add, for example 1 when only the profile row precedes it,
            // so the promo listener knows which row it belongs to.
            int listIndex = items.size();

            // This row must carry no title, because only rows whose title is null are drawn with
            // the promotions card layout.
            item = getRecycler().createBlankItem( 0, 0, null );
            item.onClick = new PromoClickListener( this, listIndex );
            items.add( item );
        }

        // The plain default summary is kept when neither link nor NFC is enabled; link mode is
        // checked first, so it wins when both report enabled.
        int summary_id = R.string.preferences_tags_default;
        boolean error2 = false;

        if ( getNfcHelper().isLinkEnabled() )
        {
            // Only link state 10 gives the connected summary; any other state shows the waiting
            // text.
            boolean linkConnected = getLinkController().state == 10;
            summary_id = linkConnected ? R.string.preferences_tags_link_connected : R.string.preferences_tags_waiting_link;
        }
        else if ( getNfcHelper().isNfcEnabled() )
        {
            boolean isSupported = getNfcCompatibilityChecker().isSupported();
            boolean setupNeeded = getNfcCompatibilityChecker().isCompatible();
            // A supported device gives the enabled text; otherwise a compatible device gives
            // configuration recommended and an incompatible one gives configuration required.
            // error2 follows the compatibility result alone.
            summary_id = isSupported ? R.string.preferences_tags_tags_enabled : setupNeeded ?
                    R.string.preferences_tags_configuration_recommended : R.string.preferences_tags_configuration_required;
            error2 = !setupNeeded;
        }

        item = getRecycler().createItem
                (
                        R.drawable.ic_tag_black,
                        getString( R.string.preferences_tags_title )
                );

        item.subtitle = getString( summary_id );
        if ( error2 )
        {
            // Only rows given a non-zero subtitleColor are recolored; bindPrimary puts back the
            // layout's default color for every other row.
            item.subtitleColor = getResources().getColor( R.color.error );
        }
        item.onClick = new TagsClickListener( this, 0 );
        items.add( item );

        item = getRecycler().createItem
                (
                        R.drawable.ic_distance,
                        getString( R.string.shot_tracking_title )
                );

        item.onClick = new ButtonClickListener( this, 0 );
        items.add( item );

        item = getRecycler().createItem
                (
                        R.drawable.ic_auto_advance,
                        getString( R.string.autoadvance_title )
                );

        item.onClick = new NavigationClickListener( this, 0 );
        items.add( item );

        // The cast expects the GEAR helper's session to be a GearSession; a null session takes the
        // plain-subtitle branch below.
        GearSession gearSession = (GearSession) getWatchManager().getHelper( WatchManagerCommon.WatchType.GEAR ).getSession();

        // A pending watch-app update swaps in the update subtitle in the error color; both
        // branches create the same icon and title.
        if ( gearSession != null && gearSession.watchAppHasUpdate() )
        {
            item = getRecycler().createItem
                    (
                            R.drawable.ic_watch_black,
                            getString( R.string.smartwatch_sync_title )
                    );

            item.subtitle = getString( R.string.smartwatch_subtitle_udp );
            item.subtitleColor = getResources().getColor( R.color.error );
        }
        else
        {
            item = getRecycler().createItem
                    (
                            R.drawable.ic_watch_black,
                            getString( R.string.smartwatch_sync_title )
                    );

            item.subtitle = getString( R.string.smartwatch_subtitle );
        }

        item.onClick = new ScreenClickListener( this, 1 );
        items.add( item );

        item = getRecycler().createItem
                (
                        R.drawable.ic_web_black,
                        getString( R.string.handicap_system_title )
                );

        // Run once immediately, then the same refresher is passed to the click listener together
        // with this row's position, items.size() before the add.
        HandicapItemRefresher handicapRefresher = new HandicapItemRefresher( this, item, 0 );
        handicapRefresher.run();
        item.onClick = new HandicapClickListener( this, handicapRefresher, items.size() );
        items.add( item );

        item = getRecycler().createItem
                (
                        R.drawable.ic_map_black,
                        getString( R.string.map_display_title )
                );

        item.onClick = new ClickListener( this, 2 );

        items.add( item );

        item = getRecycler().createItem
                (
                        R.drawable.ic_clubs_bag,
                        getString( R.string.club_settings_title )
                );

        item.onClick = new GameSettingsClickListener( this, 1 );

        items.add( item );

        // Literal captions are chosen from the club-recommendation preference when the list is
        // built, so they change only when buildItems runs again.
        String plays_like_caption = getPrefs().isClubRecommendationsEnabled() ? "Enabled" : "Disabled";

        item = getRecycler().createItem
                (
                        R.drawable.ic_golf_ball_black,
                        getString( R.string.plays_like_title_prefs )
                );

        item.subtitle = plays_like_caption;
        item.onClick = new GameSettingsClickListener( this, 0 );
        items.add( item );


        item = getRecycler().createItem
                (
                        R.drawable.ic_ruler_24,
                        getString( R.string.untis_title )
                );

        item.subtitle = getUnits().getTitle();

        // items.size() before the add is this row's position, which the listener keeps so that
        // only this row is updated later.
        item.onClick = new UnitsClickListener( this, item, items.size() );
        items.add( item );

        item = getRecycler().createItem
                (
                        R.drawable.ic_scoring_options,
                        getString( R.string.scoring_display_title )
                );

        item.onClick = new ScoringClickListener( this, 0 );
        items.add( item );

        item = getRecycler().createItem
                (
                        R.drawable.ic_location_on_black,
                        getString( R.string.location )
                );

        // The updater holds this row and its position; accept(this) fills the row now, after it
        // has been added, and the one-shot location listener below can update it again later.
        LocationItemUpdater locationListener = new LocationItemUpdater( item, items.size() );

        item.onClick = new LocationClickListener( this, locationListener, 0 );

        items.add( item );

        locationListener.accept( this );

        // The listener is registered only when a device location provider is available; otherwise
        // the row keeps what accept produced.
        if ( getDeviceLocationProvider().isAvailable() )
        {
            getLocationManager().listenOnce( new LocationUpdateListener( this, locationListener, 0 ) );
        }

        item = getRecycler().createItem
                (
                        R.drawable.ic_file_download_black,
                        getString( R.string.data_export_title )
                );

        item.subtitle = getString( R.string.data_export_subtitle );
        item.onClick = new ScreenClickListener( this, 0 );
        items.add( item );

        item = getRecycler().createItem
                (
                    R.drawable.ic_trophy,
                    getString( R.string.events_title )
                );

        item.subtitle = getString( R.string.events_subtitle );
        item.onClick = new EventsClickListener( this, 0 );
        items.add( item );

        item = getRecycler().createItem
                (
                        R.drawable.ic_partners,
                        getString( R.string.partner_title )
                );

        item.subtitle = getString( R.string.partner_subtitle );
        item.onClick = new ActionListener(this, 0 );
        items.add( item );

        item = getRecycler().createItem
                (
                        R.drawable.ic_info_black_24dp,
                        getString( R.string.help_title )
                );

        item.subtitle = getString( R.string.help_subtitle );

        item.onClick = new ClickListener( this, 1 );
        items.add( item );

        // Replaces all rows at once; the indices held by the listeners refer to positions in this
        // new list.
        itemAdapter.setItems(items );

    }

    /**
     * Any premium change rebuilds the list, since the promo card and other rows read license state
     * when they are built or bound.
     */
    @Subscribe
    private void onPremiumSignal( LicenseManager.PremiumSignal premiumHasChanged )
    {
        buildItems();
    }


    @Subscribe
    private void onPropertyManagerSignal( PropertyManager.PropSignal acc )
    {
        // Signals reporting a sync in progress are ignored; only the other state hides the
        // progress shown by the refresh action and rebuilds the list.
        if ( !acc.isSync() )
        {
            dismissProgress();

            buildItems();
        }
    }

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        ActivityPreferencesBinding binding = DataBindingUtil.setContentView
                (
                        this,
                        R.layout.activity_preferences
                );

        RecyclerView itemList = binding.recyclerView;


        ( (SimpleItemAnimator) itemList.getItemAnimator() ).setSupportsChangeAnimations( false );

        Recycler recycler = getRecycler();

        Recycler.Callbacks adapter = new Recycler.Callbacks()
        {
            // Taken from the first standard row that is bound and reused to undo a custom color
            // when a recycled view is bound to a row without one.
            private ColorStateList defaultSubtitleColors;
            // Indexed by the view type that getViewType returns: 0 is the standard list row and 1
            // is the promotions card.
            public int[] getLayoutIds()
            {
                return new int[]
                        {
                                R.layout.list_item,
                                R.layout.layout_premium_promotions_preferences_item
                        };
            }

            @Override
            public int getLayoutId( int i )
            {
                return getLayoutIds()[ i ];
            }

            @Override
            public boolean isEnabled( int position )
            {
                return true;
            }

            @Override
            public int getViewType( Object item )
            {
                // items without a title use the promotions layout
                return ( (Recycler.Item) item ).title == null ? 1 : 0;
            }

            @Override
            public void bindSecondary( ViewDataBinding d, int v, Object item )
            {
                LayoutPremiumPromotionsPreferencesItemBinding binding = (LayoutPremiumPromotionsPreferencesItemBinding) d;
                Recycler.Item recycler_item = (Recycler.Item) item;
                binding.promoCard.setOnClickListener( recycler_item.onClick );

                // update() is called at every bind before partnerApps is read, so the installed
                // check runs against the list as it stands after that call.
                PartnersPromoManager2 partnersPromoManager = getPartnersPromoManager();

                partnersPromoManager.update();

                // True if at least one partner app is installed; an empty partner list gives
                // false.
                boolean anyInstalled = partnersPromoManager.partnerApps.stream()
                        .anyMatch( PartnerApp::isAppInstalled );

                binding.setPartnerAppInstalled( anyInstalled );

                binding.setHasLicense( hasLicense() );
            }

            @Override
            public void bindPrimary( ViewDataBinding d, int position, Object item )
            {
                ListItemBinding itemBinding = (ListItemBinding) d;
                itemBinding.setIcon( ( (Recycler.Item) item ).icon );
                itemBinding.setTitle( ( (Recycler.Item) item ).title );
                itemBinding.setSubtitle( ( (Recycler.Item) item ).subtitle );
                itemBinding.setDetail( ( (Recycler.Item) item ).detail );
                itemBinding.subtitleText.setMaxLines( 4 );
                int color = ( (Recycler.Item) item ).subtitleColor;
                if ( defaultSubtitleColors == null )
                {
                    defaultSubtitleColors = itemBinding.subtitleText.getTextColors();
                }
                // Zero means no color was set, so the layout's own color is restored.
                if ( color != 0 )
                {
                    itemBinding.subtitleText.setTextColor( color );
                }
                else
                {
                    itemBinding.subtitleText.setTextColor( defaultSubtitleColors );
                }
                itemBinding.setOnClick( ( (Recycler.Item) item ).onClick );
            }
        };

        // The adapter combines the recycler helper with these callbacks; buildItems supplies its
        // data afterwards.
        this.itemAdapter = new HandicapAdapter( recycler, adapter );

        itemList.setAdapter( this.itemAdapter );

        ListDivider itemDecor = new ListDivider( this );
        itemList.addItemDecoration( itemDecor );
        itemList.setLayoutManager( new LinearLayoutManager( this ) );

        getShell().trackScreen( "preferences" );

        buildItems();

        Prefs2 prefs = getPrefs();
        // Records under this key when the preferences screen was opened.
        PrefsSerialization.putTimestamp( prefs, "visited_preferences_ts" );
    }

    @Override
    public final boolean onCreateOptionsMenu( Menu menu )
    {
        // This is the only menu item, so onOptionsItemSelected treats any selection as a refresh
        // without checking the id.
        MenuItem refreshItem = menu.add( Menu.NONE, Menu.NONE, Menu.NONE, "Refresh" );
        refreshItem.setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
        refreshItem.setIcon( R.drawable.ic_refresh_white );

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item )
    {
        // The progress stays up until a non-sync property-manager signal calls dismissProgress.
        showProgress();

        getUpgradeManager().refresh( new RefreshCompletionListener( this) );

        return true;
    }
}
