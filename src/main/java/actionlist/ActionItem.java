package actionlist;

/** One entry of an action list: icon (-1: none), title, subtitle, arrow image, and what a tap on it does. */
public class ActionItem {
    public interface Action {
        void onClick();
    }

    public final int iconRes;
    public final String title;
    public final String subtitle;
    public final int arrowRes;
    public Action action;

    public ActionItem(int iconRes, String title, String subtitle, int arrowRes) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.arrowRes = arrowRes;
    }

    public Action getAction() {
        return action;
    }
}
