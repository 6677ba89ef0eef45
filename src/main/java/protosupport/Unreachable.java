package protosupport;

/** Called where a switch has no case for the value: a method the message does not handle. */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new UnsupportedOperationException();
    }
}
