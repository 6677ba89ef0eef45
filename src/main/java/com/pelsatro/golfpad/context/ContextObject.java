/*
 * Concrete context object: ContextObjectCommon's state and setup plus ContextMixin's default
 * accessors.
 */
package com.pelsatro.golfpad.context;

public class ContextObject extends ContextObjectCommon implements ContextMixin
{

}
