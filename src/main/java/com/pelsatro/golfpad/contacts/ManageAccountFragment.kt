/*
 * Shows account settings for the contact held in the shared EditContactViewModel, with a profile
 * section that expands and collapses. The layout gets the fragment itself and an expanded flag,
 * and animateExpandArrow turns the arrow to match that flag.
 */
package com.pelsatro.golfpad.contacts

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.pelsatro.golfpad.R
import base.BaseFragment
import layoutbindings.FragmentManageAccountBinding

class ManageAccountFragment : BaseFragment() {

    private lateinit var binding: FragmentManageAccountBinding

    private val viewModel: EditContactViewModel by activityViewModels()

    /**
     * Exposes the profile_acl boolean from props as a bindable property, read once when the object
     * is built.
     */
    private inner class ProfileAclObservable : BaseObservable() {
        @get:Bindable
        var profileAclEnabled = props.getBoolean("profile_acl")
    }


    private val lazyProfileAcl: Lazy<ProfileAclObservable> = lazy { ProfileAclObservable() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate<FragmentManageAccountBinding>(inflater, R.layout.fragment_manage_account, container, false).apply {
            // Passing the fragment lets the layout expressions reach its public members.
            fragment = this@ManageAccountFragment
            expanded = false
            viewModel = this@ManageAccountFragment.viewModel
        }

        binding.let { binding ->
            animateExpandArrow()
            binding.profileContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.let { binding ->
            binding.lifecycleOwner = this@ManageAccountFragment.viewLifecycleOwner

            binding.emailOverrideInputLayout.let { layout ->
                viewModel.emailError.observe(this@ManageAccountFragment.viewLifecycleOwner, { value -> layout.error = value })
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Rotates the arrow to 180 degrees when expanded and back to 0 otherwise, returning the
     * animator so the caller can chain or cancel it; binding must already be set, so it cannot run
     * before onCreateView.
     */
    @Suppress("DEPRECATION")
    fun animateExpandArrow(): ViewPropertyAnimator = binding.expandArrow.animate()
        .rotation((if (binding.expanded) 180 else 0).toFloat())
}
