package organizer;

/** An events organizer: the admin account of joined events (its user id and name). */
public class Organizer {
    public final String id;
    public final String name;

    public Organizer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
