/*
 * Base context object combining ContextObjectCommon with the engine mixin's default accessors.
 */
package com.pelsatro.golfpad.context;

public class ContextObjectEngine extends ContextObjectCommon implements ContextMixinEngine
{
}
