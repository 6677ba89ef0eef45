/*
 * Shows a settings row for screen pinning, with an extra content layout bound to
 * PinningItemViewModel. onCreateView inflates that layout into the base row's content container,
 * and onViewCreated then binds it to the view model. Clicks on the model's action event put the
 * host activity into lock task mode.
 */
package com.pelsatro.golfpad.settings.tags.nfc.pinning

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import databinding.LayoutPinningSettingsItemBinding
import settingsitem.SettingsItemFragment

class PinningItemFragment : SettingsItemFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    lateinit var contentBinding: LayoutPinningSettingsItemBinding

    val viewModel: PinningItemViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // Attaches the layout inside the base row's content container, and it must be assigned
            // here because onViewCreated uses it.
            contentBinding = LayoutPinningSettingsItemBinding.inflate(inflater, getItemBinding().content, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's LiveData bindings update only while this view's lifecycle is active.
        contentBinding.lifecycleOwner = viewLifecycleOwner
        contentBinding.setViewModel(viewModel)
        viewModel.model.actionEvent.observe(viewLifecycleOwner) { _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requireActivity().startLockTask()
            }
        }
    }

    override fun getModel() = viewModel.model

    /**
     * Delegates refreshing to the view model, which also supplies the row model that getModel
     * returns.
     */
    override fun updateData() {
        viewModel.updateData()
    }
}
