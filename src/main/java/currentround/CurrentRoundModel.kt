package currentround

/**
 * The round in play that a current-round scope shows.
 */
interface CurrentRoundModel
