package properties;

/** Names a property of a dialog's arguments (its key in the arguments bundle). */
public final class PropertyRef<T> {
    public final String name;

    public PropertyRef(String name) {
        this.name = name;
    }
}
