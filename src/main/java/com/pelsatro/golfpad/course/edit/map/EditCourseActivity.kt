/*
 * Opens a course editor on a map for one hole. The editor starts from a course and hole index,
 * taken from saved state or from the launch extras. onCreate builds an EditCourseState from the
 * mode name, hands it the course builder, the original course and this activity, picks the hole
 * and binds it. The map loads asynchronously. onMapReady then creates the touch controller and
 * passes it to the state. GPS events from the event bus move the shown position.
 * onSaveInstanceState writes the same keys that onCreate reads, so a recreated activity restores
 * through the launch path.
 */
package com.pelsatro.golfpad.course.edit.map

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import clicks.ClickListener
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.model.CourseContainer
import com.pelsatro.golfpad.proto.Course
import com.pelsatro.golfpad.proto.GpsEvent
import com.pelsatro.golfpad.setup.Log
import com.pelsatro.golfpad.setup.Shell
import com.pelsatro.golfpad.utils.Pair
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.common.eventbus.Subscribe
import base.BaseActivity
import base.ContactsLoader
import base.ProtoBundles
import databinding.EditCourseBinding
import editing.EditCourseState
import editing.EditMode
import insets.InsetsListener
import mapcontrol.MapTouchController

class EditCourseActivity : BaseActivity(), ContactsLoader.Callback, OnMapReadyCallback {

    /**
     * Builds launch extras; "data_state" is not written, so a fresh launch always opens in
     * EditMode.PREVIEW.
     */
    companion object ExtrasHelper {
        @JvmStatic
        fun setupExtras(intentMaker: Shell.IntentMaker<*>, traits: Pair<Course, Int>): Shell.IntentMaker<*> {
            // The course travels as serialized proto bytes, which ProtoBundles.read later parses
            // back under the same key.
            intentMaker.putExtra("extra_course", traits.key.toByteArray())
            intentMaker.putExtra("extra_hole", traits.`val`)
            return intentMaker
        }
    }

    /**
     * The first access inflates and sets the content view; onCreate touches it right after super
     * so the layout exists before anything else runs.
     */
    val binding: EditCourseBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_edit_course)
    }
    /**
     * Assigned in onCreate from the mode, then swapped whenever the state's onStateReady callback
     * delivers a new state.
     */
    lateinit var state: EditCourseState

    /**
     * Stays null until onMapReady, so GPS events that arrive earlier are dropped by the safe call.
     */
    var mapController: MapTouchController? = null

    @Subscribe
    private fun onRoundServiceGpsEvent(event: GpsEvent) {
        // Events without a position are ignored.
        if (event.hasPos()) {
            mapController?.showPosition(event.pos)
        }
    }

    override fun onMapReady(map: GoogleMap) {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The controller is handed to the state before refresh(true), so that refresh can already
        // draw through it.
        val controller = MapTouchController(map, mapFragment.view, binding.mapOverlay)
        mapController = controller
        state.mapController = controller
        state.refresh(true)

        // Center on the live round position if a round service is running
        liveRSop
            .orElse(null)
            ?.position
            ?.let { c ->
                controller.showPosition(c)
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        // Shared listener class; the index selects the action
        binding.actionButton.setOnClickListener(ClickListener(this, 4))

        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.insetsContainer, InsetsListener(this, 2))


        // Saved state wins over intent extras, so after recreation the edited course and mode are
        // restored instead of the launch data.
        val extras = savedInstanceState ?: intent.extras ?: run {
            Log.w("BaseActivity__AdMob", "Opened without extras, finishing")
            finish()
            return
        }

        // A missing mode defaults to PREVIEW; EditMode.valueOf throws on a name it does not know.
        val mode = extras.getString("data_state")?.let { EditMode.valueOf(it) } ?: EditMode.PREVIEW

        state = mode.createState()

        // Swaps in a new state: it stores it, rebinds the layout to it and refreshes it with
        // false, unlike the true used once the map is ready.
        val onStateCreate: (EditCourseState) -> Unit = {
            state = it
            binding.setState(it)
            it.refresh(false)
        }


        // Without a readable course there is nothing to edit, so the activity finishes.
        val orgCourse = ProtoBundles.read(
            "extra_course",
            extras,
            Course.newBuilder()
        ) as Course? ?: run {
            finish()
            return
        }

        // On first launch no original is stored, so the original and the working copy start from
        // the same proto.
        state.originalCourse = ProtoBundles.read(
            "extra_orig_course",
            extras,
            Course.newBuilder()
        ) as Course? ?: orgCourse

        state.activity = this@EditCourseActivity

        state.onStateReady = onStateCreate

        val course = orgCourse.toBuilder()

        state.courseBuilder = course

        val index = extras.getInt("extra_hole")

        val holes = orgCourse.holeList


        // The hole is looked up by index in the built course, then located in holeList by proto
        // value equality; a hole not in the list gives indexOf -1.
        val hole = CourseContainer
            .regular(state.currentCourse().build())
            .getHole(index)
        holes.indexOf(hole).let {
            state.selectHole(it)
        }

        binding.setState(state)

        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        onBackPressedDispatcher.addCallback(this) {
            state.onBackPressed()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pending edits are committed first so the serialized current course includes them.
        state.commitChanges()
        outState.putByteArray(
            "extra_course",
            state.currentCourse().build().toByteArray()
        )

        outState.putByteArray(
            "extra_orig_course",
            state.sourceCourse().toByteArray()
        )

        outState.putInt("extra_hole", state.holeIndex())
        // The enum name is stored so that EditMode.valueOf in onCreate maps it back to the same
        // mode.
        outState.putString("data_state", state.type.name)
    }

}
