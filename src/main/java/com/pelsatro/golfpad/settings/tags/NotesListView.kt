/*
 * Renders a list of notes as direct children of a LinearLayout, using RecyclerView.ViewHolder only
 * as a container for each child's binding. submitList diffs the new list against the last
 * submitted one and replays every insert, remove, change and move on both itemViews and the child
 * views. This keeps itemViews[i] holding the child at index i. Holders created by inserts are
 * bound only after all updates are applied. Every item gets itemSpacing as its bottom margin
 * except the last, which gets lastItemSpacing, and elevations are reset by position after each
 * submit.
 */
package com.pelsatro.golfpad.settings.tags

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.setup.Log
import databinding.LayoutTagsSettingsNoteBinding
import resources.Styleables

class NotesListView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs, 0) {

    /**
     * Read from the styleable at index 0 and index 1 for lastItemSpacing, both defaulting to 0
     * when the attribute is absent.
     */
    private val itemSpacing: Float
    private val lastItemSpacing: Float
    /**
     * Holds the last submitted list, which the next submitList diffs against.
     */
    private var items = listOf<GolfTagsSettingsViewModel.Note>()
    private val itemViews = mutableListOf<NoteViewHolder>()

    init {
        context.obtainStyledAttributes(attrs, Styleables.NOTES_LIST_VIEW, 0, 0)
            .run {
                itemSpacing = getDimension(0, 0f)
                lastItemSpacing = getDimension(1, 0f)
                // The typed array must be recycled once the two dimensions are read.
                recycle()
            }
    }

    /**
     * Creates an inflater from the current context on each access.
     */
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    fun submitList(newList: List<GolfTagsSettingsViewModel.Note>) {
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Uses Note's equals, so any difference it reports makes DiffUtil emit onChanged
                // for that position.
                return items[oldItemPosition] == newList[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Matching ids mean the same note, so a note with a known id is moved or changed
                // instead of removed and inserted.
                return items[oldItemPosition].id == newList[newItemPosition].id
            }

        })
        // Collects holders created during this dispatch so they can be bound after every update is
        // applied.
        val insertedHolders = mutableListOf<NoteViewHolder>()
        diff.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                Log.debug("NoteListView", ".onInserted(position=$position, count=$count) \n${items}\n$newList")
                for (i in position until (position + count)) {
                    val holder = NotesListView.NoteViewHolder(layoutInflater, this@NotesListView)
                    insertedHolders.add(holder)
                    itemViews.add(i, holder)
                    addView(holder.itemView, i)
                    // For example, when two items already exist and one is inserted at position 2
                    // of a three-item newList, i + 1 = 3 is not below 3, so the new holder gets
                    // lastItemSpacing and itemViews[1] is reset to itemSpacing.
                    if (i+1 < newList.size) {
                        holder.setBottomMargin(itemSpacing)
                    } else {
                        holder.setBottomMargin(lastItemSpacing)
                        // If there are previous items we need to update the previous last one to have the usual item spacing
                        if (i > 0) {
                            itemViews[i-1].setBottomMargin(itemSpacing)
                        }
                    }
                }
            }

            override fun onRemoved(position: Int, count: Int) {
                Log.debug("NoteListView", ".onRemoved(position=$position, count=$count) \n${items}\n$newList")
                // Remove from the end so the indices still to be removed stay valid
                for (i in (position + count - 1) downTo position) {
                    itemViews.removeAt(i)
                    removeViewAt(i)
                    // If we have removed the last item, adjust the previous list item to receive the last item spacing
                }
                // Whichever holder is now last gets the last-item margin. This is skipped when the
                // list became empty.
                applyLastItemSpacing()
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                Log.debug("NoteListView", ".onChanged(position=$position, count=$count) \n${items}\n$newList")
                for (i in position until (position + count)) {
                    val holder = itemViews[i]
                    // The existing holder is reused, and only its bound data is replaced with the
                    // note that convertOldPositionToNew maps i to.
                    holder.bind(newList[diff.convertOldPositionToNew(i)])
                }
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                Log.debug("NoteListView", ".onMoved(fromPosition=$fromPosition, toPosition=$toPosition) \n${items}\n$newList")
                // Reuse the same holder but move it's view to the same position as described by the DiffUtil
                val holder = itemViews[fromPosition]
                val itemView = holder.itemView
                // The view is detached before it is re-added, because addView throws when the view
                // already has a parent.
                removeViewAt(fromPosition)
                addView(itemView, toPosition)
                itemViews.removeAt(fromPosition)
                itemViews.add(toPosition, holder)
                // Also reset it's bottom margin on it's new place
                holder.setBottomMargin(itemSpacing)
                // If we have moved the last item, adjust the previous list item to receive the last item spacing
                applyLastItemSpacing()
            }

        })
        // Inserted holders are bound once every update is applied, when indices match newList.
        for (i in itemViews.indices) {
            // The membership test scans insertedHolders, so only holders created in this submit
            // are bound here. Reused holders keep the data they already show.
            if (itemViews[i] in insertedHolders) {
                itemViews[i].bind(newList[i])
            }
        }
        // Updated only after dispatch, so the next diff starts from this list.
        items = newList

        // Give earlier items a higher elevation than the ones after them
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (i in itemViews.indices) {
                // With three items, the elevations become -3, -2 and -1.
                itemViews[i].itemView.elevation = (i - itemViews.size).toFloat()
            }
        }
    }

    /**
     * Used after removals and moves, which can leave a different holder at the end.
     */
    private fun applyLastItemSpacing() {
        if (itemViews.isNotEmpty()) {
            itemViews.last().setBottomMargin(lastItemSpacing)
        }
    }

    /**
     * The public constructor inflates without attaching to the parent, so submitList decides where
     * each view is added.
     */
    class NoteViewHolder private constructor(val binding: LayoutTagsSettingsNoteBinding)
        : RecyclerView.ViewHolder(binding.root) {

        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
            DataBindingUtil.inflate<LayoutTagsSettingsNoteBinding>(
                inflater, R.layout.layout_tags_settings_note, parent, false, null))

        fun bind(note: GolfTagsSettingsViewModel.Note) {
            binding.setNoteId(note.id)
            binding.setTitle(note.title)
            binding.setSubtitle(note.subtitle)
            // The link is shown only when both link and icon are non-null. Otherwise hasLink is
            // cleared and the icon and link URLs are left unchanged.
            if (note.link != null && note.icon != null) {
                binding.setHasLink(true)
                binding.setIconUrl(note.icon)
                binding.setLinkUrl(note.link)
            } else {
                binding.setHasLink(false)
            }
        }

        /**
         * The cast holds because the view was inflated with this LinearLayout as its parent. The
         * float is truncated to whole pixels.
         */
        fun setBottomMargin(value: Float) {
            (itemView.layoutParams as LinearLayout.LayoutParams).bottomMargin = value.toInt()
        }
    }
}
