package linkdevice;

/** A LINK reader found by a search: the row the status dialog lists and connects to by address. */
public final class LinkDevice {
    public final String address;
    public final String name;

    public LinkDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " (" + address + ")";
    }
}
