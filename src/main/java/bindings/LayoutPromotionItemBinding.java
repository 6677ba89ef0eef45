/*
 * Binds one partner promotion card. Its views are looked up once from the root, and setPromotion
 * copies the promotion's partner name, subtitle and description into the three text views. The
 * tablet flag is kept in a field.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import partners.PartnersPromoManager2;

/** Binding for R.layout.layout_promotion_item: one partner promotion, its image and its buttons. */
public class LayoutPromotionItemBinding extends SimpleBinding {
    public final View promotionCard;
    public final ImageView promotionImage;
    public final TextView promotionTitle;
    public final TextView promotionSubtitle;
    public final TextView promotionDescription;
    public final View infoButton;
    public final View resultsButton;
    private boolean mIsTablet;

    public LayoutPromotionItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        promotionCard = root.findViewById(R.id.promotionCard);
        promotionImage = root.findViewById(R.id.promotionImage);
        promotionTitle = root.findViewById(R.id.promotionTitle);
        promotionSubtitle = root.findViewById(R.id.promotionSubtitle);
        promotionDescription = root.findViewById(R.id.promotionDescription);
        infoButton = root.findViewById(R.id.infoButton);
        resultsButton = root.findViewById(R.id.resultsButton);
        setRootTag(root);
    }

    /**
     * Only the texts are set here; the image and the two buttons are left to callers. A null
     * promotion throws NullPointerException on the first read.
     */
    public void setPromotion(PartnersPromoManager2.Promotion promotion) {
        promotionTitle.setText(promotion.partnerName);
        promotionSubtitle.setText(promotion.subtitle);
        promotionDescription.setText(promotion.description);
    }

    public void setIsTablet(boolean isTablet) {
        // Stored only; this method changes no view.
        mIsTablet = isTablet;
    }
}
