package viewmodel

import androidx.lifecycle.ViewModel

/**
 * State of the main activity; the splash screen stays while it is loading.
 */
class MainViewModel : ViewModel() {
    @Volatile
    var loading = false

    fun isLoading(): Boolean = loading
}
