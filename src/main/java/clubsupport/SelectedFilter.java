package clubsupport;

import java.util.function.Predicate;

/** Keeps the ticked rows of the "apply to other clubs" list. */
public final class SelectedFilter implements Predicate<Object> {
    public static final SelectedFilter INSTANCE = new SelectedFilter();

    @Override
    public boolean test(Object row) {
        return ((ApplyItemHandler.Choice) row).selected;
    }
}
