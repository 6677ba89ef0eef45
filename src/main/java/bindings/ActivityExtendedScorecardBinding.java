package bindings;

import android.view.View;
import android.view.ViewGroup;

import com.pelsatro.golfpad.R;

/** Binding for R.layout.activity_extended_scorecard: the header, the progress and the scorecard container. */
public class ActivityExtendedScorecardBinding extends SimpleBinding {
    public final Header header;
    public final ScorecardContainer scorecardContainer;
    private final View mProgress;

    /** The header shown above the scorecard (portrait phones only). */
    public static class Header {
        public final View root;

        Header(View root) {
            this.root = root;
        }
    }

    /** The scorecard's frame, the table around it and the zoom hint over it. */
    public static class ScorecardContainer {
        public final View hint;
        public final ViewGroup scorecardFrame;
        public final View tableContainer;

        ScorecardContainer(View root) {
            hint = root.findViewById(R.id.hint);
            scorecardFrame = root.findViewById(R.id.scorecardFrame);
            tableContainer = root.findViewById(R.id.tableContainer);
        }
    }

    public ActivityExtendedScorecardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        header = new Header(root.findViewById(R.id.header));
        scorecardContainer = new ScorecardContainer(root.findViewById(R.id.scorecardContainer));
        mProgress = root.findViewById(R.id.progress);
        setRootTag(root);
    }

    public void setIsLoading(boolean loading) {
        mProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
