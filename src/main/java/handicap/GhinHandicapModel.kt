package handicap

import androidx.lifecycle.MutableLiveData
import com.pelsatro.golfpad.context.ContextHelperCommon
import com.pelsatro.golfpad.proto.Contact
import com.pelsatro.golfpad.proto.Gender

/**
 * The contact's GHIN record: the index and gender the GHIN service reports for its stored USGA id,
 * or the error it answers; a contact without an id has no index yet.
 */
class GhinHandicapModel(private val helper: ContextHelperCommon) {
    val gender = MutableLiveData<Gender>()
    val handicapIndex = MutableLiveData<Float>(null)
    val isValid = MutableLiveData<Boolean>()
    val error = MutableLiveData<String?>()

    fun getResString(resId: Int): String = helper.res.getString(resId)

    fun initialize(contact: Contact.Builder) {
        if (contact.usgaInfo.handicapId.isEmpty()) {
            handicapIndex.value = null
            isValid.value = false
            return
        }
        helper.ghinHelper.refreshHandicapIndex(contact, { result ->
            result.updateContact(contact)
            gender.postValue(result.usgaGender)
            handicapIndex.postValue(result.usgaHandicapIndex)
            isValid.postValue(true)
            error.postValue(null)
        }, { message ->
            isValid.postValue(false)
            error.postValue(message)
        })
    }
}
