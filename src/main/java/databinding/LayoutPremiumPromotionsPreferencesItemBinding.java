package databinding;

import android.view.View;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.layout_premium_promotions_preferences_item: the partner promotions card of
 * the settings list, told whether a partner app is installed and whether the user holds a license.
 */
public class LayoutPremiumPromotionsPreferencesItemBinding extends SimpleBinding {
    public final View promoCard;
    private boolean mPartnerAppInstalled;
    private boolean mHasLicense;

    public LayoutPremiumPromotionsPreferencesItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        promoCard = root.findViewById(R.id.promoCard);
        setRootTag(root);
    }

    public void setPartnerAppInstalled(boolean partnerAppInstalled) {
        mPartnerAppInstalled = partnerAppInstalled;
    }

    public void setHasLicense(boolean hasLicense) {
        mHasLicense = hasLicense;
    }
}
