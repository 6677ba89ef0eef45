package handlers;

import com.pelsatro.golfpad.proto.Club;

import java.util.function.Function;

import clubsupport.ApplyItemHandler;

/** The club of a row of the "apply to other clubs" list. */
public final class ItemToClub implements Function<Object, Club> {
    public static final ItemToClub INSTANCE = new ItemToClub();

    @Override
    public Club apply(Object row) {
        return ((ApplyItemHandler.Choice) row).club;
    }
}
