package slides

import androidx.dynamicanimation.animation.DynamicAnimation
import com.pelsatro.golfpad.events.EventSlidesActivity

/** End of the spring that reveals the events title: the entry sequence goes on. */
class RevealEndListener(
    val animatorListener: Any,
    val activity: EventSlidesActivity,
    val onFinished: Runnable
) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        onFinished.run()
    }
}
