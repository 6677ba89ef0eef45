/*
 * The three feelings FeedbackActivity accepts, matched by name from its UserFeelings extra.
 */
package com.pelsatro.golfpad.score.dialogs;

enum FeedbackActivity$UserFeelings {
	HAPPY,
	CONFUSED,
	UNHAPPY
}
