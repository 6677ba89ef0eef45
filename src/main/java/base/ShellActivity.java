package base;

import com.pelsatro.golfpad.context.BaseActivityEngine;

/**
 * A phone screen as the shell sees it: Shell2.getCurrentActivity returns the foreground screen
 * as this type.
 */
public class ShellActivity extends BaseActivityEngine {

    /** Marks a screen that handles the shell's calls itself. */
    public interface Listener {
    }
}
