/*
 * Shows the tag confirmation settings by binding a TagsConfirmationSettingsViewModel, shared
 * through the host activity's ViewModelStore, to the layout. It can also embed a SoundFragment as
 * a child. The show-sound flag lives in the arguments bundle, which setShowSound and newInstance
 * write. onViewCreated reads it to add or remove the child fragment and to set soundHidden.
 * initData runs in onViewCreated and again in every onResume, so on first display it runs twice.
 */
package com.pelsatro.golfpad.settings.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.setup.Log
import databinding.FragmentTagConfirmationSettingsBinding
import listeners.ScanClickListener
import sound.SoundFragment

class TagConfirmationSettingsFragment : Fragment() {

    companion object {

        private const val ARG_SHOW_SOUND = "arg_show_sound"

        /**
         * Create a new instance of this fragment.
         *
         * @param showSound Whether to show the sound settings.
         * @return A new instance of fragment TagConfirmationSettingsFragment.
         */
        @JvmStatic
        fun newInstance(showSound: Boolean = true) =
            TagConfirmationSettingsFragment().apply {
                // Storing the flag in arguments lets it survive recreation, since the framework
                // saves and restores fragment arguments.
                setShowSound(showSound)
            }
    }

    private val owner by lazy(LazyThreadSafetyMode.NONE) {
        // requireActivity throws if the fragment is not attached, so this must first be read after
        // attachment. The resulting view model is shared with anything else scoped to the same
        // activity.
        requireActivity() as ViewModelStoreOwner
    }

    private val viewModel: ViewModelLazy<TagsConfirmationSettingsViewModel> = createViewModelLazy(
        TagsConfirmationSettingsViewModel::class,
        { owner.viewModelStore },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory })
            as ViewModelLazy<TagsConfirmationSettingsViewModel>

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTagConfirmationSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_tag_confirmation_settings,
                container,
                false,
                null
            ) as FragmentTagConfirmationSettingsBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Lets LiveData-backed bindings update while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(getViewModel())

        // When arguments is null the default is true. A bundle that lacks the key yields false
        // from getBoolean.
        val showSound = arguments?.getBoolean(ARG_SHOW_SOUND) ?: true
        if (showSound) {
            setShowSound(true)
            // The tag check prevents a second SoundFragment after recreation, because restored
            // child fragments keep their tag.
            if (childFragmentManager.findFragmentByTag("sound_fragment_tag") == null) {

                childFragmentManager.commit {
                    add(
                        R.id.sound_settings_container,
                        SoundFragment(), "sound_fragment_tag"
                    )
                }
            }
        } else {
            setShowSound(false)
            val manager = childFragmentManager
            // Removes any child already in the container, for example one kept from a moment when
            // sound was shown.
            manager.findFragmentById(R.id.sound_settings_container)?.let { existing ->
                manager.commit {
                    remove(existing)
                }
            }
        }
        // Computed the same way as showSound, so the layout hides sound exactly when no
        // SoundFragment is added.
        binding.setSoundHidden(!(arguments?.getBoolean(ARG_SHOW_SOUND) ?: true))

        binding.confirmButton.setOnClickListener(ScanClickListener(this, 17))

        getViewModel().initData()
    }

    override fun onResume() {
        super.onResume()
        Log.debug("TagConfirmationSettingsFragment", "onResume")
        getViewModel().initData()
    }

    fun setShowSound(showIt: Boolean) {
        // The existing bundle is reused so other arguments are kept. Replacing arguments after the
        // fragment's state is saved throws.
        val bundle = arguments ?: Bundle()
        bundle.putBoolean(ARG_SHOW_SOUND, showIt)
        arguments = bundle
    }

    /**
     * The first call creates the view model in the activity's store.
     */
    fun getViewModel() = viewModel.value as TagsConfirmationSettingsViewModel
}
