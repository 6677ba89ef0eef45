/*
 * A dialog-style screen that shows the stroke count of every action group the NFC processor holds.
 * It wires the show-tags, scan and discard buttons; the discard listener gets the same list that
 * was counted. Neither back nor a touch outside closes it.
 */
package com.pelsatro.golfpad.link.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import callbacks.ScanClickListener;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.nfc.NfcActionGroup;

import databinding.ActivityLinkImportDialogBinding;

import java.util.List;

import link.BaseLinkActivity;

import listeners.DiscardClickListener;
import listeners.ShowTagsClickListener;

public class LinkImportDialogActivity extends BaseLinkActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A touch outside the dialog window does not dismiss it, so the user must pick one of the
        // buttons.
        setFinishOnTouchOutside(false);
        ActivityLinkImportDialogBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_link_import_dialog);

        // The count shown and the discard listener share this one list, so the number shown
        // matches what would be discarded.
        List<NfcActionGroup> importFiles = getNfcProcessor().getActions();
        binding.setShotCount(getNfcProcessor().getStrokesCount(importFiles));
        binding.showTagsButton.setOnClickListener(new ShowTagsClickListener(this, 8));
        binding.scanButton.setOnClickListener(new ScanClickListener(this, 11));
        binding.discardButton.setOnClickListener(new DiscardClickListener(this, importFiles, 5));
    }

    @Override
    public final void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
