/*
 * Lets code in this package use the messaging package's Request and Response types under the same
 * short names.
 */
package messages

typealias Request = messaging.Request

typealias Response = messaging.Response
