/*
 * Turns a recorded fairway result into a list of selectable options, one per real hit type, each
 * with a display label. makeList walks every FairwayHitType except AUTO and NONE, marks the option
 * matching the given status as selected, and keeps the auto-detected flag only on that option.
 */
package com.pelsatro.golfpad.quickscore;

import com.pelsatro.golfpad.model.FairwayStatus;
import com.pelsatro.golfpad.proto.HolePlay;

import java.util.ArrayList;
import java.util.List;

public class FairwayItem extends FairwayStatus {
    private boolean mIsSelected;

    public FairwayItem(HolePlay.FairwayHitType hitType, boolean isAutoDetected) {
        super(hitType, isAutoDetected);
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public boolean getIsSelected() {
        return mIsSelected;
    }

    public String getName() {
        switch (getHitType()) {
            case HIT:
                return "Hit";
            case LEFT:
                return "Miss Left";
            case RIGHT:
                return "Miss Right";
            case LONG:
                return "Miss Long";
            case SHORT:
                return "Miss Short";
            default:
                // Any other type, such as AUTO or NONE, gets an empty label.
                return "";
        }
    }

    public static List<FairwayItem> makeList(FairwayStatus fairwayStatus) {
        List<FairwayItem> result = new ArrayList<>();
        for (HolePlay.FairwayHitType type : HolePlay.FairwayHitType.values()) {
            if (type == HolePlay.FairwayHitType.AUTO || type == HolePlay.FairwayHitType.NONE)
                continue;
            FairwayItem item = new FairwayItem(type, fairwayStatus.getIsAutoDetected());
            item.setIsSelected(type == fairwayStatus.getHitType());
            if (!item.getIsSelected()) {
                // For a status of LEFT marked auto-detected, only the LEFT item stays
                // auto-detected and every other item is cleared to false.
                item.setIsAutoDetected(false);
            }
            result.add(item);
        }
        return result;
    }
}
