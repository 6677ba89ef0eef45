/*
 * Turns Health Services golf exercise updates into device locations for the provider base class.
 * It also starts, pauses and ends that exercise in response to live-round service signals. A
 * registered exercise update callback converts each location sample into a Location and passes it
 * to reportLocation, which re-enables the provider and restarts a 30-second watchdog. If the
 * watchdog expires, the provider marks itself temporarily disabled and reports its state as false.
 * Exercise actions run as coroutine jobs on the main dispatcher, each new one cancelling the
 * previous one, and every Health Services call is retried with backoff on Health Services or
 * security errors.
 */
package com.pelsatro.golfpad.location

import android.os.SystemClock

import androidx.health.services.client.ExerciseUpdateCallback
import androidx.health.services.client.HealthServices
import androidx.health.services.client.HealthServicesException
import androidx.health.services.client.data.Availability
import androidx.health.services.client.data.DataType
import androidx.health.services.client.data.DataTypeAvailability
import androidx.health.services.client.data.ExerciseConfig
import androidx.health.services.client.data.ExerciseLapSummary
import androidx.health.services.client.data.ExerciseTrackedStatus
import androidx.health.services.client.data.ExerciseType
import androidx.health.services.client.data.ExerciseUpdate
import androidx.health.services.client.data.LocationAccuracy
import androidx.health.services.client.data.LocationAvailability
import androidx.health.services.client.data.LocationData
import androidx.health.services.client.endExercise
import androidx.health.services.client.getCapabilities
import androidx.health.services.client.getCurrentExerciseInfo
import androidx.health.services.client.pauseExercise
import androidx.health.services.client.resumeExercise
import androidx.health.services.client.startExercise

import com.pelsatro.golfpad.context.ContextMixin
import com.pelsatro.golfpad.gameround.LiveRoundService
import com.pelsatro.golfpad.setup.Log
import com.pelsatro.golfpad.setup.ShellWear
import com.google.common.eventbus.Subscribe

import java.time.Instant
import java.util.concurrent.TimeUnit

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WHSLocationProvider : DeviceLocationProvider(), ContextMixin {
    /**
     * Created on first use, so context is read only when an exercise call or callback registration
     * first needs the client.
     */
    private val exerciseClient by lazy { HealthServices.getClient(context).exerciseClient }


    /**
     * Returned by getLastKnownLocation only while the permission check passes; replaced on every
     * reported location.
     */
    private var lastReceivedLocation: Location? = null
    /**
     * Holds only the latest exercise action; newJob cancels it before launching the next one.
     */
    private var actionJob: Job? = null
    /**
     * The pending watchdog; restartTimeout cancels and replaces it on each location.
     */
    private var timeoutJob: Job? = null
    /**
     * Main dispatcher, so the watchdog and exercise actions run on the main thread, as do the
     * state changes they make.
     */
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.Main) }
    /**
     * 30 seconds, that is 30000 ms, without a location before the provider disables itself.
     */
    private val locationTimeoutMs = TimeUnit.SECONDS.toMillis(30)
    /**
     * Kept so the registration-failure handler can re-register only if this is still the current
     * callback instance.
     */
    private var locationCallback: ExerciseUpdateCallbackImpl? = null

    /**
     * Starts true, so isAvailable stays false until the first location arrives through
     * reportLocation.
     */
    private var temporarilyDisabled : Boolean = true

    private val LOG_TAG = "WHSLocationProvider"

    /**
     * Creates the update callback and registers it. On registration failure the same callback is
     * registered again, as long as it is still the current one, with no delay between attempts.
     */
    override fun setupCommon() {
        super.setupCommon()
        locationCallback = ExerciseUpdateCallbackImpl { callback, _ ->
            if (callback == locationCallback) {
                exerciseClient.setUpdateCallback(callback)
            }
        }
        // Non-null here because it was assigned just above.
        exerciseClient.setUpdateCallback(locationCallback!!)

    }

    /**
     * Nothing to do here: provider state is reported from availability changes in the exercise
     * callback and from the location watchdog.
     */
    override fun listenStatus() {
    }

    override fun getLastKnownLocation(): Location? =
        if (checkSelfPermission()) lastReceivedLocation else null

    /**
     * Starting only arms the watchdog; the exercise itself is started and stopped by live-round
     * signals, and a stop request does nothing here.
     */
    override fun listenUpdates(start: Boolean) {
        if (start) {
            restartTimeout()
        }
    }

    /**
     * If no location is reported within locationTimeoutMs of the last call, the job disables the
     * provider. Example: locations at t=0 s and t=20 s move the deadline to t=50 s.
     */
    private fun restartTimeout() {
        timeoutJob?.cancel()
        timeoutJob = coroutineScope.launch {
            delay(locationTimeoutMs)
            Log.d(LOG_TAG, "No location for $locationTimeoutMs milliseconds, disabling WHS")
            this@WHSLocationProvider.isRunningOnUiThread()
            temporarilyDisabled = true
            reportLocationProviderState(false)
            timeoutJob = null
            // Log the error with a stack trace instead of throwing.
            Log.e(
                LOG_TAG, "Whs haven't been providing location for $locationTimeoutMs " +
                        "milliseconds, switching to FUSED",
                RuntimeException("Switching to Fused location provider")
            )
        }
    }

    /**
     * Both conditions must hold: the watchdog has not disabled this provider, and the base class
     * reports it as available.
     */
    override fun isAvailable() = !temporarilyDisabled && super.isAvailable()

    /**
     * Event bus handler: START begins or resumes the exercise only if the feature and permission
     * check passes; PAUSE and DESTROY pause or end it; other signals are ignored.
     */
    @Subscribe
    private fun onLiveRoundServiceSignal(signal: LiveRoundService.ServiceSignal) {
        when (signal) {
            LiveRoundService.ServiceSignal.START -> {
                if (checkFeatureAndSelfPermission()) {
                    startOrResumeExerciseAsync()
                }
            }

            LiveRoundService.ServiceSignal.PAUSE -> {
                pauseExerciseAsync()
            }

            LiveRoundService.ServiceSignal.DESTROY -> {
                endExerciseAsync()
            }

            else -> {}
        }
    }

    /**
     * The first location after being disabled flips the flag back and reports the provider as
     * usable again.
     */
    override fun reportLocation(location: Location) {
        if (temporarilyDisabled) {
            this@WHSLocationProvider.isRunningOnUiThread()
            temporarilyDisabled = false
            reportLocationProviderState(true)
        }
        // Each location pushes the watchdog deadline forward before it is stored and forwarded.
        restartTimeout()
        lastReceivedLocation = location
        super.reportLocation(location)
    }

    private fun cancelActionJob() {
        val currentJob = actionJob
        if (currentJob?.isActive == true) {
            currentJob.cancel()
        }
    }

    /**
     * The default delay of zero starts immediately; the callback passes 5 seconds when restarting
     * an exercise that ended on its own.
     */
    private fun startOrResumeExerciseAsync(delayTs: Duration = 0.seconds) {
        newJob {
            delay(delayTs)
            startOrResumeExercise()
        }
    }

    private fun pauseExerciseAsync() {
        newJob { pauseExercise() }
    }

    private fun endExerciseAsync() {
        newJob { endExercise() }
    }

    /**
     * Cancelling first means, for example, that a PAUSE arriving while a START is still retrying
     * stops that START.
     */
    private fun newJob(
        block: suspend CoroutineScope.() -> Unit,
    ) {
        cancelActionJob()
        actionJob = coroutineScope.launch(block = block)
    }

    private suspend fun getExerciseStatus() =
        exerciseClient.getCurrentExerciseInfo().exerciseTrackedStatus

    /**
     * Resumes an exercise this app already owns. Otherwise it starts a golf exercise that collects
     * only location, with GPS on and auto-pause off. If golf is unsupported it returns without
     * starting and without retrying.
     */
    internal suspend fun startOrResumeExercise() = performAction {
        val status = getExerciseStatus()
        Log.d(LOG_TAG, "Starting exercise, status $status")
        if (status == ExerciseTrackedStatus.OWNED_EXERCISE_IN_PROGRESS) {
            Log.d(LOG_TAG, "Owned exercise in progress, resuming")
            exerciseClient.resumeExercise()
        } else {
            // Null means the device does not list golf among its supported exercise types.
            getCapabilities() ?: run {
                Log.d(LOG_TAG, "Golf is not supported")
                return@performAction
            }
            val config = ExerciseConfig.builder(ExerciseType.GOLF)
                .setDataTypes(setOf(DataType.LOCATION))
                .setIsAutoPauseAndResumeEnabled(false)
                .setIsGpsEnabled(true)
                .build()
            exerciseClient.startExercise(config)
        }
    }

    /**
     * Pauses only an exercise owned by this app. Errors are logged and rethrown, so performAction
     * retries Health Services and security errors, and any other exception ends the job.
     */
    private suspend fun pauseExercise() = performAction {
        try {
            val status = getExerciseStatus()
            Log.d(LOG_TAG, "Pause exercise, status $status")
            if (status == ExerciseTrackedStatus.OWNED_EXERCISE_IN_PROGRESS) {
                Log.d(LOG_TAG, "Owned exercise in progress, pausing")
                exerciseClient.pauseExercise()
            } else {
                Log.d(LOG_TAG, "Skipping pause exercise")
            }
        } catch (e: Exception) {
            Log.d(LOG_TAG, "Pause exercise failed, error: $e" )
            throw e
        }
    }

    /**
     * Ends only an owned exercise and then asks the shell to exit. Error handling is the same as
     * in pauseExercise.
     */
    private suspend fun endExercise() = performAction {
        try {
            val status = getExerciseStatus()
            Log.d(LOG_TAG, "End exercise, status $status")
            if (status == ExerciseTrackedStatus.OWNED_EXERCISE_IN_PROGRESS) {
                Log.d(LOG_TAG, "Owned exercise in progress, Ending")
                exerciseClient.endExercise()
                (shell as ShellWear).triggerExit()
            } else {
                Log.d(LOG_TAG, "Skipping end exercise")
            }
        } catch (e: Exception) {
            Log.d(LOG_TAG, "End exercise failed, error: $e" )
            throw e
        }
    }

    /**
     * Yields golf capabilities, or null when golf is not a supported exercise type.
     */
    private suspend fun getCapabilities() =
        exerciseClient.getCapabilities().run {
            if (supportedExerciseTypes.contains(ExerciseType.GOLF)) {
                getExerciseTypeCapabilities(ExerciseType.GOLF)
            } else {
                null
            }
        }

    // Retries the action with backoff until it completes without a Health Services or security error.
    private suspend fun <T> performAction(action: suspend () -> T): T {
        // Waits 1, 2, 4, 8 and 16 seconds, then 30 seconds for each later retry. With
        // Int.MAX_VALUE attempts and the attempt count capped at 10, MaxRetriesReached is not
        // thrown here, so retries continue until success or cancellation.
        val tracker = BackoffTracker(1.seconds, 30.seconds, Int.MAX_VALUE)
        while (true) {
            try {
                return action()
            } catch (e: HealthServicesException) {
                Log.d(
                    LOG_TAG,
                    "Failed to perform action: ${e.message}\n${e.stackTraceToString()}"
                )
            } catch (e: SecurityException) {
                Log.d(
                    LOG_TAG,
                    "Failed to perform action: ${e.message}\n${e.stackTraceToString()}"
                )
            }
            // Suspending delay; cancelling the job through newJob interrupts the wait.
            tracker.backoff()
        }
    }

    /**
     * Receives a failure handler that is given this callback instance, so the owner can compare it
     * with the current callback.
     */
    private inner class ExerciseUpdateCallbackImpl(private val onRegistrationFailedCallback: (ExerciseUpdateCallback, Throwable) -> Unit) :
        ExerciseUpdateCallback {

        override fun onRegistered() {
            Log.d(LOG_TAG, "Health services callback registered")
        }

        override fun onRegistrationFailed(throwable: Throwable) {
            onRegistrationFailedCallback(this, throwable)
        }

        /**
         * When the exercise has ended while a live round exists and is not paused, a restart is
         * scheduled in 5 seconds and the update is not processed further. With no live round, the
         * null check fails and no restart happens.
         */
        override fun onExerciseUpdateReceived(update: ExerciseUpdate) {
            if (update.exerciseStateInfo.state.isEnded &&
                liveRSop.orElse(null)?.isPaused == false
            ) {
                Log.d(
                    LOG_TAG,
                    "Update state: ${update.exerciseStateInfo.state}, end reason: "
                            + "${update.exerciseStateInfo.endReason}, restarting exercise"
                )
                startOrResumeExerciseAsync(5.seconds)
                return
            }
            Log.v(LOG_TAG, "Exercise update received")
            // Uses only the newest location sample in the update; an update without location is
            // ignored.
            val metrics = update.latestMetrics.getData(DataType.LOCATION).lastOrNull() ?: return
            Log.v(LOG_TAG, "Exercise update has location")
            val data = metrics.value as LocationData
            // Latitude and longitude are narrowed to Float for makeLocation.
            val (latitude, longitude) = listOf(
                data.latitude,
                data.longitude,
            ).map(Double::toFloat)
            // Wall-clock time minus time since boot gives the boot moment as an epoch instant.
            // Example: now = 1,000,000 ms and elapsed = 400,000 ms gives boot = 600,000 ms. This
            // turns the sample's boot-relative time into epoch milliseconds.
            val bootToUtcOffset = Instant.ofEpochMilli(
                System.currentTimeMillis() - SystemClock.elapsedRealtime()
            )
            // Accuracy falls back to 0 when the sample's accuracy is not a LocationAccuracy or has
            // no horizontal error.
            reportLocation(
                GeoUtils.makeLocation(
                    latitude, longitude,
                    (metrics.accuracy as? LocationAccuracy)
                        ?.horizontalPositionErrorMeters?.toFloat() ?: 0f,
                    metrics.getTimeInstant(bootToUtcOffset).toEpochMilli()
                )
            )
        }

        /**
         * Location counts as usable while it is acquired tethered, acquired untethered, or still
         * being acquired; every other location state reports false. Other data types are only
         * logged.
         */
        override fun onAvailabilityChanged(
            dataType: DataType<*, *>,
            availability: Availability
        ) {
            when (availability) {
                is LocationAvailability -> {
                    Log.d(LOG_TAG, "Location availability state: $availability")
                    val state = listOf(
                        LocationAvailability.ACQUIRED_TETHERED,
                        LocationAvailability.ACQUIRED_UNTETHERED,
                        LocationAvailability.ACQUIRING
                    ).contains(availability)
                    reportLocationProviderState(state)
                }

                is DataTypeAvailability -> {
                    Log.d(
                        LOG_TAG,
                        "Availability of ${dataType.name}: $availability"
                    )
                }
            }
        }

        /**
         * Lap summaries are ignored.
         */
        override fun onLapSummaryReceived(lapSummary: ExerciseLapSummary) {
        }
    }
}

/**
 * Executes [block] and runs it again with a backoff until it fails with [CancellationException] or
 * [MaxRetriesReached].
 */
@OptIn(ExperimentalTime::class)
private suspend inline fun doWithBackoff(
    step: Duration = 10.seconds,
    max: Duration = 10.minutes,
    maxAttempts: Int = Int.MAX_VALUE,
    block: () -> Unit,
) {
    val tracker = BackoffTracker(step, max, maxAttempts)
    while (true) {
        block()
        // Each call waits longer. With the defaults the waits are 10, 20, 40, 80, 160 and 320 s,
        // then 600 s from the seventh call on, because 640 s exceeds the 10-minute cap.
        tracker.backoff()
    }
}
