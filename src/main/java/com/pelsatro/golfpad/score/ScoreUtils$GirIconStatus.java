package com.pelsatro.golfpad.score;

/**
 * GIR (greens in regulation) icon.
 */
public enum ScoreUtils$GirIconStatus {
    /**
     * Returned by girStatus. HIDDEN means no GIR icon is drawn.
     */
    HIDDEN,
    UNCHECKED,
    CHECKED
}
