/*
 * Checks one row of the watch's putt-out screen through its generated binding: the row's layout is
 * inflated and bound by hand, its value, total and highlight flag are set, and the test reads back
 * the count, its text colour and the ids its two buttons pass to the listener. The colour is
 * checked twice, with highlight on, for a non-zero value and then for zero.
 */
package com.pelsatro.golfpad.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A row of the watch's putt-out screen: it shows its count and hands its -/+ buttons to the listener. */
@RunWith(RobolectricTestRunner.class)
public class WearBindingTest {
    @Test
    public void puttOutRowShowsItsCountAndPassesItsButtonsToTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        // Inflated with no parent, so the root is returned as is and the binding below is made on
        // it directly.
        View root = LayoutInflater.from(context).inflate(R.layout.putt_out_item, null, false);
        PuttOutItemBinding row = new PuttOutItemBindingImpl(null, root);
        // Making the binding on the root registers it there, which is how DataBindingUtil finds it
        // again from the view.
        assertSame(row, DataBindingUtil.getBinding(root));

        List<Integer> clicked = new ArrayList<>();
        row.setValue(3);
        row.setTotal(5);
        row.setUseTextHighlight(true);
        row.setOnButtonsClickListener(v -> clicked.add(v.getId()));
        // Setters only schedule the binding; idling the main looper runs the pending pass, so the
        // text and listeners are in place before they are read.
        ShadowLooper.idleMainLooper();

        assertEquals("3", row.itemTextView.getText().toString());
        assertEquals(context.getColor(R.color.wear_red), row.itemTextView.getCurrentTextColor());
        row.plusButton.performClick();
        row.minusButton.performClick();
        // One listener serves both buttons, and the view each passes in tells them apart; the list
        // keeps the click order.
        assertEquals(List.of(R.id.plusButton, R.id.minusButton), clicked);

        row.setValue(0);
        // Applies the new value at once instead of waiting for the looper, so the assertions below
        // see zero.
        row.executePendingBindings();
        assertEquals("0", row.itemTextView.getText().toString());
        assertEquals(context.getColor(R.color.light_blue), row.itemTextView.getCurrentTextColor());
    }
}
