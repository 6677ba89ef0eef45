package enums;

/**
 * The event editor's pickers: visibility (1 public, 2 private, 3 public for 20 minutes) and group type (1 solo,
 * 2 league), their titles, and the 0-based ordinal a value is saved under.
 */
public final class EventEnums {
    private EventEnums() { }

    public static int[] visibilityValues() {
        return new int[]{1, 2, 3};
    }

    public static int[] groupTypeValues() {
        return new int[]{1, 2};
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static String visibilityTitle(int type) {
        return type == 1 ? "Public" : type == 2 ? "Private" : "Public for 20 minutes";
    }

    public static String visibilitySubtitle(int type) {
        return type == 1 ? "Anyone can join"
                : type == 2 ? "Only players you invite can join"
                : "Anyone can join for 20 minutes, then only players you invite";
    }

    public static String groupTypeTitle(int type) {
        return type == 1 ? "Solo" : "League";
    }

    public static String groupTypeSubtitle(int type) {
        return type == 1 ? "Up to 8 players" : "Any number of players";
    }
}
