package w4;

import com.pelsatro.golfpad.context.ContextObjectCommon;

/**
 * The phone context's elevation display helper, handed out by the context mixin (getElevationShowHelper).
 * The screens and services in the build only pass it on; the members its users call go here.
 */
public class ElevationShowHelper extends ContextObjectCommon {
    protected ElevationShowHelper() {
    }
}
