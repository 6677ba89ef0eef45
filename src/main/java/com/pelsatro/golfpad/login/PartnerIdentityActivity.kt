package com.pelsatro.golfpad.login

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import base.BaseActivity2
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.setup.GlobalConfig

/**
 * The account screen's partner entry: golfers who came through a partner reach the partner team
 * by e-mail to have their account tied to the partner.
 */
class PartnerIdentityActivity : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_identity)
        requireViewById<TextView>(R.id.partnerText).setText(R.string.partner_subtitle)
        requireViewById<Button>(R.id.contactButton).setOnClickListener {
            shell.sendEmail(GlobalConfig.PARTNER_EMAIL(), getString(R.string.partner_title), null)
        }
    }
}
