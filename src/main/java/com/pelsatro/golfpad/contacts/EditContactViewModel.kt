/*
 * View model behind the contact edit screen: it holds the name and e-mail inputs, derives which
 * e-mail applies and whether it is valid, and publishes error texts. setContact must run first: it
 * loads the contact builder, sets the self flag, fills the inputs, refreshes login and round state
 * through updateData and decides whether the e-mail override is on. The observers registered in
 * init clear errors once a field turns valid and note e-mail edits. validate reports only the
 * first failing field.
 */
package com.pelsatro.golfpad.contacts

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.proto.Contact
import com.pelsatro.golfpad.proto.Gender

import com.pelsatro.golfpad.gameround.LiveRoundService
import com.pelsatro.golfpad.model.PlayerCursor

class EditContactViewModel(application: Application) : BaseViewModel(application) {
    val emailOverrideInput = MutableLiveData<String?>()
    val nameInput = MutableLiveData<String?>()
    val emailInput = MutableLiveData<String?>()
    val emailOverrideCheck = MutableLiveData<Boolean>()

    private val _self = MutableLiveData<Boolean>()
    private val _loggedIn = MutableLiveData<Boolean>()
    private val _loggedInWithEmail = MutableLiveData<Boolean>()

    /**
     * True only for the user's own contact while loggedIn is true; any other contact maps to a
     * constant false source.
     */
    val selfAndLoggedIn: LiveData<Boolean> = self.switchMap { self ->
        if (self) loggedIn else MutableLiveData(false)
    }

    /**
     * The colored status text is produced only while logged in; otherwise the value is null.
     */
    val loginStatus: LiveData<String?> = loggedIn.map {
        if (it) coloredLoginStatus else null
    }

    // Own contact while logged in: the login e-mail, unless the user overrides it
    val email: LiveData<String?> = selfAndLoggedIn.switchMap { selfAndLoggedIn ->
        if (!selfAndLoggedIn) emailInput else emailOverrideCheck.switchMap { overrideIsSet ->
            if (overrideIsSet) emailOverrideInput else loggedIn.map {
                // With the override off, the shown e-mail is the server login name, or null if the
                // user is logged out.
                if (it) loginHelper.serverLoginName else null
            }
        }
    }

    private val emailValid: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update() {
            // && binds tighter than ||, so own contact, logged in and no override is valid
            // whatever e-mail shows; otherwise a blank e-mail passes as optional, and anything
            // else must pass platformHelper.isValidEmail.
            value = selfAndLoggedIn.value == true && emailOverrideCheck.value == false || email.value.isNullOrBlank() || platformHelper.isValidEmail(email.value)
        }

        addSource(email) { update() }
        addSource(loggedIn) { update() }
        addSource(emailOverrideCheck) { update() }
    }

    /**
     * Returns true when no contact is loaded, or when both inputs are blank and the builder has no
     * name, no gender other than UNKNOWN, no e-mail and no handicap index.
     */
    fun allFieldsEmpty():Boolean {
        val contact = contact ?: return true

        if (nameInput.value.isNullOrBlank() && email.value.isNullOrBlank() &&
            (!contact.hasName() || contact.name.isEmpty())
            && (!contact.hasGender() || contact.gender == Gender.UNKNOWN) &&
            (!contact.hasEmail() || contact.email.isEmpty())
            && !contact.hasHandicapIndex()
        ) {
            return true
        }
        return false
    }

    private val nameValid: LiveData<Boolean> = nameInput.map { !it.isNullOrBlank() }

    private val _contactLiveData = MutableLiveData<Contact.Builder>()
    private val _emailError = MutableLiveData<String?>()
    private val _nameError = MutableLiveData<String?>()
    private val _historical = MutableLiveData<Boolean>()

    /**
     * Assigned only in setContact, so reading avatarChanged before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var originalAvatarFileName: String
    var avatarUri: Uri? = null
    private var emailChanged = false

    /**
     * Warns when a login status exists but contains no "@".
     */
    val showMigrationWarning: LiveData<Boolean> = loginStatus.map {
        it != null && !it.contains("@")
    }

    /**
     * observeForever keeps the mapped and mediator LiveData active for the view model's lifetime,
     * so emailValid and nameValid update even when no screen observes them.
     */
    init {
        nameValid.observeForever {
            if (it) {
                _nameError.value = null
            }
        }
        emailValid.observeForever {
            if (it) {
                _emailError.value = null
            }
        }
        // Any emitted e-mail unequal to the stored one sets the flag; nothing in this class clears
        // it again.
        email.observeForever { emailLiveData ->
            if (emailLiveData != contact?.email) {
                emailChanged = true
            }
        }
    }

    /**
     * Puts the dark gray color value into a font tag around every bold segment of the login
     * status.
     */
    private val coloredLoginStatus: String
        get() {
            val color = ContextCompat.getColor(context, R.color.styleguide_dark_gray)
            return loginHelper.getLoginStatus(true)
                .replace("<b>", "<font color=$color><b>")
                .replace("</b>", "</b></font>")
        }

    /**
     * A round counts as historical when one exists and its service is not a LiveRoundService.
     */
    val isHistorical: Boolean
        get() = roundManager.hasCurrentRound() && roundManager.currentRoundService !is LiveRoundService

    val contact get() = contactLiveData.value

    val contactLiveData: LiveData<Contact.Builder>
        get() = _contactLiveData

    fun setContact(contact: Contact.Builder) {
        _contactLiveData.value = contact
        _self.value = this.isSelf
        nameInput.value = contact.name
        emailInput.value = contact.email
        // Pushes login state into LiveData so the e-mail switchMaps pick the correct source.
        updateData()
        val overrideFlag = isLoggedInWithEmail()
                && !contact.email.isNullOrBlank() && contact.email != getLoginName()
        emailOverrideCheck.value = overrideFlag
        emailOverrideInput.value = if (overrideFlag) contact.email else ""
        // Baseline for avatarChanged.
        originalAvatarFileName = contact.photoFileName
    }

    val isSelf: Boolean get() = contact?.contactId?.let { PlayerCursor.isSelf(it) } == true

    val emailError: LiveData<String?> get() = _emailError
    val nameError: LiveData<String?> get() = _nameError

    val self: LiveData<Boolean> get() = _self
    val loggedIn: LiveData<Boolean> get() = _loggedIn
    val loggedInWithEmail: LiveData<Boolean> get() = _loggedInWithEmail
    val historical: LiveData<Boolean> get() = _historical

    /**
     * Call again whenever login or round state may have changed, since these LiveData values never
     * refresh themselves.
     */
    fun updateData() {
        _loggedIn.value = isLoggedIn
        _loggedInWithEmail.value = isLoggedInWithEmail()
        _historical.value = isHistorical
    }

    // only the first login type counts as an e-mail login
    fun isLoggedInWithEmail() = loginHelper.ifLoggedInWith { it.ordinal == 0 }
        .orElse(false)

    val emailChangedAndNotEmpty: Boolean
        get() = emailChanged && !email.value.isNullOrBlank()

    val avatarChanged: Boolean
        get() = contact?.photoFileName.let { it != originalAvatarFileName }

    /**
     * The name is checked before the e-mail, so an e-mail error is set only when the name is
     * present; showErrors false validates without touching the error LiveData.
     */
    fun validate(showErrors: Boolean): Boolean {
        val nameIsProvided = !nameInput.value.isNullOrBlank()
        val emailIsVerified = emailValid.value == true
        if (!nameIsProvided) {
            if (showErrors) {
                _nameError.value = resources.getString(R.string.empty_name_error)
            }
            return false
        } else if (!emailIsVerified) {
            if (showErrors) {
                _emailError.value = resources.getString(R.string.incorrect_email_error)
            }
            return false
        }
        return true
    }

    fun getLoginName():String  = loginHelper.serverLoginName
}
