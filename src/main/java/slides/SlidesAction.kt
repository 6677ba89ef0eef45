package slides

import android.transition.Fade
import android.transition.TransitionManager
import com.pelsatro.golfpad.events.EventSlidesActivity

/**
 * End of the entry sequence of the events introduction: the slides' content scene comes in (when
 * the layout has scenes). point is the step of the sequence that finished.
 */
class SlidesAction(val activity: EventSlidesActivity, val point: Int) : Runnable {
    override fun run() {
        val content = activity.contentScene ?: return
        TransitionManager.go(content, Fade())
    }
}
