/*
 * Shows the current round's scorecard either as a web page, when the round has one and it is
 * available, or as native rows rebuilt from the round's scorecard model. While resumed, the
 * activity is registered as a change listener on the current round, and each stroke change
 * rebuilds every native row. In web mode that rebuild returns at once. Player rows expand or
 * collapse by walking tagged child views. The menu opens statistics, strokes gained or the web
 * scorecard in a browser, and back sets RESULT_OK before closing.
 */
package com.pelsatro.golfpad.score;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.round.StrokesGainedDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

import base.BaseActivity;

import databinding.ExtendedScoreCardBinding;

import holes.HoleGrouping;

import listeners.ScoreRowClickListener;

import participants.Participant;
import participants.ParticipantScore;

import roundstate.ActiveRound;
import roundstate.HoleNode;
import roundstate.RoundChangeListener;
import roundstate.RoundNode;

import rows.RowHolder;

import scorecard.ScorecardLayout;
import scorecard.ScorecardRenderer;
import scorecard.ScorecardRows;

import scoreview.PlayerRowsAdder;
import scoreview.RowClickHandler;
import scoreview.ScorecardChromeClient;
import scoreview.ScorecardWebViewClient;

import scoring.ParticipantList;
import scoring.ScorecardModel;

import teams.TeamRowsAdder;

import util.Logger;
import util.WebUrls;

public class ExtendedScoreCard extends BaseActivity implements RoundChangeListener {
    public static final int defaultCode = 0;
    public ActiveRound roundData;
    public ExtendedScoreCardBinding binding;
    /**
     * Fixed in onCreate; when true, populateScoreCard does nothing and the web view is the only
     * content.
     */
    public boolean showWebView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        // the panel is only shown in portrait for non premium users
        boolean showPanel = orientation == Configuration.ORIENTATION_PORTRAIT && !isPremium();

        // For example, a premium user in portrait gets GONE, and so does any user in landscape.
        int visibility = showPanel ? View.VISIBLE : View.GONE;
        binding.portraitPanel.s.setVisibility(visibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing inside onCreate skips onResume, which would otherwise read the still-null
        // roundData.
        if(!getRoundManager().hasCurrentRound()) {
            Logger.debug("ExtendedScoreCard", "onCreate() no current round found, finishing()");
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this,R.layout.activity_extended_scorecard);

        roundData = getRoundManager().getCurrentRound();

        // Both are required: the round must have a web scorecard, and the web scorecard service
        // must report it available for this round id.
        boolean canShowWebView = roundData.hasWebScorecard() && getWebScorecards().isAvailable(roundData.getRoundId());
        showWebView = canShowWebView;
        binding.setShowWebView(canShowWebView);

        if(showWebView) {
            // webview
            WebView webView = binding.webView;

            WebSettings webSettings = webView.getSettings();
            // JavaScript runs the page; overview mode with a wide viewport fits it to the screen,
            // and pinch zoom works without on-screen zoom buttons.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            webView.setWebViewClient(new ScorecardWebViewClient(this));
            webView.setWebChromeClient(new ScorecardChromeClient(this));
            // The flag is true here and false for the browser link in onOptionsItemSelected.
            webView.loadUrl(WebUrls.scorecardUrl(roundData.getRoundId(), true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // set title
        Q().r(roundData.getTitle().toString());

        // register on change event
        getRoundManager().getCurrentRound().addChangeListener(this);

        // Rebuilt on every resume so changes made while paused appear.
        populateScoreCard();
    }

    @Override
    public void onPause() {
        super.onPause();

        // unregister event
        getRoundManager().getCurrentRound().removeChangeListener(this);
    }

    /**
     * Within containers tagged R.id.players, rows tagged with this player id change as follows:
     * the main row's arrow and isOpened tag follow the new state, score rows stay as they are, and
     * every other row of the player is shown or hidden.
     */
    public void setPlayerRowsExpanded(int playerId, boolean expanded) {
        LinearLayout root = (LinearLayout) findViewById(R.id.extendedScoreCard);

        // go through all rows
        for (int i = 0; i < root.getChildCount(); i++) {
            // Tags are read as nullable objects, so untagged views are skipped instead of failing
            // to unbox.
            Boolean isPlayerRow = (Boolean) root.getChildAt(i).getTag(R.id.players);
            if (isPlayerRow != null && isPlayerRow) {
                ViewGroup rowPlayer = (ViewGroup) root.getChildAt(i);

                for (int n = 0; n < rowPlayer.getChildCount(); n++) {
                    View row = (View) rowPlayer.getChildAt(n);
                    Integer rowPlayerId = (Integer) row.getTag(R.id.playerId);
                    if (rowPlayerId != null && rowPlayerId == playerId) {
                        Boolean isMainRow = (Boolean) row.getTag(R.id.isMainRow);
                        Boolean isScoreRow = (Boolean) row.getTag(R.id.isScoreRow);
                        if (isMainRow != null && isMainRow) {
                            View preView = row.findViewById(R.id.preRow);
                            if(preView != null) {
                                preView.setBackgroundResource(expanded ? R.drawable.arrow_down_sm : R.drawable.arrow_right_sm);
                            }
                            row.setTag(R.id.isOpened, expanded);
                        } else if (isScoreRow != null && isScoreRow) {
                            // score rows keep their visibility
                        } else {
                            row.setVisibility(expanded ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }
        }
    }

    // click on the players row
    public void setOnRowClickListener(View view) {
        Boolean isMainRow = (Boolean) view.getTag(R.id.isMainRow);
        if (isMainRow != null && isMainRow) {
            // Only views tagged as main rows get a click listener; other views are left unchanged.
            view.setOnClickListener(new ScoreRowClickListener(this));
        }
    }

    public final void populateScoreCard() {
        // do not update webview if not needed
        if(showWebView) {
            // In web mode the native layout is never built, so stroke changes do no work here.
            return;
        }

        LinearLayout root = binding.scorecardLayout;

        // first remove all old views
        root.removeAllViews();

        Bundle extras = getIntent().getExtras();
        ScorecardModel presenter = roundData.scorecard;
        int expandPlayerIndex;
        // The default index is -100 when the round has players and -1 when it has none, and a
        // player_index extra overrides either; a three-player round opened without extras renders
        // with -100.
        if(roundData.getPlayerCount() > 0) {
            expandPlayerIndex = -100;
        }
        else {
            expandPlayerIndex = -1;
        }

        if(extras != null) {
            expandPlayerIndex = extras.getInt("player_index", expandPlayerIndex);
        }
        // The renderer comes from the fragment manager and gets its expansion index, model and
        // click handler before any row is added.
        ScorecardRenderer p = ScorecardRenderer.getInstance(getScreenFragmentManager());
        p.expandedPlayerIndex = expandPlayerIndex;
        p.model = presenter;
        p.rowClickHandler = new RowClickHandler(this);

        // One vertical container, tagged with R.id.players, holds all rendered rows; that tag is
        // what setPlayerRowsExpanded looks for.
        LinearLayout rowPlayer = new LinearLayout(p.getLayoutContext());
        root.addView(rowPlayer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowPlayer.setTag(R.id.players, true);
        rowPlayer.setOrientation(LinearLayout.VERTICAL);
        rowPlayer.setGravity(Gravity.TOP | Gravity.LEFT);

        ScorecardLayout viewHolder = new ScorecardLayout(p.getLayoutContext(), rowPlayer);
        RowHolder itemHolder = new RowHolder(viewHolder, p.rowClickHandler);
        p.model.getCurrentParticipant();

        // The header comes first, then in non-compact mode the detail row and possibly the tee set
        // row, all built for the current participant.
        ArrayList<ScorecardRows.Row> rowTypes = new ArrayList<ScorecardRows.Row>();
        rowTypes.add(new ScorecardRows.HeaderRow());

        if(!p.model.getDisplaySettings().isCompact()) {
            rowTypes.add(new ScorecardRows.DetailRow());

            // display tee set row if all participants played the same tees
            CourseTeeSet currentUserTeeSet = p.model.getCurrentParticipant().getTeeSet();
            // The tee set row is left out when the current participant has no tee set, and also
            // when any participant's tee set differs from it.
            if (currentUserTeeSet != null) {
                boolean equalSet = true;
                Iterator iterator = ((ParticipantList) p.model.getParticipants()).iterator();
                while (iterator.hasNext()) {
                    if (!currentUserTeeSet.equals(((Participant) iterator.next()).getTeeSet())) {
                        equalSet = false;
                        break;
                    }
                }
                if (equalSet) {
                    rowTypes.add(new ScorecardRows.TeeSetRow());
                }
            }
        }

        for(ScorecardRows.Row rowType : rowTypes) {
            p.addRow(itemHolder, p.model.getCurrentParticipant(), rowType);
        }

        // Rows are added per player without teams and per team otherwise, and each adder shares
        // the renderer and row holder.
        if (p.model.getTeamMode() == Round.TeamMode.NO_TEAMS) {
            p.model.forEachParticipant(new PlayerRowsAdder(p, itemHolder));
        } else {
            p.model.forEachTeam(new TeamRowsAdder(p, itemHolder));
        }

        // Rendering runs last, after every row is added, using the default hole grouping.
        p.render(viewHolder, null, HoleGrouping.DEFAULT.getMode());
    }

    @Override
    public void onStrokeChanged(RoundNode root, HoleNode parentData, ParticipantScore targetData, Stroke oldValue, boolean isPerson) {
        // Any stroke change rebuilds the whole native scorecard instead of updating one cell.
        populateScoreCard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem s = menu.add(0,1,0, "Statistics");
        s.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        s.setIcon(R.drawable.ic_bar_white);

        // Strokes gained appears only for rounds that are not score-only, while the browser item
        // needs only a web scorecard, even if the in-app web view was unavailable.
        if(!roundData.isScoreOnly()) {
            MenuItem a = menu.add(0, 2, 0, "Strokes gained");
            a.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            a.setIcon(R.drawable.ic_strokes_gained);
        }

        if(roundData.hasWebScorecard()) {
            MenuItem webMenuItem = menu.add(0,3,0,"Open in browser");
            webMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            webMenuItem.setIcon(R.drawable.ic_web_white);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids 1 to 3 match the items added in onCreateOptionsMenu; unknown ids also return true
        // without reaching the base class.
        switch (item.getItemId()) {
            case 1: {
                getNavigator().openStatistics("self", getIntent().getExtras());
                return true;
            }
            case 2: {
                startActivity(new Intent(ExtendedScoreCard.this, StrokesGainedDetailActivity.class));
                return true;
            }
            case 3:
                openInBrowser(WebUrls.scorecardUrl(roundData.getRoundId(), false));
                return true;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // set OK
        setResult(RESULT_OK);

        // The result is set before the base back handling finishes the activity, so the caller
        // receives RESULT_OK.
        super.onBackPressed();
    }
}
