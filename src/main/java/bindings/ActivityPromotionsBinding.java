package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_promotions: the back button, the list of promotions and how many are unseen. */
public class ActivityPromotionsBinding extends SimpleBinding {
    public final View backButton;
    public final RecyclerView list;
    public final TextView unseenCount;
    private boolean mIsTablet;

    public ActivityPromotionsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.backButton);
        list = root.findViewById(R.id.list);
        unseenCount = root.findViewById(R.id.unseenCount);
        setRootTag(root);
    }

    public void setIsTablet(boolean isTablet) {
        mIsTablet = isTablet;
    }

    /** Shows the number of promotions not seen yet; none shows nothing. */
    public void setUnseenCount(int count) {
        unseenCount.setText(unseenCount.getResources().getString(R.string.promotions_unseen, count));
        unseenCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
