package contactlist;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.share.EmailRecipientsActivity;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Walks the round's players for the recipients screen: each player's contact goes into contacts
 * and gets a row in the screen's selectedContacts, checked when its id is in checkedIds. The own
 * player's row is shown only with withOwnRow.
 */
public final class ContactCollector implements Consumer<PlayerCursor> {
    private final EmailRecipientsActivity mActivity;
    private final Set<String> mCheckedIds;
    private final boolean mWithOwnRow;
    private final List<Contact> mContacts;

    public ContactCollector(EmailRecipientsActivity activity, Set<String> checkedIds, boolean withOwnRow, List<Contact> contacts) {
        mActivity = activity;
        mCheckedIds = checkedIds;
        mWithOwnRow = withOwnRow;
        mContacts = contacts;
    }

    @Override
    public void accept(PlayerCursor player) {
        Contact contact = player.getContact();
        // The own player may be stored without an id; its row goes by the own contact's id.
        if (player.isSelf() && contact.getContactId().isEmpty()) {
            contact = contact.toBuilder().setContactId(PlayerCursor.CONTACT_ID_SELF).build();
        }
        mContacts.add(contact);
        boolean visible = !player.isSelf() || mWithOwnRow;
        mActivity.selectedContacts.add(mActivity.new RecipientRow(contact, false, mCheckedIds.contains(contact.getContactId()), visible));
    }
}
