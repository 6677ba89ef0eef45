// Stand-in for androidx.health:health-services-client (not served by any registry). Off a watch there
// is no health services process: this exercise client keeps the exercise state itself and, while a
// GPS exercise runs, hands the device's GPS fixes (android.location.LocationManager) to the callback.
package androidx.health.services.client

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.health.services.client.data.Availability
import androidx.health.services.client.data.DataPointContainer
import androidx.health.services.client.data.DataType
import androidx.health.services.client.data.ExerciseCapabilities
import androidx.health.services.client.data.ExerciseConfig
import androidx.health.services.client.data.ExerciseInfo
import androidx.health.services.client.data.ExerciseLapSummary
import androidx.health.services.client.data.ExerciseState
import androidx.health.services.client.data.ExerciseStateInfo
import androidx.health.services.client.data.ExerciseTrackedStatus
import androidx.health.services.client.data.ExerciseType
import androidx.health.services.client.data.ExerciseTypeCapabilities
import androidx.health.services.client.data.ExerciseUpdate
import androidx.health.services.client.data.LocationAccuracy
import androidx.health.services.client.data.LocationAvailability
import androidx.health.services.client.data.LocationData
import androidx.health.services.client.data.SampleDataPoint
import java.time.Duration

open class HealthServicesException(message: String?) : Exception(message)

interface ExerciseUpdateCallback {
    fun onRegistered()
    fun onRegistrationFailed(throwable: Throwable)
    fun onExerciseUpdateReceived(update: ExerciseUpdate)
    fun onLapSummaryReceived(lapSummary: ExerciseLapSummary)
    fun onAvailabilityChanged(dataType: DataType<*, *>, availability: Availability)
}

/** A new client for each call, on the caller's application (and so its LocationManager), as the library gives. */
object HealthServices {
    @JvmStatic
    fun getClient(context: Context): HealthServicesClient = HealthServicesClient(ExerciseClient(context.applicationContext))
}

class HealthServicesClient internal constructor(val exerciseClient: ExerciseClient)

/** One exercise at a time, owned by this app. */
class ExerciseClient internal constructor(private val context: Context) {
    private var callback: ExerciseUpdateCallback? = null
    private var config: ExerciseConfig? = null
    private var state: ExerciseState? = null

    private val gpsListener = LocationListener { location: Location ->
        if (state == ExerciseState.ACTIVE) {
            val point = SampleDataPoint(
                DataType.LOCATION, LocationData(location.latitude, location.longitude),
                Duration.ofNanos(location.elapsedRealtimeNanos), LocationAccuracy(location.accuracy.toDouble()),
            )
            callback?.onExerciseUpdateReceived(ExerciseUpdate(ExerciseStateInfo(ExerciseState.ACTIVE, 0), DataPointContainer(listOf(point))))
        }
    }

    fun setUpdateCallback(callback: ExerciseUpdateCallback) {
        this.callback = callback
        callback.onRegistered()
    }

    /**
     * Only NO_EXERCISE_IN_PROGRESS or OWNED_EXERCISE_IN_PROGRESS come out here, since this client
     * sees no exercise but its own; the library can also report an exercise run by another app.
     */
    internal fun info() = ExerciseInfo(
        if (state == null || state!!.isEnded) ExerciseTrackedStatus.NO_EXERCISE_IN_PROGRESS else ExerciseTrackedStatus.OWNED_EXERCISE_IN_PROGRESS,
        config?.exerciseType,
    )

    /**
     * The capabilities are fixed in this stub: golf only, with location as its one data type,
     * whatever the device has, whereas the library reports what the watch supports.
     */
    internal fun capabilities() = ExerciseCapabilities(mapOf(ExerciseType.GOLF to ExerciseTypeCapabilities(setOf(DataType.LOCATION))))

    @SuppressLint("MissingPermission")
    internal fun start(config: ExerciseConfig) {
        this.config = config
        changeState(ExerciseState.ACTIVE)
        if (config.isGpsEnabled && DataType.LOCATION in config.dataTypes) {
            val manager = context.getSystemService(LocationManager::class.java)!!
            try {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, gpsListener, Looper.getMainLooper())
                // ACQUIRING is the only availability this stub ever sends; the library moves on to
                // an acquired state once fixes arrive.
                callback?.onAvailabilityChanged(DataType.LOCATION, LocationAvailability.ACQUIRING)
            } catch (e: SecurityException) {
                throw HealthServicesException(e.message)
            }
        }
    }

    internal fun changeState(newState: ExerciseState) {
        if (state == null && newState != ExerciseState.ACTIVE) throw HealthServicesException("no exercise in progress")
        state = newState
        if (newState.isEnded) context.getSystemService(LocationManager::class.java)!!.removeUpdates(gpsListener)
        callback?.onExerciseUpdateReceived(ExerciseUpdate(ExerciseStateInfo(newState, 0), DataPointContainer(emptyList())))
    }
}

suspend fun ExerciseClient.getCurrentExerciseInfo(): ExerciseInfo = info()

suspend fun ExerciseClient.getCapabilities(): ExerciseCapabilities = capabilities()

suspend fun ExerciseClient.startExercise(configuration: ExerciseConfig) = start(configuration)

suspend fun ExerciseClient.pauseExercise() = changeState(ExerciseState.USER_PAUSED)

suspend fun ExerciseClient.resumeExercise() = changeState(ExerciseState.ACTIVE)

suspend fun ExerciseClient.endExercise() = changeState(ExerciseState.ENDED)
