package clubtree;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.proto.Club;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the club type tree on the add-clubs screen: a group (Builder) with children, or a leaf
 * holding the club a checked row adds to the bag.
 */
public abstract class ClubNode {
    public boolean expanded;

    public abstract boolean isLeaf();

    public abstract String getTitle();

    public boolean isExpanded() {
        return expanded;
    }

    public List<ClubNode> getChildren() {
        return new ArrayList<>();
    }

    /** The club a leaf adds; null for a group. */
    public Club getClubType() {
        return null;
    }

    /** A group of club types, collapsed until its header is tapped. */
    public static class Builder extends ClubNode {
        private final String mTitle;
        public final List<ClubNode> children = new ArrayList<>();

        public Builder(String title) {
            mTitle = title;
            // The root has no header to tap, so it starts open.
            expanded = title == null;
        }

        /** Adds a leaf for every type from first to last, in declaration order. */
        public static void addRange(Builder group, Club.ClubType first, Club.ClubType last) {
            for (int i = first.ordinal(); i <= last.ordinal(); ++i) {
                group.children.add(new Leaf(Club.ClubType.values()[i]));
            }
        }

        /**
         * Adds one leaf per degree from minLoft to maxLoft, named by its loft ("7°"). Each takes the
         * type of the range whose place matches the loft's place in the loft range, so the lofts
         * spread evenly over the types.
         */
        public void addLoftRange(Club.ClubType first, Club.ClubType last, int minLoft, int maxLoft) {
            int types = last.ordinal() - first.ordinal();
            for (int loft = minLoft; loft <= maxLoft; ++loft) {
                int step = Math.round((float) (loft - minLoft) * types / (maxLoft - minLoft));
                Club club = Club.newBuilder()
                        .setType(Club.ClubType.values()[first.ordinal() + step])
                        .setName(loft + "\u00b0")
                        .build();
                children.add(new Leaf(club));
            }
        }

        public void addChild(ClubNode child) {
            children.add(child);
        }

        @Override
        public boolean isLeaf() {
            return false;
        }

        @Override
        public String getTitle() {
            return mTitle;
        }

        @Override
        public List<ClubNode> getChildren() {
            return children;
        }
    }

    /** One club type, shown as a checkable row. */
    public static class Leaf extends ClubNode {
        private final Club mClub;

        public Leaf(Club.ClubType type) {
            this(Club.newBuilder().setType(type).build());
        }

        Leaf(Club club) {
            mClub = club;
        }

        @Override
        public boolean isLeaf() {
            return true;
        }

        @Override
        public String getTitle() {
            return ClubUtils.getTypeFullName(mClub);
        }

        @Override
        public Club getClubType() {
            return mClub;
        }
    }
}
