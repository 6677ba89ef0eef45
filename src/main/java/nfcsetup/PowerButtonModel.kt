package nfcsetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * One row of the NFC setup checklist as its item fragment shows it: the state icon, the title,
 * the settings button (its text, and whether it shows) and whether the row can expand (and is).
 * A tap on the button is handed on through actionEvent.
 */
class PowerButtonModel(
    val state: LiveData<NfcState>,
    val buttonText: LiveData<String>,
    val expandable: LiveData<Boolean>,
    val hasButton: LiveData<Boolean>,
    val title: LiveData<String>,
    val expanded: MutableLiveData<Boolean> = MutableLiveData(false)
) {
    private val _actionEvent = MutableLiveData<Unit>()
    val actionEvent: LiveData<Unit> = _actionEvent

    /** The row's settings button was tapped. */
    fun onAction() {
        _actionEvent.value = Unit
    }
}
