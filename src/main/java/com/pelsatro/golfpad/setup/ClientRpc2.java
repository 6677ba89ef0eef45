/*
 * A subclass of ClientRpc that adds and overrides nothing.
 */
package com.pelsatro.golfpad.setup;

public class ClientRpc2 extends ClientRpc {
}
