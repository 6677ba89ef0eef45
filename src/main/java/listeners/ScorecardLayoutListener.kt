package listeners

import android.view.View
import com.pelsatro.golfpad.scorecard.ClassicScorecardRenderer

/** Centres the drawn scorecard in its container whenever the container is laid out anew. */
class ScorecardLayoutListener(private val renderer: ClassicScorecardRenderer) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Half the spare width on each side; a scorecard wider than the container gets none.
        val padding = maxOf((v.width - renderer.size[0]) / 2, 0)
        if (padding != v.paddingLeft) {
            v.setPadding(padding, v.paddingTop, padding, v.paddingBottom)
        }
    }
}
