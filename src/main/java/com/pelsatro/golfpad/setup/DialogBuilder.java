package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.setup.ShellCommon.AlertMaker;
import com.pelsatro.golfpad.setup.ShellCommon.AlertMaker.ButtonType;
import com.pelsatro.golfpad.setup.ShellCommon.AlertMaker.DismissInterface;

/**
 * Collects a dialog's title, text, buttons and cancelability, and shows it through the shell's
 * alert.
 */
public class DialogBuilder implements Shell2.Dialog {
    private final Shell mShell;
    private final String[] mButtons = new String[ButtonType.values().length];
    private final DismissInterface.OnClickListener[] mActions = new DismissInterface.OnClickListener[ButtonType.values().length];
    private String mTitle;
    public String descriptionText;
    public Boolean cancelable = Boolean.TRUE;

    public DialogBuilder(Shell shell) {
        mShell = shell;
    }

    public DialogBuilder title(String title) {
        mTitle = title;
        return this;
    }

    public DialogBuilder positiveButton(int textId, DismissInterface.OnClickListener onClick) {
        mButtons[ButtonType.POSITIVE.ordinal()] = mShell.getContext().getString(textId);
        mActions[ButtonType.POSITIVE.ordinal()] = onClick;
        return this;
    }

    public DialogBuilder setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @Override
    public Object show() {
        AlertMaker<?> alert = mShell.makeAlert(mTitle, descriptionText).setCancelable(cancelable);
        for (ButtonType type : ButtonType.values()) {
            if (mButtons[type.ordinal()] != null) {
                alert.setButton(type, mButtons[type.ordinal()], mActions[type.ordinal()]);
            }
        }
        return alert.show();
    }
}
