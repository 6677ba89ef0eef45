/*
 * Abstract drawing surface that concrete canvases implement. Shapes are tagged with a Layer, and
 * setColor assigns a color per layer.
 */
package com.pelsatro.golfpad.utils;

public abstract class ViewCanvasCommon {

  public static enum Layer {
    TEXT,
    GRID,
    PATH,
    AVRG,
    USER
  }

  public void drawText(String text, float x, float y) {
    // Passes -1 as the rotation and no clipping to the full overload.
    drawText(text, x, y, -1, false);
  }

  /**
   * Writes into the caller's array rather than returning a new one.
   */
  public abstract void getVisibleRange(int[] widthHeight);

  public abstract void clear();

  public abstract void setColor(int color, Layer layer);

  public abstract void drawText(String text, float x, float y, float rotate, boolean clip);

  public abstract float getTextSize();

  public abstract void drawCircle(float x, float y, float radious, Layer layer);

  public abstract void drawArc(float x, float y, float radious, float rotate, float angleSkip, float angleEnd, Layer layer);

  public abstract void drawLine(float x1, float y1, float x2, float y2, Layer layer);

  public abstract void drawRect(float ltx, float lty, float rbx, float rby, Layer layer);

  public abstract void drawCurve(float[] xyz, int skip, Layer layer);

  public abstract void drawPolygon(float[] lines, int pairs, Layer layer);

}
