/*
 * Shows the public id of the current round's leaderboard and a QR code that links to it. onCreate
 * takes the round service from the round manager and closes the screen when the round has no
 * leaderboard. Otherwise it looks up the tournament in the event data provider's cache. When the
 * tournament is not cached, it shows the progress view and asks for a fetch through an
 * EventUpdateCallback. Button taps go to listener objects that hold this activity and a numeric
 * code. shareLeaderboard reads the roundService and tournament that onCreate set, so it relies on
 * onCreate having run first.
 */
package com.pelsatro.golfpad.leaderboards;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.setup.Constants;
import com.google.firebase.analytics.FirebaseAnalytics;

import qrcode.QrBitmapGenerator;

import com.pelsatro.golfpad.gameround.RoundService;

import actions.EventUpdateCallback;
import base.BaseActivity2;

import actions.ActionListener;
import actions.ButtonClickListener;
import actions.ClickListener;
import listeners.FeelingListener;
import clicks.NavigationClickListener;
import listeners.SimpleClickListener;
import listeners.TapClickListener;

import bindings.LiveLeaderboardBinding;

import eventdata.EventFormat;

public class LeaderboardLiveActivity extends BaseActivity2 {

    public static final int UNSET = 0;

    public LiveLeaderboardBinding binding;

    public EventTournament tournament;

    public RoundService roundService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background lets whatever the layout leaves undrawn show the screen
        // behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_leaderboard_live);

        // This value is used at once with no null check, so onCreate needs a current round to
        // exist.
        roundService = getRoundManager().getCurrentRoundService();

        // Returning right after finish() stops the rest of onCreate, which would otherwise look up
        // and encode the leaderboard id of a round that has none.
        if (!roundService.isPartOfLeaderboard()) {
            Toast.makeText(this, "round has no leaderboard id", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        tournament = getEventDataProvider().getEvent(roundService.getLeaderboardId());

        // The label is filled only when the tournament was already cached. Otherwise the
        // provider's fetch reports back through the callback.
        if (tournament == null) {
            binding.progressView.setVisibility(View.VISIBLE);

            getEventDataProvider().fetchEvent(
                    roundService.getLeaderboardId(),
                    new EventUpdateCallback(this, 7));
        } else {
            binding.publicIdText.setText(EventFormat.formatPublicId(tournament.getPublicId()));
        }

        binding.shareButton.setOnClickListener(new SimpleClickListener(this, 9));
        binding.menuButton.setOnClickListener(new TapClickListener(this, 9));

        binding.copyButton.setOnClickListener(new ButtonClickListener(this, 9));

        binding.backButton.setOnClickListener(new FeelingListener(this, 13));

        binding.setLoading(true);
        binding.feelingButton.setOnClickListener(new NavigationClickListener(this, 8));
        binding.closeButton.setOnClickListener(new ActionListener(this, 9));
        binding.actionButton.setOnClickListener(new ClickListener(this, 10));

        String linkFormat = Constants.LEADERBOARD_LINK_FORMAT;
        // The round's leaderboard id goes into the single %s slot of the link. The QR code below
        // encodes the link exactly as it is built here.
        String deepLink = String.format("https://scoreboard.example/applinks/?link=https://scoreboard.example/leaderboards/%s&apn=ANDROID_PACKAGE_NAME&isi=APP_STORE_ID&ibi=IOS_BUNDLE_ID",
                roundService.getLeaderboardId());

        // Get display size
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // QR code spans three quarters of the shorter screen side
        int width = Math.min(size.x, size.y);
        // Multiplying before dividing keeps integer precision. For example, a 1080 x 2340 display
        // gives 3 * 1080 / 4 = 810.
        int qrSize = 3*width / 4;

        QrBitmapGenerator codeGen = new QrBitmapGenerator(deepLink, qrSize);

        binding.qrImage.setImageBitmap(codeGen.toBitmap());
    }

    public final void shareLeaderboard() {
        // Both the analytics "share" event and the share sheet happen only for a live round. Any
        // other round gets a toast and logs nothing.
        if (roundService.isLiveRound()) {
            Bundle params = new Bundle();
            params.putString("is_leaderboard", "true");
            FirebaseAnalytics.getInstance(this).logEvent("share", params);

            getSharingHelper().shareLL(tournament.getName(), roundService.getLeaderboardId());
        } else {
            Toast.makeText(this, "Round does not have live leaderboard yet", Toast.LENGTH_LONG).show();
        }
    }
}
