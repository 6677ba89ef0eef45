package handicap

import androidx.lifecycle.LiveData
import com.pelsatro.golfpad.context.ContextHelperCommon
import com.pelsatro.golfpad.proto.HandicapSource
import com.pelsatro.golfpad.proto.HandicapSystem

/** What the handicap preview shows: the applied index (as text), its source, and the error line. */
class HandicapPreviewModel(
    val helper: ContextHelperCommon,
    val handicapIndexString: LiveData<String?>,
    val handicapIndex: LiveData<Float>,
    val source: LiveData<HandicapSource>,
    val gaeHandicapModel: GaeHandicapModel,
    val ghinHandicapModel: GhinHandicapModel,
    val errorString: LiveData<String>,
    val showGaeAsWhs: Boolean,
    val handicapSystem: () -> HandicapSystem,
)
