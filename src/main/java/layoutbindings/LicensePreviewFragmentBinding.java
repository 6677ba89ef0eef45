/*
 * Shows a short licence preview from a licence view model: a status line reading premium or free,
 * a date for premium, and a buy button only for the free version. Setting the licence paints the
 * views at once. It also observes the premium flag and the date, but only if a lifecycle owner is
 * already set. Repaints run straight away, so there are never pending bindings.
 */
package layoutbindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.license.LicenseViewModel;

/**
 * Binding for R.layout.fragment_license_preview: the licence state (premium with its date, or the
 * free version with the upgrade button) from the licence view model.
 */
public class LicensePreviewFragmentBinding extends ViewDataBinding {
    public final TextView statusText;
    public final TextView dateText;
    public final Button btnBuy;
    private LicenseViewModel mLicense;

    public LicensePreviewFragmentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 2);
        statusText = root.findViewById(R.id.licenseStatusText);
        dateText = root.findViewById(R.id.licenseDateText);
        btnBuy = root.findViewById(R.id.btnBuy);
        setRootTag(root);
    }

    public void setLicense(LicenseViewModel license) {
        mLicense = license;
        // Only this setter subscribes, so the lifecycle owner must be set before setLicense for
        // later changes to show.
        if (getLifecycleOwner() != null) {
            license.isPremiumActive().observe(getLifecycleOwner(), active -> executeBindings());
            license.getDateString().observe(getLifecycleOwner(), date -> executeBindings());
        }
        executeBindings();
    }

    public LicenseViewModel getLicense() {
        return mLicense;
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
        if (mLicense == null) {
            return;
        }
        // A null premium value counts as free, so the screen shows the free text and the buy
        // button.
        boolean premium = Boolean.TRUE.equals(mLicense.isPremiumActive().getValue());
        statusText.setText(premium ? R.string.upgrade_has_premium : R.string.license_preview_free);
        String date = mLicense.getDateString().getValue();
        dateText.setText(date);
        // The date is hidden for the free version and for an empty or missing date, even when a
        // date string exists.
        dateText.setVisibility(premium && date != null && !date.isEmpty() ? View.VISIBLE : View.GONE);
        // The buy button is the opposite of premium: shown for free, hidden for premium.
        btnBuy.setVisibility(premium ? View.GONE : View.VISIBLE);
    }
}
