/*
 * Draws the fly-over route as a translucent white line on 256-pixel map tiles and returns each
 * tile as PNG bytes. path() gathers the route from the current hole's first tee, the inner points
 * of its centre line and the pin. drawTile projects those points into Mercator pixel space at the
 * tile's zoom and shifts them by the tile's origin. It paints only when the route's bounding box
 * reaches the tile, and the enabled flag, read on each call, switches the output off.
 */
package mapview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import mapmodel.MapParams;

/**
 * The way a fly-over takes along the hole (tee, centre line, pin), drawn on map tiles; off while
 * the camera flies it.
 */
public final class FlyOverlay {
    public static final int TILE_SIZE = 256;
    public final MapParams params;
    public boolean enabled = true;

    public FlyOverlay(MapParams params) {
        this.params = params;
    }

    /** The way's points, tee first. */
    public List<Position> path() {
        List<Position> points = new ArrayList<>();
        Hole hole = params.cursor.getHole();
        if (hole == null || hole.getTeeCount() == 0) {
            return points;
        }
        points.add(hole.getTee(0).getPos());
        List<Position> line = hole.getCenterLine().getPointList();
        // The centre line's first and last points are skipped; with two or fewer points none of
        // the line is used, so the way runs straight from tee to pin.
        if (line.size() > 2) {
            points.addAll(line.subList(1, line.size() - 1));
        }
        Position pin = params.roundService.getHoleData().getPinPosition();
        if (pin != null) {
            points.add(pin);
        }
        return points;
    }

    /**
     * Longitude -180..180 maps linearly onto 0..256·2^zoom pixels; at zoom 0, longitude 0 gives
     * 128.
     */
    static double worldX(double lon, int zoom) {
        return (lon + 180.0) / 360.0 * TILE_SIZE * (1 << zoom);
    }

    /**
     * Mercator latitude to pixels: latitude 0 gives log 1 = 0, so half the world height (128 at
     * zoom 0); northern latitudes give smaller y.
     */
    static double worldY(double lat, int zoom) {
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE_SIZE * (1 << zoom);
    }

    /** The PNG of one tile with the part of the way on it; null when the overlay is off or the way misses it. */
    public byte[] drawTile(int x, int y, int zoom) {
        List<Position> points = path();
        // Fewer than two points give no segment to draw, so no tile.
        if (!enabled || points.size() < 2) {
            return null;
        }
        Path way = new Path();
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            float px = (float) (worldX(points.get(i).getLon(), zoom) - x * TILE_SIZE);
            float py = (float) (worldY(points.get(i).getLat(), zoom) - y * TILE_SIZE);
            minX = Math.min(minX, px);
            minY = Math.min(minY, py);
            maxX = Math.max(maxX, px);
            maxY = Math.max(maxY, py);
            if (i == 0) {
                way.moveTo(px, py);
            } else {
                way.lineTo(px, py);
            }
        }
        // The tile spans 0..256 on both axes in these shifted pixels; a route wholly left of,
        // above, right of or below it yields null. A route whose box overlaps the tile still gets
        // a tile even when no segment crosses it, and that tile is transparent.
        if (maxX < 0 || maxY < 0 || minX > TILE_SIZE || minY > TILE_SIZE) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.argb(200, 255, 255, 255));
        new Canvas(bitmap).drawPath(way, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
