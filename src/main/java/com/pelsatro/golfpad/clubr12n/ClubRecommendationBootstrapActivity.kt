/*
 * Lets the user set each club's length on its own slider and save the result. The view model's
 * clubLengths list drives fillContainer, which drops sliders for clubs no longer listed and
 * inserts new ones at their list position. Both the save item and the back button end in
 * onBackPressed, which leaves only on valid data.
 */
package com.pelsatro.golfpad.clubr12n

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.clubr12n.ClubRecommendationBootstrapViewModel.ClubLength
import com.pelsatro.golfpad.clubs.ClubBagListActivity
import base.BaseActivity
import layoutbindings.ActivityClubBootstrapBinding
import layoutbindings.LayoutClubLengthSliderBinding

class ClubRecommendationBootstrapActivity : BaseActivity() {
    companion object {
        const val SAVE_ITEM_ID = 0
    }

    private lateinit var binding: ActivityClubBootstrapBinding

    private val viewModel: ClubRecommendationBootstrapViewModel by viewModels()

    /**
     * One binding per slider in the container, so fillContainer can tell which clubs already have
     * one.
     */
    private val sliderBindings: ArrayList<LayoutClubLengthSliderBinding> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_club_bootstrap)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Animates the container's size change as sliders are added or removed.
        binding.transitionLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        viewModel.clubLengths.observe(this, { list: List<ClubLength> -> fillContainer(list) })
        viewModel.showAllClubs.observe(this, { showAllClubs: Boolean ->
            setTitle(if (showAllClubs) R.string.club_length else R.string.typical_club_length)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val saveItem = menu.add(Menu.NONE, SAVE_ITEM_ID, Menu.FIRST, "Save")
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveItem.setIcon(R.drawable.ic_done_white)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            SAVE_ITEM_ID -> onBackPressed()
        }
        return true
    }

    override fun onBackPressed() {
        // On invalid data the press is swallowed: super is not called, so the screen stays open
        // and nothing is saved.
        if (!viewModel.isValid()) {
            return
        }

        viewModel.saveData()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateData()
    }

    fun onClubSettingsClicked(view: View) {
        // Saves first so the current slider values are stored before the club bag screen opens;
        // onResume reloads them on return.
        viewModel.saveData()
        val i = Intent(context, ClubBagListActivity::class.java)
        startActivity(i)
    }

    private fun fillContainer(clubEntries: List<ClubLength>) {
        val container = binding.sliderContainer

        // Picks the stale bindings, whose club is no longer in the new list, by ClubLength
        // equality.
        val existingBindings = sliderBindings.filter { !clubEntries.contains(it.club) }
        existingBindings.forEach {
            sliderBindings.remove(it)
            container.removeView(it.root)
        }

        clubEntries.forEachIndexed { index, club ->
            val isExistingBinding = sliderBindings.any { it.club == club }
            if (!isExistingBinding) {
                val slider: LayoutClubLengthSliderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_club_length_slider, binding.sliderContainer, false)
                val seekbar = slider.seekbar
                seekbar.setPadding(0, 0, 0, 0)
                // Each slider step is 5 length units, starting at 30
                seekbar.progress = (club.length - 30) / 5
                // 64 steps put the top of the bar at 30 + 64 * 5 = 350.
                seekbar.max = 64
                seekbar.setOnSeekBarChangeListener(ClubLengthSeekBarListener(club, this))
                slider.lifecycleOwner = this
                slider.club = club
                container.addView(slider.root, index)
                sliderBindings.add(index, slider)
            }
        }
    }
}
