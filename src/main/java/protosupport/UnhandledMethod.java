package protosupport;

/** Shared default branch of the messages' dynamicMethod switch: a method the message does not handle. */
public final class UnhandledMethod {
    private UnhandledMethod() {
    }

    public static void fail() {
        throw new UnsupportedOperationException();
    }
}
