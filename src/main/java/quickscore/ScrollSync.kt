package quickscore

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** Scroll state the page lists of one screen share, observed for as long as the owner lives. */
class ScrollSync(val owner: LifecycleOwner) {
    val scrollOffset = MutableLiveData(0)
}
