/*
 * Builds a dialog step by step, then shows it through the shell's alert. Title, description,
 * cancelability, and one text and click listener for each ButtonType are held in fields. The
 * button data sits in two arrays indexed by the enum's ordinal. Each setter returns this for
 * chaining, and a later call for the same button replaces the earlier one. Resource-id forms look
 * up their text through the shell's context at the time of the call. show() hands the collected
 * values to the shell's makeAlert and returns whatever the alert's own show() returns.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.setup.ShellCommon.AlertMaker;
import com.pelsatro.golfpad.setup.ShellCommon.AlertMaker.ButtonType;
import com.pelsatro.golfpad.setup.ShellCommon.AlertMaker.DismissInterface;

/**
 * Collects a dialog's title, text, buttons and cancelability, and shows it through the shell's
 * alert.
 */
public class DialogBuilder implements Shell2.Builder {
    private final Shell mShell;
    /**
     * There is one slot per ButtonType, indexed by ordinal; a slot left null means show() adds no
     * button of that type.
     */
    private final String[] mButtons = new String[ButtonType.values().length];
    /**
     * Holds the listener for the button with the same ordinal; it can be null while the text is
     * set, and it is then passed to the alert as null.
     */
    private final DismissInterface.OnClickListener[] mActions = new DismissInterface.OnClickListener[ButtonType.values().length];
    private String mTitle;
    public String descriptionText;
    /**
     * Starts as TRUE, so a dialog is cancelable unless a setter says otherwise.
     */
    public Boolean cancelable = Boolean.TRUE;
    /** Layout and theme of a dialog that shows its own views (EventsDialogController.showDialog). */
    public int layoutId;
    public int themeId;

    /**
     * The shell supplies the context for resource-id texts and makes the alert in show().
     */
    public DialogBuilder(Shell shell) {
        mShell = shell;
    }

    public DialogBuilder title(String title) {
        mTitle = title;
        return this;
    }

    public DialogBuilder title(int textId) {
        return title(mShell.getContext().getString(textId));
    }

    public DialogBuilder cancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public DialogBuilder positive(String text, Runnable action) {
        return button(ButtonType.POSITIVE, text, action);
    }

    public DialogBuilder negative(int textId, Runnable action) {
        return button(ButtonType.NEGATIVE, mShell.getContext().getString(textId), action);
    }

    /** The dialog as built so far; show() puts it on the foreground screen. */
    public Shell2.Dialog create() {
        // Returns the same builder, not a copy, so setter calls made after create() still change
        // what show() displays.
        return this;
    }

    /**
     * Stores the listener as given, while the Runnable forms are wrapped by button().
     */
    public DialogBuilder positiveButton(int textId, DismissInterface.OnClickListener onClick) {
        mButtons[ButtonType.POSITIVE.ordinal()] = mShell.getContext().getString(textId);
        mActions[ButtonType.POSITIVE.ordinal()] = onClick;
        return this;
    }

    public DialogBuilder description(int textId) {
        descriptionText = mShell.getContext().getString(textId);
        return this;
    }

    public DialogBuilder cancel(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public DialogBuilder positive(int textId) {
        return positive(textId, null);
    }

    public DialogBuilder positive(int textId, Runnable action) {
        return button(ButtonType.POSITIVE, mShell.getContext().getString(textId), action);
    }

    @Override
    public DialogBuilder neutral(int textId, Runnable action) {
        return neutral(mShell.getContext().getString(textId), action);
    }

    @Override
    public DialogBuilder neutral(String text, Runnable action) {
        return button(ButtonType.NEUTRAL, text, action);
    }

    /** A negative button that only closes the dialog. */
    public DialogBuilder setNegativeButton(String text) {
        return button(ButtonType.NEGATIVE, text, null);
    }

    public DialogBuilder setPositiveButton(String text, DismissInterface.OnClickListener onClick) {
        mButtons[ButtonType.POSITIVE.ordinal()] = text;
        mActions[ButtonType.POSITIVE.ordinal()] = onClick;
        return this;
    }

    public DialogBuilder setPositiveAction(String text, Runnable action) {
        return button(ButtonType.POSITIVE, text, action);
    }

    /**
     * All the Runnable forms end here; the Runnable is wrapped in a listener that ignores the
     * dialog and which arguments. A null Runnable leaves the listener slot null; for example,
     * positive(textId) arrives with action null.
     */
    private DialogBuilder button(ButtonType type, String text, Runnable action) {
        mButtons[type.ordinal()] = text;
        mActions[type.ordinal()] = action == null ? null : (dialog, which) -> action.run();
        return this;
    }

    /**
     * Both cancelable(boolean) and cancel(boolean) delegate here.
     */
    public DialogBuilder setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @Override
    public Object show() {
        // A title or description that was never set goes to makeAlert as null.
        AlertMaker<?> alert = mShell.makeAlert(mTitle, descriptionText).setCancelable(cancelable);
        // Buttons are added in ButtonType declaration order, each one only when its text slot is
        // filled.
        for (ButtonType type : ButtonType.values()) {
            if (mButtons[type.ordinal()] != null) {
                alert.setButton(type, mButtons[type.ordinal()], mActions[type.ordinal()]);
            }
        }
        return alert.show();
    }
}
