/*
 * Interface of callbacks for building a club picker; cells carry a ClubItem plus title and
 * subtitle strings.
 */
package com.pelsatro.golfpad.clubs;

public interface IClubPickerCreator {
    public void prepare();
    public void makeStub();
    public void makeCell(ClubItem item, String title, String subtitle);
    public void pickCell(ClubItem item);
    public void finishRow();
    public void finish();
}
