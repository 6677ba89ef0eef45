package callback

/** Called when a layout node leaves the composition. */
fun interface DetachCallback {
    fun onDetached()
}
