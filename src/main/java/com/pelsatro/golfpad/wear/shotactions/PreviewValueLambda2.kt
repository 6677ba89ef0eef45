/*
 * A private singleton no-argument callback whose invoke does nothing.
 */
package com.pelsatro.golfpad.wear.shotactions

private object PreviewValueLambda2 : Function0<kotlin.Unit> {
    override fun invoke() {
    }
}
