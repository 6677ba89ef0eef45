/*
 * Shows the licence screen state from a licence view model: a status line reading premium or free,
 * and a date shown only for premium. Two nested bindings give access to the buttons of the two
 * included button sections, which this class leaves to the caller. Observation starts from
 * whichever of setLicense or setLifecycleOwner runs second, because both call observe and observe
 * needs both values. Every change of premium state or date repaints the views at once.
 */
package layoutbindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.license.LicenseViewModel;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.activity_license: the licence state (premium with its date, or the free
 * version) from the licence view model, and the screen's two sections of buttons.
 */
public class LicenseActivityBinding extends ViewDataBinding {
    /** The buy button and the tutorial. */
    public static class Section1 extends SimpleBinding {
        public final Button buyOrLogInButton;
        public final Button tutorialButton;

        /**
         * Built on the included section's root view, so the buttons are looked up inside that
         * section only.
         */
        Section1(View root) {
            super(null, root);
            buyOrLogInButton = root.findViewById(R.id.buyOrLogInButton);
            tutorialButton = root.findViewById(R.id.tutorialButton);
        }
    }

    /** Scanning or typing a licence code. */
    public static class Section2 extends SimpleBinding {
        public final Button scanCodeButton;
        public final Button enterCodeButton;

        Section2(View root) {
            super(null, root);
            scanCodeButton = root.findViewById(R.id.scanCodeButton);
            enterCodeButton = root.findViewById(R.id.enterCodeButton);
        }
    }

    public final TextView statusText;
    public final TextView dateText;
    public final Section1 licenseSection1;
    public final Section2 licenseSection2;
    private LicenseViewModel mLicense;

    public LicenseActivityBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 2);
        statusText = root.findViewById(R.id.licenseStatusText);
        dateText = root.findViewById(R.id.licenseDateText);
        // Each section binding is given the view with the include's id, so the button lookups are
        // scoped to that section.
        licenseSection1 = new Section1(root.findViewById(R.id.licenseSection1));
        licenseSection2 = new Section2(root.findViewById(R.id.licenseSection2));
        setRootTag(root);
    }

    public void setLicense(LicenseViewModel license) {
        mLicense = license;
        observe();
        executeBindings();
    }

    public LicenseViewModel getLicense() {
        return mLicense;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The owner is stored first so that observe can use it right away.
        super.setLifecycleOwner(owner);
        observe();
    }

    private void observe() {
        // Does nothing until both a lifecycle owner and a licence model exist, so either call
        // order ends with both values observed.
        if (getLifecycleOwner() != null && mLicense != null) {
            mLicense.isPremiumActive().observe(getLifecycleOwner(), active -> executeBindings());
            mLicense.getDateString().observe(getLifecycleOwner(), date -> executeBindings());
        }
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
        // An unset premium value counts as free.
        boolean premium = Boolean.TRUE.equals(mLicense.isPremiumActive().getValue());
        statusText.setText(premium ? R.string.upgrade_has_premium : R.string.license_preview_free);
        String date = mLicense.getDateString().getValue();
        dateText.setText(date);
        // The date shows only for premium with a non-empty date; for example premium with an empty
        // date string hides it, and free always hides it.
        dateText.setVisibility(premium && date != null && !date.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
