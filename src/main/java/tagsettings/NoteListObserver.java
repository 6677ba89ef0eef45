/*
 * Rebuilds the notes list from scratch on every change of the observed note list. It adds one text
 * view per note, and a button right after that text when the note has an action label.
 */
package tagsettings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;
import com.pelsatro.golfpad.settings.tags.GolfTagsSettingsViewModel;

import java.util.List;

/**
 * Shows the view model's notes under the reader choice: each note's text (red for an alert, bold
 * when highlighted) and, when it has one, its action button.
 */
public final class NoteListObserver implements Observer<List<GolfTagsSettingsViewModel.Note>> {
    private final GolfTagsSettingsActivity mActivity;

    public NoteListObserver(GolfTagsSettingsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onChanged(List<GolfTagsSettingsViewModel.Note> notes) {
        LinearLayout list = mActivity.getBinding().notesList;
        // Clearing first keeps old notes from piling up, because the loop below re-adds every note
        // each time.
        list.removeAllViews();
        for (GolfTagsSettingsViewModel.Note note : notes) {
            TextView text = new TextView(mActivity);
            text.setText(note.getText());
            if (note.getAlert()) {
                text.setTextColor(Color.RED);
            }
            if (note.getHighlighted()) {
                text.setTypeface(null, Typeface.BOLD);
            }
            list.addView(text);
            // A note with a label but a null listener still gets a button, but tapping it does
            // nothing.
            if (note.getActionLabel() != null) {
                Button action = new Button(mActivity);
                action.setText(note.getActionLabel());
                action.setOnClickListener(note.getActionListener());
                list.addView(action);
            }
        }
    }
}
