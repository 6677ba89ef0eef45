package settingsui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One card of the new-round screen: an icon, a label (the layout's android:text) and the current choice. A disabled card is
 * dimmed and takes no clicks.
 */
public class SettingsCard extends LinearLayout {
    public final ImageView icon;
    public final TextView label;
    public final TextView text;

    public SettingsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        icon = new ImageView(context);
        addView(icon);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        label = new TextView(context);
        text = new TextView(context);
        texts.addView(label);
        texts.addView(text);
        addView(texts);
        // The layout gives the icon as the card's android:src and the label as its android:text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.src, android.R.attr.text});
        icon.setImageDrawable(a.getDrawable(0));
        label.setText(a.getText(1));
        a.recycle();
    }

    public void setCardEnabled(boolean enabled) {
        setEnabled(enabled);
        setAlpha(enabled ? 1f : .5f);
    }

    public void setLabel(CharSequence value) {
        label.setText(value);
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public CharSequence getText() {
        return text.getText();
    }

    public void setOnCardClickListener(View.OnClickListener listener) {
        setOnClickListener(view -> {
            if (isEnabled() && listener != null) {
                listener.onClick(view);
            }
        });
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
