/*
 * Builds the tree of clubs offered for picking: getGroup assembles titled MultipleClubGroup
 * branches whose leaves are SingleClubGroup nodes, each holding one Club. Leaves are made either
 * from a run of ClubType constants in declaration order or, for the by-loft groups, as one leaf
 * per whole degree of loft, with the club name set to that loft. Callers walk the tree through
 * getTitle, getChildren, isLeaf and getClub: branches return their child list, and leaves return
 * null children and their club. Apart from the child lists filled while building, each node's only
 * state is its expanded flag.
 */
package com.pelsatro.golfpad.clubs;

import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;

import java.util.ArrayList;
import java.util.List;

abstract class ClubGroup {
    private boolean mExpanded;

    public boolean isExpanded() {
        // A node with no title, such as the root made by getGroup, always reports itself expanded,
        // whatever mExpanded holds.
        return mExpanded || (getTitle() == null);
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public static ClubGroup getGroup() {
        MultipleClubGroup root = new MultipleClubGroup(null);
        root.addGroup(new MultipleClubGroup("Woods")
                .addClubs(ClubType.DRIVER, ClubType.WOOD_9));
        root.addGroup(new MultipleClubGroup("Hybrids")
                .addClubs(ClubType.HYBRID_1, ClubType.HYBRID_9));
        root.addGroup(new MultipleClubGroup("Irons")
                .addClubs(ClubType.IRON_1, ClubType.IRON_9));
        root.addGroup(new MultipleClubGroup("Wedges")
                .addClubs(ClubType.WEDGE_PITCHING, ClubType.WEDGE_70));
        // Mixes one plain leaf with three sub-branches; each by-loft branch spreads the given loft
        // range, for example 7 to 30 degrees, over its listed types.
        root.addGroup(new MultipleClubGroup("Other")
                .addClub(ClubType.CHIPPER)
                .addGroup(new MultipleClubGroup("Woods by loft")
                        .addClubs(ClubType.WOOD_2, ClubType.WOOD_9, 7, 30))
                .addGroup(new MultipleClubGroup("Hybrids by loft")
                        .addClubs(ClubType.HYBRID_2, ClubType.HYBRID_9, 14, 40))
                .addGroup(new MultipleClubGroup("Irons by loft")
                        .addClubs(ClubType.IRON_1, ClubType.IRON_9, 8, 48))
        );
        root.addGroup(new SingleClubGroup(ClubType.PUTTER));
        return root;
    }

    abstract String getTitle();
    abstract List<ClubGroup> getChildren();
    abstract boolean isLeaf();
    public Club getClub() {
        return null;
    }

    private static class SingleClubGroup extends ClubGroup {
        private final Club mClub;

        private SingleClubGroup(ClubType type) {
            mClub = Club.newBuilder()
                    .setType(type)
                    .build();
        }

        public SingleClubGroup(Club club) {
            mClub = club;
        }

        @Override
        public String getTitle() {
            return ClubUtils.getTypeFullName(mClub);
        }

        @Override
        public Club getClub() {
            return mClub;
        }

        @Override
        public List<ClubGroup> getChildren() {
            return null;
        }

        @Override
        public boolean isLeaf() {
            return true;
        }
    }

    private static class MultipleClubGroup extends ClubGroup {
        private final List<ClubGroup> mChildren = new ArrayList<>();
        private final String mTitle;

        public MultipleClubGroup(final String title) {
            mTitle = title;
        }

        private MultipleClubGroup addClubs(ClubType start, ClubType end) {
            int startIndex = start.ordinal();
            int endIndex = end.ordinal();
            // Both ends are inclusive and the walk follows the enum's declaration order, so every
            // constant declared between start and end becomes a leaf.
            for (int i = startIndex; i <= endIndex; i++) {
                ClubType type = ClubType.values()[i];
                MultipleClubGroup.this.addClub(type);
            }
            return this;
        }

        /**
         * add empty single club
         */
        public MultipleClubGroup addClub(final ClubType type) {
            mChildren.add(new SingleClubGroup(type));
            return this;
        }

        public MultipleClubGroup addClubs(final ClubType start, final ClubType end,
                final int firstLoft, final int lastLoft) {
            int types = end.ordinal() - start.ordinal() + 1;
            int fromLoft = firstLoft;
            // Integer division: three types and lofts 10 to 20 give 11 / 3 = 3, so lofts 10-12 get
            // the start type, 13-15 the next and 16-18 the end type, and the leftover 19-20 stay
            // on the end type because it is never advanced past. With more types than lofts this
            // is 0, and the type advances after every leaf.
            int eachLoftType = (lastLoft - firstLoft + 1) / types;
            ClubType type = start;
            int count = 0;
            // The loop runs while fromLoft <= lastLoft, so lastLoft itself gets a leaf.
            while (fromLoft <= lastLoft) {
                mChildren.add(new SingleClubGroup(Club.newBuilder()
                        .setType(type)
                        .setName(fromLoft + "\u00B0").build()));
                if (++count >= eachLoftType) {
                    type = ClubType.values()[type == end ? type.ordinal() : (type.ordinal() + 1)];
                    count = 0;
                }
                fromLoft++;
            }
            return this;
        }

        public MultipleClubGroup addGroup(final ClubGroup group) {
            mChildren.add(group);
            return this;
        }

        @Override
        public String getTitle() {
            return mTitle;
        }

        @Override
        public List<ClubGroup> getChildren() {
            return mChildren;
        }

        @Override
        public boolean isLeaf() {
            return false;
        }
    }

}
