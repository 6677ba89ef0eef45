package zf0;

/** Shared default branch of the messages' dynamicMethod switch: a method the message does not handle. */
public final class l_2 {
    private l_2() {
    }

    public static void a() {
        throw new UnsupportedOperationException();
    }
}
