/*
 * Supplies the per-row content lambda for a Wear scaling lazy list. For a row index, it takes that
 * entry from the captured list and picks a composable by the entry's ShotListItem type. Clubs,
 * Other and SkipClub rows receive the shared touched and autoselection-progress States. Spacing
 * rows become a fixed spacer, Title rows become centred text, and anything else emits nothing. The
 * generic four-argument invoke unboxes its arguments into the typed overload. That overload first
 * builds "dirty" change bits so the composer can skip the row when its scope and index are
 * unchanged.
 */
package com.pelsatro.golfpad.wear.shotactions;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.wear.compose.material.ScalingLazyListItemScope;
import androidx.wear.compose.material.TextKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShotActionsListItemContent extends Lambda implements Function4 {
    /**
     * Rows of the list, indexed by the index argument; each element is cast to ShotListItem.
     */
    final List $items;
    /**
     * Shared States passed unchanged to every interactive row composable.
     */
    final State $touchedState;
    final State $autoselectionProgress;

    public ShotActionsListItemContent(List list, State state, State state2) {
        // Declares an arity of four: scope, index, Composer and changed flags.
        super(4);
        this.$items = list;
        this.$touchedState = state;
        this.$autoselectionProgress = state2;
    }

    public final void invoke(
        ScalingLazyListItemScope $this$items,
        int index,
        Composer $composer,
        int $changed) {
        Intrinsics.checkNotNullParameter($this$items, "$this$items");
        ComposerKt.sourceInformation($composer, "C113@5189L22:ScalingLazyColumn.kt#gj9v0t");
        int dirty = $changed;
        // When the caller gives no stability bits for the scope (mask 14), the composer is asked:
        // 4 means changed, 2 means the same.
        if (($changed & 14) == 0) {
            dirty = $changed | ($composer.changed($this$items) ? 4 : 2);
        }
        // The same check runs for the index in the next bit slot (mask 112): 32 means changed, 16
        // means the same.
        if (($changed & 112) == 0) {
            dirty |= $composer.changed(index) ? 32 : 16;
        }
        // 146 equals 2 + 16 + 128, the "same" pattern of every masked slot; only then, and if the
        // composer allows skipping, is the whole row body skipped.
        if ((dirty & 731) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1890007392,
                    dirty,
                    -1,
                    "androidx.wear.compose.material.items.<anonymous> (ScalingLazyColumn.kt:112)");
            }
            // An index outside the list throws, and a non-ShotListItem element fails the cast.
            ShotListItem item = (ShotListItem) this.$items.get(index);
            // Each branch sits in its own keyed replaceable group, so a row whose item type
            // changes replaces its old content rather than reusing mismatched slots.
            if (item instanceof ShotListItem.Clubs) {
                $composer.startReplaceableGroup(-951091037);
                ShotActionsViewKt.Clubs((ShotListItem.Clubs) item, this.$touchedState, this.$autoselectionProgress, $composer, 8);
                $composer.endReplaceableGroup();
            } else if (item instanceof ShotListItem.Other) {
                $composer.startReplaceableGroup(-951090949);
                ShotActionsViewKt.ShotListItemChip(
                        ((ShotListItem.Other) item).getAction(), this.$touchedState, this.$autoselectionProgress, $composer, 0);
                $composer.endReplaceableGroup();
            } else if (item instanceof ShotListItem.SkipClub) {
                $composer.startReplaceableGroup(-951090840);
                ShotActionsViewKt.SkipClubs(
                        (ShotListItem.SkipClub) item, this.$touchedState, this.$autoselectionProgress, $composer, 8);
                $composer.endReplaceableGroup();
            } else if (Intrinsics.areEqual(item, ShotListItem.Spacing.INSTANCE)) {
                $composer.startReplaceableGroup(-951090749);
                // A 16 dp square gap between rows.
                SpacerKt.Spacer(
                        SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)), $composer, 6);
                $composer.endReplaceableGroup();
            } else if (item instanceof ShotListItem.Title) {
                $composer.startReplaceableGroup(-951090668);
                // Title row: text from the string resource id, full width with 22 dp top and 6 dp
                // bottom padding, centred, in a fixed colour at 18 sp, weight 500, with 18 sp line
                // height.
                TextKt.Text_fLXpl1I(
                        StringResources_androidKt.stringResource(((ShotListItem.Title) item).getTitle(), $composer, 0),
                        PaddingKt.padding_qDBjuR0$default(
                                SizeKt.fillMaxWidth$default(Modifier.Companion_2, 0.0F, 1, null),
                                0.0F, Dp.constructor_impl(22), 0.0F, Dp.constructor_impl(6), 5, null),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                        0L,
                        0,
                        false,
                        0,
                        null,
                        new TextStyle(
                                ColorKt.Color(4287679225L),
                                TextUnitKt.getSp(18),
                                new FontWeight(500),
                                null,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                                null,
                                TextUnitKt.getSp(18),
                                null,
                                null,
                                null,
                                null,
                                null,
                                4112376,
                                null),
                        $composer,
                        48,
                        0,
                        32252);
                $composer.endReplaceableGroup();
            } else {
                // Unmatched item types still open and close a group, keeping the group structure
                // of every branch alike.
                $composer.startReplaceableGroup(-951090004);
                $composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(
        Object obj1, Object obj2, Object obj3, Object obj4) {
        // Generic entry point: unboxes index and changed flags from Number before calling the
        // typed overload.
        invoke((ScalingLazyListItemScope) obj1, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
