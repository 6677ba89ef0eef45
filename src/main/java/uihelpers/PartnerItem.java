/*
 * Holds a partner row's title, description and click-action factory in final fields, set only
 * through Builder: builder takes the two texts, setActionButton may add the factory, and build
 * copies all three. The factory turns a row's view into that row's own click listener.
 */
package uihelpers;

import android.view.View;

import java.util.function.Function;

/** A partner program row: its title, its description, and the action its button starts (made for the row's view). */
public class PartnerItem {
    public final String title;
    public final String description;
    public final Function<View, View.OnClickListener> actionButton;

    private PartnerItem(Builder builder) {
        title = builder.title;
        description = builder.description;
        actionButton = builder.actionButton;
    }

    public static Builder builder(String title, String description) {
        return new Builder(title, description);
    }

    @Override
    public String toString() {
        // The title alone, so String.valueOf of an item, as in Recycler.toListItem, yields its
        // title.
        return title;
    }

    public static class Builder {
        private final String title;
        private final String description;
        /**
         * Stays null unless setActionButton is called before build.
         */
        private Function<View, View.OnClickListener> actionButton;

        Builder(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public Builder setActionButton(Function<View, View.OnClickListener> actionButton) {
            this.actionButton = actionButton;
            return this;
        }

        public PartnerItem build() {
            return new PartnerItem(this);
        }
    }
}
