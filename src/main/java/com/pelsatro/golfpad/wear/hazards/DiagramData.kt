/*
 * Describes the items a hazards diagram places: two singleton markers, a green label with end and
 * bottom margins, and column items bound to a DiagramLine with a margin from that line. Column
 * items are either icons, which carry a top and bottom area, or labels, which carry an alignment
 * and a noIcon flag.
 */
package com.pelsatro.golfpad.wear.hazards

sealed interface DiagramData {
    object ShortView : DiagramData
    object GreenIcon : DiagramData
    class GreenLabel(
        val marginEnd: Int,
        val marginBottom: Int,
    ) : DiagramData

    sealed class DiagramColumnItemData(
        val line: DiagramLine,
        val lineMargin: Int,
    ) : DiagramData {
        abstract val isLeft: Boolean

        class IconData(
            lineMargin: Int,
            line: DiagramLine,
            val areaTop: Int,
            val areaBottom: Int,
        ): DiagramColumnItemData(
            line = line,
            lineMargin = lineMargin,
        ) {
            /**
             * An icon is on the left of its line only in column 0.
             */
            override val isLeft: Boolean
                get() = line.columnIndex == 0
        }

        class LabelData(
            lineMargin: Int,
            line: DiagramLine,
            val labelAlignment: DiagramColumnLayoutScope.LabelAlignment,
            val noIcon: Boolean,
        ): DiagramColumnItemData(
            line = line,
            lineMargin = lineMargin,
        ) {
            /**
             * Labels take the side opposite to icons. In column 0 an icon is left and a label
             * right; in every other column the icon is right and the label left.
             */
            override val isLeft: Boolean
                get() = line.columnIndex != 0
        }
    }
}
