/*
 * Carries a LabelMeasure and a DetachCallback into a LabelLayoutNode. Compose calls create once to
 * build the node, then calls update to push new values into the node it already has. The equals
 * and hashCode overrides cover both fields, and Compose uses them to decide whether update needs
 * to run at all.
 */
package app.club15.ui.component.feature.map

import androidx.compose.ui.node.ModifierNodeElement
import callback.DetachCallback
import labellayout.LabelLayoutNode
import labellayout.LabelMeasure

private class LabelLayoutElement(
    val measure: LabelMeasure,
    val onDetached: DetachCallback,
) : ModifierNodeElement<LabelLayoutNode>() {

    override fun create() = LabelLayoutNode().apply {
        measure = this@LabelLayoutElement.measure
        onDetached = this@LabelLayoutElement.onDetached
    }

    override fun update(node: LabelLayoutNode) {
        node.measure = measure
        node.onDetached = onDetached
    }

    override fun hashCode(): Int {
        var result = measure.hashCode()
        result = 31 * result + onDetached.hashCode()
        return result
    }

    /**
     * Two elements match only when both measure and onDetached are equal, so a change to either
     * one leads to update on the node.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelLayoutElement) return false

        if (measure != other.measure) return false
        if (onDetached != other.onDetached) return false

        return true
    }

    override fun toString() = "LabelLayoutElement(measure=$measure, onDetached=$onDetached)"
}
