package unnamed;

/**
 * The statistics filter (date range, courses, club) a statistics destination opens with.
 */
public final class StatisticsFilter {
    public static final StatisticsFilterCompanion Companion = new StatisticsFilterCompanion();
}
