package navigation

/**
 * How a destination is presented: a full screen, an overlay, a dialog, or a scope with a
 * navigator of its own.
 */
enum class DestinationType {
    Screen, Overlay, Dialog, Scope,
}
