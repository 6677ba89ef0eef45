package com.pelsatro.golfpad.contacts.license

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.pelsatro.golfpad.R
import base.BaseFragment
import actions.ButtonClickListener
import layoutbindings.LicensePreviewFragmentBinding

class LicensePreviewFragment : BaseFragment() {

    companion object {
        const val FLAGS = 0
    }

    private lateinit var binding: LicensePreviewFragmentBinding
    /**
     * Scoped to the host activity, so it shares that activity's LicenseViewModel instance and its
     * data.
     */
    private val viewModel by activityViewModels<LicenseViewModel>()

    // Inflate view and obtain an instance of the binding class
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here; the fragment manager adds the returned
        // root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_license_preview, container, false)
        binding.btnBuy.setOnClickListener(ButtonClickListener(this, 2))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Specify the fragment view as the lifecycle owner of the binding.
        // This is used so that the binding can observe LiveData updates.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.license = viewModel
    }
}
