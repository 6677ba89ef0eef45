package offline

/** Where the offline area loader shows its progress. */
interface OfflineAreaNotifier
