/*
 * Keeps a marker's state (place, label, colour, style, visibility) and mirrors it onto one Google
 * Maps marker whose icon is a generated bitmap. draw attaches to a map and rebuilds that marker.
 * setPosition, updateLabel and refresh redraw through it once a map is set. remove detaches both
 * the marker and the map, so later changes are only stored until the next draw.
 */
package mapitems;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import labels.LabelState;
import mapmodel.MapParams;

/**
 * One marker of the round map: a coloured dot at a place with its label beside it; the display
 * style (0 standard, 1 large) sets the size of the label.
 */
public class Marker {
    public final MapParams params;
    public LatLng position;
    public final LabelState label;
    public boolean visible = true;
    public boolean draggable;
    public int color;
    public int displayStyle;
    /**
     * Null before the first draw, after remove, and when draw ran without a position; in that last
     * case map stays set, so a later setPosition can draw.
     */
    protected com.google.android.gms.maps.model.Marker mapMarker;
    protected GoogleMap map;

    public Marker(MapParams params, int priority, int color, int displayStyle) {
        this.params = params;
        this.label = new LabelState(priority);
        this.color = color;
        this.displayStyle = displayStyle;
    }

    public float textSizePx() {
        float density = params.activity.getResources().getDisplayMetrics().scaledDensity;
        // For example, at a scaledDensity of 2, style 0 gives 28 px; any other style uses 20 and
        // gives 40 px.
        return (displayStyle == 0 ? 14f : 20f) * density;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        // Without a drawn marker, or with a null position, a full draw runs instead; with a null
        // position, that draw leaves nothing on the map.
        if (mapMarker != null && position != null) {
            mapMarker.setPosition(position);
        } else if (map != null) {
            draw(map);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (mapMarker != null) {
            mapMarker.setVisible(visible);
        }
    }

    /** Sets the label's text; a null text hides it. */
    public void updateLabel(String text, boolean visible) {
        label.text = text;
        label.setVisible(visible);
        if (map != null) {
            draw(map);
        }
    }

    /** Redraws with the given display style. */
    public void refresh(int displayStyle) {
        this.displayStyle = displayStyle;
        if (map != null) {
            draw(map);
        }
    }

    /** Where the label sits on the screen; empty when the marker is not on the map. */
    public Rect labelRect() {
        // A hidden label also gives an empty rectangle.
        if (map == null || position == null || !label.visible) {
            return new Rect();
        }
        android.graphics.Point point = map.getProjection().toScreenLocation(position);
        Paint paint = new Paint();
        paint.setTextSize(textSizePx());
        int width = (int) paint.measureText(label.text);
        int height = (int) paint.getFontSpacing();
        // The rectangle starts at the marker's screen point, rises one font spacing above it and
        // is as wide as the measured text.
        return new Rect(point.x, point.y - height, point.x + width, point.y);
    }

    public void draw(GoogleMap map) {
        // Removing first keeps at most one map marker per object; each draw replaces the previous
        // one.
        remove();
        this.map = map;
        if (position == null) {
            return;
        }
        // zIndex from the label priority puts higher-priority markers on top; the centred anchor
        // puts the bitmap's middle on the place.
        MarkerOptions options = new MarkerOptions().position(position).draggable(draggable).visible(visible)
                .zIndex(label.priority).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(icon()));
        mapMarker = map.addMarker(options);
    }

    /** A dot in the marker's colour, with the label to its right when it shows. */
    public Bitmap icon() {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(textSizePx());
        text.setColor(Color.WHITE);
        text.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        int dot = (int) (text.getTextSize() * 0.8f);
        String shown = label.visible ? label.text : null;
        int width = dot * 2 + (shown == null ? 0 : (int) text.measureText(shown) + dot / 2);
        int height = (int) Math.max(dot * 2, text.getFontSpacing());
        // The bitmap is twice the content width, with the dot centred at x = width, so the centred
        // anchor lands on the dot and the label falls in the right half. For example, a 28 px text
        // size gives a 22 px dot; with no label, width is 44, so the bitmap is 88 wide with an 11
        // px radius circle at x = 44.
        Bitmap bitmap = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(color);
        canvas.drawCircle(width, height / 2f, dot / 2f, fill);
        if (shown != null) {
            // The text starts half a dot past the dot's edge; dropping the baseline by a third of
            // the text size roughly centres it on the dot.
            canvas.drawText(shown, width + dot, height / 2f + text.getTextSize() / 3f, text);
        }
        return bitmap;
    }

    public boolean owns(com.google.android.gms.maps.model.Marker marker) {
        // Compares with the map marker this object last drew; false when none is drawn.
        return mapMarker != null && mapMarker.equals(marker);
    }

    public void remove() {
        if (mapMarker != null) {
            mapMarker.remove();
            mapMarker = null;
        }
        map = null;
    }
}
