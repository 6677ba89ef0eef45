package bindings;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

/** Binds the layouts of the events, leaderboards, link, login and contacts screens. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_login) return new LoginBinding(component, view);
        if (layoutId == R.layout.activity_leaderboard_join) return new LeaderboardJoinBinding(component, view);
        if (layoutId == R.layout.activity_event_join) return new EventJoinBinding(component, view);
        if (layoutId == R.layout.activity_event_slides) return new databinding.ActivityEventSlidesBinding(component, view);
        return null;
    }
}
