package contactlisteners;

import android.view.View;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.proto.Contact;

/** One row of the contact list: the contact, its shown name, and what its discard button does. */
public final class ContactItem {
    public final Contact contact;
    public final String name;
    public final View.OnClickListener onDiscard;
    public final boolean selected;

    public ContactItem(ContextHelperCommon helper, Contact contact, View.OnClickListener onDiscard, boolean selected) {
        this.contact = contact;
        this.name = helper.getContactHelper().getContactDisplayName(contact);
        this.onDiscard = onDiscard;
        this.selected = selected;
    }
}
