/*
 * Defines a serializable Event record inside a plain, non-serializable namespace class. It matches
 * GetEventListResponse.Event, but has no badgeUrl or bannerUrl.
 */
package app.club15.event.api

import app.club15.event.model.ApiCompetition
import app.club15.event.model.ApiCourse
import app.club15.event.model.ApiTee
import app.club15.event.model.ApiTeeTime
import kotlinx.serialization.Serializable

class GetEventResponse {
    /**
     * Decoding requires name, date, type, the user fields, publicId and course. A payload without
     * id yields an empty id, and a payload without deleted yields false.
     */
    @Serializable
    data class Event(
        val id: String = "",
        val name: String,
        val date: Long,
        val type: String,
        val userName: String,
        val userEmail: String,
        val userId: String,
        val publicId: String,
        val course: ApiCourse,
        val holesType: Int = 0,
        val deleted: Boolean = false,
        val handicapSystem: String = "WHS",
        val appCompetition: ApiCompetition? = null,
        val teeMen: ApiTee? = null,
        val teeWomen: ApiTee? = null,
        val teeTime: ApiTeeTime? = null,
        val teamSize: Int = 1,
    ) {
        companion object
    }
}
