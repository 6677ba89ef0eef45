/*
 * Maps golf strokes to lie types and keeps a hole's quick-score flags in step when a lie changes.
 * onLieTypeSelected rewrites one stroke's lie, first fixing its putt type with fixPutt. It then
 * works out the sand flag and, for the second stroke, a fairway result from the lie and GPS
 * position, and pushes both through RoundService.setQuickScore. overrideLieType works the other
 * way, writing a fairway result and sand flag back onto the strokes of a HolePlay builder.
 * getShotLieType returns the stored lie unless it is AUTO_TYPE, in which case calcShotLieType
 * infers one from stroke type, club, GPS state and fairway status.
 */
package com.pelsatro.golfpad.lietype;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LieTypeUtilsCommon {

    public static void onLieTypeSelected(RoundService service, int holeIndex, int strokeIndex,
                                         Stroke.LieType lieType) {

        // A stroke index at or past the end of the hole's stroke list leaves everything unchanged.
        if (strokeIndex >= service.getStrokeList(holeIndex).size()) {
            return;
        }

        // Copies the stored stroke into a builder so it can be edited and written back through
        // setStroke.
        Stroke.Builder selectedStroke = Stroke.newBuilder(service.getStrokeList(holeIndex).
                get(strokeIndex));

        fixPutt(selectedStroke, lieType);

        // The old sand flag, previous lie and current fairway result are captured before the
        // stroke is replaced. The fairway result is passed to setQuickScore unchanged when this is
        // not the second stroke.
        HoleCursor holeCursor = service.getRoundContainer().getOwnerHoleCursor(holeIndex);
        boolean oldHasSand = holeCursor.getSand();
        Stroke.LieType prevLieType = selectedStroke.getLieType();
        HolePlay.FairwayHitType fairwayHitType = holeCursor.getHolePlay().getFairwayHitType();

        selectedStroke.setLieType(lieType);
        service.setStroke(holeIndex, selectedStroke.build(), strokeIndex, true);

        // sandRemoved is true only when this stroke leaves SAND and no stroke in the list, read
        // after setStroke, is still SAND. For example, changing stroke 2 from SAND to ROUGH while
        // stroke 3 is also SAND keeps it false.
        boolean sandRemoved = false;
        if (prevLieType == Stroke.LieType.SAND && lieType != Stroke.LieType.SAND) {
            sandRemoved = true;
            for (Stroke stroke : service.getStrokeList(holeIndex)) {
                if (stroke.getLieType() == Stroke.LieType.SAND) {
                    sandRemoved = false;
                    break;
                }
            }
        }

        // Index 1 is the stroke played from wherever the tee shot landed, so its lie decides the
        // fairway result.
        if (strokeIndex == 1) {
            // Holes of par 3 or less get NONE. On longer holes FAIRWAY means HIT; ROUGH, RECOVERY
            // or SAND give a miss side; any other lie resets the result to AUTO.
            if (holeCursor.getPar() > 3) {
                if (selectedStroke.getLieType() == Stroke.LieType.FAIRWAY) {
                    fairwayHitType = HolePlay.FairwayHitType.HIT;
                } else if (selectedStroke.getLieType() == Stroke.LieType.ROUGH
                        || selectedStroke.getLieType() == Stroke.LieType.RECOVERY
                        || selectedStroke.getLieType() == Stroke.LieType.SAND) {
                    List<Position> centerLine = holeCursor.getProto().getCenterLine().getPointList();

                    Position mypos = selectedStroke.getGpsState().getPos();
                    // A position outside the stretch between tee and green gives NONE. Otherwise
                    // the sign of the center-line distance picks the side: negative means RIGHT,
                    // and zero or positive means LEFT.
                    if (!GeoUtilsCommon.isBetweenTeeAndGreen(centerLine, mypos)) {
                        fairwayHitType = HolePlay.FairwayHitType.NONE;
                    } else {
                        double distanceToCenterLine = GeoUtilsCommon.distanceToCenterLine(
                                centerLine, mypos);
                        if (distanceToCenterLine < 0) {
                            fairwayHitType = HolePlay.FairwayHitType.RIGHT;
                        } else {
                            fairwayHitType = HolePlay.FairwayHitType.LEFT;
                        }
                    }
                } else {
                    fairwayHitType = HolePlay.FairwayHitType.AUTO;
                }
            } else {
                fairwayHitType = HolePlay.FairwayHitType.NONE;
            }
            // Passes the old sand flag so this call changes only the fairway result; the sand
            // update follows below.
            service.setQuickScore(RoundContainer.SELF_INDEX, null, oldHasSand, fairwayHitType,
                    false, false);
        }

        // A SAND lie turns the sand flag on and sandRemoved turns it off. Otherwise sand keeps its
        // earlier value, and for strokes other than index 1 setQuickScore is not called at all.
        if (selectedStroke.getLieType().equals(Stroke.LieType.SAND)) {
            service.setQuickScore(RoundContainer.SELF_INDEX, null, true, fairwayHitType,
                    false, false);
        } else if (sandRemoved) {
            service.setQuickScore(RoundContainer.SELF_INDEX, null, false, fairwayHitType,
                    false, false);
        }
    }

    /**
     * Aligns the stroke type with the chosen lie and returns whether the type changed. A putt or
     * putter stroke moved to FAIRWAY or ROUGH becomes REGULAR, and a putter stroke moved to GREEN
     * becomes PUTT. Any other lie leaves the stroke as it is and returns false.
     */
    public static boolean fixPutt(Stroke.Builder selectedStroke, Stroke.LieType lieType) {
        if (Utils.isPuttOrPutter(selectedStroke) && (lieType == Stroke.LieType.FAIRWAY
                || lieType == Stroke.LieType.ROUGH)) {
            boolean changed = true;

            if (selectedStroke.getType() == Stroke.StrokeType.REGULAR) {
                changed = false;
            }
            selectedStroke.setType(Stroke.StrokeType.REGULAR);
            return changed;
        } else if (lieType == Stroke.LieType.GREEN
                && selectedStroke.getClub().getType() == Club.ClubType.PUTTER) {
            boolean changed = true;

            if (selectedStroke.getType() == Stroke.StrokeType.PUTT) {
                changed = false;
            }
            selectedStroke.setType(Stroke.StrokeType.PUTT);
            return changed;
        }

        return false;
    }

    /**
     * Builds the selectable lies for a stroke in enum order and marks the current lie, as reported
     * by holeCursor.getShotLieType, as selected. The result is an empty list when index is past
     * the last stroke.
     */
    public static List<LieTypeItem> getLieTypes(HoleCursor holeCursor, int index) {
        Stroke.LieType mainType = holeCursor.getShotLieType(index);
        List<LieTypeItem> lieTypes = new ArrayList<>();

        if (holeCursor.getStrokeCount() <= index) {
            return lieTypes;
        }

        Stroke s = holeCursor.getStroke(index);
        boolean isPutt = Utils.isPuttOrPutter(s);

        Stroke.LieType[] vals = Stroke.LieType.values();

        for (Stroke.LieType val: vals) {
            // UNKNOWN_TYPE, PENALTIES, AUTO_TYPE and FLAG are never offered.
            if (val == Stroke.LieType.UNKNOWN_TYPE || val == Stroke.LieType.PENALTIES
                || val == Stroke.LieType.AUTO_TYPE || val == Stroke.LieType.FLAG) {
                continue;
            }

            // A putt or putter stroke is offered only GREEN, FAIRWAY and ROUGH, while any other
            // stroke is offered everything except GREEN.
            if ((isPutt && val != Stroke.LieType.GREEN && val != Stroke.LieType.FAIRWAY
                    && val != Stroke.LieType.ROUGH) ||
                    (!isPutt && val == Stroke.LieType.GREEN)) {
                continue;
            }

            if (val == mainType) {
                // The selected item counts as auto-detected only when the stored lie is AUTO_TYPE,
                // meaning the shown value was derived rather than chosen.
                boolean isAutoDetected = s.getLieType() == Stroke.LieType.AUTO_TYPE;
                lieTypes.add(new LieTypeItem(val, isAutoDetected, true));
            } else {
                lieTypes.add(new LieTypeItem(val, false, false));
            }
       }

        return lieTypes;
    }

    /**
     * drivingZone relabels FAIRWAY as Fringe. Lies not listed in the switch, such as UNKNOWN_TYPE,
     * fall through to an empty string.
     */
    public static String getShotLieTypeName(Stroke.LieType shotLie, boolean drivingZone) {
        switch (shotLie) {
            case TEESHOT:
                return "Tee";
            case RECOVERY:
                return "Recovery";
            case ROUGH:
                return "Rough";
            case FAIRWAY:
                return (drivingZone) ? "Fringe" : "Fairway";
            case SAND:
                return "Sand";
            case PENALTIES:
                return "Penalty";
            case FLAG:
                return "Holed";
            case GREEN:
                return "Green";
            case AUTO_TYPE:
                return "Auto";
        }
        return "";
    }

    /**
     * Applies a quick-score fairway result and sand flag to a hole's strokes. A hole with fewer
     * than two strokes is left unchanged.
     */
    public static void overrideLieType(HolePlay.Builder holePlay, HolePlay.FairwayHitType fairwayHitType,
                                       boolean sand) {
        if (holePlay.getStrokeCount() > 1) {
            Stroke.Builder shot2 = Stroke.newBuilder(holePlay.getStroke(1));

            // HIT sets FAIRWAY and AUTO sets AUTO_TYPE. Any other result sets ROUGH, unless the
            // second stroke is already SAND, so a bunker lie is kept.
            if (fairwayHitType == HolePlay.FairwayHitType.HIT) {
                shot2.setLieType(Stroke.LieType.FAIRWAY);
            } else if (fairwayHitType == HolePlay.FairwayHitType.AUTO) {
                shot2.setLieType(Stroke.LieType.AUTO_TYPE);
            } else { // any other value
                if (shot2.getLieType() != Stroke.LieType.SAND) {
                    shot2.setLieType(Stroke.LieType.ROUGH);
                }
            }

            holePlay.setStroke(1, shot2);

            // Turning sand off resets every SAND stroke to AUTO_TYPE so its lie is derived again.
            // Turning sand on marks the latest non-putt stroke as SAND. When the flag already
            // matches, no stroke changes.
            if (!sand && holePlay.getSand()) {
                for (int i = 0; i < holePlay.getStrokeCount(); i++) {
                    Stroke.Builder stroke = Stroke.newBuilder(holePlay.getStroke(i));
                    if (stroke.getLieType() == Stroke.LieType.SAND) {
                        stroke.setLieType(Stroke.LieType.AUTO_TYPE);
                        holePlay.setStroke(i, stroke);
                    }
                }
            } else if (sand && !holePlay.getSand()) {
                // Scans from the last stroke back. For example, with strokes tee, approach, putt,
                // putt, it skips both putts and marks the approach at index 1 as SAND, overwriting
                // the lie set above.
                for (int i = holePlay.getStrokeCount() - 1; i >= 0; i--) {
                    if (holePlay.getStroke(i).getType() != Stroke.StrokeType.PUTT &&
                            holePlay.getStroke(i).getClub().getType() != Club.ClubType.PUTTER) {
                        Stroke.Builder lastStroke = Stroke.newBuilder(holePlay.getStroke(i));
                        lastStroke.setLieType(Stroke.LieType.SAND);
                        holePlay.setStroke(i, lastStroke);
                        break;
                    }
                }
            }
        }
    }

    /**
     * An index equal to the stroke count means the holed ball (FLAG), or UNKNOWN_TYPE if the ball
     * was picked up. A stored AUTO_TYPE is inferred by calcShotLieType unless ignoreAutoType is
     * set. Hole indexes of 18 or more and stroke indexes past the holed position give
     * UNKNOWN_TYPE.
     */
    public static Stroke.LieType getShotLieType(HoleCursor holeCursor, int index,
                                                boolean ignoreAutoType) {
        if (holeCursor.getIndex() < 18 &&
                index <= holeCursor.getStrokeCount()) {
            if (index == holeCursor.getStrokeCount()) {
                if (holeCursor.isBallPickedUp()) {
                    return Stroke.LieType.UNKNOWN_TYPE;
                }
                return Stroke.LieType.FLAG;
            }

            Stroke.LieType lieType = holeCursor.getStroke(index).getLieType();
            if (lieType == Stroke.LieType.AUTO_TYPE && !ignoreAutoType) {
                return calcShotLieType(holeCursor, index);
            } else {
                return lieType;
            }
        }

        return Stroke.LieType.UNKNOWN_TYPE;
    }

    /**
     * An index equal to strokes.size() stands for the holed ball.
     */
    public static Stroke.LieType calcShotLieType(HoleCursor holeCursor, int index) {
        // Checks run in order: penalty stroke, putter with REGULAR type, putt or putter, missing
        // GPS, tee shot, and finally the fairway result.
        List<Stroke> strokes = holeCursor.getStrokeList();

        if (index < 0) {
            return Stroke.LieType.UNKNOWN_TYPE;
        }

        if (index == strokes.size()) {
            if (holeCursor.isBallPickedUp()) {
                return Stroke.LieType.UNKNOWN_TYPE;
            }
            return Stroke.LieType.FLAG;
        } else if (index > strokes.size()) {
            return Stroke.LieType.UNKNOWN_TYPE;
        }

        Stroke s = strokes.get(index);
        if (s.getType() == Stroke.StrokeType.PENALTY) {
            return Stroke.LieType.PENALTIES;
        } else if (s.getType().equals(Stroke.StrokeType.REGULAR)
                && s.getClub().getType().equals(Club.ClubType.PUTTER)) {
            return Stroke.LieType.FAIRWAY;
        } else if (isGreenType(s, holeCursor.getGreen())) {
            return Stroke.LieType.GREEN;
        }
        // A GPS state is needed only from here on, so penalties and putts still get a lie without
        // a position.
        if (!s.hasGpsState()) {
            return Stroke.LieType.UNKNOWN_TYPE;
        }

        if (index == 0) {
            return Stroke.LieType.TEESHOT;
        }

        // The second stroke uses the hole's recorded fairway status, while later strokes use a
        // per-stroke auto-detected result. Anything but HIT, including LEFT, RIGHT and NONE, gives
        // ROUGH.
        HolePlay.FairwayHitType fairwayHitType = (index == 1)
                ? holeCursor.getFairwayStatus().getHitType()
                : holeCursor.getAutoDetectedFairway(index);

        if (fairwayHitType == HolePlay.FairwayHitType.HIT) {
            return Stroke.LieType.FAIRWAY;
        } else {
            return Stroke.LieType.ROUGH;
        }
    }

    private static boolean isGreenType(Stroke stroke, Green green) {
        // a putt or a putter stroke counts as played on the green
        if(stroke.getType() == Stroke.StrokeType.PUTT || stroke.getClub().getType() == Club.ClubType.PUTTER) {
            return true;
        }

        return false;
    }
}
