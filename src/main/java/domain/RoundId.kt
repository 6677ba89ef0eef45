/*
 * Lets code in the domain package use ids.RoundId under this name.
 */
package domain

typealias RoundId = ids.RoundId
