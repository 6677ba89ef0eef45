/*
 * Shows the handicap preview held by an activity-scoped HandicapViewModel, so it reads the same
 * instance other fragments in that activity use. onCreateView must run first: it inflates the
 * data-binding layout that onViewCreated then wires to the view lifecycle and the preview model.
 */
package com.pelsatro.golfpad.contacts.handicap

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import layoutbindings.FragmentHandicapPreviewBinding

class HandicapPreviewFragment : BaseFragment() {

    private lateinit var binding: FragmentHandicapPreviewBinding
    // Get the ViewModel
    private val viewModel by activityViewModels<HandicapViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHandicapPreviewBinding.inflate(inflater, container, false)
        // Animate changing visibility of controls
        binding.container.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ties LiveData in binding expressions to the view's lifecycle, so updates stop when the
        // view is destroyed even if the fragment survives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel.handicapPreviewModel
    }

}
