/*
 * Declares the top-level navigation destinations: an empty Overlay kind and three screens, of
 * which only RoundSaved carries an argument.
 */
package com.pelsatro.golfpad;

import unnamed.NavigationPath;
import unnamed.RoundSavedArgs;

public interface Path$TopLevel extends NavigationPath {

    /**
     * No class implements this kind.
     */
    interface Overlay extends Path$TopLevel {
    }

    interface Screen extends Path$TopLevel {

        final class MainMenu implements Path$TopLevel.Screen {
        }

        final class RoundHistory implements Path$TopLevel.Screen {
        }

        final class RoundSaved implements Path$TopLevel.Screen {

            public final RoundSavedArgs roundSaved;

            public RoundSaved(RoundSavedArgs roundSaved) {
                this.roundSaved = roundSaved;
            }
        }
    }
}
