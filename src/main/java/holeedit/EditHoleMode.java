package holeedit;

/** What the hole editor is doing; saved with the screen's state by name. */
public enum EditHoleMode {
    /** The hole's tees and green shown on the map, dragged to their places. */
    PREVIEW;

    public EditHolePresenter createPresenter() {
        return new EditHolePresenter(this);
    }
}
