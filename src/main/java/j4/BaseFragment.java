package j4;

import androidx.fragment.app.Fragment;

/** Base of the contact form's fragments (contacts/, contacts/license/, contacts/handicap/). */
public abstract class BaseFragment extends Fragment {
}
