package labels;

/** The text shown beside a map marker, whether it shows, and how it ranks when labels overlap. */
public final class LabelState {
    public String text;
    public boolean visible;
    /** The higher one keeps its place when two labels overlap. */
    public int priority;

    public LabelState(int priority) {
        this.priority = priority;
    }

    public void setVisible(boolean visible) {
        this.visible = visible && text != null;
    }
}
