/*
 * Finds the partner program RecyclerView in the root once at construction and exposes it as a
 * final field; the binding has no variables.
 */
package layoutbindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_partner_golf_pad: the list of partner programs. */
public class ActivityPartnerGolfPadBinding extends SimpleBinding {
    public final RecyclerView partnerProgramList;

    public ActivityPartnerGolfPadBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        partnerProgramList = root.findViewById(R.id.partnerProgramList);
        setRootTag(root);
    }
}
