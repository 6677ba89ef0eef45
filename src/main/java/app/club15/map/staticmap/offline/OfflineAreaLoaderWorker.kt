/*
 * Downloads one area's offline map as a WorkManager coroutine worker and reports progress through
 * a notification and work progress data. The area is decoded from the "areaData" input bytes when
 * the worker is constructed. doWork collects the loader's progress flow, and each value is stored
 * in the progress field, reposted as the notification and published as work progress.
 * getForegroundInfo and updateProgress both build the notification through createNotification,
 * which reads that shared field. A MapLoadException asks WorkManager to retry; any other throwable
 * cancels the notification and is rethrown.
 */
package app.club15.map.staticmap.offline

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.club15.logging.LogLevel
import app.club15.logging.Logger
import codec.ByteArrayDecoder
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.activity.MainActivity
import decoding.DecoderFactory
import flows.throttle
import kotlinx.coroutines.flow.conflate
import maps.MapLoadException
import notifications.AndroidOfflineAreaNotifier
import offline.OfflineAreaDataFormat
import offline.OfflineAreaLoader
import offline.OfflineAreaNotifier
import kotlin.time.Duration.Companion.milliseconds

class OfflineAreaLoaderWorker(
    private val dependencies: OfflineAreaNotifier,
    private val loader: OfflineAreaLoader,
    private val notificationManager: NotificationManager,
    decoderSource: DecoderFactory,
    parameters: WorkerParameters,
    context: Context,
) : CoroutineWorker(context, parameters) {

    private val decoder: ByteArrayDecoder<OfflineAreaData> =
        decoderSource.create(OfflineAreaData::class, OfflineAreaDataFormat)

    /**
     * Decoded during construction, so input data without an "areaData" array throws a
     * NullPointerException before doWork can run.
     */
    private val areaData = decoder.decode(
        inputData.getByteArray("areaData")!!,
    )

    /**
     * Latest progress on a 0–100 scale, starting at 0 so the first foreground notification shows
     * an empty ongoing bar.
     */
    private var progress = 0f

    override suspend fun doWork(): Result = try {
        loader
            .load(areaData.key, areaData.segments)
            .conflate()
            .throttle(500.milliseconds)
            .collect { updateProgress(it) }

        Result.success()
    } catch (e: MapLoadException) {
        Logger.log(
            FeatureMapLoaderOffline,
            LogLevel.Warning,
            "Failed to load offline map, scheduling retry",
            e,
        )

        // Retry hands rescheduling to WorkManager's backoff; the notification is left in place for
        // the next attempt.
        Result.retry()
    } catch (e: Throwable) {
        // Any other failure dismisses the progress notification before propagating
        notificationManager.cancel(notificationId)
        throw e
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = createNotification()

        return ForegroundInfo(
            notificationId,
            notification,
            0,
        )
    }

    private suspend fun updateProgress(progress: Float) {
        this.progress = progress

        notificationManager.notify(notificationId, createNotification())
        // Published under "progressPercent" so observers of this work can read the same value the
        // notification shows.
        setProgress(workDataOf("progressPercent" to progress))
    }

    private fun createNotification(): Notification {
        // Requires the injected notifier to be an AndroidOfflineAreaNotifier, otherwise this cast
        // throws a ClassCastException.
        val context = (dependencies as AndroidOfflineAreaNotifier).context
        val intent = Intent(context, MainActivity::class.java).apply {
            action = "golfpad:OpenOfflineCourseMapList"
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )
        val notificationBuilder = NotificationCompat
            .Builder(context, "offline_map_download")
            .apply {
                // Below 100 shows an ongoing determinate bar, for example 42.7 draws at 42; at 100
                // or more the title switches to finished and the notification becomes dismissible.
                if (progress < 100f) {
                    setProgress(100, progress.toInt(), false)
                    setContentTitle(
                        context.getString(
                            R.string.offline_map_download_progress_notification_title,
                            areaData.name,
                        )
                    )
                    setOngoing(true)
                } else {
                    setContentTitle(
                        context.getString(
                            R.string.offline_map_download_finished_notification_title,
                            areaData.name,
                        )
                    )
                    setOngoing(false)
                }

                setSmallIcon(R.drawable.ic_notification_icon)
                // Progress updates reuse the same id, so this keeps each repost from alerting the
                // user again.
                setOnlyAlertOnce(true)
                setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                setColor(-0x1)
                setContentIntent(pendingIntent)
            }

        return notificationBuilder.build()
    }

    // One notification per area, keyed by the area's key
    private val notificationId: Int
        get() = areaData.key.hashCode()
}
