/*
 * Declares the statistics navigation destinations under a NavigationPath root, with an empty
 * Dialog kind, one Overlay and four Screens. Three of them hold a StatisticsFilter, and those
 * three force StatisticsFilter.Companion to load when they initialize. Overview builds its own
 * state object rather than taking one. StatisticsRoute classifies these by kind.
 */
package com.pelsatro.golfpad;

import app.club15.model.ClubType;

import unnamed.NavigationPath;
import unnamed.StatisticsFilter;
import unnamed.StatisticsFilterCompanion;
import unnamed.StatisticsOverviewState;

public interface Path$Statistics extends NavigationPath {

    /**
     * No class implements this kind, so the Dialog branch in StatisticsRoute.getType matches none
     * of the shown types.
     */
    interface Dialog extends Path$Statistics {
    }

    interface Overlay extends Path$Statistics {

        /**
         * Same shape as CoursesFilter and Filters, but an Overlay. StatisticsRoute.getType
         * therefore reports Overlay for it and Screen for those.
         */
        final class DateRangeFilter implements Path$Statistics.Overlay {

            public final StatisticsFilter dateRange;

            static {
                // Touches the filter companion so it is initialized with this class.
                StatisticsFilterCompanion companion = StatisticsFilter.Companion;
            }

            public DateRangeFilter(StatisticsFilter dateRange) {
                this.dateRange = dateRange;
            }
        }
    }

    interface Screen extends Path$Statistics {

        /**
         * Carries a club type alongside the active filter, in constructor order.
         */
        final class ClubDetails implements Path$Statistics.Screen {

            public final ClubType clubType;

            public final StatisticsFilter statisticsFilter;

            public ClubDetails(ClubType clubType, StatisticsFilter statisticsFilter) {
                this.clubType = clubType;
                this.statisticsFilter = statisticsFilter;
            }
        }

        final class CoursesFilter implements Path$Statistics.Screen {

            public final StatisticsFilter dateRange;

            static {
                // Touches the filter companion so it is initialized with this class.
                StatisticsFilterCompanion companion = StatisticsFilter.Companion;
            }

            public CoursesFilter(StatisticsFilter dateRange) {
                this.dateRange = dateRange;
            }
        }

        final class Filters implements Path$Statistics.Screen {

            public final StatisticsFilter dateRange;

            static {
                // Touches the filter companion so it is initialized with this class.
                StatisticsFilterCompanion companion = StatisticsFilter.Companion;
            }

            public Filters(StatisticsFilter dateRange) {
                this.dateRange = dateRange;
            }
        }

        final class Overview implements Path$Statistics.Screen {

            /**
             * Each Overview gets a fresh StatisticsOverviewState when constructed. There is no
             * constructor that accepts one, so state is never shared between instances.
             */
            public final StatisticsOverviewState overview = new StatisticsOverviewState();
        }
    }
}
