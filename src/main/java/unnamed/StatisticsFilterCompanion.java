package unnamed;

/**
 * Companion of {@link StatisticsFilter}.
 */
public final class StatisticsFilterCompanion {
}
