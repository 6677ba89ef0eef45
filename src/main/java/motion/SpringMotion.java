package motion;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

/** A spring animation of one view property to a final value, starting from nothing. */
public class SpringMotion {
    private final SpringAnimation mAnimation;

    public SpringMotion(View view, DynamicAnimation.ViewProperty property, float finalValue) {
        mAnimation = new SpringAnimation(view, property, finalValue);
        mAnimation.setStartValue(0f);
    }

    public SpringMotion addEndListener(DynamicAnimation.OnAnimationEndListener listener) {
        mAnimation.addEndListener(listener);
        return this;
    }

    public void start() {
        mAnimation.start();
    }
}
