package partners;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.context.ContextObjectCommon;

import bindings.LayoutPromotionItemBinding;

/**
 * Loads the images of the partner promotions into their rows. No image is fetched here: a row
 * still bound to the promotion (its image tagged with the promotion's image URL) shows the
 * placeholder.
 */
public class PromotionImageLoader extends ContextObjectCommon {
    public void loadPromotionImage(LayoutPromotionItemBinding binding, PartnersPromoManager2.Promotion promotion) {
        if (promotion.imageUrl != null && promotion.imageUrl.equals(binding.promotionImage.getTag())) {
            binding.promotionImage.setImageResource(R.drawable.promotion_image_placeholder);
        }
    }
}
