/*
 * Drives a single status dialog through the steps needed to reach a working LINK connection:
 * Bluetooth availability and power, location and Bluetooth permissions, the system location
 * switch, and then the controller's own connection state. refreshState alone decides what to show.
 * It is rerun from onResume, from Bluetooth adapter state broadcasts, from LinkListener status
 * callbacks and from permission signals on the event bus. Each outcome resets the shared
 * StatusDialogState and fills it through chained setters, and the data-bound layout redraws from
 * its observable fields. The device list is bound to the controller's device collection, and a tap
 * on a row or a lone discovery result connects to that device's address.
 */
package com.pelsatro.golfpad.link.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.PermissionHelper;
import com.google.common.eventbus.Subscribe;

import scanning.ScanClickListener;

import base.BaseActivity2;

import java.util.function.Function;

import link.LinkController;

import linkdevice.LinkDevice;
import linkdevice.LinkFirmware;
import link.LinkListener;

import update.ConfirmListener;

import actions.ActionListener;
import actions.ClickListener;
import actions.DeclineListener;
import actions.FeelingListener;
import actions.NavigationClickListener;
import actions.ProceedListener;

import bindings.ClickableListItemBinding;
import bindings.LinkStatusDialogBinding;

import enums.EnumOrdinals;

import storage.PrefsEditor;
import uihelpers.Recycler;

import clicks.DismissListener;
import clicks.ShowTagsClickListener;

/**
 * Dialog activity that guides the user through connecting a LINK device
 */
public class LinkStatusDialogActivity extends BaseActivity2 implements LinkListener {

    /**
     * Intent extra key that onCreate reads into newDevice; when the extra is absent, newDevice is
     * false.
     */
    private static final String EXTRA_IS_NEW_DEVICE = "is_new_device";
    /**
     * Adapter position used when discovery finishes with exactly one device in the list.
     */
    private static final int DEFAULT_INDEX = 0;

    public LinkStatusDialogBinding binding;

    public LinkController linkController;

    /**
     * True if this is an initial LINK pairing session
     */
    public boolean newDevice;

    /**
     * NEW_TASK lets a non-activity context start the dialog. SINGLE_TOP with CLEAR_TOP reuses an
     * instance already at the top of the stack instead of stacking another one.
     */
    public static void start(Context context, boolean newDevice){
        Intent starter = new Intent(context, LinkStatusDialogActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.putExtra(EXTRA_IS_NEW_DEVICE, newDevice);
        context.startActivity(starter);
    }

    /**
     * Only location or LINK permission signals are handled. A fresh pairing starts discovery,
     * otherwise the controller reconnects, and in both cases the dialog is redrawn for the new
     * state.
     */
    @Subscribe
    private void onPermissionHelperSignal(PermissionHelper.PermSignal data) {
        if(data.matchesAny(PermissionHelper.Permissions.FN_LOCATION, PermissionHelper.Permissions.LINK)) {
            if (newDevice)
                linkController.startDiscovery();
            else
                linkController.connect();
            refreshState();
        }
    }

    /**
     * The checks run in a fixed order, and the first one that fails fills the dialog and returns,
     * so each later step may assume the earlier ones passed. For example, with Bluetooth on but
     * location permission missing, the location prompt is shown and the controller state is never
     * read. Every branch calls reset before its setters, because reset restores the gravity, icon,
     * subtitle and negative button left by the previous state.
     */
    public final void refreshState(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        //if bluetooth is not available - we can't do anything for now
        if(adapter == null){
            dialogState.reset()
                    .setLayout(false, false, true, true, false)
                    .setMessage(getString(R.string.link_status_bluetooth_not_available))
                    .setPositiveButton(getString(R.string.ok), new ConfirmListener(this, 0));

            return;
        }

        int btState = adapter.getState();
        Log.debug("LinkStatusDialogActivity", "Bluetooth state is " + btState);

        //if bluetooth is off - ask user to turn it on, any other state except on means it is switching
        switch (btState){
            case BluetoothAdapter.STATE_ON:
                break;

            case BluetoothAdapter.STATE_OFF:
                // On Android 12 and later, BLUETOOTH_CONNECT is requested first when it is not
                // held, and the dialog keeps whatever it showed before. The enable prompt appears
                // only once that permission is held, or on older releases.
                if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED){
                    String[] per = new String[1];
                    per[0] = Manifest.permission.BLUETOOTH_CONNECT;
                    ActivityCompat.requestPermissions(this, per, 0);
                }
                else
                {
                    dialogState.reset()
                            .setLayout(false, false, true, true, false)
                            .setMessage(getString(R.string.link_status_bluetooth_disabled))
                            .setPositiveButton(getString(R.string.enable), new NavigationClickListener(adapter,17));
                }
                return;

            // Transitional states show only a progress indicator. The ACTION_STATE_CHANGED
            // broadcast reruns this method, which moves the dialog on once the radio settles.
            default:
                dialogState.reset()
                        .setLayout(true, false, false, false, false)
                        .setMessage(getString(R.string.link_status_enabling_bluetooth));
                return;
        }

        //bluetooth must be enabled a this point
        if(!getDeviceLocationProvider().checkSelfPermission()){
            dialogState.reset()
                    .setLayout(false, false, true, true, false)
                    .setMessage(getString(R.string.link_status_location_required))
                    .setPositiveButton(getString(R.string.proceed), new ScanClickListener(this, 12))
                    .setNegativeButton(getString(R.string.not_now), new DismissListener(this, 11));
            return;
        }

        if(!getLinkController().hasBluetoothPermission()){
            dialogState.reset()
                    .setLayout(false, false, true, true, false)
                    .setMessage(getString(R.string.link_status_bluetooth_required))
                    .setPositiveButton(getString(R.string.proceed), new ProceedListener(this, 12))
                    .setNegativeButton(getString(R.string.not_now), new DeclineListener(this, 12));
            return;
        }

        // Stays 0 if the setting cannot be read. LOCATION_MODE_OFF is 0, so a failed lookup is
        // treated as location switched off and the enable request is shown.
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            Log.error("LinkStatusDialogActivity", "", e);
        }

        boolean locationEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF; //location is not switched off
        if(!locationEnabled){
            dialogState.reset()
                    .setLayout(false, false, true, true, false)
                    .setMessage(getString(R.string.link_status_enable_location_request))
                    .setPositiveButton(getString(R.string.ok), new ConfirmListener(this, 1));
            return;
        }

        // The raw controller state is tested here before any mapping. This value, with no saved
        // LINK address, sends the user to setup and skips the switch below.
        int state = getLinkController().state;
        if(state == 2 && !getNfcHelper().hasSavedLinkAddress()) {
            dialogState.reset()
                    .setLayout(false, false, true, true, false)
                    .setMessage(getString(R.string.link_status_no_devices_paired))
                    .setPositiveButton(getString(R.string.setup_button), new FeelingListener(this, 12));
            return;
        }

        // The switch keys are the mapped value, not the raw controller state, so case 2 below is
        // not the same as the state == 2 test above. A key with no matching case leaves the dialog
        // as it was.
        int stateKind = EnumOrdinals.ordinal(state);
        switch (stateKind) {
            case 1: { // connection failed
                //a value above 7 means an update is required
                String message = LinkFirmware.current.version > 7 ? getString(R.string.link_status_connection_failed_upd_required) : getString(R.string.link_status_connection_failed);
                dialogState.reset()
                        .setLayout(false, false, true, true, false)
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.retry_button), new ActionListener(this,11));
                break;
            }
            case 8: {
                //user must update LINK
                startActivity(new Intent(this, LinkUpdateActivity.class));
                finish();
                break;
            }
            case 2: { // searching
                ((ArrayAdapter)binding.deviceList.getAdapter()).notifyDataSetChanged();
                // The list is notified before the searching state is drawn, so devices found so
                // far appear while the search continues.
                dialogState.reset()
                        .setLayout(true, true, false, true, false)
                        .setMessage(getString(R.string.link_status_searching))
                        .setSubtitle(getString(R.string.link_status_searching_sub));
                break;
            }
            case 3: { // search finished
                // Zero results offer a retry. One result connects straight away. More than one
                // leaves the centered device list visible for the user to pick from.
                if (binding.deviceList.getAdapter().getCount() == 0) {
                    dialogState.reset()
                            .setLayout(false, false, true, true, false)
                            .setMessage(getString(R.string.link_status_device_not_found))
                            .setPositiveButton(getString(R.string.retry_button), new ShowTagsClickListener(this, 9));
                } else if (binding.deviceList.getAdapter().getCount() == 1) {
                    Log.debug("LinkStatusDialogActivity", "DISCOVERING_FINISHED, only one device found, auto connecting...");
                    // This branch sets no dialog state, so the previous content stays until
                    // refreshState runs again.
                    linkController.connectTo(((LinkDevice)binding.deviceList.getAdapter().getItem(DEFAULT_INDEX)).address);
                } else {
                    Log.debug("LinkStatusDialogActivity", "DISCOVERING_FINISHED, more then one device found");
                    dialogState.reset()
                            .setLayout(false, true, true, true, false)
                            .setMessage(getString(R.string.link_status_please_select))
                            .setPositiveButton(getString(R.string.link_status_search_again), new NavigationClickListener(this, 18));
                }
                break;
            }
            case 6: { // connecting
                dialogState.reset()
                        .setLayout(true, false, false, true, false)
                        .setMessage(getString(R.string.link_status_connecting))
                        .setSubtitle(getString(R.string.link_status_connecting_sub));
                break;
            }
            case 9: { // connected
                // The stored flag means the success screen with its checkmark icon appears only on
                // the first connection ever made; later connections close the dialog at once. The
                // icon is set last because icon.set ends the chain.
                if(!getNfcHelper().wasLinkConnectedAlready()){
                    ((PrefsEditor) getNfcHelper().getPrefs().getSaveArchiveMixinDelegate()).putBoolean("is_link_device_was_connected", true);
                    dialogState.reset()
                            .setLayout(false, false, false, true, false)
                            .setMessage(getString(R.string.link_status_connected))
                            .setNegativeButton(getString(R.string.next), new ClickListener(this, 10))
                            .icon.set(ContextCompat.getDrawable(this, R.drawable.ic_big_circle_checkmark));
                }
                else {
                    LinkStatusDialogActivity.this.finish();
                }
                break;
            }
            case 7: { // pairing
                Log.debug("LinkStatusDialogActivity", "selected=" + binding.deviceList.getSelectedItemId());
                // The message is blanked so only the pairing instruction subtitle shows, with the
                // secondary area made visible.
                dialogState.reset()
                        .setLayout(false, false, false, true, true)
                        .setMessage("")
                        .setSubtitle(getString(R.string.link_status_pairing_instruction));
                break;
            }
        }
    }

    public void onButtonBackClick(View view) {
        //back button does nothing on this dialog
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.link_status_title));
        
        // The binding must exist before StatusDialogState is created, since its setters touch
        // binding views. The same state object is then shared by the layout and refreshState.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_link_status_dialog);
        binding.setState(dialogState = new StatusDialogState());

        // Taps outside the dialog do not close it.
        setFinishOnTouchOutside(false);

        linkController = getLinkController();
        newDevice = this.getIntent().getBooleanExtra(EXTRA_IS_NEW_DEVICE, false);

        // Binds the list to the controller's devices collection. Tapping a row connects to that
        // device's address, the same call refreshState makes when discovery returns a single
        // device.
        getRecycler().bindList(binding.deviceList, getLinkController().devices, new Recycler.ItemBinder() {

            @Override
            public void onBindHolder(Recycler.BindingHolder holder, int position, Object item) {
                bindItem(holder.binding, item);
            }

            @Override
            public void onItemClick(int position, Object item, View view) {
                LinkDevice device = (LinkDevice) item;
                linkController.connectTo(device.address);
            }

            public void bindItem(ViewDataBinding root, Object item) {
                ((ClickableListItemBinding)root).setText(((LinkDevice) item).toString());
            }

            @Override
            public boolean areAllItemsEnabled() {
                return true;
            }

            @Override
            public int resolvePosition(int position) {
                return position;
            }

            @Override
            public void onBindBinding(ViewDataBinding root, int position, Object item) {
                bindItem(root, item);
            }

            @Override
            public void onHolderRecycled(Recycler.BindingHolder holder) {
                ViewDataBinding root = holder.binding;
            }

            @Override
            public int getViewType(Object item) {
                return 0;
            }

            // Boxes the position and passes it to the caller's function, returning whatever the
            // function yields.
            @Override
            public Object applyAt(int position, Function function) {
                Integer boxedPosition = position;
                return function.apply(boxedPosition);
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public void onBindingCreated(ViewDataBinding root) {}

            @Override
            public void onBindingReleased(ViewDataBinding root) {}

            @Override
            public int getLayoutId(int position) {
                // Every row uses one layout, matching the single view type 0 returned above.
                return R.layout.clickable_list_item;
            }
        });
    }

    /**
     * Registered in onResume for adapter state changes, so the Bluetooth steps redraw as the radio
     * turns on or off.
     */
    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshState();
        }
    };

    @Override
    public final void onPause(){
        super.onPause();

        // unregisterReceiver throws if the receiver is not registered. Any exception here is
        // ignored, so onPause still goes on to remove the listener.
        try{
            unregisterReceiver(bluetoothStateReceiver);
        }catch (Exception e){}

        linkController.removeListener(this);
    }

    @Override
    public final void onResume(){
        super.onResume();

        // The receiver and listener are active only while resumed, matching onPause. refreshState
        // then runs at once so the dialog reflects anything that changed while paused.
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        getLinkController().addListener(this);
        refreshState();
    }

    /**
     * Only the list contents are refreshed; the dialog text is left alone.
     */
    @Override
    public void onLinkDataChanged() {
        ((ArrayAdapter)binding.deviceList.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onLinkStatusChanged(){
        refreshState();
    }

    /**
     * Represents current state in the LINK pairing process. Controls binded view
     */
    public final class StatusDialogState {

        /**
         * Each observable field drives one part of the data-bound layout, which updates whenever
         * the field is set.
         */
        public final ObservableField<String> message = new ObservableField<String>();
        public final ObservableField<String> subtitle = new ObservableField<String>();
        public final ObservableField<Drawable> icon = new ObservableField<Drawable>();

        public final ObservableField<String> positiveText = new ObservableField<String>();
        public final ObservableField<String> negativeText = new ObservableField<String>();

        public final ObservableField<View.OnClickListener> positiveListener = new ObservableField<View.OnClickListener>();
        /**
         * Unlike the rest, this is a plain field, so assigning it raises no change notification of
         * its own. setNegativeButton sets the observable negativeText in the same call.
         */
        public View.OnClickListener negativeListener;

        public final ObservableBoolean progressVisible = new ObservableBoolean();
        public final ObservableBoolean centered = new ObservableBoolean();
        public final ObservableBoolean closeVisible = new ObservableBoolean();
        public final ObservableBoolean secondaryVisible = new ObservableBoolean();
        public final ObservableBoolean actionVisible = new ObservableBoolean();

        /**
         * The argument order is progress, centered, close, action, secondary, which differs from
         * the field order. For example, (true, true, false, true, false) in the searching state
         * shows progress and the action area with centered content, and hides close and secondary.
         */
        public StatusDialogState setLayout(boolean progressVisible, boolean centered, boolean closeVisible, boolean actionVisible, boolean secondaryVisible){
            this.progressVisible.set(progressVisible);
            this.centered.set(centered);
            this.closeVisible.set(closeVisible);
            this.actionVisible.set(actionVisible);
            this.secondaryVisible.set(secondaryVisible);

            // Every caller runs this after reset, so a centered layout replaces the CENTER gravity
            // that reset just applied with START.
            if(centered) {
                binding.messageText.setGravity(Gravity.START);
                binding.subtitleText.setGravity(Gravity.START);
            }

            return this;
        }

        public StatusDialogState setMessage(String message){
            this.message.set(message);
            return this;
        }

        public StatusDialogState setSubtitle(String text){
            this.subtitle.set(text);
            return this;
        }

        public StatusDialogState setPositiveButton(String title, View.OnClickListener listener){
            this.positiveText.set(title);
            this.positiveListener.set(listener);
            return this;
        }

        public StatusDialogState setNegativeButton(String title, View.OnClickListener listener){
            this.negativeText.set(title);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Resets dialog state and binding to initial values
         * @return Dialog state instance
         */
        public StatusDialogState reset(){
            // Message, positive button and layout flags are not cleared. A state that skips
            // setPositiveButton therefore keeps the previous positive text and listener.
            icon.set(null);
            setSubtitle("");

            binding.messageText.setGravity(Gravity.CENTER);
            binding.subtitleText.setGravity(Gravity.CENTER);
            // The default negative button reads cancel and has no listener attached.
            setNegativeButton(getString(R.string.cancel), null);
            return this;
        }
    }

    /**
     * Assigned once in onCreate. refreshState dereferences it, so refreshState needs onCreate to
     * have run first.
     */
    public StatusDialogState dialogState;
}
