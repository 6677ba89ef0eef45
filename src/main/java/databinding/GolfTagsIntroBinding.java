/*
 * Finds the golf tags intro's three page views and the container for the sound settings once, at
 * construction, so the screen can page through them and fill them.
 */
package databinding;

import android.view.View;

import com.pelsatro.golfpad.R;

import bindings.SimpleBinding;

/** Binding for R.layout.activity_golf_tags_intro: the three intro pages and the sound settings' place. */
public class GolfTagsIntroBinding extends SimpleBinding {
    public final View firstPage;
    public final View secondPage;
    public final View thirdPage;
    public final View soundContainer;

    public GolfTagsIntroBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        firstPage = root.findViewById(R.id.firstPage);
        secondPage = root.findViewById(R.id.secondPage);
        thirdPage = root.findViewById(R.id.thirdPage);
        soundContainer = root.findViewById(R.id.soundContainer);
        setRootTag(root);
    }
}
