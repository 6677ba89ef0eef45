package pastround

/**
 * The finished round that a past-round scope shows.
 */
interface PastRoundModel
