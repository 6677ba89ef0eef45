package app.club15.watch

import kotlinx.serialization.Serializable
import messaging.Response

/**
 * Stateless Response kept as one shared object: the answer to a request nobody handles.
 */
@Serializable
object Unhandled : Response
