/*
 * Shrinks each list item according to how far its center sits from the vertical middle of the
 * RecyclerView: the centered item keeps full size, and items half a list-height away or more
 * bottom out at 0.75 scale.
 */
package com.pelsatro.golfpad.wear

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.wear.widget.WearableLinearLayoutManager

class CustomScrollingLayoutCallback : WearableLinearLayoutManager.LayoutCallback() {

    private var progressToCenter = 0f


    override fun onLayoutFinished(child: View, parent: RecyclerView) {
        // Figure out % progress from top to bottom
        val centerOffset: Float = child.height.toFloat() / 2.0f / parent.height.toFloat()
        // Item center as a fraction of list height, e.g. child height 100, parent 400, y 0 gives
        // 0.125, so progress 0.375 and scale 0.8125.
        val yRelativeToCenterOffset: Float = child.y / parent.height + centerOffset

        // Normalize for center
        progressToCenter = Math.abs(0.5f - yRelativeToCenterOffset)
        // Adjust to the maximum scale
        progressToCenter = Math.min(progressToCenter, 0.5f)
        child.scaleX = 1 - progressToCenter / 2.0f
        child.scaleY = 1 - progressToCenter / 2.0f
    }
}
