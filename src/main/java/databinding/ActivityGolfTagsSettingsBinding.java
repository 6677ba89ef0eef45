/*
 * Wires the golf tags settings screen. The views are found once, and the help and support texts
 * are made to follow links. setViewModel subscribes the views to the view model's LiveData and
 * sends switch, radio and button clicks back to it. The update and info buttons get their handlers
 * from the screen through separate setters. setViewModel reads the lifecycle owner once at its
 * start, so the owner has to be set first.
 */
package databinding;

import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;
import com.pelsatro.golfpad.settings.tags.GolfTagsSettingsViewModel;
import com.pelsatro.golfpad.settings.tags.LinkButtonSettingsActivity;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.activity_golf_tags_settings: the tags switch and the NFC/LINK choice go to
 * the view model; its texts (scanner, LINK options, how it works, help and support links) are
 * shown as they change, once a lifecycle owner is set.
 */
public class ActivityGolfTagsSettingsBinding extends SimpleBinding {
    public final LinearLayout contentLayout;
    public final LinearLayout linkSection;
    public final LinearLayout nfcSection;
    public final LinearLayout otherOptionsSection;
    public final LinearLayout notesList;
    public final View nfcInfoView;
    public final CompoundButton tagsEnabledSwitch;
    public final RadioButton useLinkRadio;
    public final RadioButton useNfcRadio;
    public final TextView scannerText;
    public final TextView linkButtonSettingsText;
    public final TextView otherOptionsButton;
    private final View updateLinkButton;
    private final View updateAppButton;
    private final TextView howText;
    private final TextView helpLinkText;
    private final TextView supportLinkText;

    public ActivityGolfTagsSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        contentLayout = root.findViewById(R.id.contentLayout);
        linkSection = root.findViewById(R.id.linkSection);
        nfcSection = root.findViewById(R.id.nfcSection);
        otherOptionsSection = root.findViewById(R.id.otherOptionsSection);
        notesList = root.findViewById(R.id.notesList);
        nfcInfoView = root.findViewById(R.id.nfcInfoView);
        tagsEnabledSwitch = root.findViewById(R.id.tagsEnabledSwitch);
        useLinkRadio = root.findViewById(R.id.useLinkRadio);
        useNfcRadio = root.findViewById(R.id.useNfcRadio);
        scannerText = root.findViewById(R.id.scannerText);
        linkButtonSettingsText = root.findViewById(R.id.linkButtonSettingsText);
        otherOptionsButton = root.findViewById(R.id.otherOptionsButton);
        updateLinkButton = root.findViewById(R.id.updateLinkButton);
        updateAppButton = root.findViewById(R.id.updateAppButton);
        howText = root.findViewById(R.id.howText);
        helpLinkText = root.findViewById(R.id.helpLinkText);
        supportLinkText = root.findViewById(R.id.supportLinkText);
        // Without LinkMovementMethod, the links in the HTML help and support texts would show but
        // not respond to taps.
        helpLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        supportLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        // Opens the LINK button settings screen straight from the view's context, whether or not a
        // view model is set.
        linkButtonSettingsText.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), LinkButtonSettingsActivity.class)));
        setRootTag(root);
    }

    public void setViewModel(GolfTagsSettingsViewModel viewModel) {
        // Read only once; every observer below is tied to this owner.
        LifecycleOwner owner = getLifecycleOwner();
        // Tags off, or a null value, unchecks the switch and disables both radio buttons, so the
        // scanner choice can't change while tags are off.
        viewModel.getTagsEnabled().observe(owner, enabled -> {
            tagsEnabledSwitch.setChecked(Boolean.TRUE.equals(enabled));
            useLinkRadio.setEnabled(Boolean.TRUE.equals(enabled));
            useNfcRadio.setEnabled(Boolean.TRUE.equals(enabled));
        });
        // Each radio button follows its own flag; null leaves it unchecked.
        viewModel.getUseLink().observe(owner, link -> useLinkRadio.setChecked(Boolean.TRUE.equals(link)));
        viewModel.getUseNfc().observe(owner, nfc -> useNfcRadio.setChecked(Boolean.TRUE.equals(nfc)));
        showText(owner, viewModel.getScannerText(), scannerText);
        showText(owner, viewModel.getLinkButtonSettingsString(), linkButtonSettingsText);
        showText(owner, viewModel.getHowLinkHtml(), howText);
        showText(owner, viewModel.getHelpLinkHtml(), helpLinkText);
        showText(owner, viewModel.getSupportLinkHtml(), supportLinkText);
        // Click listeners, not change listeners, keep the observers' setChecked calls from being
        // sent back to the view model. isChecked holds the state after the click.
        tagsEnabledSwitch.setOnClickListener(v -> viewModel.onTagsEnabledChanged(tagsEnabledSwitch.isChecked()));
        // Both radio buttons report through setLinkSelected: true for LINK, false for NFC.
        useLinkRadio.setOnClickListener(v -> viewModel.setLinkSelected(true));
        useNfcRadio.setOnClickListener(v -> viewModel.setLinkSelected(false));
        otherOptionsButton.setOnClickListener(v -> viewModel.toggleOtherOptions());
    }

    private static void showText(LifecycleOwner owner, LiveData<String> text, TextView view) {
        // Each value is parsed as HTML in legacy mode before it is shown; a null value clears the
        // text.
        text.observe(owner, value -> view.setText(value == null ? null : Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)));
    }

    /**
     * The two update buttons are private, so these setters are the only way to give them handlers.
     */
    public void setUpdateLinkListener(View.OnClickListener listener) {
        updateLinkButton.setOnClickListener(listener);
    }

    public void setUpdateAppListener(View.OnClickListener listener) {
        updateAppButton.setOnClickListener(listener);
    }

    /** The info button next to the NFC state opens the screen's tag intro. */
    public void setActivity(GolfTagsSettingsActivity activity) {
        nfcInfoView.setOnClickListener(activity::onNfcInfoButtonClick);
    }
}
