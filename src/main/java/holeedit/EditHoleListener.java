package holeedit;

/** The screen that hosts a hole editor (EditHolePresenter.listener). */
public interface EditHoleListener {
}
