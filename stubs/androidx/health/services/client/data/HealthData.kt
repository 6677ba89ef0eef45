// Stand-in for androidx.health:health-services-client (not served by any registry): the exercise data
// types the watch's location provider reads.
package androidx.health.services.client.data

import java.time.Duration
import java.time.Instant

/**
 * Golf is the only exercise type in this stub; the library defines many more.
 */
class ExerciseType private constructor(val id: Int, val name: String) {
    companion object {
        @JvmField val GOLF = ExerciseType(32, "GOLF")
    }
}

class DataType<T : Any, D : DataPoint<T>>(val name: String) {
    companion object {
        @JvmField val LOCATION = DataType<LocationData, SampleDataPoint<LocationData>>("Location")
    }
}

abstract class DataPoint<T : Any> internal constructor(val dataType: DataType<T, out DataPoint<T>>)

/** How exact a value is. */
interface DataPointAccuracy

class LocationAccuracy(val horizontalPositionErrorMeters: Double) : DataPointAccuracy

class LocationData(val latitude: Double, val longitude: Double)

/** One value, taken [timeDurationFromBoot] after the device booted. */
class SampleDataPoint<T : Any>(
    dataType: DataType<T, SampleDataPoint<T>>,
    val value: T,
    val timeDurationFromBoot: Duration,
    val accuracy: DataPointAccuracy? = null,
) : DataPoint<T>(dataType) {
    fun getTimeInstant(bootInstant: Instant): Instant = bootInstant.plus(timeDurationFromBoot)
}

class DataPointContainer(private val dataPoints: List<DataPoint<*>>) {
    @Suppress("UNCHECKED_CAST")
    fun <T : Any, D : DataPoint<T>> getData(type: DataType<T, D>): List<D> = dataPoints.filter { it.dataType == type } as List<D>
}

interface Availability

class LocationAvailability private constructor(val id: Int) : Availability {
    override fun toString() = "LocationAvailability($id)"

    companion object {
        @JvmField val UNKNOWN = LocationAvailability(0)
        @JvmField val ACQUIRING = LocationAvailability(1)
        @JvmField val UNAVAILABLE = LocationAvailability(2)
        @JvmField val NO_GNSS = LocationAvailability(3)
        @JvmField val ACQUIRED_TETHERED = LocationAvailability(4)
        @JvmField val ACQUIRED_UNTETHERED = LocationAvailability(5)
    }
}

class DataTypeAvailability private constructor(val id: Int) : Availability {
    companion object {
        @JvmField val AVAILABLE = DataTypeAvailability(1)
        @JvmField val UNAVAILABLE = DataTypeAvailability(3)
    }
}

object ExerciseTrackedStatus {
    const val UNKNOWN = 0
    const val OTHER_APP_IN_PROGRESS = 1
    const val OWNED_EXERCISE_IN_PROGRESS = 2
    const val NO_EXERCISE_IN_PROGRESS = 3
}

class ExerciseInfo(val exerciseTrackedStatus: Int, val exerciseType: ExerciseType?)

/**
 * This stub has only three states, so the preparing, auto-paused and ending states of the library
 * never occur.
 */
class ExerciseState private constructor(val name: String, val isEnded: Boolean) {
    override fun toString() = name

    companion object {
        @JvmField val ACTIVE = ExerciseState("ACTIVE", false)
        @JvmField val USER_PAUSED = ExerciseState("USER_PAUSED", false)
        @JvmField val ENDED = ExerciseState("ENDED", true)
    }
}

class ExerciseStateInfo(val state: ExerciseState, val endReason: Int)

class ExerciseUpdate(val exerciseStateInfo: ExerciseStateInfo, val latestMetrics: DataPointContainer)

class ExerciseLapSummary

class ExerciseTypeCapabilities(val supportedDataTypes: Set<DataType<*, *>>)

class ExerciseCapabilities(val typeToCapabilities: Map<ExerciseType, ExerciseTypeCapabilities>) {
    val supportedExerciseTypes: Set<ExerciseType> get() = typeToCapabilities.keys
    fun getExerciseTypeCapabilities(exercise: ExerciseType): ExerciseTypeCapabilities =
        typeToCapabilities[exercise] ?: throw IllegalArgumentException("${exercise.name} is not supported")
}

class ExerciseConfig private constructor(
    val exerciseType: ExerciseType,
    val dataTypes: Set<DataType<*, *>>,
    val isAutoPauseAndResumeEnabled: Boolean,
    val isGpsEnabled: Boolean,
) {
    class Builder(private val exerciseType: ExerciseType) {
        private var dataTypes: Set<DataType<*, *>> = emptySet()
        private var autoPause = false
        private var gps = false
        fun setDataTypes(dataTypes: Set<DataType<*, *>>) = apply { this.dataTypes = dataTypes }
        fun setIsAutoPauseAndResumeEnabled(enabled: Boolean) = apply { autoPause = enabled }
        fun setIsGpsEnabled(enabled: Boolean) = apply { gps = enabled }
        fun build() = ExerciseConfig(exerciseType, dataTypes, autoPause, gps)
    }

    companion object {
        @JvmStatic fun builder(exerciseType: ExerciseType) = Builder(exerciseType)
    }
}
