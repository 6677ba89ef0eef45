/*
 * Shows a wearable list of shot-tracking actions, and a tap on any row runs that row's action and
 * closes the screen. Each onResume rebuilds everything. fillItems chooses entries from whether a
 * position is known and from the shot-tracking setting, ActionsAdapter renders them, and after the
 * first layout pass the list smooth-scrolls to the first preselected row. The binding is created
 * in onCreate and read null-safely afterwards.
 */
package com.pelsatro.golfpad.wear

import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.wear.widget.WearableLinearLayoutManager
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.clubs.ClubUtilsCommon
import com.pelsatro.golfpad.context.BaseActivity
import com.pelsatro.golfpad.databinding.ActivityShotActionsBinding
import com.pelsatro.golfpad.databinding.ShotActionBinding
import com.pelsatro.golfpad.proto.Club
import com.pelsatro.golfpad.proto.Stroke
import com.pelsatro.golfpad.utils.Utils
import com.pelsatro.golfpad.watch.WatchHelperCommon
import java.util.stream.IntStream

class ShotActionsActivity : BaseActivity() {

    /**
     * Icon -1 and color 0 mean "none": the adapter only applies values greater than zero, and
     * iconText is shown only when no icon is set.
     */
    data class ShotActionItem(
        @DrawableRes val icon: Int = -1,
        val iconText: String = "",
        @ColorRes val color: Int = 0,
        val title: String,
        val preSelected: Boolean = false,
        val action: () -> Unit,
    )

    private var mBinding: ActivityShotActionsBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_shot_actions)
    }

    override fun onResume() {
        super.onResume()

        // Distances count as available only while gameHelper reports a non-null position, and this
        // flag decides both the list contents and the title.
        val hasDistances = gameHelper.position != null
        val actions = fillItems(hasDistances)
        setTitle(hasDistances)

        mBinding?.actionsList?.let { actionsList ->
            actionsList.adapter = ActionsAdapter(actions)
            actionsList.isCircularScrollingGestureEnabled = false
            actionsList.isEdgeItemsCenteringEnabled = true
            // CustomScrollingLayoutCallback scales rows by their distance from the list center.
            actionsList.layoutManager = WearableLinearLayoutManager(
                this,
                CustomScrollingLayoutCallback()
            )
        }

        // Index of the first preselected row, or 0 when none is preselected; only club rows can
        // carry that flag.
        val scrollIndex = IntStream.range(0, actions.size)
            .filter { i -> actions[i].preSelected }
            .findFirst().orElse(0)

        // Scrolling must wait until the list has been laid out; the listener removes itself on its
        // first call, so each onResume triggers one scroll.
        mBinding?.actionsList?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding?.actionsList?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                mBinding?.actionsList?.layoutManager?.smoothScrollToPosition(
                    mBinding?.actionsList,
                    RecyclerView.State(),
                    scrollIndex
                )
            }
        })
    }

    private fun setTitle(hasDistances: Boolean) {
        // The no-location title appears only when there is no position.
        mBinding?.actionTitleNoLocation?.isVisible = !hasDistances
    }

    /**
     * Row order with a position and clubs shown: one row per club, then penalty, undo, mark flag.
     * With a position and no clubs: Track shot, Track putt, penalty, undo, mark flag. Without a
     * position: penalty and undo only.
     */
    private fun fillItems(hasDistances: Boolean): List<ShotActionItem> {

        val shotActions = mutableListOf<ShotActionItem>()
        val clubs = mutableListOf<ShotActionItem>()

        // Club rows replace the generic shot and putt rows only for the DISTANCES_CLUBS setting.
        val showClubs =
            preferencesManager.watchShotTrackingSettings == WatchHelperCommon.WatchShotTrackingSettings.DISTANCES_CLUBS
        if (showClubs) {
            clubs.addAll(createClubItems())
        }

        val normalShot = ShotActionItem(
            icon = R.drawable.track_shot_icon,
            color = R.color.white,
            title = "Track shot"
        ) {
            gameHelper.addShot(Stroke.StrokeType.REGULAR)
        }
        val puttShot = ShotActionItem(
            icon = R.drawable.track_shot_green_icon,
            color = R.color.wear_light_green,
            title = "Track putt"
        ) {
            gameHelper.addShot(Stroke.StrokeType.PUTT)
        }
        val penalty = ShotActionItem(
            icon = R.drawable.penalty_icon,
            color = R.color.wear_red,
            title = "Add penalty"
        ) {
            gameHelper.addShot(Stroke.StrokeType.PENALTY)
        }
        val undo = ShotActionItem(icon = R.drawable.undo_icon, color = R.color.white, title = "Undo") {
            gameHelper.undo()
        }
        val setFlag = ShotActionItem(icon = R.drawable.flag_icon, color = R.color.white, title = "Mark flag") {
            gameHelper.setFlagPos()
        }

        if (hasDistances) {
            if (showClubs) {
                shotActions.addAll(clubs)
            } else {
                shotActions.add(normalShot)
                shotActions.add(puttShot)
            }
            shotActions.add(penalty)
            shotActions.add(undo)
            shotActions.add(setFlag)
        } else {
            shotActions.add(penalty)
            shotActions.add(undo)
        }

        return shotActions
    }

    /**
     * Builds one row per club in getSortedClubs(true) order, and each tap records a shot with that
     * club. Color stays 0 so the row keeps its default tint, and the row is preselected when the
     * club matches getPreselectedClub.
     */
    private fun createClubItems(): List<ShotActionItem> {
        val clubsResult = mutableListOf<ShotActionItem>()

        val selectedClub = getPreselectedClub()
        clubHelper.getSortedClubs(true).forEach { club ->
            val iconRes = getClubIcon(club.type.ordinal)
            val isSelected = ClubUtilsCommon.equals(selectedClub, club)
            val clubName =
                ClubUtilsCommon.getDefaultTypeName(club.type, true)
            val item = ShotActionItem(
                icon = iconRes,
                color = 0,
                title = clubName,
                preSelected = isSelected
            ) {
                gameHelper.addShot(club)
            }
            clubsResult.add(item)
        }
        return clubsResult
    }

    /**
     * Maps a club type ordinal to an icon by contiguous ranges, so it depends on the enum's
     * declaration order. For example, any ordinal from IRON_1 to IRON_9 gets the blue icon.
     * Anything that falls in no range, or matches neither DRIVER nor PUTTER, gets the gray icon.
     */
    private fun getClubIcon(clubTypeValue: Int): Int {
        if (clubTypeValue >= Club.ClubType.WOOD_2.ordinal && clubTypeValue <= Club.ClubType.WOOD_9.ordinal) {
            return R.drawable.track_shot_brown_icon
        } else if (clubTypeValue == Club.ClubType.DRIVER.ordinal) {
            return R.drawable.track_shot_brown_dark_icon
        }
        if (clubTypeValue >= Club.ClubType.HYBRID_1.ordinal && clubTypeValue <= Club.ClubType.HYBRID_9.ordinal) {
            return R.drawable.track_shot_blue_dark_icon
        }
        if (clubTypeValue >= Club.ClubType.IRON_1.ordinal && clubTypeValue <= Club.ClubType.IRON_9.ordinal) {
            return R.drawable.track_shot_blue_icon
        }
        // The range includes every type declared between WEDGE_PITCHING and CHIPPER.
        if (clubTypeValue >= Club.ClubType.WEDGE_PITCHING.ordinal && clubTypeValue <= Club.ClubType.CHIPPER.ordinal) {
            return R.drawable.track_shot_blue_xlight_icon
        }
        if (clubTypeValue == Club.ClubType.PUTTER.ordinal) {
            return R.drawable.track_shot_green_icon
        }

        return R.drawable.track_shot_gray_icon
    }

    /**
     * Precedence: the last club in clubR12N wins. Otherwise it is the putter when the player is on
     * the green or the current hole already has putts, the shortest wedge when near the green, and
     * null when none of these hold, so nothing is highlighted.
     */
    private fun getPreselectedClub(): Club? {
        val lastClub = gameHelper.clubR12N
        if (lastClub?.club != null) return lastClub.club

        val round = roundManager.currentRoundService
        return if (gameHelper.isPlayerOnGreen || Utils.hasPutts(round.getStrokeList(round.currentHoleIndex))) {
            clubManager.putter
        } else if (gameHelper.isNearToGreen) {
            clubManager.shortestWedgeFromBag
        } else {
            null
        }
    }


    private inner class ActionsAdapter(private val mShotActionItems: List<ShotActionItem>) :
        RecyclerView.Adapter<ActionsAdapter.ViewHolder>() {

        private inner class ViewHolder(binding: ShotActionBinding) :
            RecyclerView.ViewHolder(binding.root) {
            var mBinding: ShotActionBinding = binding
            /**
             * Captured from the freshly inflated layout so that a recycled holder whose row had a
             * custom tint can return to the default.
             */
            val mDefaultTint = binding.roundBg.backgroundTintList
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView: ViewDataBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.shot_action,
                parent, false
            )
            return ViewHolder(itemView as ShotActionBinding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.mBinding

            val item = mShotActionItems[position]
            binding.title.text = item.title
            // A zero color means the row has no custom tint, so the default is restored.
            if (item.color > 0) {
                binding.roundBg.backgroundTintList =
                    ContextCompat.getColorStateList(this@ShotActionsActivity.applicationContext, item.color)
            } else {
                binding.roundBg.backgroundTintList = holder.mDefaultTint
            }
            if (item.icon > 0) {
                binding.icon.setImageResource(item.icon)
            } else if (item.iconText.isNotEmpty()){
                binding.iconText.text = item.iconText
            }
            // Both branches set a tint, so a recycled holder never keeps a previous row's
            // highlight.
            if (item.preSelected) {
                binding.itemRoot.backgroundTintList = ContextCompat.getColorStateList(this@ShotActionsActivity.applicationContext, R.color.light_dark)
            } else {
                binding.itemRoot.backgroundTintList = ContextCompat.getColorStateList(this@ShotActionsActivity.applicationContext, R.color.surface_dark)
            }
            // Each tap records exactly one action and then leaves the activity, so the list is
            // rebuilt from fresh state the next time it opens.
            binding.root.setOnClickListener {
                item.action.invoke()
                this@ShotActionsActivity.finish()
            }
        }

        override fun getItemCount(): Int {
            return mShotActionItems.size
        }
    }
}
