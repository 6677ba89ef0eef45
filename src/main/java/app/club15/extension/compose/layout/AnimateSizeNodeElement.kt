/*
 * Modifier element that builds an AnimateSizeNode from an animation spec. On later recompositions,
 * it passes a changed spec into the existing node rather than creating a new one.
 */
package app.club15.extension.compose.layout

import androidx.compose.ui.node.ModifierNodeElement
import animation.AnimateSizeNode
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

private class AnimateSizeNodeElement(
    val animationSpec: FiniteAnimationSpec<IntSize>
) : ModifierNodeElement<AnimateSizeNode>() {

    override fun create(): AnimateSizeNode = AnimateSizeNode(animationSpec)

    /**
     * Only the spec is copied across, so the node keeps its other state while a new spec takes
     * effect.
     */
    override fun update(node: AnimateSizeNode) {
        node.animationSpec = animationSpec
    }

    /**
     * Equality and hashCode depend only on animationSpec. Compose compares elements to decide
     * whether update runs, so an equal spec skips it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimateSizeNodeElement) return false
        return animationSpec == other.animationSpec
    }

    override fun hashCode(): Int = animationSpec.hashCode()

    override fun toString(): String =
        "AnimateSizeNodeElement(animationSpec=$animationSpec)"
}
