/*
 * Shows an integer between minus and plus buttons and keeps the number, its optional bounds and a
 * name in the data binding. Any write to number is clamped to whichever bounds are set. When the
 * stored value actually changes, the listener and the decorator are run. Changing minValue or
 * maxValue re-applies the clamp to the current number, so narrowing the range can trigger a change
 * notification. The companion binding adapter lets two-way data binding install the listener.
 */
package com.pelsatro.golfpad.customviews

import styleable.StyleableAttrs
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import com.pelsatro.golfpad.R
import adapters.ListenerAdapter
import databinding.QuickScoreNumberPickerBinding
import kotlin.math.max
import kotlin.math.min

class NumberPickerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    interface OnNumberChangedListener {

        companion object {

            const val START = 0
        }

        fun onNumberChanged(view: NumberPickerView, number: Int)
    }

    private val binding = QuickScoreNumberPickerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var number: Int?
        get() = binding.number
        set(value) {
            val oldNumber = binding.number
            // clamp to min/max
            val newNumber: Int? = value?.let {
                // A null bound falls back to the value itself, so that side is left open. For
                // example, with min 1 and max 10, a value of 12 gives max(12, 1) = 12 and then
                // min(12, 10) = 10.
                min(max(it, minValue ?: it), maxValue ?: it)
            }
            binding.number = newNumber

            // Pressing a button at a limit clamps back to the same value, so nothing is notified.
            if(oldNumber != newNumber) {
                notifyChanged()
            }
        }

    var minValue: Int?
        get() = binding.minValue
        set(value) {
            binding.minValue = value
            // boundNumber reads the bound that was just stored, so the current number is
            // re-clamped into the new range.
            number = boundNumber
        }

    var maxValue: Int?
        get() = binding.maxValue
        set(value) {
            binding.maxValue = value
            number = boundNumber
        }

    var numberDecorator: ((NumberPickerView, TextView) -> Unit)? = null
    var numberChangedListener: OnNumberChangedListener? = null

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.NUMBER_PICKER_ATTRS).let {
            with(binding) {
                name = it.getString(0)
            }
            it.recycle()
        }

        with(binding) {
            buttonMinus.setOnClickListener {
                addNumber(-1)
            }

            buttonPlus.setOnClickListener {
                addNumber(1)
            }
        }
    }

    fun addNumber(value: Int) {
        // While number is null, both buttons do nothing.
        number?.let {
            number = it + value
        }
    }

    private val boundNumber: Int?
        get() = number?.let { value ->
            min(
                max(value, minValue ?: value),
                maxValue ?: value
            )
        }

    fun notifyChanged() {
        // The listener is skipped for a null number, but the decorator still runs.
        number?.let { number -> numberChangedListener?.onNumberChanged(this, number) }
        numberDecorator?.invoke(this, binding.numberTextView)
    }

    companion object {

        @JvmStatic
        @BindingAdapter("numberAttrChanged")
        fun bindListener(view: NumberPickerView, listener: InverseBindingListener) {
            // This replaces any listener already set on the view.
            view.numberChangedListener = NumberChangedAdapter(ListenerAdapter(listener))
        }

        const val DEFAULT_VALUE = 0
    }
}
