/*
 * Lets the user edit the notes of the current round, or closes at once if there is no current
 * round. onCreate fills the editor with the stored notes, focuses it and asks for the soft
 * keyboard. Both the back press and the toolbar save action end in saveNotes, which writes the
 * sanitized text only when it differs after normalization and then always finishes the activity.
 */
package com.pelsatro.golfpad

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import currentround.CurrentRoundService
import text.normalized
import base.BaseActivity
import layoutbindings.ActivityNotesBinding
import uihelpers.TextSanitizer
import com.pelsatro.golfpad.setup.Log

class NotesActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * The layout is inflated and set as content on first access, which in onCreate comes after the
     * current-round check.
     */
    val binding : ActivityNotesBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_notes)
    }

    /**
     * Both texts are normalized before comparing, so an edit that disappears under normalization
     * leaves the round untouched, but the sanitized text is what gets stored.
     */
    fun saveNotes() {
        val cr : CurrentRoundService = roundManager.getCurrentRoundService()
        val notes = binding.notesEditText.text.toString()
        val cleanedNotes = TextSanitizer.sanitize(notes)
        val curNotes = cr.getRound().getNotes()

        //only update if changes were made
        if (cleanedNotes.normalized() != curNotes.normalized()) {
            cr.updateRound { round -> round.setNotes(cleanedNotes) }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing and returning here means the binding is never touched, so no layout is
        // inflated for a missing round.
        if (!roundManager.hasCurrentRound()) {
            Log.w("NotesActivity", "onCreate() no current round found, finishing()")
            finish()
            return
        }

        binding.notesEditText.setText(roundManager.getCurrentRoundService().getRoundNotes()) //put existing notes in

        // Request focus in editor & show keyboard
        binding.notesEditText.let { f ->
            f.requestFocus()
            // The keyboard request runs as a deferred UI task rather than right after
            // requestFocus.
            runDelayedOnUiThread(100) {
                val mgr: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                mgr.showSoftInput(f, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // A back press saves edits the same way the save action does; saveNotes also performs the
        // finish.
        this.onBackPressedDispatcher.addCallback(this) {
            saveNotes()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Group, id and order are all DEFAULT_INT, so the item's id is 0; onOptionsItemSelected
        // never checks the id, so every item routed there saves.
        val saveItem = menu.add(DEFAULT_INT, DEFAULT_INT, DEFAULT_INT, R.string.save)
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveItem.setIcon(R.drawable.ic_done_white)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //hide keyboard
        val mgr: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before saveNotes finishes the activity; flags are DEFAULT_INT,
        // meaning none.
        mgr.hideSoftInputFromWindow(binding.notesEditText.windowToken, DEFAULT_INT)

        saveNotes()
        return true
    }
}
