package retry

/** A failure that may pass, so the work is worth trying again. */
open class RetryableException(message: String, cause: Throwable? = null) : Exception(message, cause)
