package app.club15.leaderboard.model

/** The leaderboard API sends tees in the event API's form. */
typealias ApiTee = app.club15.event.model.ApiTee
