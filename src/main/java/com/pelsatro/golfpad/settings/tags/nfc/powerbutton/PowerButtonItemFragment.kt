package com.pelsatro.golfpad.settings.tags.nfc.powerbutton

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import bindings.PowerButtonSettingsItemBinding
import settingsitem.SettingsItemFragment
import nfcsetup.PowerButtonModel

class PowerButtonItemFragment : SettingsItemFragment() {
    private val viewModel: PowerButtonSettingsItemViewModel by viewModels()
    private lateinit var contentBinding: PowerButtonSettingsItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val base = super.onCreateView(inflater, container, savedInstanceState)
        contentBinding = PowerButtonSettingsItemBinding.inflate(
            inflater,
            getItemBinding().content,
            true
        )
        // The item layout is attached inside the base view's content container, so the base
        // view is returned, not contentBinding.root.
        return base
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view's lifecycle, not the fragment's, so the binding's observers stop when the view
        // is destroyed.
        contentBinding.lifecycleOwner = viewLifecycleOwner
        contentBinding.setViewModel(viewModel)

        // Each tap on the row's button has the checker open the settings of the power button.
        viewModel.model.actionEvent.observe(viewLifecycleOwner) {
            nfcCompatibilityChecker.checkNfcCompatibility()
        }
    }

    override fun getModel(): PowerButtonModel {
        return viewModel.model
    }

    override fun updateData() {
        viewModel.updateData()
    }
}
