/*
 * Shows the hazard preview panel inside the activity's state container for a HazardsPreviewState.
 * show reuses or inflates the preview binding. It then installs a fresh adapter, one spacing
 * decoration and the layout manager, binds the state, wires the add button and makes the list and
 * button visible. hide reverses this: it clears the listener, hides the controls through a
 * transition and unbinds the state. dismissDialog closes any dialog held in the dialog field and
 * can bring the controls back.
 */
package com.pelsatro.golfpad.course.edit.map.views

import adapters.SimpleListAdapter
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.course.edit.map.EditCourseActivity
import com.pelsatro.golfpad.proto.Poi
import com.pelsatro.golfpad.proto.ProtoEqual
import databinding.HazardItemBinding
import databinding.HazardsPreviewBinding
import decorations.SpacingDecoration
import editing.HazardsPreviewState
import scan.ScanClickListener
import states.StateView
import states.Transitions

class HazardsPreviewStateView(
    private val state: HazardsPreviewState,
) : StateView {
    /**
     * Null until show runs; while null, hiding only invokes the callback.
     */
    var binding: HazardsPreviewBinding? = null
    var activity: EditCourseActivity? = null
    var dialog: Dialog? = null

    override fun hide(onHidden: (() -> Unit)?) {
        // The listener is removed before the hide transition starts, so taps during it do nothing.
        binding?.addButton?.setOnClickListener(null)
        hideMessageContent(onHidden)
        binding?.setState(null)
    }

    override fun show(activity: EditCourseActivity) {
        this.activity = activity
        val parent = activity.binding.stateViewContainer

        // Reuse the preview if it is already attached to the container
        val hazardsPreviewBinding = parent.findViewById<View?>(R.id.hazard_preview_container)
            ?.let { DataBindingUtil.getBinding<HazardsPreviewBinding>(it) }
            ?: HazardsPreviewBinding.inflate(activity.layoutInflater, parent, true)

        binding = hazardsPreviewBinding

        val itemSpacing = activity.dpToPx(4)

        with(binding!!) {
            lifecycleOwner = activity

            hazardList.adapter = HazardAdapter(activity)

            // Because the binding may be reused, this check keeps each show from stacking another
            // 4 dp spacing decoration.
            if (hazardList.itemDecorationCount == 0) {
                hazardList.addItemDecoration(SpacingDecoration(itemSpacing))
            }

            hazardList.layoutManager = HazardLayoutManager(hazardList.context)

            setState(this@HazardsPreviewStateView.state)

            // Shared listener class; the index selects the action
            addButton.setOnClickListener(ScanClickListener(this@HazardsPreviewStateView, 3))
        }

        showMessageControls()
    }

    fun hideMessageContent(onHidden: (() -> Unit)?) {
        // With no binding there is nothing to animate, so the callback runs at once.
        val binding = this.binding ?: return run{
            onHidden?.invoke()
        }
        // When either control is visible, onHidden is handed to Transitions.begin on the
        // container; when both are already gone it runs directly.
        if (binding.hazardList.visibility == View.VISIBLE || binding.addButton.visibility == View.VISIBLE) {
            Transitions.begin(binding.hazardPreviewContainer) {
                onHidden?.invoke()
            }
        }
        else onHidden?.invoke()
        binding.hazardList.visibility = View.GONE
        binding.addButton.visibility = View.GONE
    }

    fun showMessageControls() {
        binding?.apply {
            addButton.visibility = View.VISIBLE
            hazardList.visibility = View.VISIBLE
        }
    }

     /**
      * Returns true only if a dialog was open; the field is cleared either way.
      */
     fun dismissDialog(showControls: Boolean): Boolean {
        val handled = dialog != null
        dialog?.dismiss()
        dialog = null
        if (showControls) {
            showMessageControls()
        }
        return handled
    }


    inner class HazardAdapter(
        private val activity: EditCourseActivity
    ) : SimpleListAdapter<Poi, HazardHolder>(object : DiffUtil.ItemCallback<Poi>() {
        override fun a(oldItem: Poi, newItem: Poi): Boolean {
            return false
        }

        /**
         * b compares the two items with ProtoEqual, while a always returns false.
         */
        override fun b(oldItem: Poi, newItem: Poi): Boolean {
            return ProtoEqual().test(oldItem, newItem)
        }

    }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated unattached, as RecyclerView adds item views itself; the HazardHolder gets
            // this view so each row can reach the panel.
            val itemBinding = HazardItemBinding.inflate(activity.layoutInflater, parent, false)
            val root = itemBinding.root
            val hazardHolder = HazardHolder(itemBinding, this@HazardsPreviewStateView)
            return SimpleListAdapter.Holder(root, hazardHolder)
        }
    }
}
