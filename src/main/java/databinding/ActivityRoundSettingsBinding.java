/*
 * Gathers the round-settings screen's cards, player container and start button, and keeps two
 * observable lists whose contents are drawn as plain text rows in playerList. Any change to either
 * list redraws every row: teamPlayers is shown when it has items, otherwise teamLabels. An item
 * that is also a View.OnClickListener becomes its own row's click handler, so callers choose
 * tappable rows by what they add.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;
import settingsui.SettingsCard;

/**
 * Binding for R.layout.activity_round_settings: the setting cards, the start button, and the
 * players (or teams) listed one text row an item as the lists change; a row that takes taps gets them.
 */
public class ActivityRoundSettingsBinding extends SimpleBinding {
    public final View rootView;
    public final SettingsCard roundCard;
    public final SettingsCard courseCard;
    public final SettingsCard scoringCard;
    public final SettingsCard playersCard;
    public final SettingsCard teamCard;
    public final SettingsCard eventCard;
    public final SettingsCard leaderboardCard;
    public final SettingsCard sharingCard;
    public final LinearLayout playerList;
    public final View startButton;
    /**
     * Drawn in place of teamLabels whenever this list is not empty; each item's text comes from
     * String.valueOf.
     */
    public final ObservableArrayList<Object> teamPlayers = new ObservableArrayList<>();
    public final ObservableArrayList<Object> teamLabels = new ObservableArrayList<>();

    public ActivityRoundSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rootView = root;
        roundCard = root.findViewById(R.id.roundCard);
        courseCard = root.findViewById(R.id.courseCard);
        scoringCard = root.findViewById(R.id.scoringCard);
        playersCard = root.findViewById(R.id.playersCard);
        teamCard = root.findViewById(R.id.teamCard);
        eventCard = root.findViewById(R.id.eventCard);
        leaderboardCard = root.findViewById(R.id.leaderboardCard);
        sharingCard = root.findViewById(R.id.sharingCard);
        playerList = root.findViewById(R.id.playerList);
        startButton = root.findViewById(R.id.startButton);
        // One callback is shared by both lists, and every kind of change, even a single moved
        // item, redraws all rows instead of patching the affected range.
        ObservableList.OnListChangedCallback<ObservableList<Object>> render = new ObservableList.OnListChangedCallback<ObservableList<Object>>() {
            @Override
            public void onChanged(ObservableList<Object> sender) {
                renderRows();
            }

            @Override
            public void onItemRangeChanged(ObservableList<Object> sender, int start, int count) {
                renderRows();
            }

            @Override
            public void onItemRangeInserted(ObservableList<Object> sender, int start, int count) {
                renderRows();
            }

            @Override
            public void onItemRangeMoved(ObservableList<Object> sender, int from, int to, int count) {
                renderRows();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<Object> sender, int start, int count) {
                renderRows();
            }
        };
        teamPlayers.addOnListChangedCallback(render);
        teamLabels.addOnListChangedCallback(render);
    }

    /**
     * Rebuilds playerList from scratch. Example: with teamPlayers empty and two strings in
     * teamLabels, it draws two rows that ignore taps; adding one item to teamPlayers replaces them
     * with that single row.
     */
    private void renderRows() {
        playerList.removeAllViews();
        for (Object row : teamPlayers.isEmpty() ? teamLabels : teamPlayers) {
            TextView view = new TextView(playerList.getContext());
            view.setText(String.valueOf(row));
            // An item that implements the listener handles taps on its own row; other items give
            // rows with no click action.
            if (row instanceof View.OnClickListener) {
                view.setOnClickListener((View.OnClickListener) row);
            }
            playerList.addView(view);
        }
    }
}
