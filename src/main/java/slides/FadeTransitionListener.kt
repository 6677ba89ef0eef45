package slides

import android.transition.Transition
import android.view.View
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.events.EventSlidesActivity

/** When the first scene has faded in, its "events" title is revealed, then the sequence goes on. */
class FadeTransitionListener(val activity: EventSlidesActivity, val animFinished: Runnable) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        val title = activity.findViewById<View>(R.id.events_word_view)
        if (title == null) animFinished.run() else activity.revealView(title, animFinished)
    }

    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
