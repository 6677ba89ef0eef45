package styleable

import com.pelsatro.golfpad.R

/** The attribute sets the custom views read from their layout attributes. */
object Styleables {
    /**
     * MoreOptionsButtonView: 0 arrow margin, 1 arrow/label order, 2 collapsed text, 3 expanded
     * rotation, 4 expanded text, 5 animate on toggle.
     */
    @JvmField
    val moreOptionsButtonView: IntArray = R.styleable.MoreOptionsButtonView
}
