package internal.golf.app.stats;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.stats.club.ClubListStatRow;
import com.pelsatro.golfpad.stats.common.CompareResult;

import base.ContextHelper2;

import java.util.List;

/**
 * A statistics list of clubs (stat_row each): a header row shows its name only; a club row the club
 * (type and details), the current round's value coloured by how it compares, the average, and the
 * arrow when the row opens more; a premium row shows the premium bar in place of its values.
 */
public class StatRowAdapter extends ArrayAdapter<ClubListStatRow> {
    private final Activity activity;

    public StatRowAdapter(Activity activity, List<ClubListStatRow> items) {
        super(activity, R.layout.stat_row, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.stat_row, parent, false);
        }
        ClubListStatRow row = getItem(position);
        TextView label = view.findViewById(R.id.rowLabel);
        TextView current = view.findViewById(R.id.currentValue);
        TextView average = view.findViewById(R.id.avgValue);
        View arrow = view.findViewById(R.id.arrowImg);
        View premiumBar = view.findViewById(R.id.premiumBar);

        label.setText(row.getClub() != null ? clubName(row) : row.getName());
        if (row.isHeader()) {
            view.setBackgroundResource(R.color.stat_row_header);
            current.setVisibility(View.INVISIBLE);
            average.setVisibility(View.INVISIBLE);
            arrow.setVisibility(View.INVISIBLE);
            premiumBar.setVisibility(View.GONE);
            return view;
        }
        view.setBackgroundColor(Color.TRANSPARENT);
        arrow.setVisibility(row.showArrow() ? View.VISIBLE : View.INVISIBLE);
        boolean locked = row.isPremiumOnly();
        premiumBar.setVisibility(locked ? View.VISIBLE : View.GONE);
        current.setVisibility(locked ? View.INVISIBLE : View.VISIBLE);
        average.setVisibility(locked ? View.INVISIBLE : View.VISIBLE);
        current.setText(row.getCurrent());
        average.setText(row.getAverage());
        CompareResult compare = row.getCurrentCompareResult();
        if (compare == CompareResult.BETTER) {
            current.setTextColor(activity.getResources().getColor(R.color.stat_row_green));
        } else if (compare == CompareResult.WORSE) {
            current.setTextColor(activity.getResources().getColor(R.color.stat_row_red));
        } else {
            current.setTextColor(average.getTextColors());
        }
        return view;
    }

    /** The club's type name, then its details (loft, shaft, ...) where the bag has any. */
    private String clubName(ClubListStatRow row) {
        String name = ClubUtils.getTypeName(row.getClub());
        String details = ContextHelper2.getInstance(activity).getClubHelper().getDetails(row.getClub());
        return details.isEmpty() ? name : name + " - " + details;
    }
}
