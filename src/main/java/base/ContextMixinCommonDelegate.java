package base;

import com.pelsatro.golfpad.context.ContextMixinCommon;

/**
 * The phone's common-level mixin delegate: the phone helper seen as a ContextMixinCommon.
 */
public interface ContextMixinCommonDelegate extends ContextMixinCommon {
    @Override
    ContextMixinCommonDelegate getContextMixinCommonDelegate();
}
