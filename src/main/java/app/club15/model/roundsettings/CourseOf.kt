package app.club15.model.roundsettings

import app.club15.model.Course
import app.club15.model.Hole

/**
 * The course a round with these settings plays: the holes the course settings pick (a nine, both
 * nines, a 9-hole course once or twice, one or two courses of a compound), numbered in playing
 * order and turned to begin at [startingHoleIndex].
 */
internal fun courseOf(settings: RoundSettings, startingHoleIndex: Int): Course {
    val course: Course
    val holes: List<Hole>
    when (val courseSettings = settings.courseSettings) {
        is CourseSettings.Regular18 -> {
            course = courseSettings.facility.course
            holes = when (courseSettings.mode) {
                Regular18Mode.Full -> course.holes
                Regular18Mode.Front9 -> course.holes.take(9)
                Regular18Mode.Back9 -> course.holes.drop(9)
            }
        }
        is CourseSettings.Regular9 -> {
            course = courseSettings.facility.course
            holes = when (courseSettings.mode) {
                Regular9Mode.Once -> course.holes
                Regular9Mode.Twice -> course.holes + course.holes
            }
        }
        is CourseSettings.Compound.Compound9 -> {
            val facility = courseSettings.facility
            course = facility.courses[courseSettings.index]
            holes = course.holes
        }
        is CourseSettings.Compound.Compound18 -> {
            val facility = courseSettings.facility
            val front = facility.courses[courseSettings.frontIndex]
            val back = facility.courses[courseSettings.backIndex]
            course = front.copy(id = facility.id ?: front.id, name = facility.name, teeSet = front.teeSet + back.teeSet)
            holes = front.holes + back.holes
        }
    }
    val start = if (holes.isEmpty()) 0 else startingHoleIndex.mod(holes.size)
    val played = (holes.drop(start) + holes.take(start)).mapIndexed { index, hole -> hole.copy(index = index) }
    return course.copy(holes = played)
}
