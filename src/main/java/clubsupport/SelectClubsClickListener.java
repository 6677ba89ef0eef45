package clubsupport;

import java.util.function.Consumer;

/** "Yes, select clubs" of the "same make and model for more clubs?" dialog. */
public final class SelectClubsClickListener implements Runnable {
    private final Consumer<Boolean> mOnSaved;

    public SelectClubsClickListener(Consumer<Boolean> onSaved, int flag) {
        mOnSaved = onSaved;
    }

    @Override
    public void run() {
        mOnSaved.accept(Boolean.TRUE);
    }
}
