package q7

typealias RoundId = ids.RoundId
