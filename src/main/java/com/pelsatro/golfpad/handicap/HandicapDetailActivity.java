package com.pelsatro.golfpad.handicap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import common.HandicapFormatter;
import y7.Recycler;
import recycler.HandicapAdapter;

import handicapdata.HandicapIndex;
import handicapui.RecordClickHandler;
import drawables.DrawableLoader;

/**
 * Shows a contact's handicap index and its records. The contact defaults to "self" when no id is
 * passed.
 */
public class HandicapDetailActivity extends BaseActivity2 {
    public static final int NO_FLAGS = 0;
    public HandicapDetailBinding binding;
    public Contact contact;
    public String contactId = "self";
    public HandicapAdapter adapter;
    public HandicapSystem handicapSystem = null;

    /**
     * Results that arrive after the activity is gone are dropped. A null index shows only the
     * not-enough-history text and leaves the list as it was.
     */
    public final void showHandicapIndex(HandicapIndex handicapIndex) {
        if (!isAlive()) {
            return;
        }
        if (handicapIndex == null) {
            this.binding.emptyText.setVisibility(0);
            this.binding.emptyText.setText(com.google.android.gms.internal.firebase_auth_api.a_2.a(this, R.string.not_enough_history));
            return;
        }
        if (handicapIndex.hasIndex()) {
            setTitle(android.support.v4.media.c_2.a("Handicap index: ").append(HandicapFormatter.formatIndex(handicapIndex.indexValue(), true, false)).toString());
        } else {
            setTitle("Handicap index: N/A");
        }
        // 8 is GONE and 0 is VISIBLE. The notice stays visible alongside the records until history
        // is sufficient.
        this.binding.emptyText.setVisibility(handicapIndex.hasEnoughHistory() ? 8 : 0);
        this.adapter.setItems(handicapIndex.records);
    }

    /**
     * Runs on every resume, so a system changed in settings shows up on return.
     */
    public final void bindContent() {
        this.binding.systemButton.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableLoader.load(this, R.drawable.ic_settings_white), null);
        this.binding.systemButton.setText(HandicapFormatter.systemName(getContactHelper().getHandicapSystem(), false));
        showProgress();
        ContactsLoader.load(this, new EventCallback(this, 11));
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
            // An empty system string is ignored like a missing one. An unknown name makes valueOf
            // throw.
            if (string != null && !string.isEmpty()) {
                this.handicapSystem = HandicapSystem.valueOf(string);
            }
        } else if (getProfile().getHandicapSystem() == HandicapSystem.NONE) {
            startActivity(new Intent(this, HandicapSystemSettingsActivity.class));
        }
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(1));
        RecyclerView recyclerView = this.binding.recyclerView;
        Recycler recycler = getRecycler();
        RecordClickHandler clickHandler = new RecordClickHandler(this);
        Objects.requireNonNull(recycler);
        recyclerView.setAdapter(this.adapter = new HandicapAdapter(recycler, clickHandler));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. Rounds are refreshed only when the launched screen reports
        // success.
        if (resultCode == -1) {
            getRoundManager().refresh();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The contact is fetched again on each resume rather than only once in onCreate.
        this.contact = getContactManager().getContact(this.contactId, true);
        bindContent();
    }

    public void onother(View view) {
        startActivity(new Intent(this, HandicapDetailsActivity.class).putExtras(getIntent()));
    }
}
