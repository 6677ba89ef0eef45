/*
 * Handles a choice from the units picker for one preferences row. It labels each option with its
 * unit title. On a pick it stores the unit's enum name under listUnits, sets the row's subtitle to
 * the unit title and has the activity's adapter redraw only that row, using the stored index.
 */
package com.pelsatro.golfpad;

import com.pelsatro.golfpad.setup.Prefs2;

import com.pelsatro.golfpad.location.Units;

import storage.PrefsEditor;
import uihelpers.Recycler;

public final class UnitPickerListener implements Recycler.PickerListener
{
    public final PreferencesActivity activity;
    public final Recycler.Item item;

    public final int index;

    public UnitPickerListener( PreferencesActivity activity,
                                Recycler.Item item, int index )
    {
        this.activity = activity;
        this.item = item;
        this.index = index;
    }

    @Override
    public String getOptionLabel( Object option )
    {
        return ((Units) option).getTitle();
    }

    @Override
    public void onPicked( Object option )
    {
        Units unit = (Units) option;

        Prefs2 prefs = activity.getPrefs();
        // Saved by enum constant name, so renaming a Units constant changes the value written to
        // preferences.
        String unitName = unit.name();
        ( (PrefsEditor) prefs.getSaveArchiveMixinDelegate() ).putString( "listUnits", unitName );

        item.subtitle = unit.getTitle();

        activity.itemAdapter.notifyItemChanged(index);
    }
}
