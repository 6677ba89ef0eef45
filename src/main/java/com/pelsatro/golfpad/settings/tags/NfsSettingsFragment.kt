/*
 * Shows the NFC settings screen by inflating fragment_nfc_settings through data binding and
 * handing it an NfcSettingsViewModel kept in this fragment's own ViewModelStore. The view model is
 * created lazily on first use in onCreateView, where initData runs before the binding receives it.
 */
package com.pelsatro.golfpad.settings.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelsatro.golfpad.R
import databinding.FragmentNfcSettingsBinding

class NfsSettingsFragment: Fragment() {

    /**
     * The store owner is the fragment itself, so the view model lives as long as this fragment
     * rather than its activity.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) {
        this as ViewModelStoreOwner
    }

    /**
     * Nothing is built here; the first read of value in onCreateView creates the view model, and
     * the owner's default factory and creation extras are used when available.
     */
    val viewModel: ViewModelLazy<NfcSettingsViewModel> = createViewModelLazy(
        NfcSettingsViewModel::class,
        { owner.viewModelStore },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory })
            as ViewModelLazy<NfcSettingsViewModel>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_nfc_settings,
                container,
                false,
                null
            ) as FragmentNfcSettingsBinding

        // initData runs on every view creation, including when the view is rebuilt from the back
        // stack.
        binding.viewModel = (viewModel.value as NfcSettingsViewModel).also {
            it.initData()
        }
        return binding.root
    }
}
