/*
 * Hosts a Compose hazards diagram inside an ordinary FrameLayout so that view-based layouts can
 * embed it. Construction builds a ComposeView child that reads holeIndex as Compose state.
 * Changing holeIndex asks the view model for fresh per-hole flows and recomposes the diagram. Taps
 * on the stroked area are forwarded to onStrokedAreaClickListener.
 */
package com.pelsatro.golfpad.wear.hazards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.wear.compose.material.MaterialTheme
import com.pelsatro.golfpad.wear.utils.corutines.collectValueAsState

class HazardsComposeView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Backed by snapshot state, so assigning it from plain view code triggers recomposition and
     * re-keys the remembered flows below.
     */
    var holeIndex by mutableStateOf(0)
    /**
     * Read only when a tap happens, not during composition, so it can be set or replaced any time
     * after construction.
     */
    var onStrokedAreaClickListener: View.OnClickListener? = null

    init {
        init()
    }

    private fun init() {
        // In layout-editor previews no ComposeView is created, leaving an empty frame.
        if (isInEditMode) {
            return
        }

        val rootView = ComposeView(context, attrs, defStyleAttr).apply {
            // The composition is disposed as soon as this view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                MaterialTheme {
                    // viewModel() resolves against the nearest ViewModelStoreOwner of the hosting
                    // window, so views in the same owner share one instance.
                    val viewModel: HazardsDiagramViewModel = viewModel()

                    if (viewModel.shouldShowDiagram) {
                        // Keyed on holeIndex, so the flow is requested once per hole rather than
                        // on every recomposition; moving from hole 0 to hole 1 replaces both
                        // flows.
                        val hazardsDiagramState by remember(holeIndex) { viewModel.getHazardsDiagramState(holeIndex) }.collectValueAsState()
                        val noHazardsState = remember(holeIndex) { viewModel.getNoHazards(holeIndex) }.collectValueAsState()

                        // Height is the screen height minus 16 dp, e.g. 192 dp on a 208 dp tall
                        // screen.
                        ShortHazardsDiagramView(
                            Modifier
                                .fillMaxWidth()
                                .height(LocalConfiguration.current.screenHeightDp.dp - 16.dp),
                            hazardsDiagramState, noHazardsState, null,
                        ) {
                            // If no listener is set, the tap is ignored.
                            onStrokedAreaClickListener?.onClick(this)
                        }
                    }
                }
            }
        }
        // Until the ComposeView is added as a child it never attaches to a window, so no content
        // is composed.
        addView(rootView)
    }
}
