package layoutbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;
import eventui.EventCallback;
import handicapdata.HandicapDetail;

/**
 * Binding for R.layout.handicap_detail_item: one round of the handicap details, its title, the
 * mark of a round the index rests on, and the details line the screen writes; a round that does
 * not count is shown greyed.
 */
public class HandicapDetailItemBinding extends SimpleBinding {
    public final TextView title;
    public final ImageView icon;
    public final TextView detailsText;
    private HandicapDetail mDetail;
    private EventCallback mCallback;

    public HandicapDetailItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        title = root.findViewById(R.id.title);
        icon = root.findViewById(R.id.icon);
        detailsText = root.findViewById(R.id.detailsText);
        setRootTag(root);
    }

    public static HandicapDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.handicap_detail_item, parent, attachToParent);
    }

    public void setDetail(HandicapDetail detail) {
        mDetail = detail;
        if (detail == null) {
            return;
        }
        title.setText(detail.getTitle());
        icon.setImageResource(detail.getDrawableRes());
        getRoot().setAlpha(detail.isExcluded() || !detail.isCorrect() ? 0.5f : 1f);
    }

    public void setCallback(EventCallback callback) {
        mCallback = callback;
    }
}
