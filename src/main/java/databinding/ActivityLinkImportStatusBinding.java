package databinding;

import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_link_import_status: the number of LINK shot groups imported; the buttons call the screen's click methods from the layout. */
public class ActivityLinkImportStatusBinding extends SimpleBinding {
    public final TextView importCountText;
    public int importCount;

    public ActivityLinkImportStatusBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        importCountText = root.findViewById(R.id.importCountText);
        setRootTag(root);
    }

    public void setImportCount(int importCount) {
        this.importCount = importCount;
        importCountText.setText(String.valueOf(importCount));
    }
}
