package motion;

import androidx.dynamicanimation.animation.DynamicAnimation;

/** The view properties the app's spring motions animate. */
public final class MotionProperties {
    private MotionProperties() {
    }

    /** A revealed view springs to full size. */
    public static final DynamicAnimation.ViewProperty REVEAL = DynamicAnimation.SCALE_X;
}
