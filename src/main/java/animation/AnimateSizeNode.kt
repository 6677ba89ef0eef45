/*
 * Measures the content on each pass and reports a size that trails the measured one. An Animatable
 * holds the shown size, and measure starts an animation toward each new target. The content is
 * always placed whole at its measured size, while the reported size moves frame by frame.
 */
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain
import kotlinx.coroutines.launch

/**
 * Layout node that takes its content's measured size through an animation: a new size is reached
 * with [animationSpec] instead of at once; the first size is taken as it is.
 */
class AnimateSizeNode(var animationSpec: FiniteAnimationSpec<IntSize>) : Modifier.Node(), LayoutModifierNode {

    /**
     * Null until the first measure and again after onReset, so the next measure starts at the
     * content's size without animating.
     */
    private var size: Animatable<IntSize, AnimationVector2D>? = null

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        val target = IntSize(placeable.width, placeable.height)
        val animatable = size ?: Animatable(target, IntSize.VectorConverter).also { size = it }
        // Comparing with targetValue rather than value starts one animation per new size instead
        // of one every frame. A new animateTo takes over from one still running, and the coroutine
        // scope is only used while the node is attached.
        if (animatable.targetValue != target && isAttached) {
            coroutineScope.launch { animatable.animateTo(target, animationSpec) }
        }
        // The animated size is clamped to the incoming constraints. For example, an animation
        // passing width 120 with maxWidth 100 reports 100.
        val shown = constraints.constrain(animatable.value)
        return layout(shown.width, shown.height) { placeable.place(0, 0) }
    }

    override fun onReset() {
        size = null
    }
}
