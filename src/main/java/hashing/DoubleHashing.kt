package hashing

/** A step of a data class's hashCode: adds the hash of [value] to [hash], times [multiplier]. */
object DoubleHashing {
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Double): Int = (hash + value.hashCode()) * multiplier
}
