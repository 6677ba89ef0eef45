// Stand-in for androidx.wear.compose:compose-material (not served by any registry): the composables and
// states the watch screens call, drawn with Compose foundation (BasicText, Box, LazyColumn, Image).
package androidx.wear.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DateFormat
import java.util.Date

/**
 * No colors, shapes or typography are applied here; content runs as it is, whereas the library's
 * theme provides them to the composables inside it.
 */
@Composable
fun MaterialTheme(content: @Composable () -> Unit) = content()

/**
 * An unspecified color and size fall back to white and 14 sp here; the library takes them from the
 * current content color and theme typography.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle.Default,
) {
    val merged = style.merge(
        TextStyle(
            color = if (color != Color.Unspecified) color else if (style.color != Color.Unspecified) style.color else Color.White,
            fontSize = if (fontSize != TextUnit.Unspecified) fontSize else if (style.fontSize != TextUnit.Unspecified) style.fontSize else 14.sp,
            fontWeight = fontWeight,
            textAlign = textAlign ?: TextAlign.Unspecified,
            lineHeight = lineHeight,
        )
    )
    BasicText(text = text, modifier = modifier, style = merged, overflow = overflow, maxLines = maxLines)
}

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.White) =
    Image(painter = painter, contentDescription = contentDescription, modifier = modifier, colorFilter = ColorFilter.tint(tint))

class ButtonColors(val backgroundColor: Color, val contentColor: Color)

object ButtonDefaults {
    fun primaryButtonColors(): ButtonColors = ButtonColors(Color(0xFFAECBFA), Color(0xFF303133))
    fun secondaryButtonColors(): ButtonColors = ButtonColors(Color(0xFF303133), Color.White)
}

/**
 * The contentColor is never handed to content in this stub; the library's Button passes it down.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.primaryButtonColors(),
    content: @Composable BoxScope.() -> Unit,
) = Box(
    modifier = modifier.defaultMinSize(52.dp, 52.dp).clip(CircleShape).background(colors.backgroundColor).clickable(onClick = onClick),
    contentAlignment = Alignment.Center,
    content = content,
)

class ChipColors(val backgroundColor: Color)

class ChipBorder(val borderStroke: BorderStroke?)

object ChipDefaults {
    fun chipColors(backgroundColor: Color = Color(0xFFAECBFA)): ChipColors = ChipColors(backgroundColor)
    fun chipBorder(): ChipBorder = ChipBorder(null)
}

@Composable
fun Chip(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ChipColors = ChipDefaults.chipColors(),
    border: ChipBorder = ChipDefaults.chipBorder(),
    contentPadding: PaddingValues = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
    shape: Shape = RoundedCornerShape(corner = androidx.compose.foundation.shape.CornerSize(50)),
    content: @Composable RowScope.() -> Unit,
) {
    var m = modifier.defaultMinSize(minHeight = 52.dp).clip(shape).background(colors.backgroundColor)
    border.borderStroke?.let { m = m.border(it, shape) }
    Row(
        modifier = m.clickable(onClick = onClick).padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** Where the screen edges are darkened. */
enum class VignettePosition { Top, Bottom, TopAndBottom }

@Composable
fun Vignette(vignettePosition: VignettePosition) = Box(Modifier.fillMaxSize()) {
    val shade = listOf(Color.Black, Color.Transparent)
    if (vignettePosition != VignettePosition.Bottom) {
        Box(Modifier.fillMaxWidth().height(30.dp).align(Alignment.TopCenter).background(Brush.verticalGradient(shade)))
    }
    if (vignettePosition != VignettePosition.Top) {
        Box(Modifier.fillMaxWidth().height(30.dp).align(Alignment.BottomCenter).background(Brush.verticalGradient(shade.reversed())))
    }
}

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    vignette: @Composable (() -> Unit)? = null,
    positionIndicator: @Composable (() -> Unit)? = null,
    timeText: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit,
) = Box(modifier = modifier.fillMaxSize().background(Color.Black)) {
    content()
    vignette?.invoke()
    positionIndicator?.invoke()
    timeText?.invoke()
}

/** The clock at the top of the screen. */
@Composable
fun TimeText(modifier: Modifier = Modifier) = Box(Modifier.fillMaxWidth().padding(top = 4.dp), contentAlignment = Alignment.TopCenter) {
    // The time is formatted once, when composed, and does not tick on its own, unlike the
    // library's TimeText.
    BasicText(
        text = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date()),
        modifier = modifier,
        style = TextStyle(color = Color.White, fontSize = 12.sp),
    )
}

/** Where a scalable list's centred item should be placed. */
class AutoCenteringParams(val itemIndex: Int = 1, val itemOffset: Int = 0)

/** The scroll state of a ScalingLazyColumn: a LazyListState underneath. */
class ScalingLazyListState internal constructor(internal val lazyListState: LazyListState) : ScrollableState by lazyListState {
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) = lazyListState.scrollToItem(index, scrollOffset)
    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) = lazyListState.animateScrollToItem(index, scrollOffset)
}

@Composable
fun rememberScalingLazyListState(): ScalingLazyListState = remember { ScalingLazyListState(LazyListState()) }

/** The items of a ScalingLazyColumn, handed on to the LazyColumn that shows them. */
class ScalingLazyListScope internal constructor(private val scope: LazyListScope) {
    fun item(key: Any? = null, content: @Composable () -> Unit) = scope.item(key) { content() }
    fun items(count: Int, key: ((Int) -> Any)? = null, itemContent: @Composable (Int) -> Unit) =
        scope.items(count, key) { itemContent(it) }
}

inline fun <T> ScalingLazyListScope.items(items: List<T>, crossinline itemContent: @Composable (T) -> Unit) =
    items(items.size) { itemContent(items[it]) }

/**
 * Items are laid out unscaled in a plain LazyColumn, and autoCentering only adds 24 dp of padding
 * at each end rather than centring an item as the library does.
 */
@Composable
fun ScalingLazyColumn(
    modifier: Modifier = Modifier,
    state: ScalingLazyListState = rememberScalingLazyListState(),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(4.dp),
    autoCentering: AutoCenteringParams? = AutoCenteringParams(),
    content: ScalingLazyListScope.() -> Unit,
) = LazyColumn(
    modifier = modifier,
    state = state.lazyListState,
    contentPadding = PaddingValues(vertical = if (autoCentering != null) 24.dp else 0.dp),
    verticalArrangement = verticalArrangement,
    horizontalAlignment = Alignment.CenterHorizontally,
) { ScalingLazyListScope(this).content() }

@Composable
private fun ScrollBar(fraction: Float, visible: Float) = Box(Modifier.fillMaxSize().padding(end = 4.dp), contentAlignment = Alignment.CenterEnd) {
    Box(Modifier.width(4.dp).fillMaxHeight(0.5f).clip(CircleShape).background(Color.DarkGray)) {
        Box(
            Modifier.fillMaxWidth().fillMaxHeight(visible.coerceIn(0.1f, 1f)).graphicsLayer { translationY = fraction * size.height }
                .clip(CircleShape).background(Color.White)
        )
    }
}

@Composable
fun PositionIndicator(scalingLazyListState: ScalingLazyListState) {
    val info = scalingLazyListState.lazyListState.layoutInfo
    val total = info.totalItemsCount.coerceAtLeast(1)
    ScrollBar(scalingLazyListState.lazyListState.firstVisibleItemIndex.toFloat() / total, info.visibleItemsInfo.size.toFloat() / total)
}

/**
 * The thumb is always half the track while the content can scroll, and it is placed at value /
 * (max + 1000): value 500 of max 1000 gives 0.25 of the track; the library derives both from the
 * visible part of the content.
 */
@Composable
fun PositionIndicator(scrollState: ScrollState) {
    val max = scrollState.maxValue.coerceAtLeast(1)
    ScrollBar(scrollState.value.toFloat() / (max + 1000), if (scrollState.maxValue == 0) 1f else 0.5f)
}

/** The time text slides up and out as the list scrolls past its first item. */
fun Modifier.scrollAway(scrollState: ScalingLazyListState, itemIndex: Int = 1): Modifier = graphicsLayer {
    val state = scrollState.lazyListState
    val scrolled = state.firstVisibleItemIndex >= itemIndex
    translationY = if (scrolled) -size.height else -state.firstVisibleItemScrollOffset.toFloat().coerceAtMost(size.height)
    alpha = if (scrolled) 0f else 1f
}

fun Modifier.scrollAway(scrollState: ScrollState): Modifier = graphicsLayer {
    val offset = scrollState.value.toFloat().coerceAtMost(size.height)
    translationY = -offset
    alpha = 1f - offset / size.height.coerceAtLeast(1f)
}
