/*
 * Builds a Wear OS tile that shows either the live round's course, total strokes and over-par text
 * with a button that opens the app, or an hourglass with a start-round prompt when there is no
 * live round. Each tile request rebuilds the whole layout from roundManager and gameHelper. The
 * tile asks to be refreshed every 3 seconds, so the score shown tracks the current round. Images
 * in the layout are referenced by string ids, which onResourcesRequest maps to drawables under the
 * same resources version as the tile.
 */
package com.pelsatro.golfpad.wear.tiles

import android.graphics.Color
import androidx.wear.tiles.ActionBuilders.AndroidActivity
import androidx.wear.tiles.ActionBuilders.LaunchAction
import androidx.wear.tiles.ColorBuilders.argb
import androidx.wear.tiles.DimensionBuilders.dp
import androidx.wear.tiles.DimensionBuilders.expand
import androidx.wear.tiles.DimensionBuilders.sp
import androidx.wear.tiles.DimensionBuilders.wrap
import androidx.wear.tiles.LayoutElementBuilders
import androidx.wear.tiles.LayoutElementBuilders.Column
import androidx.wear.tiles.LayoutElementBuilders.FontStyle
import androidx.wear.tiles.LayoutElementBuilders.HORIZONTAL_ALIGN_CENTER
import androidx.wear.tiles.LayoutElementBuilders.Image
import androidx.wear.tiles.LayoutElementBuilders.Layout
import androidx.wear.tiles.LayoutElementBuilders.LayoutElement
import androidx.wear.tiles.LayoutElementBuilders.Row
import androidx.wear.tiles.LayoutElementBuilders.SpanText
import androidx.wear.tiles.LayoutElementBuilders.Spacer
import androidx.wear.tiles.LayoutElementBuilders.Spannable
import androidx.wear.tiles.LayoutElementBuilders.VERTICAL_ALIGN_BOTTOM
import androidx.wear.tiles.ModifiersBuilders.Background
import androidx.wear.tiles.ModifiersBuilders.Clickable
import androidx.wear.tiles.ModifiersBuilders.Corner
import androidx.wear.tiles.ModifiersBuilders.Modifiers
import androidx.wear.tiles.ModifiersBuilders.Padding
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.ResourceBuilders.AndroidImageResourceByResId
import androidx.wear.tiles.ResourceBuilders.ImageResource
import androidx.wear.tiles.ResourceBuilders.Resources
import androidx.wear.tiles.TileBuilders.Tile
import androidx.wear.tiles.TimelineBuilders.Timeline
import androidx.wear.tiles.TimelineBuilders.TimelineEntry
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseTileService
import com.pelsatro.golfpad.wear.LauncherActivity
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class GolfPadTile : BaseTileService() {

    companion object {
        /**
         * Sent with both the tile and its resources so the host can pair the layout's image ids
         * with this bundle; the host may reuse cached resources while the value is unchanged, so
         * any change to the image mapping needs a new value here.
         */
        private const val RESOURCES_VERSION = "1"
        /**
         * The hex literal with a full alpha byte is above Int.MAX_VALUE, so Kotlin types it as a
         * Long; toInt() keeps the same 32-bit ARGB pattern as a negative Int.
         */
        private val LIGHT_BLUE_COLOR = argb(0xff90caf9.toInt())
        private val LIGHT_GRAY_COLOR = argb(0xffbdbdbd.toInt())

        /**
         * Vertical spacer heights in dp; the not-started layout stacks TOP_PADDING twice, giving
         * 80 dp above the hourglass.
         */
        private const val TOP_PADDING = 40f
        private const val BOTTOM_PADDING = 12f

        /**
         * The radius is half of OPEN_BUTTON_HEIGHT (16 of 32 dp), so the button's short ends are
         * fully rounded.
         */
        private const val OPEN_BUTTON_CORNER_RADIUS = 16f
        private const val OPEN_BUTTON_WIDTH = 64f
        private const val OPEN_BUTTON_HEIGHT = 32f

        private const val SPACER_HEIGHT = 4f

        /**
         * Sizes in sp; the 40 sp total and the 20 sp over-par text share one line in
         * totalScoreAndOverPar.
         */
        private const val SCORE_LABEL_TEXT_SIZE = 40f
        private const val COURSE_TEXT_SIZE = 14f
        private const val ROUND_SCORE_LABEL_TEXT_SIZE = 14f
        private const val OVER_PAR_LABEL_TEXT_SIZE = 20f

        private const val HOURGLASS_ICON_SIZE = 24f
    }

    /**
     * Wraps the layout in a single timeline entry with no validity window, so it stays shown until
     * the next request, and sets a 3000 ms freshness interval that makes the host ask again. The
     * layout is built synchronously, so the returned future is already complete.
     */
    override fun onTileRequest(requestParams: RequestBuilders.TileRequest): ListenableFuture<Tile> =
        Futures.immediateFuture(
            Tile.Builder()
            .setResourcesVersion(RESOURCES_VERSION)
            .setTimeline(
                Timeline.Builder()
                    .addTimelineEntry(
                        TimelineEntry.Builder()
                            .setLayout(
                                Layout.Builder()
                                    .setRoot(tileLayout())
                                    .build()
                            )
                            .build()
                    )
                    .build()
            )
            .setFreshnessIntervalMillis(3000L)
                .build()
        )

    /**
     * Registers the image ids the tile may reference; these ids must match the strings passed to
     * Image.setResourceId, as in hourglassIcon, for the drawable to be found.
     */
    override fun onResourcesRequest(
        requestParams: RequestBuilders.ResourcesRequest
    ): ListenableFuture<Resources> = Futures.immediateFuture(
        Resources.Builder()
            .setVersion(RESOURCES_VERSION)
            .addIdToImageMapping(
                "ic_launcher",
                ImageResource.Builder()
                    .setAndroidResourceByResId(
                        AndroidImageResourceByResId.Builder()
                            .setResourceId(R.drawable.ic_launcher)
                            .build()
                    )
                    .build()
            ).addIdToImageMapping(
                "ic_hour_glass",
                ImageResource.Builder()
                    .setAndroidResourceByResId(
                        AndroidImageResourceByResId.Builder()
                            .setResourceId(R.drawable.ic_hour_glass)
                            .build()
                    )
                    .build()
            )
            .build()
    )

    /**
     * Picks the layout on every request from roundManager.hasCurrentLiveRound(), so starting or
     * ending a round changes the tile at the next refresh.
     */
    private fun tileLayout(): LayoutElement =
        if (roundManager.hasCurrentLiveRound()) roundStartedLayout() else roundNotStartedLayout()

    /**
     * From top to bottom: 40 dp spacer, course name, 4 dp spacer, score line, caption, button row
     * and 12 dp spacer; the expanded height lets the column fill the tile so that the button row
     * can sit low.
     */
    private fun roundStartedLayout(): LayoutElement = Column.Builder()
        .setWidth(wrap())
        .setHeight(expand())
        .setHorizontalAlignment(HORIZONTAL_ALIGN_CENTER)
        .addContent(
            Spacer.Builder()
                .setHeight(dp(TOP_PADDING))
                .build()
        ).addContent(courseName())
        .addContent(
            Spacer.Builder()
                .setHeight(dp(SPACER_HEIGHT))
                .build()
        ).addContent(totalScoreAndOverPar())
        .addContent(roundScoreLabel())
        .addContent(openButtonLayout())
        .addContent(
            Spacer.Builder()
                .setHeight(dp(BOTTOM_PADDING))
                .build()
        ).build()

    /**
     * Unlike the live layout, this one has no button or click action, so tapping it does nothing;
     * the two 40 dp spacers push the hourglass and the prompt 80 dp down.
     */
    private fun roundNotStartedLayout(): LayoutElement = Column.Builder()
        .setWidth(wrap())
        .setHeight(expand())
        .setHorizontalAlignment(HORIZONTAL_ALIGN_CENTER)
        .addContent(
            Spacer.Builder()
                .setHeight(dp(TOP_PADDING))
                .build()
        ).addContent(
            Spacer.Builder()
                .setHeight(dp(TOP_PADDING))
                .build()
        ).addContent(
            hourglassIcon()
        ).addContent(
            startRoundText()
        )
        .build()

    /**
     * A square 24 dp image looked up by the id registered in onResourcesRequest.
     */
    private fun hourglassIcon(): LayoutElement = Image.Builder()
        .setWidth(dp(HOURGLASS_ICON_SIZE))
        .setHeight(dp(HOURGLASS_ICON_SIZE))
        .setResourceId("ic_hour_glass")
        .build()

    /**
     * Shows the owner's courseContainer as text via toString(), or blank text when owner or
     * courseContainer is null; the text wraps to at most two lines and is inset 20 dp on each
     * side.
     */
    private fun courseName(): LayoutElement = Spannable.Builder()
        .setMaxLines(2)
        .addSpan(
            SpanText.Builder()
                .setFontStyle(
                    FontStyle.Builder()
                        .setColor(LIGHT_BLUE_COLOR)
                        .setSize(sp(COURSE_TEXT_SIZE))
                        .build()
                ).setText(gameHelper.owner?.courseContainer?.toString().orEmpty())
                .build()
        ).setModifiers(
            Modifiers.Builder()
                .setPadding(
                    Padding.Builder()
                        .setStart(dp(20f))
                        .setEnd(dp(20f))
                        .build()
                ).build()
        ).build()

    /**
     * Reads the prompt from string resources and allows up to three lines at the course text size.
     */
    private fun startRoundText(): LayoutElement = Spannable.Builder()
        .setMaxLines(3)
        .addSpan(
            SpanText.Builder()
                .setFontStyle(
                    FontStyle.Builder()
                        .setColor(LIGHT_GRAY_COLOR)
                        .setSize(sp(COURSE_TEXT_SIZE))
                        .build()
                ).setText(getString(R.string.start_round))
                .build()
        ).build()

    /**
     * Fixed caption under the score line, shown in gray at the course text size.
     */
    private fun roundScoreLabel(): LayoutElement = Spannable.Builder()
        .addSpan(
            SpanText.Builder()
                .setFontStyle(
                    FontStyle.Builder()
                        .setColor(LIGHT_GRAY_COLOR)
                        .setSize(sp(COURSE_TEXT_SIZE))
                        .build()
                ).setText("Round score")
                .build()
        ).build()

    /**
     * Uses two spans in one Spannable so that the total and the over-par text run on one line; no
     * color is set, so both take the default text color. For example, a totalStrokesAll of 78
     * shows "78" at 40 sp, followed directly by overParString at 20 sp; both spans are blank when
     * owner is null.
     */
    private fun totalScoreAndOverPar(): LayoutElement = Spannable.Builder()
        .addSpan(
            SpanText.Builder()
                .setFontStyle(
                    FontStyle.Builder()
                        .setSize(sp(SCORE_LABEL_TEXT_SIZE))
                        .build()
                ).setText(gameHelper.owner?.let { "${it.totalStrokesAll}" }.orEmpty())
                .build()
        ).addSpan(
            SpanText.Builder()
                .setFontStyle(
                    FontStyle.Builder()
                        .setSize(sp(OVER_PAR_LABEL_TEXT_SIZE))
                        .build()
                ).setText(gameHelper.owner?.overParString ?: "")
                .build()
        ).build()

    /**
     * The expanded height with bottom alignment places the button at the bottom of the space left
     * in the column, just above the 12 dp bottom spacer.
     */
    private fun openButtonLayout(): LayoutElement = Row.Builder()
        .setWidth(wrap())
        .setHeight(expand())
        .setVerticalAlignment(VERTICAL_ALIGN_BOTTOM)
        .addContent(openButton())
        .build()

    /**
     * A 64 by 32 dp light-blue box with rounded corners and black "OPEN" text; tapping it launches
     * LauncherActivity, with the package taken from this service's packageName, so the activity
     * opened is the one in this same app.
     */
    private fun openButton(): LayoutElement = LayoutElementBuilders.Box.Builder()
        .setHeight(dp(OPEN_BUTTON_HEIGHT))
        .setWidth(dp(OPEN_BUTTON_WIDTH))
        .setModifiers(
            Modifiers.Builder()
                .setClickable(
                    Clickable.Builder()
                        .setOnClick(
                            LaunchAction.Builder()
                                .setAndroidActivity(
                                    AndroidActivity.Builder()
                                        .setClassName(LauncherActivity::class.java.name)
                                        .setPackageName(packageName)
                                        .build()
                                ).build()
                        )
                        .build()
                )
                .setBackground(
                    Background.Builder()
                        .setColor(LIGHT_BLUE_COLOR)
                        .setCorner(
                            Corner.Builder()
                                .setRadius(dp(OPEN_BUTTON_CORNER_RADIUS))
                                .build()
                        ).build()
                ).build()
        ).addContent(
            Spannable.Builder()
                .addSpan(
                    SpanText.Builder()
                        .setFontStyle(
                            FontStyle.Builder()
                                .setColor(argb(Color.BLACK))
                                .build()
                        ).setText("OPEN")
                        .build()
                ).build()
        )
        .build()
}
