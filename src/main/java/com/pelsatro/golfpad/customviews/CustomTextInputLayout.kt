/*
 * A text input layout built on a fixed theme that is shifted left by 3dp. On its first attach to a
 * window, its end margin is reduced so the shift does not push it past its end edge. The hint
 * switches between an expanded style and the normal style depending on whether the edit text is
 * empty and unfocused. Nothing here calls updateHintAppearance, so a change in text or focus only
 * affects the hint once that method is invoked.
 */
package com.pelsatro.golfpad.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import com.pelsatro.golfpad.R
import com.google.android.material.textfield.TextInputLayout
import h0.a_2
import input.EditTextAttachListener
import base.ContextHelper2
import base.ContextHelperCommon2
import base.ContextMixinDelegate

class CustomTextInputLayout(context: Context, attrs: AttributeSet?) :
    TextInputLayout(ContextThemeWrapper(context, R.style.custom_text_input_layout_style), attrs),
    ContextMixinDelegate {

    /**
     * Taken from the raw constructor context rather than the themed wrapper; both helper getters
     * return this one instance.
     */
    private val sharedContextHelper = ContextHelper2.getInstance(context)

    /**
     * This is initialized before the init block runs, so the translation there already sees the
     * pixel value.
     */
    private val horizontalOffset: Int = getContextHelper().getPlatformHelper().dpToPx(3)

    private var endMarginApplied = false

    init {
        addOnEditTextAttachedListener(EditTextAttachListener(this))

        // A negative translationX moves the drawn view left without changing its layout bounds.
        translationX = -horizontalOffset.toFloat()
        setErrorTextAppearance(R.style.input_layout_error_text_appearance)
    }

    fun updateHintAppearance() {
        // A null editText yields isEmpty true and hasFocus false, so the expanded hint style is
        // chosen.
        val isEmpty = editText?.text.isNullOrEmpty()
        val hasFocus = editText?.isFocused ?: false
        val shouldExpand = isEmpty && !hasFocus
        setHintTextAppearance(
            if (shouldExpand) R.style.hint_text_appearance_expanded else R.style.hint_text_appearance
        )
        getHint()
        setHintTextColor(a_2.getColorStateList(getContext(), R.color.custom_text_input_layout_hint_color))

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This cast throws if the parent supplies layout params that are not MarginLayoutParams.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // This subtracts only on the first attach. With a 3dp offset, the end margin shrinks by
        // 6dp.
        if (!endMarginApplied) {
            params.marginEnd = params.marginEnd - (2 * horizontalOffset)
            endMarginApplied = true
        }

        if (endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            val button = findViewById<ImageView>(R.id.text_input_end_icon)
            button.minimumHeight = getContextHelper().getPlatformHelper().dpToPx(14)
        }
    }

    /**
     * This cast holds because the common helper is always the ContextHelper2 instance fetched at
     * construction.
     */
    override fun getContextHelper(): ContextHelper2 = getContextHelperCommon() as ContextHelper2

    override fun getContextHelperCommon(): ContextHelperCommon2 = sharedContextHelper
}
