/*
 * Pairs a course with an Instant timestamp in one serializable cache record.
 */
package app.club15.courseloading.repository

import kotlinx.datetime.Instant
import app.club15.proto.model.ProtoCourse
import kotlinx.serialization.Serializable

@Serializable data class CourseCacheEntry(
    val course: ProtoCourse,
    val timestamp: Instant,
)
