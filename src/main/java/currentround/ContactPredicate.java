package currentround;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.utils.Utils;

import java.util.function.Predicate;

/** The contact list's duplicate check: a golfer of the round with the picked contact's id or name. */
public final class ContactPredicate implements Predicate<PlayerCursor> {
    private final String mContactId;
    private final String mName;

    public ContactPredicate(String contactId, String name, int id) {
        mContactId = contactId;
        mName = name;
    }

    @Override
    public boolean test(PlayerCursor player) {
        return player.getContactId().equals(mContactId) || Utils.namesAreEqual(player.getName(), mName);
    }
}
