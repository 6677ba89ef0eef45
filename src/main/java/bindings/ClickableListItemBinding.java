/*
 * Treats the inflated root itself as the row's TextView, so the layout's root must be a TextView;
 * setText writes straight into it.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

/** Binding for R.layout.clickable_list_item: one tappable row of text. */
public class ClickableListItemBinding extends SimpleBinding {
    private final TextView itemText;

    public ClickableListItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        itemText = (TextView) root;
        setRootTag(root);
    }

    public void setText(String text) {
        itemText.setText(text);
    }
}
