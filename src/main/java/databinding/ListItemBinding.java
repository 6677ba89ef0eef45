package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.list_item: a row with an icon, a title, a subtitle and a detail; a text
 * that is null or empty is hidden, a zero icon too, and a tap on the row goes to onClick.
 */
public class ListItemBinding extends SimpleBinding {
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    public ListItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        iconImage = root.findViewById(R.id.imageIcon);
        titleText = root.findViewById(R.id.textSummaryAction);
        subtitleText = root.findViewById(R.id.textSummaryActionBottom);
        detailText = root.findViewById(R.id.detailText);
        setRootTag(root);
    }

    public void setIcon(int icon) {
        iconImage.setImageResource(icon);
        iconImage.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
    }

    public void setTitle(String title) {
        show(titleText, title);
    }

    public void setSubtitle(String subtitle) {
        show(subtitleText, subtitle);
    }

    public void setDetail(String detail) {
        show(detailText, detail);
    }

    public void setOnClick(View.OnClickListener onClick) {
        getRoot().setOnClickListener(onClick);
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
