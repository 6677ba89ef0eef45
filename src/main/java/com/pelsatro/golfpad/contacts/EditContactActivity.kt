/*
 * Edits an existing contact or creates a new one, working on a single Contact.Builder that is
 * handed to the edit and handicap view models and written into saved state on rotation. onCreate
 * picks where the builder comes from, sets the screen mode from the intent and binds the layout.
 * Saving starts from a back press when no fragment is stacked, from the save menu item, or from
 * the handicap fragment's save request. All three go through saveContact, which runs its checks in
 * a fixed order and then stores the contact, adds it to a team, or joins it to the live
 * leaderboard. The outcome reaches the caller through a consumer, and finishWithResult closes the
 * screen with the contact's id when it can still be read.
 */
package com.pelsatro.golfpad.contacts

import android.animation.LayoutTransition
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.contacts.handicap.HandicapViewModel
import com.pelsatro.golfpad.contacts.license.LicenseViewModel
import com.pelsatro.golfpad.events.dto.EventTournament
import com.pelsatro.golfpad.login.ChangeAccountActivity
import com.pelsatro.golfpad.login.LoginActivity
import com.pelsatro.golfpad.login.LoginHelper.LoginMode
import com.pelsatro.golfpad.proto.Contact
import com.pelsatro.golfpad.proto.HolePlay
import com.pelsatro.golfpad.proto.PlayerScore
import com.pelsatro.golfpad.setup.Log
import base.BaseActivity
import base.ProtoBundles as BundleUtils
import helpers.ActivityHelpersKt
import databinding.ActivityEditContactBinding
import com.pelsatro.golfpad.events.EventUtils
import handicap.HandicapFragment
import java.util.ArrayList
import java.util.function.Consumer
import com.pelsatro.golfpad.gameround.RoundService
import com.pelsatro.golfpad.utils.Utils

/**
 * Implements HandicapFragment.Listener so the fragment's save request runs the same save path as a
 * back press, but without dialogs.
 */
class EditContactActivity : BaseActivity(), HandicapFragment.Listener {
    lateinit var binding: ActivityEditContactBinding

    val handicapViewModel: HandicapViewModel by viewModels()

    val licenseViewModel: LicenseViewModel by viewModels()

    val editContactViewModel: EditContactViewModel by viewModels()
    /**
     * Closes this screen only on RESULT_OK, adding contact_id only when contactManager can still
     * read the contact; any other result code leaves the screen open.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val intent = Intent()
            if (contactManager.readContact(contactBuilder.contactId, true) != null) {
                intent.putExtra("contact_id", contactBuilder.contactId)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }
    /**
     * Set once in onCreate, and only when extras are present. The same builder object goes to both
     * view models, and saveContact builds the stored contact from it.
     */
    lateinit var contactBuilder: Contact.Builder

    /**
     * Whatever the login, sign-up or account-change screen returns, this screen finishes.
     */
    val accountLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult) {
                finish()
            }
        })
    /**
     * Stays 0 until onCreate sets it to the Mode ordinal plus one, so 1 is EMAIL_RECIPIENTS and 2
     * is ROUND_PLAYERS. Only the value 2 is tested later.
     */
    var activityMode = UNSET_MODE
    var isNewContact:kotlin.Boolean = false
    var canDelete:kotlin.Boolean = false
    /**
     * -1 means no team; saveContact adds the player to a team only when this is 0 or more.
     */
    var teamId = -1


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val intent = intent
        val extras = intent.extras
        // Returning here skips the rest of onCreate, so contactBuilder and the binding stay unset.
        if ( extras == null) {
            Log.error("EditContact", "Extras are null")
            finish()
            return
        }

        val contactId = extras.getString("contact_id", "")
        teamId =  extras.getInt("team_id", -1)
        // A missing contact_id falls back to "", so it also counts as a new contact.
        isNewContact = contactId.isEmpty()

        // Saved state wins over the intent so that unsaved edits survive recreation; otherwise a
        // new contact gets a fresh unique id, and an existing one is loaded.
        contactBuilder = if (savedInstanceState != null) {

            Contact.newBuilder().apply { BundleUtils.readProto("contact", savedInstanceState, this) }
        } else if (isNewContact) {
            Contact.newBuilder().setContactId(Utils.createUniqueId())
        } else {

            val state: RoundService? =
                if (roundManager.hasLiveRound()) roundManager.liveRoundService else null
            // During a live round, a contact whose id belongs to a round player is copied from the
            // round's player cursor rather than from storage.
            if (state != null && state.isLiveRound()) {
                val entry = state.roundContainer.getPlayerIndex(contactId)
                if (entry != null) {

                    state.getPlayerCursor(entry).getContact().toBuilder()


                } else {

                    contactHelper.readContact(contactId).toBuilder()

                }


            } else {

                contactHelper.readContact(contactId).toBuilder()
            }
        }


        // Retitles the bar whenever the self flag's data changes, using the same choice as
        // updateTitle when no fragment is stacked.
        this.editContactViewModel.self.observe(this) { _ ->
            val title = if (editContactViewModel.isSelf) R.string.edit_profile_title else R.string.edit_contact_title
            if (supportActionBar != null) {
                supportActionBar!!.setTitle(title)
            }
        }
        val editContactViewModel: EditContactViewModel = this.editContactViewModel
        editContactViewModel.setContact(contactBuilder)

        // With no extra the mode defaults to EMAIL_RECIPIENTS. A name that matches no Mode makes
        // valueOf throw; "ROUND_PLAYERS" has ordinal 1, which gives activityMode 2.
        val mode = extras.getString("state_mode_new", "EMAIL_RECIPIENTS")
        this.activityMode = Mode.valueOf(mode).ordinal + 1
        Log.v(
            "EditContact",
            "contact editing mode=" + Mode.values()[this.activityMode - 1].name
        )

        // The user's own profile is never deletable; other contacts are deletable unless
        // can_delete is passed as false.
        this.canDelete = !this.editContactViewModel.isSelf && extras.getBoolean("can_delete", true)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_edit_contact
        ) as ActivityEditContactBinding
        // The binding's alternate mode is on only for ROUND_PLAYERS.
        binding.setAlternateMode(this.activityMode == 2)

        // Animates size changes of views inside the content layout, such as the form hiding when
        // the handicap fragment opens.
        binding.contentLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.lifecycleOwner = this
        binding.setViewModel(editContactViewModel)
        // The form's empty-name error shows on its name field.
        editContactViewModel.nameError.observe(this) { binding.nameEdit.error = it }
        val handicapViewModel = handicapViewModel
        handicapViewModel.setContact(contactBuilder)
        updateTitle()
        // Keeps the form's visibility and the title in step whenever the handicap fragment is
        // pushed or popped.
        supportFragmentManager.addOnBackStackChangedListener { updateTitle() }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so license and premium state are current after returning from
        // another screen.
        licenseViewModel.updateData()
        handicapViewModel.updateIsPremium()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Written under "contact", the key onCreate reads when savedInstanceState is not null.
        outState.putByteArray(
            "contact",
            contactBuilder.build().toByteArray()
        )
    }

    fun openHandicapFragment(v: View?) {
        val fm = supportFragmentManager
        val existing = fm.findFragmentByTag("handicap_fragment_tag")
        // A new fragment is added only when none with the tag is found or the found one is not
        // visible. This prevents stacking duplicates.
        if (existing == null || !existing.isVisible) {
            val fragment = HandicapFragment()
            val ft = fm.beginTransaction()
            ft.add(R.id.fragment_container, fragment, "handicap_fragment_tag")
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            ft.show(fragment)
            // Going on the back stack makes onBackPressed pop the fragment instead of saving, and
            // it fires the listener that hides the form.
            ft.addToBackStack("handicap_fragment_tag")
            ft.commit()
        }
    }

    fun updateTitle() {
        val count = supportFragmentManager.backStackEntryCount

        // The form is hidden while any back-stack entry exists, leaving the handicap fragment in
        // view.
        binding.contactForm.visibility = if (count > 0) View.GONE else View.VISIBLE

        var title:Int
        // For example, a count of 1 gives the handicap screen title; a count of 0 gives the
        // profile or contact title, depending on isSelf.
        title = if (count > 0) R.string.edit_contact_handicap_screen_title else if (editContactViewModel.isSelf) R.string.edit_profile_title else R.string.edit_contact_title

        if (supportActionBar != null) {
            supportActionBar!!.setTitle(title)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): kotlin.Boolean {


        if (canDelete) {
            // Item ids match onOptionsItemSelected: 0 is remove, offered only when canDelete is
            // true, and 1 is save.
            val item: MenuItem = menu.add(0, 0, 0, R.string.remove)
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            item.setIcon(R.drawable.ic_delete_white)
        }

        val item: MenuItem = menu.add(0, 1, 1, R.string.save)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setIcon(R.drawable.ic_done_white)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): kotlin.Boolean {


        when (item.itemId) {
            0 -> {
                val helper = contactHelper
                val builder = contactBuilder
                val name = nameOrEmpty
                val onDeleted = Runnable { finishWithResult() }
                // A named contact is only deleted after the user confirms; one with no name is
                // deleted without asking.
                helper.deleteContact(builder, name, onDeleted)
            }
            // Save goes through onBackPressed, so with the handicap fragment open it only pops the
            // fragment.
            1 -> onBackPressed()
        }
        return true
    }

    override fun onBackPressed() {


        if (supportFragmentManager.backStackEntryCount == 0) {
            hideKeyboard()
            // Passing true makes saveContact show its dialogs and open the handicap fragment when
            // a check fails. The screen closes only when the consumer receives true.
            saveContact(Consumer { b: kotlin.Boolean ->
                if (b) {
                    finishWithResult()
                }
            }, true)
        } else {
            supportFragmentManager.popBackStack()
        }
    }




    override fun onSaveRequested() {
        hideKeyboard()
        // Passing false makes saveContact fail quietly: it shows no alert or duplicate-name dialog
        // and does not reopen the handicap fragment.
        saveContact(Consumer { b: kotlin.Boolean ->

            if(b) {
                finishWithResult()
            }
        }, false)
    }

    /**
     * Reports through the consumer: true means the screen may close, false means it stays. Checks
     * run in order: all-empty form, then validation, then the live-round handicap rule, then
     * duplicate names. The first failure stops the method, and only after all checks pass is
     * anything stored.
     */
    fun saveContact(consumer: Consumer<kotlin.Boolean>, finishIfEmpty:kotlin.Boolean) {
        Log.v("EditContact", "saveContact()")
        val email = emailOrEmpty
        val name = nameOrEmpty
        val builder = StringBuilder()
        builder.append("index=")
        builder.append(contactBuilder.handicapIndex)
        Log.v("EditContact", builder.toString())
        // An all-empty form is treated as no change, so nothing is stored and the screen may still
        // close.
        if (this.editContactViewModel.allFieldsEmpty()) {
            Log.v("EditContact", "empty contact, no changes were made, will allow to exit...")


            consumer.accept(true)
            return
        }

        if(!editContactViewModel.validate(finishIfEmpty)) {

            consumer.accept(false)
            return
        }

        if (roundManager.hasLiveRound() ) {
            val index: kotlin.Boolean
            val service: RoundService? = roundManager.liveRoundService
            // A handicap index is needed only when the live round's saved event is in net mode.
            // With no service, a round that is not live, a non-net event, or an index that is set,
            // the check passes.
            if (service == null || !service.isLiveRound() || !EventUtils.isNetMode(eventDataProvider.getSavedEvent(service.masterEventId)) || handicapViewModel.handicapIndex.value != null) {
                index = true
            } else {
                index = false
                if (finishIfEmpty) {
                    handicapViewModel.showErrors()
                    openHandicapFragment(null)


                    // Shown only on the interactive path, after the handicap errors are shown and
                    // the fragment is opened.
                    shell.makeAlert(getString(R.string.contact_gender_and_index_are_required_for_LL),
                            getString(R.string.contact_gender_and_index_are_required_for_LL_text))
                        .setPositiveButton(getString(R.string.ok))
                        .show()
                }
                Log.v("EditContact", "Empty handicap")
            }


            if (!index) {
                consumer.accept(false)
                return
            }
        }
        if (roundManager.hasCurrentRound()) {
            // A new or changed name must not already be used by another player of the round
            if (!contactBuilder.hasName() || contactBuilder.name != name) {
                val currentRoundService = roundManager.currentRoundService
                val contactId = contactBuilder.contactId
                val nameTaken = currentRoundService.hasPlayerWithSameName(name, contactId)
                if (nameTaken) {
                    if (finishIfEmpty) {
                        // The OK button also passes false, so the callers still leave the screen
                        // open.
                        val builder1 =
                            AlertDialog.Builder(this)
                                .setMessage(getString(R.string.golfer_already_exists, name))
                                .setCancelable(false)
                                .setPositiveButton(
                                    getString(R.string.ok)
                                ) { dialog: DialogInterface?, which: Int ->

                                    consumer.accept(false)
                                }
                        builder1.show()
                    }
                    consumer.accept(false)
                    return
                }
            }
        }
        val selfEmailChanged: Boolean
        if (editContactViewModel.isSelf) {
            // This is true only when the user edits their own profile, changes the email, and is
            // not logged in. The contact is then stored and the method returns true without
            // touching any round or event.
            if (contactBuilder.email != email && !editContactViewModel.isLoggedIn) {
                selfEmailChanged = true
            } else {
                selfEmailChanged = false
            }
        } else {
            selfEmailChanged = false
        }
        val contact:Contact
        if (selfEmailChanged) {
            contact = contactBuilder
                .setEmail(email)
                .setName(name)
                .build()

            contactHelper.saveContact(
                contact,
                activityMode == 2,
                isNewContact)

            consumer.accept(true)
            return
        }
        contact = contactBuilder
            .setEmail(email)
            .setName(name)
            .build()

        val message = "About to add into the round the new contact:" + contact
        Log.d("EditContact", message)
        if (teamId  >= 0 && roundManager.hasCurrentRound()) {


            // Stored with false for the mode flag whatever activityMode is, and then added to the
            // team.
            contactHelper.saveContact(contact, false, isNewContact)
            val scores: MutableList<HolePlay> = ArrayList()

            // The new player starts with 18 empty holes
            for (i in 0..17) {
                val holePlay =
                    HolePlay.newBuilder().build()
                scores.add(
                    holePlay
                )
            }
            roundManager.currentRoundService.addPlayerScoreToTeam(
                PlayerScore.newBuilder()
                    .setContact(contact)
                    .clearHole()
                    .addAllHole(
                        scores
                    )
                    .build(),
                teamId)

            consumer.accept(true)
        } else if (!isNewContact || !roundManager.hasLiveRound() || !roundManager.liveRoundService.isLiveRound()) {
            // Reached for an existing contact, or for a new one when no round is live. For
            // example, a new contact with no live round is only stored here.
            contactHelper.saveContact(
                contact,

                activityMode == 2,
                isNewContact)
            // An existing contact edited during a live current round is also added to the round's
            // event when shouldAddToEvent allows it.
            if (!isNewContact && roundManager.hasCurrentRound() && roundManager.currentRoundService.isLiveRound()) {
                val helper = contactHelper
                val c = roundManager.currentRoundService
                val provider = helper.eventDataProvider
                val eventId = c.getEventId()
                val tournament: EventTournament = provider.getSavedEvent(eventId)
                if (helper.shouldAddToEvent(c, contact, tournament)) {
                    helper.eventDataProvider.addPlayer(
                        EventUtils.buildEventContact(contact, null, 0, null, null, helper.installId, null),
                        c.getEventId(),
                        c.getRound().getCourse().name,
                        tournament.publicId)
                }

            }

            consumer.accept(true)
        } else {
            // A new contact during a live round is not stored here but joined as a participant.
            // The consumer is called later from the success or failure callback.
            Log.d("EditContact", "About to join LiveLeaderboard with id:" + roundManager.liveRoundService.getEventId())
            ActivityHelpersKt.getEventRoundService(this).addParticipant(contact, null, 0, null, false,
                { consumer.accept(true) },
                { consumer.accept(false) })
        }
    }

    /**
     * A null value in the name input is read as "".
     */
    val nameOrEmpty:String
        get() {
            val input = editContactViewModel.nameInput
            return input.value ?: ""
        }




    val emailOrEmpty:String
        get() {
            val input = editContactViewModel.email
            return input.value ?: ""
        }

    fun onCreateAccountClicked(view: View) {
        // The login screen opens prefilled with whatever name and email are typed in the form.
        this.accountLauncher.launch(
            LoginActivity.createIntentWithDetails(
                this,
                LoginMode.SIGN_UP,
                this.nameOrEmpty,
                this.emailOrEmpty
            )
        )
    }

    fun onLoginClicked(view: View) {
        this.accountLauncher.launch(
            LoginActivity.createIntentWithDetails(
                this,
                LoginMode.LOG_IN,
                this.nameOrEmpty,
                this.emailOrEmpty
            )
        )
    }

    fun onChangeAccountClicked(view: View) {
        this.accountLauncher.launch(Intent(this, ChangeAccountActivity::class.java))
    }

    /** What the form is opened for; the intent's "state_mode_new" names one. */
    enum class Mode {
        EMAIL_RECIPIENTS,
        ROUND_PLAYERS
    }

    companion object {

        /**
         * This is below every computed mode, since those are an ordinal plus one.
         */
        const val UNSET_MODE = 0
    }

    /**
     * Used after delete and after a successful save. It returns RESULT_OK in both cases and adds
     * contact_id only when contactManager can read the contact with true as its second argument.
     */
    fun finishWithResult() {
        val finishIntent = Intent()
        if (contactManager.readContact(contactBuilder.contactId, true) != null) {
            finishIntent.putExtra("contact_id", contactBuilder.contactId)
        }
        setResult(RESULT_OK, finishIntent)
        finish()
    }
}
