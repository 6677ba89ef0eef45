package roundflow

import app.club15.activeround.ActiveRoundManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The active round as it changes; null while no round is played. */
fun observeActiveRound(manager: ActiveRoundManager): Flow<ActiveRoundManager.ActiveRound?> =
    manager.activeRound.distinctUntilChanged()
