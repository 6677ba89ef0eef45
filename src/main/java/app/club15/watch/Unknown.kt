package app.club15.watch

import kotlinx.serialization.Serializable
import messaging.Request
import messaging.Response

/**
 * Implements both Request and Response, so the one shared object can stand in on either side of an
 * exchange.
 */
@Serializable
object Unknown : Request, Response
