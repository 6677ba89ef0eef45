package editing

import com.pelsatro.golfpad.proto.Course
import holeedit.EditHoleMode
import holeedit.EditHolePresenter

/**
 * The course editor's state: the hole editor (EditHolePresenter) working on the selected hole of
 * the course; a later state is handed to onStateReady.
 */
class EditCourseState(val type: EditMode) : EditHolePresenter(EditHoleMode.PREVIEW) {
    var onStateReady: ((EditCourseState) -> Unit)? = null

    fun currentCourse(): Course.Builder = courseBuilder

    fun sourceCourse(): Course = originalCourse

    fun holeIndex(): Int = holeIndex

    fun selectHole(index: Int) {
        holeIndex = index
    }

    /** Writes the edits into the working course. */
    fun commitChanges() = syncCourse()

    /** Leaves the editor, saving a changed course. */
    fun onBackPressed() = handleBack(false)

    /** Shows the selected hole on the map once the map is there. */
    fun refresh(force: Boolean) {
        if (mapController != null) {
            setupMap()
            setEditing(true)
        }
    }
}
