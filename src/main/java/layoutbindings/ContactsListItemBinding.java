/*
 * Wraps a contact list row and exposes its name text and its discard button; it binds no data, so
 * the caller fills the name and handles the button.
 */
package layoutbindings;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.contacts_list_item: a contact's name and its discard button. */
public class ContactsListItemBinding extends SimpleBinding {
    public final TextView name;
    /**
     * Typed as a plain View, so callers can only attach click handling to it.
     */
    public final View discardButton;

    public ContactsListItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        name = root.findViewById(R.id.name);
        discardButton = root.findViewById(R.id.discardButton);
        setRootTag(root);
    }
}
