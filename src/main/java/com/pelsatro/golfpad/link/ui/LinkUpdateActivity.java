/*
 * Shows LINK firmware update progress from values kept in preferences rather than passed in
 * intents. broadcastUpdateState writes the state name and progress, then sends an in-package
 * broadcast. While resumed, the activity listens for that broadcast and for LinkListener status
 * changes, and rebuilds the UI from the stored values in refreshUi. A missing stored state makes
 * the activity finish, and clearUpdateState removes it; the action button either starts the
 * updater or reconnects through the status dialog.
 */
package com.pelsatro.golfpad.link.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.notification.NotificationController;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Prefs2;

import clicks.EnterPremiumCodeListener;

import base.BaseActivity2;
import base.ContextHelper2;

import link.LinkController;

import link.LinkListener;

import link.UpdateState;

import bindings.LinkUpdateBinding;

import storage.PrefsEditor;

/**
 * Activity that handles LINK firmware updated process
 */
public class LinkUpdateActivity extends BaseActivity2 implements LinkListener {

    /**
     * Holds the UpdateState name; when it is absent there is no update to show and refreshUi
     * finishes the activity.
     */
    private static final String PREF_KEY_UPDATE_STATE = "link_update_state";
    private static final String PREF_KEY_PROGRESS = "link_update_progress";
    private static final String ACTION_INFO_UPDATED = "com.pelsatro.golfpad.broadcast.action_info_updated";

    /**
     * Informs an activity that update state has been changed
     * @param contextHelper Context helper
     * @param state New state
     * @param progress Progress value
     */
    public static void broadcastUpdateState(ContextHelper2 contextHelper, UpdateState state, int progress){
        //store state
        Prefs2 prefs = contextHelper.getPrefs();
        ((PrefsEditor) prefs.getSaveArchiveMixinDelegate()).putString(PREF_KEY_UPDATE_STATE, state.name());
        ((PrefsEditor) prefs.getSaveArchiveMixinDelegate()).putInt(PREF_KEY_PROGRESS, progress);

        //broadcast notification
        Intent storiesUpdated = new Intent(ACTION_INFO_UPDATED).setPackage(contextHelper.getContext().getPackageName());
        // Sent after both values are written, so a receiver's refreshUi reads the new state.
        // setPackage limits delivery to this app.
        contextHelper.getContext().sendBroadcast(storiesUpdated);
    }

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUi();
        }
    };

    /**
     * Only the state key is removed. The progress value stays, but it is never shown, because
     * refreshUi finishes as soon as it finds no state.
     */
    public final void clearUpdateState(){
        getPrefs().remove(PREF_KEY_UPDATE_STATE);
        getNotificationController().clear(NotificationController.Channel.LINK_UPDATE);

        finish();
    }

    public final void refreshUi(){
        String stateStr = getPrefs().getString(PREF_KEY_UPDATE_STATE, null);
        if(stateStr == null) {
            finish();
            return;
        }

        // The stored value comes from state.name(). valueOf throws IllegalArgumentException for a
        // name that is not a UpdateState constant.
        UpdateState state = UpdateState.valueOf(stateStr);
        binding.setState(state);
        // Progress is read through getDelegate and defaults to 0 when it was never written.
        binding.setProgress(((PrefsEditor) getPrefs().getDelegate()).getInteger(PREF_KEY_PROGRESS, 0));

        // A failed update offers a retry. Otherwise the label depends on whether the controller is
        // in state 10, the only state in which onStartUpdateClick starts the updater.
        if(state == UpdateState.FAILED)
            binding.actionButton.setText("Retry");

        else
            binding.actionButton.setText(getLinkController().state == 10 ? "Update now" : "Connect LINK");
    }

    public LinkUpdateBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_link_update);
    }

    public void onStartUpdateClick(View view){
        int state = getLinkController().state;
        // The state is read once without the lock and again under linkController.lock, because it
        // can change in between. The updater starts only if the state is still 10; otherwise a
        // warning is logged.
        if(state == 10) {
            LinkController linkController = getLinkController();
            synchronized (linkController.lock) {
                if (linkController.state != 10) {
                    Log.warn("LinkController", "Update requested when LINK is not connected");
                } else {
                    linkController.updater.start();
                }
            }
            LinkNotificationService.startWithUpdateState(this, UpdateState.STARTING, 0);
        } else {
            // In any state other than 10, the click reconnects to the known LINK and opens the
            // status dialog as a session that is not a new pairing.
            getLinkController().connect();
            LinkStatusDialogActivity.start(this, false);
        }
    }

    public void onLaterClick(View view){
       finish();
    }

    public void onContactUsClick(View view){
        getShell().sendSupportEmail("LINK fw update issue", null, null);
    }

    public void onDoneClick(View view) {
        // A failed update shows a warning dialog instead of clearing the state. Any other state
        // clears the stored state and closes the activity.
        if (binding.state == UpdateState.FAILED) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            {
                builder.setTitle("LINK update");
                builder.setMessage("LINK may not function properly without the update. Please keep LINK on charger and retry update at your earliest convenience");
                builder.setPositiveButton("OK", new EnterPremiumCodeListener(this, 2));
            }

            builder.show();
        } else
        clearUpdateState();
    }

    @Override
    public final void onPause(){
        super.onPause();

        getLinkController().removeListener(this);
        // Unregistered without a guard, so this relies on onResume having registered the receiver.
        unregisterReceiver(updateReceiver);
    }

    @Override
    public final void onResume(){
        super.onResume();

        getLinkController().addListener(this);
        registerReceiver(updateReceiver, new IntentFilter(ACTION_INFO_UPDATED));
        refreshUi();
    }

    @Override
    public void onLinkStatusChanged() {
        refreshUi();
    }

    @Override
    public void onLinkDataChanged() {

    }

    @Override
    public final void onBackPressed() {
        //back press is ignored on this screen
    }
}
