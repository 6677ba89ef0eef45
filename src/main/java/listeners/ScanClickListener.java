package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The confirm button of the tag confirmation settings: the screen that shows them closes. */
public final class ScanClickListener implements View.OnClickListener {
    private final Fragment mFragment;

    public ScanClickListener(Fragment fragment, int id) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        mFragment.requireActivity().finish();
    }
}
