/*
 * Shows a player's avatar together with the avatars of the player's teammates, with every frame
 * drawn in one color read from the view's attributes. Setting a cursor fills the binding with a
 * model for the main contact and one for each other team member. It also widens the team frame
 * according to the team's contact count. A null cursor clears both binding values. The init block
 * reads the frame color and gives the root negative margins equal to the frame width.
 */
package com.pelsatro.golfpad.customviews

import styleable.StyleableAttrs
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cursors.PlayerCursor2
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.proto.ContactOrBuilder
import databinding.TeamAvatarsLayoutBinding

class TeamAvatarsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Two models are equal when both contact and color match, and hashCode is consistent with that
     * rule.
     */
    class FramedAvatarModel(
        val contact: ContactOrBuilder,
        val color: Int
    ) {
        override fun toString(): String = "FramedAvatarModel(contact=$contact, color=$color)"

        override fun equals(other: Any?): Boolean = when (other) {
            is FramedAvatarModel -> contact == other.contact && color == other.color
            else -> false
        }

        override fun hashCode(): Int = contact.hashCode() * 31 + color
    }

    private val pixelsPerContact = 15 // dp per contact
    private val maxWidth = 60 // dp

    private var playerCursor: PlayerCursor2? = null

    fun getPlayerCursor(): PlayerCursor2? = playerCursor

    fun setPlayerCursor(cursor: PlayerCursor2?) {
        playerCursor = cursor
        cursor?.let { playerCursor ->
            val mainUser = playerCursor.getContact()

            binding.contact = FramedAvatarModel(
                contact = mainUser,
                color = frameColor
            )

            // Players whose id matches the main player are filtered out, so the main user is not
            // shown again in the team list.
            binding.teamUsers = playerCursor.getTeamCursor().getPlayerCursors()
                .filter { playerCursor.getPlayerId() != it.getPlayerId() }
                .map {
                    FramedAvatarModel(
                        contact = it.getContact(),
                        color = frameColor
                    )
                }

            binding.teamFrame.layoutParams.let {
                it as ConstraintLayout.LayoutParams
                // For example, 3 contacts give 45 dp, while 5 contacts give 75 dp, which is capped
                // at 60 dp. The result is then converted to pixels using the display density.
                val baseWidth = playerCursor.getTeam().contactIdCount * pixelsPerContact
                val appliedWidth = if (baseWidth > maxWidth) maxWidth else baseWidth
                val newWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    appliedWidth.toFloat(),
                    this.context.resources.displayMetrics
                )
                // The pixel value is truncated to an Int.
                it.P = newWidth.toInt()
            }
        } ?: run {
            // The team frame's width is left as it was.
            binding.contact = null
            binding.teamUsers = null
        }
    }

    private val frameColor: Int

    private val binding = TeamAvatarsLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.TEAM_AVATARS_ATTRS)
        // Index 0 of the attribute array is used, and it falls back to white when the attribute is
        // not set.
        frameColor = attributes.getColor(
            0,
            ContextCompat.getColor(context, R.color.std_white)
        )
        attributes.recycle()
        binding.root.layoutParams.let {
            it as ViewGroup.MarginLayoutParams
            // The frame-width dimension is negated, so the root extends outward by that amount on
            // every side.
            val dim = -context.resources.getDimension(R.dimen.avatar_view_frame_width).toInt()
            it.setMargins(dim, dim, dim, dim)
        }
    }

    companion object {
        const val DEFAULT_WIDTH = 0
    }
}
