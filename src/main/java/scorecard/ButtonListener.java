package scorecard;

import android.view.View;

/** The drawer's Help entry: its row does nothing itself; its help icon (helpListener) opens help. */
public final class ButtonListener implements View.OnClickListener {
    public static final ButtonListener INSTANCE = new ButtonListener();

    private ButtonListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
