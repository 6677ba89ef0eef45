package layoutbindings;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubr12n.ClubRecommendationBootstrapViewModel;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.layout_club_length_slider: one club's name, its length as it moves with the
 * slider, and the error the length gives (shown while the length is not valid). The texts follow the
 * club's live data for the binding's lifecycle owner.
 */
public class LayoutClubLengthSliderBinding extends SimpleBinding {
    public final TextView clubName;
    public final TextView lengthText;
    public final TextView errorText;
    public final SeekBar seekbar;
    private ClubRecommendationBootstrapViewModel.ClubLength mClub;

    public LayoutClubLengthSliderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        clubName = root.findViewById(R.id.clubName);
        lengthText = root.findViewById(R.id.lengthText);
        errorText = root.findViewById(R.id.errorText);
        seekbar = root.findViewById(R.id.seekbar);
        setRootTag(root);
    }

    public ClubRecommendationBootstrapViewModel.ClubLength getClub() {
        return mClub;
    }

    public void setClub(ClubRecommendationBootstrapViewModel.ClubLength club) {
        mClub = club;
        clubName.setText(club.getClubName());
        club.getLengthLabel().observe(getLifecycleOwner(), lengthText::setText);
        club.getErrorMessageLive().observe(getLifecycleOwner(), errorText::setText);
        club.getValid().observe(getLifecycleOwner(), valid -> errorText.setVisibility(valid ? View.GONE : View.VISIBLE));
    }
}
