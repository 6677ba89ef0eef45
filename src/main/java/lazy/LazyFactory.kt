package lazy

/** Lazy values as the serializable classes keep their serializers. */
object LazyFactory {
    @JvmStatic
    fun <T> create(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)
}
