/*
 * Backs a screen where the user enters club lengths for either three reference clubs (driver, 6
 * iron, pitching wedge) kept in the Bootstrap proto, or every club that has a default distance in
 * ClubGrid. updateData builds a ClubLength list for each mode and carries over values already
 * entered. clubLengths follows whichever list showAllClubs selects and revalidates each time it
 * emits. saveData writes the mode flag and the three lengths to props, then saves each edited
 * club's distance in meters. updateData must run before saveData, because it initializes
 * bootstrap.
 */
package com.pelsatro.golfpad.clubr12n

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.pelsatro.golfpad.clubs.ClubUtils
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.proto.Bootstrap
import com.pelsatro.golfpad.proto.Club
import com.pelsatro.golfpad.proto.ClubDistance
import com.pelsatro.golfpad.proto.Contact
import com.pelsatro.golfpad.utils.UtilsShared
import com.pelsatro.golfpad.utils.serialization.Archive
import kotlin.math.roundToInt

class ClubRecommendationBootstrapViewModel(
    application: Application,
) : BaseViewModel(application) {
    /**
     * Stays null until the first updateData call. After that, updateData leaves it alone, so the
     * chosen mode survives refreshes.
     */
    private val _showAllClubs = MutableLiveData<Boolean>()
    val showAllClubs = _showAllClubs as LiveData<Boolean>

    private val allClubLengths = MutableLiveData<List<ClubLength>>()
    private val bootstrapClubLengths = MutableLiveData<List<ClubLength>>()

    /**
     * Emits nothing until showAllClubs has a value. The forever observer keeps the chain active,
     * so validateValues runs on every emission even without a UI observer.
     */
    val clubLengths: LiveData<List<ClubLength>> =
        showAllClubs
            .switchMap { showAll ->
                (if (showAll) allClubLengths else bootstrapClubLengths)
            }
            .apply {
                observeForever {
                    validateValues()
                }
            }

    /**
     * Assigned in updateData. If saveData runs first, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bootstrap: Bootstrap.Builder

    override fun getContext(): Context = contextHelper.context

    override fun getLivePrefs(): Archive<*> = liveRoundService.livePrefs

    override fun getResString(res: Int, vararg args: Any): String =
        this.res.getString(res, *args)

    override fun getSelfContact(): Contact = contactManager.getSelfContact()

    override fun isPremium() =
        licenseManager.isPremium()

    override fun sendSignal(signal: Any) {
        signalBus.send(signal)
    }

    fun updateData() {
        // The stored lengths in the shown unit, with defaults where none is stored yet (a new
        // install has no bootstrap at all).
        bootstrap = props.getBootstrapDefaults().toBuilder()
        val oldAllClubLengths: List<ClubLength>? = allClubLengths.value
        val oldBootstrapClubLength: List<ClubLength>? = bootstrapClubLengths.value
        // Only an explicitly stored false for computeClubLength selects the all-clubs view. An
        // unset field selects the three reference clubs.
        val showAll = bootstrap.hasComputeClubLength() && !bootstrap.computeClubLength
        _showAllClubs.value = _showAllClubs.value ?: showAll
        clubR12NController.resetGrid(true)
        val clubs = clubHelper.getSortedClubs(true, null)
        // Clubs without a type or a default distance are dropped. Passing the full list lets each
        // name get a suffix that tells apart clubs of the same type. These entries have no
        // parentLength, so validateValues never flags them.
        val clubLengths = clubs
            .filter { it.type != null && ClubGrid.getClubDefaultDistance(it.type) != null }
            .map { ClubLength(it, list = clubs) }
        // Each reference club's parentLength points at the next shorter club. The driver must be
        // at least as long as the 6 iron, and the 6 iron at least as long as the pitching wedge.
        val pwC = ClubLength(Club.newBuilder().setType(Club.ClubType.WEDGE_PITCHING).build(), bootstrap.pwLength)
        val iron6c = ClubLength(Club.newBuilder().setType(Club.ClubType.IRON_6).build(), bootstrap.iron6Length, parentLength = pwC)
        val driverC = ClubLength(Club.newBuilder().setType(Club.ClubType.DRIVER).build(), bootstrap.driverLength, parentLength = iron6c)
        val bootstrapClubLengths = listOf(driverC, iron6c, pwC)
        // Both lists are rebuilt from scratch, so entered values are copied over. setLength marks
        // a copied value as edited whenever it differs from the fresh one.
        copyLengthsFromOldListToNew(oldAllClubLengths, clubLengths)
        copyLengthsFromOldListToNew(oldBootstrapClubLength, bootstrapClubLengths)
        allClubLengths.value = clubLengths
        this.bootstrapClubLengths.value = bootstrapClubLengths
    }

    /**
     * Hands the club's stored distance in meters to the controller for rounding to its step and
     * bounds.
     */
    private fun getInitialClubLength(club: Club): Int =
        clubR12NController.getRoundedToStepAndBoundClubLength(club.clubDistance.distanceM)

    // Keeps lengths already entered for the same club (matched by uid and type).
    private fun copyLengthsFromOldListToNew(oldList: List<ClubLength>?, newList: List<ClubLength>) {
        if (oldList == null) {
            return
        }
        for (clubLength in newList) {
            // None of the reference clubs sets a uid, so among them the type alone decides the
            // match.
            oldList.firstOrNull { it.club.uid == clubLength.club.uid && it.club.type == clubLength.club.type }
                ?.let { clubLength.setLength(it.length) }
        }
    }

    private fun getClubName(club: Club, list: List<Club>? = null): String {
        val builder = StringBuilder(ClubUtils.getTypeFullName(club))
        if (list != null) {
            // Throws if the helper returns null.
            val suffix = clubHelper.getUniqueString(club, list)!!
            if (suffix.isNotEmpty()) {
                builder.append(" $suffix")
            }
        }
        return builder.toString()
    }

    fun saveData() {
        saveBootstrap()
        saveClubLengths()
    }

    private fun saveBootstrap() {
        // Stored as the inverse of the toggle, so a null toggle saves true.
        bootstrap.setComputeClubLength(_showAllClubs.value != true)
        // The setter is chosen by club type, and other or null types write nothing. The length is
        // converted to meters and rounded, so a value converting to 137.6 m is stored as 138.
        bootstrapClubLengths.value.orEmpty().forEach { clubLength ->
            ((clubLength.club.type?.let {
                when (it) {
                    Club.ClubType.DRIVER -> DriverLengthSetter(bootstrap)
                    Club.ClubType.WEDGE_PITCHING -> PwLengthSetter(bootstrap)
                    Club.ClubType.IRON_6 -> Iron6LengthSetter(bootstrap)
                    else -> NoOpIntSetter.NOOP
                }
            }) ?: NoOpIntSetter.NOOP)(UtilsShared.getDistanceInMeters(clubLength.length.toDouble(), units).roundToInt())
            // The timestamp is refreshed when a reference club was edited, and set once if none
            // was ever stored.
            if (clubLength.edited || !bootstrap.hasModificationTime())
                bootstrap.setModificationTime(System.currentTimeMillis())
        }
        props.setProto("bootstrap", bootstrap.build())
    }

    private class NoOpIntSetter : (Int) -> Unit {
        override fun invoke(p1: Int) {
            // This setter will do nothing.
        }

        companion object {
            val NOOP = NoOpIntSetter()
        }
    }

    /**
     * Typed as (Int) -> Any so each branch of the when in saveBootstrap can be invoked with the
     * same Int argument.
     */
    private class DriverLengthSetter(private val builder: Bootstrap.Builder) : (Int) -> Any {
        override fun invoke(p1: Int) = builder.setDriverLength(p1)
    }

    private class PwLengthSetter(private val builder: Bootstrap.Builder) : (Int) -> Any {
        override fun invoke(p1: Int) = builder.setPwLength(p1)
    }

    private class Iron6LengthSetter(private val builder: Bootstrap.Builder) : (Int) -> Any {
        override fun invoke(p1: Int) = builder.setIron6Length(p1)
    }

    /**
     * Only edited clubs are written. Their distance is stored as float meters with the current
     * time and is flagged as not auto-estimated.
     */
    private fun saveClubLengths() {
        allClubLengths.value.orEmpty().forEach {
            if (it.edited) {
                clubManager.saveClub(
                    it.club.toBuilder().setClubDistance(
                        ClubDistance.newBuilder()
                            .setDistanceM(UtilsShared.getDistanceInMeters(it.length.toDouble(), units).toFloat())
                            .setLastUpdateTs(System.currentTimeMillis())
                            .setAutoEstimated(false)
                            .build()
                    ).build()
                )
            }
        }
    }

    /**
     * A club gets an error only when its parent is strictly longer, so equal lengths pass. For
     * example, a 6 iron at 160 and a driver at 150 set the message on the driver, naming both
     * clubs.
     */
    fun validateValues() {
        clubLengths.value.orEmpty().forEach { clubLength ->
            clubLength.errorMessage.value = clubLength.parentLength?.let { parentLength ->
                if (parentLength.length > clubLength.length) getResources().getString(R.string.club_lengths_error_message, clubLength.clubName, parentLength.clubName)
                else null
            }
        }
    }

    /**
     * Returns false before any list is set. A valid value that has not been computed yet (null)
     * counts as valid.
     */
    fun isValid(): Boolean =
        clubLengths.value?.all { it.valid.value != false } ?: false

    /**
     * Declared inner so it can call the view model's helpers for the initial length, the name and
     * resources.
     */
    inner class ClubLength(
        val club: Club,
        length: Int = getInitialClubLength(club),
        list: List<Club>? = null,
        var parentLength: ClubLength? = null,
    ) {
        /**
         * Once set to true it never returns to false: changing 150 to 155 and back to 150 leaves
         * it edited.
         */
        var edited: Boolean = false
            private set

        val errorMessage = MutableLiveData<String?>(null)
        val errorMessageLive: LiveData<String?> = errorMessage

        val valid = errorMessageLive.map { it.isNullOrEmpty() }

        val clubName = getClubName(club, list)
        var length: Int = length
            private set
        /**
         * Seeded with the constructor length. Afterwards only setLength updates it, which keeps it
         * in step with length.
         */
        private val lengthData = MutableLiveData(length)
        val lengthSource: LiveData<Int> = lengthData
        /**
         * Formats the length with the yards format string and updates whenever lengthSource emits.
         */
        val lengthLabel = lengthSource.map { length -> getResources().getString(R.string.yards_abrev_format, length) }

        fun setLength(length: Int) {
            edited = edited || this.length != length
            this.length = length
            lengthData.value = length
        }
    }
}
