package mapmodel;

/** How the GPS view frames the hole: the whole hole, or the green close up. */
public enum MapMode {
    Hole,
    Green
}
