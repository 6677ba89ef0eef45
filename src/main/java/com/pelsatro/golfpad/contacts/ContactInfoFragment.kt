/*
 * Shows and edits a contact's details through the EditContactViewModel shared with the host
 * activity, so sibling fragments work on the same data. onCreateView builds the binding and click
 * listeners, and onViewCreated, which needs that binding already set, wires the avatar result
 * listener and the error observers to the view lifecycle.
 */
package com.pelsatro.golfpad.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import com.pelsatro.golfpad.R
import f4.EmptyStateFragment
import contactlisteners.ShowTagsClickListener
import base.BaseFragment
import screenlisteners.ActionListener
import u4.FragmentContactInfoBinding

class ContactInfoFragment : BaseFragment() {

    private lateinit var binding: FragmentContactInfoBinding

    private val viewModel: EditContactViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate<FragmentContactInfoBinding>(inflater, R.layout.fragment_contact_info, container, false).apply {
            viewModel = this@ContactInfoFragment.viewModel
            saveButton.setOnClickListener(ActionListener(this@ContactInfoFragment, 2))
            avatarView.setOnClickListener(ShowTagsClickListener(this@ContactInfoFragment, 0))
        }

        // Headless helper fragment, added without a container
        parentFragmentManager.beginTransaction().apply {
            add(EmptyStateFragment(), "")
            commit()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.let { binding ->
            binding.lifecycleOwner = this@ContactInfoFragment.viewLifecycleOwner

            // Registered against the view lifecycle, so the listener is dropped when the view goes
            // and registered again with the next view.
            parentFragmentManager.setFragmentResultListener(
                "on_avatar_updated_request_code",
                this@ContactInfoFragment.viewLifecycleOwner,
                FragmentResultListener { resultKey, bundle ->
                    if (resultKey == "on_avatar_updated_request_code")
                        // Each entry of the array is cast to Tag; if no array is stored under
                        // TAGS_SELECTED_LIST the avatar receives null.
                        binding.avatarView.setUpdatedTags(bundle.getParcelableArray(TAGS_SELECTED_LIST)?.map { it as Tag })
                })

            binding.nameInputLayout.let { layout ->
                viewModel.nameError.observe(this@ContactInfoFragment.viewLifecycleOwner, { value -> layout.error = value })
            }

            binding.emailInputLayout.let { layout ->
                viewModel.emailError.observe(this@ContactInfoFragment.viewLifecycleOwner, { value -> layout.error = value })
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Redraws the avatar every time the fragment comes back to the foreground.
        binding.avatarView.refresh()
    }
}
