package base;

import com.pelsatro.golfpad.context.ContextMixinEngine;

/**
 * The phone's engine-level mixin delegate: the same object as the common delegate, seen as a
 * ContextMixinEngine.
 */
public interface ContextMixinEngineDelegate extends ContextMixinCommonDelegate, ContextMixinEngine {
    @Override
    ContextMixinEngineDelegate getContextMixinEngineDelegate();
}
