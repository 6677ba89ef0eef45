/*
 * A horizontal button pairing an arrow icon with a text label that toggles between collapsed and
 * expanded states. Construction reads styled attributes for the label spacing, the order of arrow
 * and label, both texts, the expanded arrow angle and whether toggling animates. Every state or
 * text change ends in updateIndicator, which rotates the arrow to 0 or to expandedRotation and
 * shows the text for the current state. State changes notify at most one registered listener
 * before the visuals update, and every click listener is wrapped before it is installed.
 */
package com.pelsatro.golfpad.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.AppCompatTextView
import com.pelsatro.golfpad.R
import contacts.DiscardClickListener
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import styleable.Styleables
import androidx.core.widget.TextViewCompat
import kotlin.math.roundToInt

@SuppressLint("RestrictedApi")
class MoreOptionsButtonView(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(
    ContextThemeWrapper(context, R.style.borderless_button_style),
    attrs
) {

    private var expanded = false
    /**
     * Only one listener is held, so each registration replaces the previous one.
     */
    private var expandedChangeListener: ExpandedChangeListener? = null

    private val arrowIcon: AppCompatImageView = AppCompatImageView(context)
    private val labelView: AppCompatTextView = AppCompatTextView(context, null)

    /**
     * When false, setExpanded behaves like setExpandedSkipAnimation.
     */
    private val animateOnToggle: Boolean
    /**
     * During init this setter runs before expandedRotation is assigned. That is harmless only
     * because expanded is still false, so imageRotation returns 0 without reading it.
     */
    var collapsedText: CharSequence? = null
        set(text) {
            field = text
            updateIndicator(skipAnimation = false)
        }
    var expandedText: CharSequence? = null
        set(text) {
            field = text
            updateIndicator(skipAnimation = false)
        }
    private val expandedRotation: Float

    init {
        labelView.id = R.id.more_button
        clipChildren = false
        clipToPadding = false
        gravity = (Gravity.END)

        // Attributes are read by index from this array, which must be recycled once reading ends.
        val array = context.obtainStyledAttributes(attrs, Styleables.moreOptionsButtonView)
        animateOnToggle = array.getBoolean(5, false)
        collapsedText = array.getString(2)
        expandedText = array.getString(4)
        val textViewOrder = array.getInt(1, 0)
        // Value 0 maps to -90 degrees and 1 maps to 90. Any other value, including the default 2,
        // gives 180.
        val expandedRotationInt = array.getInt(3, 2)

        expandedRotation = when (expandedRotationInt) {
            0 -> -90f
            1 -> 90f
            else -> 180f
        }

        orientation = HORIZONTAL
        this.gravity = Gravity.CENTER

        val arrowIconDrawable =
            AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down_blue)
        val arrowIconLayout = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val labelViewLayout = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        arrowIcon.setImageDrawable(arrowIconDrawable)

        // Update arrow view layout
        val defaultMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            getContext().resources.displayMetrics
        )
        // The 4dp fallback is converted to pixels: at density 2.0 it becomes 8px after rounding.
        val margin = array.getDimension(0, defaultMargin).roundToInt()

        val addArrow = {
            addView(arrowIcon, arrowIconLayout)
        }

        val addLabel = {
            addView(labelView, labelViewLayout)
        }

        // The default order 0 puts the arrow first and pads the label's left side. Any other value
        // puts the label first and pads its right side, so the gap always sits between the two
        // views.
        when (textViewOrder) {
            0 -> {
                addArrow()
                addLabel()
                labelView.setPadding(margin, 0, 0, 0)
            }
            else -> {
                addLabel()
                addArrow()
                labelView.setPadding(0, 0, margin, 0)
            }
        }
        TextViewCompat.setTextAppearance(labelView, R.style.borderless_button_style)
        // This goes through the override below, so a wrapper around null is installed and the view
        // becomes clickable.
        setOnClickListener(null)

        array.recycle()

        // The text setters above queued a 500ms duration; this final call sets the duration to
        // zero for the initial state.
        updateIndicator(skipAnimation = true)
    }

    private val imageRotation: Float
        get() = (if (expanded) expandedRotation else 0f)

    /**
     * When expanded, this falls back to collapsedText if expandedText is null. A collapsed button
     * never shows expandedText.
     */
    val text: CharSequence?
        get() = if (expanded) expandedText ?: collapsedText else collapsedText

    fun getExpanded(): Boolean {
        return expanded
    }

    fun setExpanded(isExpanded: Boolean) {
        // An unchanged state returns early, so the listener is not called.
        if (expanded == isExpanded) {
            return
        }
        expanded = isExpanded

        notifyExpandedChanged(!animateOnToggle)
    }

    fun setExpandedSkipAnimation(isExpanded: Boolean) {
        if (expanded == isExpanded) {
            return
        }
        expanded = isExpanded

        notifyExpandedChanged( /* skipAnimation= */true)
    }

    fun setOnExpandedChangeListener(listener: ExpandedChangeListener) {
        expandedChangeListener = listener
    }

    /**
     * The lambda is wrapped in an adapter and replaces any listener already set.
     */
    fun setOnExpandedChangeListener(listener: (v: MoreOptionsButtonView, expanded: Boolean) -> Unit) {
        setOnExpandedChangeListener(ExpandedChangeFunctionAdapter(listener))
    }

    /**
     * Assigning through the property setter refreshes the label right away.
     */
    fun setCollapsedText(textRes: Int) {
        collapsedText = resources.getString(textRes)
    }

    fun setExpandedText(textRes: Int) {
        expandedText = resources.getString(textRes)
    }

    private fun notifyExpandedChanged(skipAnimation: Boolean) {
        // The listener runs before updateIndicator, so the label still shows the old text during
        // the callback, while text already reflects the new state.
        expandedChangeListener?.onExpandedChanged(this, expanded)

        updateIndicator(skipAnimation)
    }

    private fun updateIndicator(skipAnimation: Boolean) {
        // With a zero duration the arrow jumps straight to the target angle.
        arrowIcon.animate()
            .rotation(imageRotation)
            .setDuration(if (skipAnimation) 0L else 500L)
        labelView.text = text
    }

    /** Interface definition for a callback to be invoked when MoreOptionsButtonView's expanded state changes.  */
    interface ExpandedChangeListener {
        /** Called when the expanded state of this View changes.  */
        fun onExpandedChanged(view: MoreOptionsButtonView, expanded: Boolean)
    }

    class ExpandedChangeFunctionAdapter(private val listener: (view: MoreOptionsButtonView, expanded: Boolean) -> Unit) :
        ExpandedChangeListener {
        override fun onExpandedChanged(view: MoreOptionsButtonView, expanded: Boolean) {
            listener(view, expanded)
        }
    }

    /**
     * Every listener, null included, is wrapped with this view and the value 4 before reaching the
     * base class.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(DiscardClickListener(this, l, 4))
    }
}
