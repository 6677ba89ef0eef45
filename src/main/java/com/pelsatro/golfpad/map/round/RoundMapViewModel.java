package com.pelsatro.golfpad.map.round;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Stroke;

import mapmodel.MapMode;
import mapmodel.MapState;

/** The round map's state: the player's image, how the hole is framed, the view the map is open for. */
public class RoundMapViewModel extends ViewModel {
    private final MutableLiveData<Bitmap> mImage = new MutableLiveData<>(null);
    private final MutableLiveData<MapMode> mMapMode = new MutableLiveData<>(MapMode.Hole);
    private final MutableLiveData<MapState> mMapState = new MutableLiveData<>(MapState.DEFAULT_GPS_VIEW);

    public LiveData<Bitmap> getImage() {
        return mImage;
    }

    public LiveData<MapMode> getMapMode() {
        return mMapMode;
    }

    public LiveData<MapState> getMapState() {
        return mMapState;
    }

    public void setMapState(MapState state) {
        mMapState.setValue(state);
    }

    /**
     * A stroke's marker was dropped at a new place: the stroke of the owner on that hole takes
     * the place (the round service saves the round).
     */
    public void moveStroke(RoundService service, int holeIndex, int strokeIndex, LatLng place) {
        Stroke stroke = service.getRoundOwnerHoleCursor(holeIndex).getStroke(strokeIndex);
        GpsEvent gps = stroke.getGpsState().toBuilder().setPos(LatLngUtils.toPosition(place)).build();
        service.setStroke(holeIndex, stroke.toBuilder().setGpsState(gps).clearElevation().build(), strokeIndex);
    }
}
