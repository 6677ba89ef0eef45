/*
 * Shows a contact's handicap index in the title and the index's records in a list, defaulting to
 * the self contact. onCreate reads the contact id and an optional handicap system from the extras
 * and attaches the adapter. Each onResume re-reads the contact and calls bindContent, which labels
 * the system button, shows progress, starts ContactsLoader and sets up pull-to-refresh.
 * showHandicapIndex applies a loaded index to the title, the empty text and the adapter. If the
 * screen opens with no extras while the self contact has no handicap system, the settings screen
 * opens first.
 */
package com.pelsatro.golfpad.handicap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.settings.HandicapSystemSettingsActivity;

import eventui.EventCallback;

import base.BaseActivity2;
import base.ContactsLoader;
import base.HandicapClickListener;

import java.util.Objects;

import bindings.HandicapDetailBinding;

import com.pelsatro.golfpad.utils.Utils;
import uihelpers.Recycler;
import recycler.HandicapAdapter;

import handicapdata.HandicapIndex;
import handicapui.RecordClickHandler;

public class HandicapDetailActivity extends BaseActivity2 {
    public static final int NO_FLAGS = 0;
    public HandicapDetailBinding binding;
    public Contact contact;
    /**
     * Used unless the intent carries a contact_id extra.
     */
    public String contactId = "self";
    public HandicapAdapter adapter;
    public HandicapSystem handicapSystem = null;

    /**
     * Does nothing once isAlive is false. A null index shows the not-enough-history text and
     * leaves the title and list as they were; otherwise the title shows the formatted index or
     * N/A.
     */
    public final void showHandicapIndex(HandicapIndex handicapIndex) {
        if (!isAlive()) {
            return;
        }
        if (handicapIndex == null) {
            this.binding.emptyText.setVisibility(View.VISIBLE);
            this.binding.emptyText.setText(getString(R.string.not_enough_history));
            return;
        }
        if (handicapIndex.hasIndex()) {
            setTitle(new StringBuilder("Handicap index: ").append(Utils.handicapToShow(handicapIndex.indexValue(), true, false)).toString());
        } else {
            setTitle("Handicap index: N/A");
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so the text hides only when the index has enough
        // history.
        this.binding.emptyText.setVisibility(handicapIndex.hasEnoughHistory() ? 8 : 0);
        this.adapter.setItems(handicapIndex.records);
    }

    public final void bindContent() {
        this.binding.systemButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_settings_white), null);
        // The label comes from the system the contact helper detects, not from the handicapSystem
        // extra.
        this.binding.systemButton.setText(Utils.getHandicapSystemName(getContactHelper().detectHandicapSystem(), false));
        showProgress();
        ContactsLoader.load(this, new EventCallback(this, 11));
        // Pull-to-refresh runs HandicapClickListener and resets the spinner 5000 ms later.
        setupRefresh(this.binding.refreshView, 2, 5000L, new HandicapClickListener(this, 4));
    }

    public void onHandicapSystemClick(View view) {
        startActivity(new Intent(this, HandicapSystemSettingsActivity.class));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (HandicapDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_handicap_detail);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.contactId = extras.getString("contact_id", "self");
            String string = extras.getString("handicap_system");
            // An empty or absent value leaves handicapSystem null; any other text must name a
            // HandicapSystem constant, or valueOf throws.
            if (string != null && !string.isEmpty()) {
                this.handicapSystem = HandicapSystem.valueOf(string);
            }
        } else if (getContactManager().getSelfContact().getHandicapSystem() == HandicapSystem.NONE) {
            startActivity(new Intent(this, HandicapSystemSettingsActivity.class));
        }
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView = this.binding.recyclerView;
        Recycler recycler = getRecycler();
        RecordClickHandler clickHandler = new RecordClickHandler(this);
        // Fails before the adapter is built if no recycler is available.
        Objects.requireNonNull(recycler);
        recyclerView.setAdapter(this.adapter = new HandicapAdapter(recycler, clickHandler));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Rounds are refreshed only when the launched screen reports
        // success.
        if (resultCode == RESULT_OK) {
            getRoundManager().reloadService();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read on every resume, so changes made while this screen was paused show up.
        this.contact = getContactManager().readContact(this.contactId, true);
        bindContent();
    }

    public void onother(View view) {
        // Passes all of this intent's extras on, so the other screen gets the same contact_id and
        // handicap_system.
        startActivity(new Intent(this, HandicapDetailsActivity.class).putExtras(getIntent()));
    }

    /**
     * Pulling the list down runs onRefresh; the spinner stops when it has run, or after
     * timeoutMs at the latest.
     */
    private void setupRefresh(SwipeRefreshLayout view, int kind, long timeoutMs, Runnable onRefresh) {
        // Each pull posts a spinner reset timeoutMs after onRefresh returns.
        view.setOnRefreshListener(() -> {
            onRefresh.run();
            view.postDelayed(() -> view.setRefreshing(false), timeoutMs);
        });
    }
}
