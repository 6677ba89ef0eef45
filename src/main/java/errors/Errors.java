package errors;

/** Failure of a broken invariant, raised as an unchecked exception. */
public final class Errors {
    private Errors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
