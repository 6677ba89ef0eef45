package labellayout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import callback.DetachCallback

/** How a map label is measured and placed. */
fun interface LabelMeasure {
    fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult
}

/** Layout node of a map label: lays it out by [measure] and calls [onDetached] when it leaves. */
class LabelLayoutNode : Modifier.Node(), LayoutModifierNode {
    lateinit var measure: LabelMeasure
    lateinit var onDetached: DetachCallback

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        with(measure) { measure(measurable, constraints) }

    override fun onDetach() = onDetached.onDetached()
}
