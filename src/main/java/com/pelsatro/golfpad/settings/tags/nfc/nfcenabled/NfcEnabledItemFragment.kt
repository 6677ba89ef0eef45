package com.pelsatro.golfpad.settings.tags.nfc.nfcenabled

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import databinding.LayoutNfcEnabledSettingsItemBinding
import extensions.asBaseActivity
import items.BaseItemFragment
import items.PowerButtonModel
import listeners.ItemClickListener

class NfcEnabledItemFragment : BaseItemFragment() {

    companion object {
        const val initialFlag = 0
    }

    private val viewModel by viewModels<NfcEnabledViewModel>()
    private lateinit var contentBinding: LayoutNfcEnabledSettingsItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        // The item layout is attached inside the base fragment's container, so the base view is
        // what gets returned.
        contentBinding = LayoutNfcEnabledSettingsItemBinding.inflate(inflater, rootBinding.container, true)

        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, LiveData bound in the layout would not update the view.
        contentBinding.lifecycleOwner = viewLifecycleOwner
        contentBinding.button.setOnClickListener(ItemClickListener(this, 22))
        contentBinding.viewModel = viewModel

        viewModel.updateData()

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.model.actionEvent.observe(viewLifecycleOwner, Observer {
            val checker = nfcCompatibilityChecker

            val activity = checker.asBaseActivity()

            val intent = Intent("android.settings.NFC_SETTINGS")
            // The checker gets the activity before it is asked to open the NFC settings screen.
            checker.attachActivity(activity)
            checker.tryOpenNfcSettings(activity, intent, false)

        })
    }

    override fun getItemModel(): PowerButtonModel {
        return viewModel.model
    }

    override fun refreshData() {
        viewModel.updateData()
    }

}
