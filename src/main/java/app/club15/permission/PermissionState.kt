/*
 * The two states a permission can be in: granted or denied.
 */
package app.club15.permission

enum class PermissionState { Granted, Denied }
