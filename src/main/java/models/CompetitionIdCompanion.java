package models;

/** Companion object of {@code app.club15.model.CompetitionId}: one shared instance. */
public final class CompetitionIdCompanion {
    public static final CompetitionIdCompanion INSTANCE = new CompetitionIdCompanion();

    private CompetitionIdCompanion() {
    }
}
