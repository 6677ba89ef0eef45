// Stand-in for androidx.wear.watchface:watchface-complications-data-source-ktx (not served by any registry):
// the watch face asks the service for data of one type; here the calls are plain methods.
package androidx.wear.complications.datasource

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.wear.complications.data.ComplicationData
import androidx.wear.complications.data.ComplicationType

/** A watch face's request for one complication's data. */
class ComplicationRequest(
    val complicationInstanceId: Int,
    val complicationType: ComplicationType,
    val immediateResponseRequired: Boolean = false,
)

abstract class SuspendingComplicationDataSourceService : Service() {
    abstract suspend fun onComplicationRequest(request: ComplicationRequest): ComplicationData?

    abstract fun getPreviewData(type: ComplicationType): ComplicationData?

    override fun onBind(intent: Intent?): IBinder = Binder()
}
