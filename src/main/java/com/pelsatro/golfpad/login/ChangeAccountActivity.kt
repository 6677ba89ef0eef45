/*
 * Offers login, registration and a partner-identity screen from one account screen, and shows the
 * current login status through data binding. Login and registration are started through
 * activityLauncher; when either returns RESULT_OK, this screen passes RESULT_OK back to its own
 * caller and closes. The status is read again on every resume, so it reflects a login completed in
 * another screen.
 */
package com.pelsatro.golfpad.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import bindings.ActivityChangeAccountBinding
import com.pelsatro.golfpad.R
import base.BaseActivity2

class ChangeAccountActivity : BaseActivity2() {
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityChangeAccountBinding>(
            this, R.layout.activity_change_account
        )
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. Any result other than RESULT_OK leaves this screen open.
     */
    val activityLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    inner class LoginStatusHolder(status: String) {
        val statusLiveData: ObservableField<String>

        init {
            this.statusLiveData = ObservableField<String>()
            statusLiveData.set(status)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.loginButton.setOnClickListener { startLogin(this, activityLauncher) }
        binding.registerButton.setOnClickListener { startRegistration(this, activityLauncher) }
        binding.partnerButton.setOnClickListener {
            val intent = Intent(this, PartnerIdentityActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.setStatusHolder(
            LoginStatusHolder(
                loginHelper.getLoginStatus(true)
            )
        )
    }
}
