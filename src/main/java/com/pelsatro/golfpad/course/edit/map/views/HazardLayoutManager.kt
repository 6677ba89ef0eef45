/*
 * Linear layout manager for the hazard list that overrides r() to always return false.
 */
package com.pelsatro.golfpad.course.edit.map.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class HazardLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun r(): Boolean {
        return false
    }
}
