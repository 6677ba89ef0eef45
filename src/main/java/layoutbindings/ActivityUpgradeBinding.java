/*
 * Shows either the purchase offer or a status note, which executeBindings works out from two flags
 * and two LiveData values of UpgradeViewModel. Each setter stores its value and runs
 * executeBindings straight away. When a lifecycle owner is present, each change to the view
 * model's trial days or price runs it again. Nothing is deferred, so hasPendingBindings always
 * returns false.
 */
package layoutbindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.upgrade.UpgradeViewModel;

/**
 * Binding for R.layout.activity_upgrade: the slides, the offer (trial days and price from the
 * view model) with the purchase button, or the pending-purchase or premium note instead.
 */
public class ActivityUpgradeBinding extends ViewDataBinding {
    public final ViewPager upgradeViewPager;
    public final LinearLayout dotsIndicator;
    public final View navigationButton;
    public final Button purchaseButton;
    public final TextView trialText;
    public final TextView priceText;
    public final TextView statusText;
    private UpgradeViewModel mViewModel;
    private boolean mHasPremium;
    private boolean mPurchasePending;

    public ActivityUpgradeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 2);
        upgradeViewPager = root.findViewById(R.id.upgradeViewPager);
        dotsIndicator = root.findViewById(R.id.dotsIndicator);
        navigationButton = root.findViewById(R.id.navigationButton);
        purchaseButton = root.findViewById(R.id.purchaseButton);
        trialText = root.findViewById(R.id.trialText);
        priceText = root.findViewById(R.id.priceText);
        statusText = root.findViewById(R.id.statusText);
        setRootTag(root);
    }

    public void setViewModel(UpgradeViewModel viewModel) {
        mViewModel = viewModel;
        // Without a lifecycle owner, days and price are read only once here, and later changes to
        // them show only after another setter runs.
        if (getLifecycleOwner() != null) {
            viewModel.getTrialInfoDays().observe(getLifecycleOwner(), days -> executeBindings());
            viewModel.getPrice().observe(getLifecycleOwner(), price -> executeBindings());
        }
        executeBindings();
    }

    public void setHasPremium(boolean hasPremium) {
        mHasPremium = hasPremium;
        executeBindings();
    }

    public void setPurchasePending(boolean purchasePending) {
        mPurchasePending = purchasePending;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The offer shows only when the user has no premium and no purchase is pending; for
        // example, hasPremium false with pending true hides the button and shows the pending note.
        boolean offer = !mHasPremium && !mPurchasePending;
        Integer days = mViewModel != null ? mViewModel.getTrialInfoDays().getValue() : null;
        String price = mViewModel != null ? mViewModel.getPrice().getValue() : null;
        purchaseButton.setVisibility(offer ? View.VISIBLE : View.GONE);
        // The trial text needs a positive day count, so 0 days or a null value hides it even while
        // the offer shows.
        trialText.setVisibility(offer && days != null && days > 0 ? View.VISIBLE : View.GONE);
        if (days != null) {
            trialText.setText(getRoot().getContext().getString(R.string.upgrade_trial_days, days));
        }
        priceText.setVisibility(offer && price != null ? View.VISIBLE : View.GONE);
        priceText.setText(price);
        statusText.setVisibility(offer ? View.GONE : View.VISIBLE);
        // When premium is set, it wins over pending for the note's text; while the offer shows,
        // this text is still set but stays hidden.
        statusText.setText(mHasPremium ? R.string.upgrade_has_premium : R.string.upgrade_purchase_pending);
    }
}
