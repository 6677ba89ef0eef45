/*
 * Ties a status dialog state's observable fields to the dialog's views. setState subscribes to
 * each field and applies its current value at once, so later changes to the state update the views
 * without another call. Texts hide when null or empty, the icon and positive button hide when
 * their value is null, and three flags show or hide the progress bar, the reader list and the
 * action row.
 */
package bindings;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;

/**
 * Binding for R.layout.activity_link_status_dialog: the dialog state's icon, message, subtitle,
 * progress, the found readers (listed in the centred layouts: searching and choosing one) and the
 * buttons; the negative button without a listener closes the dialog.
 */
public class LinkStatusDialogBinding extends SimpleBinding {
    public final TextView messageText;
    public final TextView subtitleText;
    public final ListView deviceList;
    private final ImageView iconImage;
    private final View progressBar;
    private final View actionRow;
    private final Button positiveButton;
    private final Button negativeButton;
    /**
     * Kept so the negative button reads the state's listener when it is clicked rather than when
     * it is bound.
     */
    private LinkStatusDialogActivity.StatusDialogState mState;

    public LinkStatusDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        messageText = root.findViewById(R.id.messageText);
        subtitleText = root.findViewById(R.id.subtitleText);
        deviceList = root.findViewById(R.id.deviceList);
        iconImage = root.findViewById(R.id.iconImage);
        progressBar = root.findViewById(R.id.progressBar);
        actionRow = root.findViewById(R.id.actionRow);
        positiveButton = root.findViewById(R.id.positiveButton);
        negativeButton = root.findViewById(R.id.negativeButton);
        setRootTag(root);
    }

    public void setState(LinkStatusDialogActivity.StatusDialogState state) {
        mState = state;
        text(state.message, messageText);
        text(state.subtitle, subtitleText);
        text(state.positiveText, positiveButton);
        text(state.negativeText, negativeButton);
        onChange(state.icon, () -> {
            Drawable icon = state.icon.get();
            iconImage.setImageDrawable(icon);
            iconImage.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        });
        onChange(state.positiveListener, () -> {
            positiveButton.setOnClickListener(state.positiveListener.get());
            positiveButton.setVisibility(state.positiveListener.get() != null ? View.VISIBLE : View.GONE);
        });
        visible(state.progressVisible, progressBar);
        // The reader list is shown only while state.centered is true.
        visible(state.centered, deviceList);
        visible(state.actionVisible, actionRow);
        // negativeListener is a plain field, not an observed one, so it is read from mState on
        // each click. With none set, the clicked view's context must be an Activity, because it is
        // finished through a cast.
        negativeButton.setOnClickListener(v -> {
            if (mState.negativeListener != null) {
                mState.negativeListener.onClick(v);
            } else {
                ((Activity) v.getContext()).finish();
            }
        });
    }

    /**
     * Registers first and then runs once, so the view shows the field's current value immediately
     * and follows every later change.
     */
    private static void onChange(Observable field, Runnable toView) {
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                toView.run();
            }
        });
        toView.run();
    }

    private static void text(ObservableField<String> field, TextView view) {
        onChange(field, () -> {
            String text = field.get();
            view.setText(text);
            // For example, an empty or null subtitle removes subtitleText from the layout, while
            // any non-empty text shows it.
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        });
    }

    private static void visible(ObservableBoolean field, View view) {
        onChange(field, () -> view.setVisibility(field.get() ? View.VISIBLE : View.GONE));
    }
}
