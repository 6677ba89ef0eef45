package com.pelsatro.golfpad.context;

class ContextMixinAssertions
{
    // assertions are kept enabled
    static final boolean assertionsOff = false;
}
