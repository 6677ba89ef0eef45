package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

/** The space around the promotion cards of a vertical list: each card apart from the next and from the sides. */
public class PromotionItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public PromotionItemDecoration(Context context) {
        mSpace = context.getResources().getDimensionPixelSize(R.dimen.promotion_item_space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, parent.getChildAdapterPosition(view) == 0 ? mSpace : 0, mSpace, mSpace);
    }
}
