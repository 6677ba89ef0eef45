package app.club15.model.scorecard

import kotlinx.serialization.Serializable

/** Which total a value stands for: Input, Out or All. */
@Serializable
sealed interface TotalTypeValue {
    @Serializable
    object Input : TotalTypeValue

    @Serializable
    object Out : TotalTypeValue

    @Serializable
    object All : TotalTypeValue
}
