package partners;

import android.view.View;

import com.pelsatro.golfpad.utils.MiscHelper;

/** The partner program row "Make money selling Golf Pad products": emails the partner address asking about selling the products (the second of MiscHelper's partner items). */
public class AffiliateAction implements View.OnClickListener {
    private final MiscHelper mHelper;

    public AffiliateAction(MiscHelper helper, View itemView) {
        mHelper = helper;
    }

    @Override
    public void onClick(View view) {
        mHelper.getPartnerItems().get(1).handler.run();
    }
}
