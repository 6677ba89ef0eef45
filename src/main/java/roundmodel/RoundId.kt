/*
 * Makes roundmodel.RoundId another name for ids.RoundId; both are one type.
 */
package roundmodel

typealias RoundId = ids.RoundId
