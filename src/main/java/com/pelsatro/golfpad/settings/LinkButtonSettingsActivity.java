/*
 * Shows the link button setting by binding a view model built from the stored link value, with a
 * LinkActionHandler for this activity as its callback. The app state's link flag is set only while
 * the screen is in the foreground.
 */
package com.pelsatro.golfpad.settings;

import android.os.Bundle;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;

import m2.LinkActionHandler;
import base.BaseActivity;
import z2.LinkButtonBinding;

public class LinkButtonSettingsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinkButtonBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_link_button_settings);

        // The handler is given to a LinkButtonListener, which the view model registers as its own
        // property-change callback.
        LinkButtonViewModel viewModel = new LinkButtonViewModel(getLinkStore().getLinkValue()
                , new LinkActionHandler(LinkButtonSettingsActivity.this));

        binding.setViewModel(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The link flag is true only between resume and pause.
        getAppState().setLinkEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        getAppState().setLinkEnabled(false);
    }

    /**
     * The value is a plain field, so setting it does not notify observers by itself.
     */
    public static class LinkButtonViewModel extends BaseObservable {
        public int value;

        public LinkButtonViewModel(int value, LinkButtonCallback callback) {
            this.value = value;
            addOnPropertyChangedCallback(new LinkButtonListener(this, callback));
        }
    }

    public interface LinkButtonCallback {
    }

}
