/*
 * Pages three fixed text slides in a ViewPager. instantiateItem inflates one slide view per
 * position, sets its text and adds it to the container. It returns the view itself as the page
 * key, which isViewFromObject and destroyItem rely on.
 */
package slides

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.pelsatro.golfpad.R

/** Pages of the events introduction: one text slide each. */
class EventSlidesAdapter(
    val context: Context,
    val shell2: Any?,
    val layoutInflater: LayoutInflater
) : PagerAdapter() {
    val slides = listOf(
        "Play golf events with your friends and club",
        "Join an event with its 5-character code or QR code",
        "Score for your group and follow the live standings"
    )

    override fun getCount(): Int = slides.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = layoutInflater.inflate(R.layout.item_event_slide, container, false)
        // A layout without slide_text still gets a page, only with no text.
        view.findViewById<TextView>(R.id.slide_text)?.text = slides[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
