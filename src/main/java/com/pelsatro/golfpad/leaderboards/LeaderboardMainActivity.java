/*
 * Shows the current round's leaderboard with a share link and a QR code, and lets the owner rename
 * it. onCreate takes the round service, closes when the round has no leaderboard, and reads the
 * tournament from the event data provider's cache, asking for a fetch when it is absent. Ownership
 * is decided by comparing the signed-in Firebase user's uid with the tournament's user id. It
 * chooses between an editable name field with options and a read-only label. A TextWatcher calls
 * updateButtonVisibility after every edit, and that method uses hasNameChanged to swap the edit
 * and save buttons. Every method here that reads tournament needs it loaded.
 */
package com.pelsatro.golfpad.leaderboards;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.setup.Constants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import qrcode.QrBitmapGenerator;

import com.pelsatro.golfpad.gameround.RoundService;

import actions.EventUpdateCallback;
import listeners.ShowTagsClickListener;

import util.TextHelper;

import prompt.NameEditClickListener;
import prompt.NameResetClickListener;

import focus.TextFocusListener;

import actions.ButtonClickListener;
import listeners.FeelingListener;
import clicks.NavigationClickListener;
import listeners.SimpleClickListener;
import listeners.TapClickListener;

import bindings.MainLeaderboardBinding;

import eventdata.EventFormat;

import base.BaseActivity2;

public class LeaderboardMainActivity extends BaseActivity2 {

    public static final int NO_VALUE = 0;

    public EventTournament tournament;

    public MainLeaderboardBinding binding;

    public RoundService roundService;

    public String pendingId;

    /**
     * Returns false when nobody is signed in. Otherwise it compares uids exactly. It dereferences
     * tournament, so it is only valid once tournament is non-null.
     */
    public final boolean isCurrentUserOwner() {
        return FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().getUid().equals(tournament.getUserId());
    }

    /**
     * When the field has text, that text is compared with the stored name. For example, "Club Cup"
     * against "Club Cup" gives false, and "Club Cup 2" gives true. When the field has no text, the
     * name counts as changed only if the stored name is not blank.
     */
    public final boolean hasNameChanged () {
        if (binding.nameInput.getText() != null) {
            return !binding.nameInput.getText().toString().equals(tournament.getName());
        } else {
            return !TextHelper.isBlank(tournament.getName());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_leaderboard_main);

        roundService = getRoundManager().getCurrentRoundService();

        if (!roundService.isPartOfLeaderboard()) {
            Toast.makeText(this, "round has no leaderboard id", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        tournament = getEventDataProvider().getEvent(roundService.getLeaderboardId());

        if (tournament == null) {
            binding.loadingIndicator.setVisibility(View.VISIBLE);

            getEventDataProvider().fetchEvent(roundService.getLeaderboardId(), new EventUpdateCallback(this, 7));
        }

        binding.shareButton.setOnClickListener(new TapClickListener(this, 10));
        binding.linkButton.setOnClickListener(new ButtonClickListener(this, 10));

        binding.menuButton.setOnClickListener(new FeelingListener(this, 14));

        binding.closeButton.setOnClickListener(new NavigationClickListener(this, 9));

        // Returning here skips all the name, ownership and QR setup, because those steps read
        // tournament, which is still null.
        if (tournament == null) {
            binding.loadingIndicator.setVisibility(View.VISIBLE);

            getEventDataProvider().fetchEvent(roundService.getLeaderboardId(), new EventUpdateCallback(this, 9));
            return;
        }

        // The title turns accent-coloured for the owner and grey for everyone else.
        binding.titleText.setTextColor(
                isCurrentUserOwner() ? getResources().getColor(R.color.accent) : getResources().getColor(R.color.gray_text)
        );

        binding.nameInput.setText(tournament.getName());
        binding.nameInput.setOnFocusChangeListener(new TextFocusListener(this, 1));

        // Only afterTextChanged does work, so the buttons are recomputed once per edit, after the
        // new text is in place.
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public final void afterTextChanged(Editable s) {
                updateButtonVisibility();
            }
        });

        // The owner gets the options button and the editable field. Other users see the name only
        // as read-only text.
        binding.optionsButton.setVisibility(isCurrentUserOwner() ? View.VISIBLE : View.GONE);
        binding.readonlyNameText.setVisibility(isCurrentUserOwner() ? View.GONE : View.VISIBLE);
        binding.readonlyNameText.setText(tournament.getName());

        binding.publicIdText.setText(EventFormat.formatPublicId(tournament.getPublicId()));
        binding.showTagsButton.setOnClickListener(new ShowTagsClickListener(this, 6));

        // These first visibilities look only at whether the name changed. The
        // updateButtonVisibility call below also applies ownership, and its result is the one that
        // stays.
        binding.saveNameButton.setVisibility(hasNameChanged() ? View.VISIBLE : View.GONE);
        binding.saveNameButton.setOnClickListener(new NameEditClickListener(this, 1));

        binding.editButton.setVisibility(hasNameChanged() ? View.GONE : View.VISIBLE);
        binding.editButton.setOnClickListener(new NameResetClickListener(this, 1));

        updateButtonVisibility();

        binding.setLoading(true);

        binding.editNameButton.setOnClickListener(new NameEditClickListener(this, 0));

        binding.showTagsButton.setOnClickListener(new NameResetClickListener(this, 0));

        binding.actionButton.setOnClickListener(new SimpleClickListener(this, 10));

        String linkFormat = Constants.LEADERBOARD_LINK_FORMAT;
        String deepLink = String.format("https://scoreboard.example/applinks/?link=https://scoreboard.example/leaderboards/%s&apn=ANDROID_PACKAGE_NAME&isi=APP_STORE_ID&ibi=IOS_BUNDLE_ID",
                roundService.getLeaderboardId());

        // Get display size
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // QR code spans three quarters of the shorter screen side
        int width = Math.min(size.x, size.y);
        // The QR code takes three quarters of the shorter screen side. For example, 1440 x 3120
        // gives 3 * 1440 / 4 = 1080.
        int qrSize = 3*width / 4;

        QrBitmapGenerator codeGen = new QrBitmapGenerator(deepLink, qrSize);

        binding.qrImage.setImageBitmap(codeGen.toBitmap());
    }

    public final void shareLeaderboard() {
        // Sharing and the analytics event happen only when the round is live. Otherwise a toast
        // explains that the leaderboard is not online yet.
        if (roundService.isLiveRound()) {
            Bundle params = new Bundle();
            params.putString("is_leaderboard", "true");
            FirebaseAnalytics.getInstance(this).logEvent("share", params);

            getSharingHelper().shareLL(tournament.getName(), roundService.getLeaderboardId());
        } else {
            Toast.makeText(this, "Leaderboard is not available online yet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The save button shows only when the owner has typed a different name, and the edit button
     * shows in every other case. For a non-owner, edit stays visible and save stays hidden
     * whatever the text is.
     */
    public final void updateButtonVisibility() {
        binding.editButton.setVisibility(isCurrentUserOwner() && hasNameChanged() ? View.GONE : View.VISIBLE);
        binding.saveNameButton.setVisibility(isCurrentUserOwner() && hasNameChanged() ? View.VISIBLE : View.GONE);
    }
}
