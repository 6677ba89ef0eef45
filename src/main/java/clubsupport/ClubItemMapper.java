package clubsupport;

import com.pelsatro.golfpad.proto.Club;

import java.util.function.Function;

import uihelpers.Recycler;

/** A club of the bag list as a list item carrying the club. */
public final class ClubItemMapper implements Function<Club, Recycler.Item> {
    private final Recycler mRecycler;

    public ClubItemMapper(Recycler recycler, int flag) {
        mRecycler = recycler;
    }

    @Override
    public Recycler.Item apply(Club club) {
        return mRecycler.createItem(club);
    }
}
