/*
 * Draws an observable list of course cards into one vertical container as plain views, rebuilding
 * everything on any list change. For each card it adds the title, the subtitle when present, then
 * the front and back tables. Each table row becomes a horizontal line of equally wide cells.
 * setCards attaches the list and marks the binding dirty; the drawing happens in executeBindings
 * on the following rebind.
 */
package bindings;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.tee.TeeSummaryActivity.CourseCard;
import com.pelsatro.golfpad.tee.TeeSummaryActivity.TableRow;
import com.pelsatro.golfpad.tee.TeeSummaryActivity.TableSection;

/**
 * Binding for R.layout.activity_tee_summary: one card per course (title, rating line, and the
 * front and back nine tables, a line of cells per table row).
 */
public class ActivityTeeSummaryBinding extends ViewDataBinding {
    public final LinearLayout cardList;
    public ObservableList<CourseCard> courseCards;
    private boolean mDirty;

    /**
     * Only changes to the list itself schedule a rebuild; edits inside a card show up at the next
     * rebind, whatever triggers it.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<CourseCard>> mListCallback =
            new ObservableList.OnListChangedCallback<ObservableList<CourseCard>>() {
                @Override public void onChanged(ObservableList<CourseCard> sender) { markDirty(); }
                @Override public void onItemRangeChanged(ObservableList<CourseCard> sender, int start, int count) { markDirty(); }
                @Override public void onItemRangeInserted(ObservableList<CourseCard> sender, int start, int count) { markDirty(); }
                @Override public void onItemRangeMoved(ObservableList<CourseCard> sender, int from, int to, int count) { markDirty(); }
                @Override public void onItemRangeRemoved(ObservableList<CourseCard> sender, int start, int count) { markDirty(); }
            };

    public ActivityTeeSummaryBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
        cardList = root.findViewById(R.id.cardList);
        setRootTag(root);
    }

    public void setCards(ObservableList<CourseCard> cards) {
        if (courseCards != null) {
            courseCards.removeOnListChangedCallback(mListCallback);
        }
        courseCards = cards;
        if (cards != null) {
            cards.addOnListChangedCallback(mListCallback);
        }
        markDirty();
    }

    private void markDirty() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        // Cleared before drawing; a null list leaves the container empty.
        mDirty = false;
        cardList.removeAllViews();
        if (courseCards == null) {
            return;
        }
        for (CourseCard card : courseCards) {
            cardList.addView(text(card.title, 0));
            // A null subtitle adds no view; the title is always added, with size 0 meaning the
            // default text size.
            if (card.subtitle != null) cardList.addView(text(card.subtitle, 0));
            addTable(card.frontTable);
            addTable(card.backTable);
        }
    }

    private void addTable(TableSection table) {
        // A card may lack either nine; a null table adds nothing.
        if (table == null) return;
        for (TableRow row : table.rows) {
            LinearLayout line = new LinearLayout(cardList.getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            // More than three columns gives four cells, otherwise three: a row with columns 4
            // shows both labels and both values, while a row with 3 drops rightValue.
            String[] cells = row.columns > 3
                    ? new String[]{row.leftLabel, row.leftValue, row.rightLabel, row.rightValue}
                    : new String[]{row.leftLabel, row.leftValue, row.rightLabel};
            for (String cell : cells) {
                TextView view = text(cell, row.textSize);
                // Width 0 with weight 1 splits the line evenly, so four cells get a quarter each
                // and three cells a third each.
                line.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            cardList.addView(line);
        }
    }

    private TextView text(String value, float size) {
        TextView view = new TextView(cardList.getContext());
        view.setText(value);
        // Sizes are in pixels; 0 or less keeps the TextView's default size.
        if (size > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return view;
    }
}
