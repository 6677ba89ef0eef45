package com.pelsatro.golfpad.location

/** An exception thrown when maximum number of retries is reached. */
internal object MaxRetriesReached : Exception("Max retry attempts reached")
