/*
 * Serves the three event list layouts with one class by looking up every view id any of them uses.
 * Only the fields belonging to the inflated layout end up set.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of the event list's rows: event_list_header, event_list_panel and event_list_row. */
public class EventListRowBinding extends SimpleBinding {
    public final TextView headerTitle;
    public final TextView headerArrow;
    public final TextView panelText;
    public final Button panelButton;
    public final TextView rowTitle;
    public final TextView rowSubtitle;
    public final TextView rowDate;

    public EventListRowBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null for an id the inflated layout lacks, so a header row has null
        // panel and row fields, and so on. Callers must touch only the fields of the layout they
        // inflated.
        headerTitle = root.findViewById(R.id.header_title);
        headerArrow = root.findViewById(R.id.header_arrow);
        panelText = root.findViewById(R.id.panel_text);
        panelButton = root.findViewById(R.id.btn_discover_event);
        rowTitle = root.findViewById(R.id.row_title);
        rowSubtitle = root.findViewById(R.id.row_subtitle);
        rowDate = root.findViewById(R.id.row_date);
    }
}
