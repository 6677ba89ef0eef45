package com.ralrevio.crux.plan;

/** One point of a plan's exploded graph, as the plan code reports it (two values). */
public class CruxPlanGraphPoint {

    public final double x;
    public final double y;

    public CruxPlanGraphPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
