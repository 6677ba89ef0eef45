/*
 * Draws the content of an AnimatedVisibility block as a Box layout node holding one green bar,
 * whose width follows a captured progress State. The boxed Function3 entry unboxes the Integer and
 * calls the int overload, which does all the work. That overload emits the Box node by hand
 * through the Composer: it opens nested groups, creates or reuses the layout node, pushes measure
 * policy and environment values into it, and applies the modifier. It then composes the inner bar
 * and closes everything in reverse order. Reading the State value inside composition makes this
 * content recompose whenever the progress changes.
 */
package com.pelsatro.golfpad.wear.shotactions;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.pelsatro.golfpad.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShotActionTemplateLambda extends Lambda<Unit> implements Function3<AnimatedVisibilityScope, Composer, Integer, Unit> {
    /**
     * Progress fraction read on every composition and passed to fillMaxWidth; for example, 0.25
     * makes the bar a quarter as wide as the outer Box.
     */
    final State<Float> $progress;

    ShotActionTemplateLambda(State<Float> state) {
        // Declares an arity of three, matching the scope, Composer and changed-flags parameters.
        super(3);
        this.$progress = state;
    }

    @Override
    public Unit invoke(AnimatedVisibilityScope animatedVisibilityScope, Composer composer, Integer num) {
        // Unboxes the changed flags; the Unit result is what the generic Function3 contract
        // returns.
        invoke(animatedVisibilityScope, composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedVisibilityScope $this$AnimatedVisibility, Composer composer, int $changed) {
        // Throws if the AnimatedVisibility scope receiver is null.
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        // Trace events are recorded only while a composition trace is running, and the end call
        // below must pair with this start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-264351253, $changed, -1, "com.pelsatro.golfpad.wear.shotactions.ShotActionTemplate.<anonymous>.<anonymous>.<anonymous> (ShotActionsView.kt:351)");
        }
        // Outer Box wrapping a bar that fills the height and a progress-scaled share of the width
        composer.startReplaceableGroup(733328855);
        ComposerKt.sourceInformation(composer, "CC(Box)P(2,1,3)70@3267L67,71@3339L130:Box.kt#2w3rfo");
        Modifier modifier = Modifier.Companion_2;
        // Top-start alignment with min constraints not propagated lets the inner bar keep its own
        // fractional width instead of being stretched.
        MeasurePolicy policy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion_2.getTopStart(), false, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        ComposerKt.sourceInformation(composer, "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh");
        ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
        // Density, layout direction and view configuration are read from composition locals here
        // and written into the node further down.
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        ComposerKt.sourceInformationMarkerEnd(composer);
        ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
        LayoutDirection direction = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ComposerKt.sourceInformationMarkerEnd(composer);
        ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
        ViewConfiguration configuration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposerKt.sourceInformationMarkerEnd(composer);
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion_2.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifier);
        // Reports an invalid applier when the composer is not driving a UI node tree.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new layout node is created; on recomposition the existing node at
        // this slot is used instead.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        // Reuse is switched off while the node properties are set and switched back on right
        // after.
        composer.disableReusing();
        Composer updater = Updater.constructor_impl(composer);
        Updater.set_impl_2(updater, policy, ComposeUiNode.Companion_2.getSetMeasurePolicy());
        Updater.set_impl_2(updater, density, ComposeUiNode.Companion_2.getSetDensity());
        Updater.set_impl_2(updater, direction, ComposeUiNode.Companion_2.getSetLayoutDirection());
        Updater.set_impl_2(updater, configuration, ComposeUiNode.Companion_2.getSetViewConfiguration());
        composer.enableReusing();
        // Applies the outer Box modifier to the node that was just created or reused.
        materializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ComposerKt.sourceInformationMarkerStart(composer, -1253629305, "C72@3384L9:Box.kt#2w3rfo");
        // Inner bar: fills the full height, takes the progress fraction of the width, then is
        // painted with the primary_green color resource.
        BoxKt.Box(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxWidth(SizeKt.fillMaxHeight$default(Modifier.Companion_2, 0.0F, 1, null), this.$progress.getValue().floatValue()), ColorResources_androidKt.colorResource(R.color.primary_green, composer, 6), null, 2, null), composer, 0);
        ComposerKt.sourceInformationMarkerEnd(composer);
        // Groups close in reverse order of opening: content group, then node, then Layout group,
        // then Box group; a mismatch would corrupt the composer's slot table.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
