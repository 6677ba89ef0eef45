package errors;

/**
 * Thrown when a value matches none of the branches of a type switch that should cover it.
 */
public final class NoMatchingBranchException extends RuntimeException {
    public NoMatchingBranchException() {
        super("No branch matches");
    }
}
