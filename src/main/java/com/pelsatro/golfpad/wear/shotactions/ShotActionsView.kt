/*
 * Shows a Wear OS shot-action picker: club chips in rows, wide skip-club tiles and full-width pill
 * chips for other actions, all in one scaling lazy column. The public composable reads the view
 * model's flows as State and hands them to a private overload. That overload owns the list state,
 * a shared touched flag and a timer that fills a progress bar on the preselected chip. When the
 * timer ends it activates the preselected item, unless a touch or scroll has set the flag. The
 * list also jumps to each non-null preselected position the view model emits.
 */
package com.pelsatro.golfpad.wear.shotactions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.AutoCenteringParams
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.ChipDefaults
import androidx.wear.compose.material.PositionIndicator
import androidx.wear.compose.material.Scaffold
import androidx.wear.compose.material.ScalingLazyColumn
import androidx.wear.compose.material.ScalingLazyListState
import androidx.wear.compose.material.Text
import androidx.wear.compose.material.TimeText
import androidx.wear.compose.material.Vignette
import androidx.wear.compose.material.VignettePosition
import androidx.wear.compose.material.items
import androidx.wear.compose.material.rememberScalingLazyListState
import androidx.wear.compose.material.scrollAway

import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.wear.utils.rotaryScrollable
import com.pelsatro.golfpad.wear.utils.corutines.ValueFlow
import com.pelsatro.golfpad.wear.utils.corutines.collectValueAsState
import com.pelsatro.golfpad.wear.utils.corutines.valueFlowOf

import kotlinx.coroutines.delay

@Composable
fun ShotActionsView(viewModel: ShotActionsViewModel) {
    // Only this line reads the view model; everything below receives plain State, a ValueFlow and
    // a callback, which is what lets the preview call the private overload without a view model.
    ShotActionsView(
        hasLocationState = viewModel.hasLocation.collectValueAsState(),
        shotListItemsState = viewModel.shotListItems.collectValueAsState(),
        preselectedItemPosition = viewModel.preselectedItemPosition,
        activatePreselectedItem = viewModel::activatePreselected,
    )
}

@Composable
private fun ShotActionsView(
    hasLocationState: State<Boolean>,
    shotListItemsState: State<List<ShotListItem>>,
    preselectedItemPosition: ValueFlow<Int?>,
    activatePreselectedItem: () -> Unit,
) {
    // One list state is shared by the column, the position indicator, the time text's scrollAway
    // and the scroll check, so all of them follow the same scroll position.
    val listState = rememberScalingLazyListState()
    // Starts false and is only ever set to true: by a pointer down, by CheckTouchedWhenScrolled,
    // or by nothing else. So once the user interacts, auto-selection stays cancelled for the rest
    // of this composition.
    val touchedState = remember { mutableStateOf(false) }

    // Length of the countdown in milliseconds. If it were 3000, the progress bar would be half
    // full after 1500 ms.
    val autoselectionTimeMs = integerResource(id = R.integer.shot_actions_auto_select_time_ms)
    // Fraction from 0 to 1 that the preselected chip's overlay uses as its width fraction; only
    // the timer below writes it.
    val autoselectionProgress = remember { mutableStateOf(0f) }

    // Advance the auto-selection progress, then activate the preselected item unless the user interacted
    LaunchedEffect(shotListItemsState, activatePreselectedItem) {
        // Wall-clock time is used rather than counting loop turns, so slow frames or late resumes
        // from delay do not stretch the countdown.
        val startTime = System.currentTimeMillis()
        var elapsed = 0L

        // The check uses the elapsed value from the previous turn, so the loop runs one more turn
        // after the time is reached. With 3000 ms and an elapsed of 3004, progress becomes 1.0013,
        // is coerced to 1, and the loop then ends. A duration of zero or less skips the loop and
        // goes straight to activation.
        while(elapsed < autoselectionTimeMs) {
            elapsed = System.currentTimeMillis() - startTime
            autoselectionProgress.value = (elapsed.toFloat() / autoselectionTimeMs).coerceAtMost(1f)
            // Each pass suspends for about 8 ms, which keeps the progress smooth. It also gives a
            // cancellation point, so leaving the screen or changing a key stops the timer here.
            delay(8)
        }

        // The flag is checked only once, after the full duration. A touch during the countdown
        // does not stop the loop early; it only hides the overlay and blocks this call.
        if(!touchedState.value) {
            activatePreselectedItem()
        }
    }

    // Font scale is capped at 1.5 so large system fonts don't break the layout
    CompositionLocalProvider(LocalDensity provides (LocalDensity.current.run { Density(density = density, fontScale = fontScale.coerceAtMost(1.5f)) })) {
        // The scaffold sits inside the font-scale cap, so every text below, including
        // LocationUnavailable's padding check, sees a font scale of at most 1.5. A system scale of
        // 2.0 becomes 1.5, while 1.2 stays 1.2.
        Scaffold(
            modifier = Modifier.pointerInput(Unit) {
                awaitEachGesture {
                    // Listening on the Initial pass with requireUnconsumed = false sees every
                    // first finger down before the chips or list handle it. Because nothing is
                    // consumed, taps still reach the chips as clicks.
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    // Any touch anywhere, even a tap that then selects a chip, counts as
                    // interaction and cancels the pending auto-selection.
                    touchedState.value = true
                }
            },
            vignette = { Vignette(vignettePosition = VignettePosition.TopAndBottom) },
            positionIndicator = { PositionIndicator(scalingLazyListState = listState) },
            timeText = {
                if (hasLocationState.value) {
                    // The clock shows only while location is available and slides out as the list
                    // scrolls. Without location, the same top slot shows the tracking-disabled
                    // notice instead.
                    TimeText(modifier = Modifier.scrollAway(listState))
                } else {
                    LocationUnavailable()
                }
            },
        ) {
            // Called inside the scaffold content, so it recomposes whenever the list's
            // scroll-in-progress state changes.
            CheckTouchedWhenScrolled(touchedState, listState)
            ShotActionsList(
                shotListItemsState = shotListItemsState,
                preselectedItemPosition = preselectedItemPosition,
                listState = listState,
                touchedState = touchedState,
                autoselectionProgress = autoselectionProgress,
            )
        }
    }
}

/**
 * Reads isScrollInProgress during composition and writes the flag in the same pass. It only ever
 * sets true, so a finished scroll never re-enables auto-selection.
 */
@Composable
fun CheckTouchedWhenScrolled(touchedState: MutableState<Boolean>, listState: ScalingLazyListState) {
    if (listState.isScrollInProgress) {
        touchedState.value = true
    }
}

@Composable
internal fun ShotActionsList(
    shotListItemsState: State<List<ShotListItem>>,
    preselectedItemPosition: ValueFlow<Int?>,
    listState: ScalingLazyListState,
    touchedState: State<Boolean>,
    autoselectionProgress: State<Float>,
) {
    // Remembered so the same requester survives recomposition. rotaryScrollable gets it here, and
    // the effect below requests focus once the column has been composed.
    val focusRequester = remember { FocusRequester() }
    ScalingLazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .rotaryScrollable(focusRequester, listState),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        autoCentering = AutoCenteringParams(itemIndex = 1),
    ) {
        // Each entry is drawn according to its item type. Clubs, SkipClub and Other all pass the
        // shared touched flag and progress along, so whichever action is preselected can draw the
        // overlay.
        items(shotListItemsState.value) { item ->
            when (item) {
                is ShotListItem.Clubs -> Clubs(item, touchedState, autoselectionProgress)
                is ShotListItem.SkipClub -> SkipClubs(item, touchedState, autoselectionProgress)
                is ShotListItem.Other -> ShotListItemChip(item.action, touchedState, autoselectionProgress)
                // Spacing is matched by equality rather than by type, since it carries no data.
                ShotListItem.Spacing -> Spacer(Modifier.size(16.dp))
                // Section heading, with 22 dp above and 6 dp below to separate it from the chips.
                is ShotListItem.Title -> Text(
                    text = stringResource(item.title),
                    modifier = Modifier.fillMaxWidth().padding(top = 22.dp, bottom = 6.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color(0xFF90CAF9),
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                    ),
                )
            }
        }
    }
    // Runs once for the life of this list. Focus comes first so crown input works at once; then
    // collect suspends for as long as the list is shown.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        preselectedItemPosition.collect { position ->
            if (position != null) {
                // Jumps without animation to each non-null position as it arrives; a null emission
                // leaves the scroll where it is.
                listState.scrollToItem(position)
            }
        }
    }
}

@Composable
private fun Clubs(
    clubs: ShotListItem.Clubs,
    touchedState: State<Boolean>,
    autoselectionProgress: State<Float>,
) {
    // A fixed 46 dp row. Each club gets weight 1, so two clubs each take half of the width left
    // after one 4 dp gap.
    Row(
        modifier = Modifier.height(46.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The row's scope is passed down so ClubItem can apply weight, which is only available
        // inside a RowScope.
        clubs.clubs.forEach { shotAction ->
            ClubItem(this, shotAction, touchedState, autoselectionProgress)
        }
    }
}

@Composable
private fun ClubItem(
    rowScope: RowScope,
    shotAction: ShotListAction,
    touchedState: State<Boolean>,
    autoselectionProgress: State<Float>,
) {
    // The 8 dp corners give club chips a rectangular look, unlike the pill chips below.
    ShotActionTemplate(
        modifier = rowScope.run { Modifier.fillMaxHeight().weight(1f) },
        cornerRadius = 8.dp,
        shotAction = shotAction,
        touchedState = touchedState,
        autoselectionProgress = autoselectionProgress,
    ) {
        // The club name is centered, wraps to at most two lines and ends with an ellipsis after
        // that.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 4.dp, vertical = 0.dp),
            text = shotAction.title,
            style = TextStyle(
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 20.4.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
private fun SkipClubs(
    skipClub: ShotListItem.SkipClub,
    touchedState: State<Boolean>,
    autoselectionProgress: State<Float>,
) {
    // The skip-club row is 76 dp tall plus 2 dp padding on each side, with 8 dp between tiles.
    // This leaves room for an icon stacked over a one-line title.
    Row(
        modifier = Modifier
            .padding(vertical = 2.dp)
            .height(76.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each action in the row gets equal width through SkipClubItem's weight.
        skipClub.actions.forEach { shotAction ->
            SkipClubItem(this, shotAction, touchedState, autoselectionProgress)
        }
    }
}

@Composable
private fun SkipClubItem(
    rowScope: RowScope,
    shotAction: ShotListAction,
    touchedState: State<Boolean>,
    autoselectionProgress: State<Float>,
) {
    // The larger 16 dp radius sets these tiles apart from the 8 dp club chips.
    ShotActionTemplate(
        modifier = rowScope.run { Modifier.fillMaxHeight().weight(1f) },
        cornerRadius = 16.dp,
        shotAction = shotAction,
        touchedState = touchedState,
        autoselectionProgress = autoselectionProgress,
    ) {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The icon also uses the title as its content description, so screen readers announce
            // the action's name.
            Image(
                painter = painterResource(id = shotAction.icon),
                contentDescription = shotAction.title,
                modifier = Modifier.size(30.dp),
            )
            // wrapContentHeight(unbounded = true) lets the 18 sp line measure at full height even
            // if the padded column is short on space.
            Text(
                text = shotAction.title,
                modifier = Modifier.wrapContentHeight(unbounded = true),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 18.sp,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun ShotListItemChip(
    shotAction: ShotListAction,
    touchedState: State<Boolean>,
    autoselectionProgress: State<Float>,
) {
    // A full-width chip 46 dp tall. A corner radius of 100 dp is more than half that height, so
    // the chip is drawn with fully rounded ends.
    ShotActionTemplate(
        modifier = Modifier
            .padding(vertical = 2.dp)
            .fillMaxWidth()
            .height(46.dp),
        cornerRadius = 100.dp,
        shotAction = shotAction,
        touchedState = touchedState,
        autoselectionProgress = autoselectionProgress,
    ) {
        // An icon and a one-line title side by side, centered vertically inside the pill.
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = shotAction.icon),
                contentDescription = shotAction.title,
                modifier = Modifier.size(30.dp),
            )
            Text(
                text = shotAction.title,
                modifier = Modifier.wrapContentHeight(unbounded = true),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 18.sp,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun ShotActionTemplate(
    modifier: Modifier,
    cornerRadius: Dp,
    shotAction: ShotListAction,
    touchedState: State<Boolean>,
    autoselectionProgress: State<Float>,
    content: @Composable BoxScope.() -> Unit,
) {
    // The Chip supplies the click and the shared background and border. Zero content padding lets
    // the progress overlay below reach every edge of the chip.
    Chip(
        modifier = modifier,
        onClick = shotAction.onClick,
        colors = ChipDefaults.chipColors(
            backgroundColor = Color(0x27FFFFFF),
        ),
        contentPadding = PaddingValues(0.dp),
        border = ChipDefaults.chipBorder(),
        shape = RoundedCornerShape(cornerRadius),
    ) {
        // Start alignment makes the progress bar grow from the leading edge as its width fraction
        // rises.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The preselected action shows its auto-selection progress until the user touches the screen
            if (shotAction.preSelected) {
                // Visibility is tied to the touched flag, so the overlay fades out on the first
                // touch or scroll. It never returns, because the flag is never reset.
                androidx.compose.animation.AnimatedVisibility(
                    modifier = Modifier.fillMaxSize(),
                    visible = !touchedState.value,
                    exit = fadeOut(),
                ) {
                    // Width follows the shared progress: at 0.25 the white bar at 20% alpha covers
                    // a quarter of the chip; at 0 it has no width.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(autoselectionProgress.value)
                            .background(Color.White.copy(alpha = 0.2f))
                    )
                }
            }
            // The content is drawn after the overlay, so the label and icon stay on top of the
            // bar.
            content()
        }
    }
}

@Composable
internal fun LocationUnavailable() {
    // 24 dp is used only when the font scale is exactly 1. Any other scale, whether larger or
    // smaller, gets 32 dp. The scale read here is the capped value from the provider above.
    val textPaddingTop = if (LocalDensity.current.fontScale == 1f) 24.dp else 32.dp
    // A 150 dp wide, two-line message centered at the top of the time-text slot.
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.TopCenter) {
        Text(
            stringResource(id = R.string.tracking_disabled),
            modifier = Modifier
                .width(150.dp)
                .padding(top = textPaddingTop, bottom = 6.dp),
            color = colorResource(R.color.light_blue),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

/**
 * The preview renders the screen with sample actions: the first club is preselected and location
 * is off. With no view model behind it, the countdown finishes but activation does nothing.
 */
@Composable
@Preview
private fun Preview() {
    // Each club is wrapped in its own Clubs item. The list is then run through pairShotActions
    // before display.
    val shotListItems = listOf(
        ShotListItem.Clubs(
            listOf(
                ShotListAction(
                    key = 0,
                    title = "Driver",
                    onClick = { },
                    preSelected = true,
                ),
            )
        ),
        ShotListItem.Clubs(
            listOf(
                ShotListAction(
                    key = 0,
                    title = "3 wood",
                    onClick = { },
                ),
            )
        ),
        ShotListItem.Clubs(
            listOf(
                ShotListAction(
                    key = 0,
                    title = "Pitching wedge",
                    onClick = { },
                ),
            )
        ),
        ShotListItem.Clubs(
            listOf(
                ShotListAction(
                    key = 0,
                    title = "Sand wedge",
                    onClick = { },
                ),
            )
        ),
        ShotListItem.Clubs(
            listOf(
                ShotListAction(
                    key = 0,
                    title = "Lob wedge",
                    onClick = { },
                ),
            )
        ),
        ShotListItem.Clubs(
            listOf(
                ShotListAction(
                    key = 0,
                    title = "Putter (fringe)",
                    onClick = { },
                ),
            )
        ),
        ShotListItem.Clubs(
            listOf(
                ShotListAction(
                    key = 0,
                    title = "Putter (fringe)",
                    onClick = { },
                ),
            )
        ),
        ShotListItem.SkipClub(
            listOf(
                ShotListAction(
                    key = -1,
                    title = stringResource(id = R.string.track_shot),
                    onClick = { }
                )
            )
        ),
        ShotListItem.SkipClub(
            listOf(
                ShotListAction(
                    key = -2,
                    title = stringResource(id = R.string.track_putt),
                    onClick = { }
                )
            )
        ),
        ShotListItem.Other(
            ShotListAction(
                key = -4,
                title = stringResource(id = R.string.add_penalty),
                onClick = { }
            )
        ),
        ShotListItem.Other(
            ShotListAction(
                key = -5,
                title = stringResource(id = R.string.mark_flag),
                onClick = { }
            )
        ),
        ShotListItem.Other(
            ShotListAction(
                key = -7,
                title = stringResource(id = R.string.pick_up),
                onClick = { }
            )
        ),
        ShotListItem.Other(
            ShotListAction(
                key = -6,
                title = stringResource(id = R.string.putt_out),
                onClick = { }
            )
        ),
        ShotListItem.Other(
            ShotListAction(
                key = -8,
                title = stringResource(id = R.string.undo),
                onClick = { }
            )
        ),
    )
    // 192 dp approximates a small round watch face for the preview.
    Box(modifier = Modifier.size(192.dp), contentAlignment = Alignment.TopStart) {
        // The private overload is called directly with remembered states in place of view model
        // flows.
        ShotActionsView(
            hasLocationState = remember { mutableStateOf(false) },
            shotListItemsState = remember {
                mutableStateOf(
                    pairShotActions(shotListItems)
                )
            },
            preselectedItemPosition = remember { valueFlowOf(null) },
            activatePreselectedItem = { },
        )
    }
}
