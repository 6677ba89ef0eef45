package editing

/** What the course editor is doing; saved with the screen's state by name. */
enum class EditMode {
    /** The selected hole's tees and green shown on the map, dragged to their places. */
    PREVIEW;

    fun createState(): EditCourseState = EditCourseState(this)
}
