package app.club15.proto.model

import kotlinx.serialization.Serializable

/**
 * Use this mutation to import either an adjusted gross score or a hole by hole score.
 * When using an adjusted gross score there is a specific adjustedGrossScoreInput object.
 * When using a hole by hole score there is a specific holeByHoleScoreInput object.
 * It should be an error to request both.
 */
@Serializable
data class ProtoGhinPostScoresRequest(
    // ghinAdjustedScoreInput: Use this input to register an adjusted score
    val ghinAdjustedScore: ProtoGhinAdjustedScore? = null,
    // holeByHoleScoreInput: Use this input for hole by hole scores.
    val ghinHoleByHole: ProtoGhinHoleByHoleScore? = null,
) {

    /**
     * Ghin has one method for submitting an adjusted gross score for both 9 and 18 hole scores.
     * 
     * NOTE: This is not the Adjusted Gross Score as computed by the USGA. This is the score after
     * the course rating, slope, and handicap has been entered, and GHIN adjusts it as needed.
     */
    @Serializable
    data class ProtoGhinAdjustedScore(
        //
        // handicapId: Required
        //
        // Option (1) Use courseId and teeSetId (preferred)
        // - The course id found in a club lookup
        // - A course ID is the lone ghin number (like "2113") or the club (30189) with tee set index (like "2.1") which means first tee set on course 2
        // - Or the ghin course uuid id (which would be longer like "2u8p7cfon")
        // - The TeeSetIndex has to be between 1 and 50, or a valid ghin teeSetId uuid instead
        val handicapId: String = "",

        // - When supplying a courseId, the ghin course uuid, supply both the course id and the teeSetId
        // - Or when supplying a simple ghin number, then the teeSetId is not used.
        // - Then if the courseId is a club syntax, with a '.', the teeSetId is not used as well.
        //   And the last digit of the course id is used instead.
        //   TODO: Is this right? Or is the last digit of the course used to find the teeset?
        val courseId: String = "",

        //
        // numberOfHoles: Required
        //
        // Option (2): Use ghin course, course dimensions, and tee set.
        // - Then supply the abbreviated course name, gender (for tee set), and slope, and rating
        // - Golf Genius format is a good way to obtain these items.
        // - Ghin will add a cart, push, and uphill/downhill lies option as well.

        val numberOfHoles: ProtoNumberOfHoles? = null,

        // playedOnDate
        // - Required
        // - Format is YYYY-MM-DD
        val playedDate: String = "",

        // type
        // - Required
        // - home, away, or tournament
        // - In ghin terms, Club, Home and Away are home, tournament is away.
        val scoreType: ProtoGhinPostScoresRequest.ProtoScoreType? = null,

        //
        // Additional info Options
        //

        // 
        // genderFromGhin
        // - The genderFromGhin input is only needed when using golf course dimensions
        val genderFromGhin: ProtoGender? = null,

        // courseNameFromGolfGenius
        // - Required
        // - The course name, or tee set name, from golf genius
        // - "Bear - Blue Forward" or "Toro Blue-33 (GPO)" would be valid names.
        val courseName: String = "",

        // Course rating
        // - Optional
        val courseRating: Float? = null,

        // Slope rating
        // - Optional
        val slopeRating: Int? = null,

        //
        // adjustedGrossScore: Required for all 9 hole scores, and for 18 hole scores if not supplying hole by hole scores
        //
        val adjustedGrossScore: Int? = null,
    )

    /**
     * Mutation to import a score. Holes must be sequential.
     * The next hole to enter will be the #1 hole or any hole in the sequence 1-2-3-5-6-7-8 (hole 4 passed without entering the hole).
     * In other words, provide all the hole by hole scores you have, in order.
     */
    @Serializable
    data class ProtoGhinHoleByHoleScore(
        //
        // handicapId: required
        //
        // Option (1) Use courseId and teeSetId (preferred)
        // - The course id found in a club lookup
        // - A course ID is the lone ghin number (like "2113") or the club (30189) with tee set index (like "2.1") which means first tee set on course 2
        // Or the ghin uuid id (which would be longer like "2u8p7cfon")
        // - The TeeSetIndex has to be between 1 and 50, or a valid ghin teeSetId uuid instead

        val handicapId: String = "",

        // The course id above. See ghinAdjustedScoreInput.courseId for more info.
        // - When supplying a courseId, the ghin course uuid, supply both the course id and the teeSetId
        // - Or when supplying a simple ghin number, then the teeSetId is not used.
        // - Then if the courseId is a club syntax, with a '.', the teeSetId is not used as well.
        //   And the last digit of the course id is used instead.
        //   TODO: Is this right? Or is the last digit of the course used to find the teeset?
        val courseId: String = "",

        // The teeSetId, or empty if using an alternative golf genius course syntax.
        // - The single ghin number like "2113" or club syntax like "30189.1 "or
        // - The uuid id
        val teeSetId: String = "",

        // playedOnDate: Required
        // - Format is YYYY-MM-DD
        val playedDate: String = "",

        // type: Required
        // - home, away, or tournament
        // - In ghin terms, Club, Home and Away are home, tournament is away.
        val scoreType: ProtoGhinPostScoresRequest.ProtoScoreType? = null,

        //
        // Additional info Options
        //
        // holeData
        val holeDetails: List<ProtoGhinHoleDetails> = emptyList(),

        // The golfer's gender as known to GHIN
        val genderFromGhin: ProtoGender? = null,
    ) {
        /**
         * Both fields default to null, so a hole decodes even without them; the Required rules are
         * not enforced by the type. Entries go into holeDetails in play order. A hole may be
         * skipped only if it is entered later, and rawScore stays within 1 to 20.
         */
        @Serializable
        data class ProtoGhinHoleDetails(
            // Required
            // - Cannot pass hole #4 without entering it or another hole that is not 4
            val holeNumber: Int? = null,

            // Required
            // - Must be between 1 and 20 (20 entered only if decided to not count un-established scores)
            val rawScore: Int? = null,
        )
    }

    //
    // Shared sub-types
    //

    /** High level hole by hole score types as shown to the user when entering a score */
    @Serializable
    enum class ProtoScoreType {
        // User entered a "home" score at their club
        Home,

        // User entered an away score
        Away,

        // User entered a tournament score.
        // - Like a member event held at the home course.
        // - Or a member entered score held at another course.
        Tournament,
    }

    /** When entering a score, the user chooses to make it a 9 hole or 18 hole score */
    @Serializable
    enum class ProtoNumberOfHoles {
        /**
         * The constant name is the serialized value, so renaming H9 or H18 changes what is sent. A
         * 9 hole score always needs adjustedGrossScore, because holeDetails exists only on
         * ProtoGhinHoleByHoleScore. The adjusted score type has no teeSetId, so its tee set comes
         * from courseId or from the name, gender, rating and slope fields.
         */
        H9,

        /**
         * For 18 holes, adjustedGrossScore may stay null only when the score is sent as
         * ghinHoleByHole instead. Send either ghinAdjustedScore or ghinHoleByHole, never both.
         * Both default to null, so an empty request still serializes.
         */
        H18,
    }

}
