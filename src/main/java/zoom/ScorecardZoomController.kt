package zoom

import android.view.ScaleGestureDetector
import bindings.ActivityExtendedScorecardBinding
import com.pelsatro.golfpad.context.ContextObjectCommon
import com.pelsatro.golfpad.context.ContextRemovable
import com.pelsatro.golfpad.scorecard.ClassicScorecardRenderer

/**
 * Pinch zoom of the full scorecard: the gesture scales the attached renderer's sizes (half to
 * twice the normal size) and draws the scorecard again.
 */
class ScorecardZoomController : ContextObjectCommon(), ContextRemovable {
    /** The renderer zoomed; none while the screen shows no scorecard. */
    var renderer: ClassicScorecardRenderer? = null
    var scaleDetector: Lazy<ScaleGestureDetector>? = null
    private var container: ActivityExtendedScorecardBinding.ScorecardContainer? = null
    private var scale = 1f

    fun attach(container: ActivityExtendedScorecardBinding.ScorecardContainer) {
        this.container = container
        scaleDetector = lazy {
            ScaleGestureDetector(container.scorecardFrame.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    if (renderer == null) return false
                    scale = (scale * detector.scaleFactor).coerceIn(0.5f, 2f)
                    update()
                    return true
                }
            })
        }
    }

    /** Draws the renderer's scorecard again at the current zoom. */
    fun update() {
        val r = renderer ?: return
        r.scale = scale
        val view = container?.scorecardFrame?.getChildAt(0) as? com.pelsatro.golfpad.scorecard.ScorecardView ?: return
        if (r.round != null) r.render(view)
    }
}
