package link;

import com.pelsatro.golfpad.context.ContextObjectCommon;

/**
 * The phone context's LINK service-mode controller, handed out by the context mixin
 * (getLinkServiceModeController). The services in the build only pass it on; the members its users
 * call go here.
 */
public class LinkServiceModeController extends ContextObjectCommon {
    protected LinkServiceModeController() {
    }
}
