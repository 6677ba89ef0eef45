/*
 * Holds the change-account screen's views, found once by id in the constructor, and writes the
 * login status text when a status holder is set.
 */
package bindings;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.login.ChangeAccountActivity;

/** Binding for R.layout.activity_change_account: the login status and the log in, register and partner buttons. */
public class ActivityChangeAccountBinding extends SimpleBinding {
    public final TextView statusText;
    public final View loginButton;
    public final View registerButton;
    public final View partnerButton;
    public ChangeAccountActivity.LoginStatusHolder statusHolder;

    public ActivityChangeAccountBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        statusText = root.findViewById(R.id.statusText);
        loginButton = root.findViewById(R.id.loginButton);
        registerButton = root.findViewById(R.id.registerButton);
        partnerButton = root.findViewById(R.id.partnerButton);
        setRootTag(root);
    }

    public void setStatusHolder(ChangeAccountActivity.LoginStatusHolder statusHolder) {
        this.statusHolder = statusHolder;
        // Read once here with no change listener, so the text shows the status as of this call;
        // null becomes empty text and any other string is parsed as legacy HTML, so its markup
        // shows as styled text.
        String status = statusHolder.getStatusLiveData().get();
        statusText.setText(status == null ? "" : Html.fromHtml(status, Html.FROM_HTML_MODE_LEGACY));
    }
}
