package codec

/** Turns bytes back into a value. */
fun interface ByteArrayDecoder<T> {
    fun decode(bytes: ByteArray): T
}
