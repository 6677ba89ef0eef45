package partners;

import android.view.View;

import com.pelsatro.golfpad.utils.MiscHelper;

/** The partner program row "Grow your product sales": emails the partner address asking about advertising (the first of MiscHelper's partner items). */
public class ProductAction implements View.OnClickListener {
    private final MiscHelper mHelper;

    public ProductAction(MiscHelper helper, View itemView) {
        mHelper = helper;
    }

    @Override
    public void onClick(View view) {
        mHelper.getPartnerItems().get(0).handler.run();
    }
}
