/*
 * Contract for map overlay drawers. Beyond the Google Maps marker click, camera, drag and map
 * click listeners, a drawer takes the round service with a hole index, player positions, and
 * clear, pause and resume calls.
 */
package com.pelsatro.golfpad.map.drawers;

import com.pelsatro.golfpad.gameround.GameRoundInterface;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public interface DrawerInterface extends GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraChangeListener,
        GoogleMap.OnMarkerDragListener, GoogleMap.OnMapClickListener {
    public void setService(GameRoundInterface service, int currentHoleIndex);

    public void setPlayerPosition(LatLng averagePoint, LatLng lastPosition);

    public void clear();

    public void onPause();

    public void onResume();
}
