/*
 * Drives the account section of a contact screen from an edit-contact view model and a fragment.
 * setFragment wires the header so that a tap toggles the expanded flag and asks the fragment to
 * animate the arrow. setViewModel wires the log-out button, the e-mail override check box and its
 * text field so that they write back into the view model. setLifecycleOwner then subscribes to the
 * view model's live values, which requires setViewModel to have run first. Every change funnels
 * into executeBindings, which recomputes the visibility and content of each view from the current
 * values and the expanded flag.
 */
package layoutbindings;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputLayout;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.EditContactViewModel;
import com.pelsatro.golfpad.contacts.ManageAccountFragment;

/**
 * Binding for R.layout.fragment_manage_account: the own profile's account section. Shown for the
 * own contact only; its header folds the section open and shut. Logged out it offers sign-up and
 * log-in, logged in the login status, the change of account, the log-out and an e-mail of the
 * profile other than the login e-mail.
 */
public class FragmentManageAccountBinding extends ViewDataBinding {
    public final View header;
    public final View expandArrow;
    public final ViewGroup profileContainer;
    public final TextView loginStatusText;
    public final TextView migrationWarning;
    public final Button createAccountButton;
    public final Button loginButton;
    public final Button changeAccountButton;
    public final Button logoutButton;
    public final CheckBox emailOverrideCheck;
    public final TextInputLayout emailOverrideInputLayout;
    public final EditText emailOverrideEdit;
    private ManageAccountFragment mFragment;
    private EditContactViewModel mViewModel;
    /**
     * Kept only in this binding, not in the view model, and false until set, so the profile
     * container starts folded.
     */
    private boolean mExpanded;

    public FragmentManageAccountBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 6);
        header = root.findViewById(R.id.accountHeader);
        expandArrow = root.findViewById(R.id.expandArrow);
        profileContainer = root.findViewById(R.id.profileContainer);
        loginStatusText = root.findViewById(R.id.loginStatusText);
        migrationWarning = root.findViewById(R.id.migrationWarning);
        createAccountButton = root.findViewById(R.id.createAccountButton);
        loginButton = root.findViewById(R.id.loginButton);
        changeAccountButton = root.findViewById(R.id.changeAccountButton);
        logoutButton = root.findViewById(R.id.logoutButton);
        emailOverrideCheck = root.findViewById(R.id.emailOverrideCheck);
        emailOverrideInputLayout = root.findViewById(R.id.emailOverrideInputLayout);
        emailOverrideEdit = root.findViewById(R.id.emailOverrideEdit);
        setRootTag(root);
    }

    public void setFragment(ManageAccountFragment fragment) {
        mFragment = fragment;
        // The tap flips the stored flag and repaints before the arrow animation is asked for;
        // mFragment must still be set when the header is tapped.
        header.setOnClickListener(v -> {
            setExpanded(!mExpanded);
            mFragment.animateExpandArrow();
        });
    }

    public ManageAccountFragment getFragment() {
        return mFragment;
    }

    /**
     * Repaints at once, so the profile container shows or hides in the same call.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        executeBindings();
    }

    public boolean getExpanded() {
        return mExpanded;
    }

    public void setViewModel(EditContactViewModel viewModel) {
        mViewModel = viewModel;
        logoutButton.setOnClickListener(v -> viewModel.getLoginHelper().logout());
        // Each tick of the box writes to the view model, whose observer then repaints; the
        // equality check in executeBindings stops this loop after one round.
        emailOverrideCheck.setOnCheckedChangeListener((button, checked) -> viewModel.getEmailOverrideCheck().setValue(checked));
        // The stored text is copied into the field before the watcher is added, so this first fill
        // is not echoed back into the view model.
        emailOverrideEdit.setText(viewModel.getEmailOverrideInput().getValue());
        emailOverrideEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is pushed into the view model at once, so the view model always holds
                // the field's current text.
                viewModel.getEmailOverrideInput().setValue(s.toString());
            }
        });
        executeBindings();
    }

    public EditContactViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // With no view model yet, nothing is observed and no later call here subscribes, so the
        // view model must be set before the lifecycle owner. Each observer just repaints the whole
        // section.
        if (owner != null && mViewModel != null) {
            mViewModel.getSelf().observe(owner, v -> executeBindings());
            mViewModel.getLoggedIn().observe(owner, v -> executeBindings());
            mViewModel.getLoginStatus().observe(owner, v -> executeBindings());
            mViewModel.getShowMigrationWarning().observe(owner, v -> executeBindings());
            mViewModel.getSelfAndLoggedIn().observe(owner, v -> executeBindings());
            mViewModel.getEmailOverrideCheck().observe(owner, v -> executeBindings());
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
        if (mViewModel == null) {
            return;
        }
        // Only a true self value shows the section; false or a still unset value hides the whole
        // root.
        getRoot().setVisibility(Boolean.TRUE.equals(mViewModel.getSelf().getValue()) ? View.VISIBLE : View.GONE);
        profileContainer.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
        boolean loggedIn = Boolean.TRUE.equals(mViewModel.getLoggedIn().getValue());
        String status = mViewModel.getLoginStatus().getValue();
        // The status is treated as HTML markup; a null status clears the text and hides the line.
        loginStatusText.setText(status == null ? null : Html.fromHtml(status, Html.FROM_HTML_MODE_LEGACY));
        loginStatusText.setVisibility(status == null ? View.GONE : View.VISIBLE);
        migrationWarning.setVisibility(Boolean.TRUE.equals(mViewModel.getShowMigrationWarning().getValue()) ? View.VISIBLE : View.GONE);
        // Logged out shows sign-up and log-in; logged in shows change of account and log-out
        // instead. An unset logged-in value counts as logged out.
        createAccountButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        loginButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        changeAccountButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        logoutButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        boolean selfAndLoggedIn = Boolean.TRUE.equals(mViewModel.getSelfAndLoggedIn().getValue());
        boolean override = Boolean.TRUE.equals(mViewModel.getEmailOverrideCheck().getValue());
        emailOverrideCheck.setVisibility(selfAndLoggedIn ? View.VISIBLE : View.GONE);
        // setChecked is skipped when the box already matches, since setting it would fire the
        // listener that writes back into the view model.
        if (emailOverrideCheck.isChecked() != override) {
            emailOverrideCheck.setChecked(override);
        }
        // The e-mail field shows only when the box is visible and ticked, for example self and
        // logged in with the override on; if any one is false the field hides.
        emailOverrideInputLayout.setVisibility(selfAndLoggedIn && override ? View.VISIBLE : View.GONE);
    }
}
