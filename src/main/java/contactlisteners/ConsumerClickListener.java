package contactlisteners;

import android.content.DialogInterface;

import java.util.function.Consumer;

/** A dialog button that ends the contact list's add step with no contact added. */
public final class ConsumerClickListener implements DialogInterface.OnClickListener {
    private final Consumer<String> mDoAfter;

    public ConsumerClickListener(Consumer<String> doAfter, int id) {
        mDoAfter = doAfter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mDoAfter.accept(null);
    }
}
