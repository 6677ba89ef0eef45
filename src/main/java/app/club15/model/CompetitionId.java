/*
 * Serializable interface with no methods; Companion refers to a shared companion instance.
 */
package app.club15.model;

import kotlinx.serialization.Serializable;

@Serializable
public interface CompetitionId {

    public static final models.CompetitionIdCompanion Companion = models.CompetitionIdCompanion.INSTANCE;
}
