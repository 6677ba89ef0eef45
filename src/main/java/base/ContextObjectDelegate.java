package base;

/**
 * The phone's mixin for a shared object: its mixin, engine and common delegates are the phone
 * helper the object belongs to.
 */
public interface ContextObjectDelegate extends ContextMixinDelegate {
    @Override
    default ContextHelperCommon2 getContextMixinDelegate() {
        return (ContextHelperCommon2) getContextHelperCommon();
    }

    @Override
    default ContextHelperCommon2 getContextMixinEngineDelegate() {
        return getContextMixinDelegate();
    }

    @Override
    default ContextHelperCommon2 getContextMixinCommonDelegate() {
        return getContextMixinDelegate();
    }
}
