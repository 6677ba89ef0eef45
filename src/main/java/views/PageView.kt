package views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** One page of a pager: a vertical list of rows. */
class PageView(context: Context) : RecyclerView(context) {
    init {
        layoutManager = LinearLayoutManager(context)
    }
}
