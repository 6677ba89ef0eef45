package com.pelsatro.golfpad.context;

/**
 * Context interface mixin of the platform: every accessor of ContextMixinPlatform forwards to the
 * engine delegate, which the helper supplies as a ContextMixinPlatform.
 */
public interface ContextMixin extends ContextMixinPlatform {
    /**
     * The platform, engine and common delegates are one object, seen through different types.
     */
    @Override
    default ContextMixinPlatform getContextMixinDelegate() {
        return (ContextMixinPlatform) getContextMixinEngineDelegate();
    }
}
