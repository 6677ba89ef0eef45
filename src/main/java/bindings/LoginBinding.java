/*
 * Binds the login form. setFormState ties the three text fields to the state's fields, routes both
 * buttons to the hosting LoginActivity, and re-applies the mode-dependent views whenever the
 * state's action changes. executeBindings is the one place that reads the action and sets the
 * visibilities and the main button's label. invalidateAll and the action callback both call it
 * directly, so changes are applied at once rather than scheduled.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.login.LoginActivity;
import com.pelsatro.golfpad.login.LoginHelper;

/**
 * Binding of activity_login: name, email and password fields two-way with the form state, the
 * name field shown for sign-up only, the password field hidden for a password reset, the main
 * button labelled by the action, and the buttons routed to the activity's click handlers.
 */
public class LoginBinding extends ViewDataBinding {
    public final EditText nameEdit;
    public final EditText emailEdit;
    public final EditText passwordEdit;
    public final Button mainButton;
    public final TextView forgotPassword;
    /**
     * Null until setFormState runs; executeBindings does nothing while it is null.
     */
    private LoginActivity.LoginFormState mFormState;

    public LoginBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
        nameEdit = root.findViewById(R.id.name_edit);
        emailEdit = root.findViewById(R.id.email_edit);
        passwordEdit = root.findViewById(R.id.password_edit);
        mainButton = root.findViewById(R.id.main_button);
        forgotPassword = root.findViewById(R.id.forgot_password);
    }

    public void setFormState(LoginActivity.LoginFormState formState) {
        mFormState = formState;
        FormBinding.bindText(nameEdit, formState.name);
        FormBinding.bindText(emailEdit, formState.email);
        FormBinding.bindText(passwordEdit, formState.password);
        // The root must have been inflated with a LoginActivity as its context, or this cast
        // throws ClassCastException.
        LoginActivity activity = (LoginActivity) getRoot().getContext();
        mainButton.setOnClickListener(activity::onMainBtnClick);
        forgotPassword.setOnClickListener(activity::onForgotPasswordClick);
        formState.action.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                executeBindings();
            }
        });
        // Applies the current action once now, since the callback only fires on later changes.
        executeBindings();
    }

    public LoginActivity.LoginFormState getFormState() {
        return mFormState;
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
        // Bindings are applied synchronously, so nothing is ever left pending.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: SIGN_UP shows the name and password fields and hides the forgot-password link;
        // PASSWORD_RESET hides the name and password fields and shows the link; any other mode
        // hides only the name field.
        LoginHelper.LoginMode action = mFormState == null ? null : mFormState.action.get();
        // With no state or no action yet, the views keep their inflated visibility and label.
        if (action == null) return;
        nameEdit.setVisibility(action == LoginHelper.LoginMode.SIGN_UP ? View.VISIBLE : View.GONE);
        passwordEdit.setVisibility(action == LoginHelper.LoginMode.PASSWORD_RESET ? View.GONE : View.VISIBLE);
        forgotPassword.setVisibility(action == LoginHelper.LoginMode.SIGN_UP ? View.GONE : View.VISIBLE);
        mainButton.setText(action.label);
    }
}
