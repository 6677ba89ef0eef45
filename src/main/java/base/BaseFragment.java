package base;

import androidx.fragment.app.Fragment;

import com.pelsatro.golfpad.setup.Props2;

/** Base of the contact form's fragments (contacts/, contacts/license/, contacts/handicap/). */
public abstract class BaseFragment extends Fragment {
    /** The install's props, through the phone's context helper of the fragment's screen. */
    public Props2 getProps() {
        return ContextHelper2.getInstance(requireContext()).getProps();
    }
}
