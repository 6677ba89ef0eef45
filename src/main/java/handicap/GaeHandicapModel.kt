package handicap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelsatro.golfpad.context.ContextHelperCommon
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorGAE
import com.pelsatro.golfpad.proto.Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The contact's GAE handicap index, worked out by the GAE calculator from the rounds in the
 * history (off the main thread); null while it is being worked out or when there are too few rounds.
 */
class GaeHandicapModel(
    private val helper: ContextHelperCommon,
    val hasPremium: LiveData<Boolean>,
    private val scope: CoroutineScope,
    val showAsWhs: Boolean,
) {
    val handicapIndex = MutableLiveData<Float>(null)

    fun initialize(contact: Contact.Builder) {
        val player = contact.build()
        handicapIndex.value = null
        scope.launch {
            val index = withContext(Dispatchers.Default) {
                val calculator = HandicapCalculatorGAE()
                calculator.setup(helper.historyManager.roundsSorted, player, helper, true)
                calculator.handicapIndex.takeIf { calculator.isHandicapAvailable }
            }
            handicapIndex.value = index
        }
    }
}
