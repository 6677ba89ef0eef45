package com.pelsatro.golfpad.link.ui;

import androidx.databinding.Observable;

import java.util.List;

/**
 * Keeps the rows chosen on the LINK import list a leading run, as the import takes them: choosing
 * a row chooses the rows above it, clearing a row clears the rows below it.
 */
final class ShotGroupItemCallback extends Observable.OnPropertyChangedCallback {
    private final LinkImportActivity.ShotGroupItem mItem;
    private final List<LinkImportActivity.ShotGroupItem> mItems;

    ShotGroupItemCallback(LinkImportActivity.ShotGroupItem item, LinkImportActivity activity,
            List<LinkImportActivity.ShotGroupItem> items) {
        mItem = item;
        mItems = items;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        boolean chosen = mItem.stateFlag.get();
        int index = mItems.indexOf(mItem);
        for (int i = 0; i < mItems.size(); i++) {
            if (chosen ? i < index : i > index) {
                mItems.get(i).stateFlag.set(chosen);
            }
        }
    }
}
