package messaging

/**
 * A message sent between the phone and the watch; encoded polymorphically, each kind by its name.
 */
interface MessageBody

/** A message that asks the other device for something. */
interface Request : MessageBody

/** The answer to a [Request]. */
interface Response : MessageBody

/** A request to a paired device other than through the sync channels. */
interface DeviceRequest : Request

/** The answer to a [DeviceRequest]. */
interface DeviceResponse : Response
