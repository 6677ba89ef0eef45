/*
 * Finds the event info screen's layouts, texts, badge image and start button once from the root
 * and exposes them as fields. The action and tags rows are wrapped in Row objects, so callers set
 * a click listener on an included row the way they would through that row's own binding.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of activity_event_info. */
public class EventInfoBinding extends SimpleBinding {
    public final View contentLayout;
    public final View infoLayout;
    public final View statusLayout;
    public final View scoringLayout;
    public final ImageView badgeImage;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView teeTimeText;
    public final TextView courseText;
    public final TextView publicIdText;
    public final TextView formatsText;
    public final TextView statusText;
    public final TextView messageText;
    public final Button startButton;
    public final Row actionRow;
    public final Row tagsRow;

    public EventInfoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        contentLayout = root.findViewById(R.id.content_layout);
        infoLayout = root.findViewById(R.id.info_layout);
        statusLayout = root.findViewById(R.id.status_layout);
        scoringLayout = root.findViewById(R.id.scoring_layout);
        badgeImage = root.findViewById(R.id.badge_image);
        nameText = root.findViewById(R.id.name_text);
        dateText = root.findViewById(R.id.date_text);
        teeTimeText = root.findViewById(R.id.tee_time_text);
        courseText = root.findViewById(R.id.course_text);
        publicIdText = root.findViewById(R.id.public_id_text);
        formatsText = root.findViewById(R.id.formats_text);
        statusText = root.findViewById(R.id.status_text);
        messageText = root.findViewById(R.id.message_text);
        startButton = root.findViewById(R.id.start_button);
        // The row ids name included layouts. findViewById returns each include's root view, which
        // Row keeps.
        actionRow = new Row(root.findViewById(R.id.action_row));
        tagsRow = new Row(root.findViewById(R.id.tags_row));
    }

    /** A tappable row of the form, as an included row layout's binding takes its click listener. */
    public static final class Row {
        public final View root;

        /**
         * Package-private, so Row objects are created only within the bindings package.
         */
        Row(View root) {
            this.root = root;
        }

        /**
         * The listener goes on the row's whole root view, so a tap anywhere in the row triggers
         * it. Passing null drops the listener.
         */
        public void setClickListener(View.OnClickListener listener) {
            root.setOnClickListener(listener);
        }
    }
}
