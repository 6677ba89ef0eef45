/*
 * A LinearLayout that draws its children from last to first, so where children overlap, earlier
 * children paint over later ones.
 */
package com.pelsatro.golfpad.scorecard

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class LinearLayoutWithReverseDrawOrder : LinearLayout {

    constructor(context: Context) : super(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun isChildrenDrawingOrderEnabled(): Boolean {
        return true
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        // Maps drawing slots in reverse: with 3 children, slot 0 draws child 2 and slot 2 draws
        // child 0.
        return childCount - 1 - drawingPosition
    }
}
