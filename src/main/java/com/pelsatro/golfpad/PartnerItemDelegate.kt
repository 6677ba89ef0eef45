/*
 * Supplies the partner list's layouts and binds each row. The view type indexes into getLayoutIds:
 * 0 is a list item, bound through TimerUtils, and 1 is a header that only gets its title. The
 * lifecycle and recycling hooks do nothing.
 */
package com.pelsatro.golfpad

import ui.TimerUtils
import androidx.databinding.ViewDataBinding
import databinding.ListItemBinding
import databinding.SimpleListHeaderBinding
import uihelpers.Recycler
import java.util.function.Function

class PartnerItemDelegate() : Recycler.Delegate {

    // Layouts indexed by view type: list item, header
    fun getLayoutIds(): IntArray {
        return intArrayOf(
            R.layout.list_item,
            R.layout.simple_list_header
        );
    }

    /**
     * The casts throw if the binding is not a ListItemBinding or the item is null or not a
     * Recycler.Item.
     */
    fun bindListItem(binding: ViewDataBinding, item:Any?) {
        bindListItemData(binding as ListItemBinding, item as Recycler.Item)
    }

    fun bindListItemData(itemBinding: ListItemBinding, item: Recycler.Item) {
        TimerUtils.bind(itemBinding, item)
    }

    /**
     * Same casts as bindListItem; a null header throws here as well.
     */
    fun bindHeader(binding: ViewDataBinding, header:Any?) {
        bindHeaderData(binding as SimpleListHeaderBinding, header as Recycler.Item)
    }

    fun bindHeaderData(headerBinding:SimpleListHeaderBinding, header : Recycler.Item) {
        headerBinding.setTitle(header.title)
    }


    override fun onAttached() = Unit
    /**
     * The id is the position, so ids move with the items when the list shifts.
     */
    override fun getItemId(position: Int): Int = position
    /**
     * The factory is assumed to take an Int; the position is boxed and passed in, and a factory of
     * any other input type fails inside apply.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createItem(position: Int, factory: Function<*, *>):Any? =
        (factory as Function<Int, *>).apply(position)
    override fun onBind(binding: ViewDataBinding, position: Int, item: Any?) = Unit
    override fun onBindListItem(binding: ViewDataBinding, position: Int, item: Any?) = bindListItem(binding, item)
    override fun onBindHeader(binding: ViewDataBinding, position: Int, item: Any?) = bindHeader(binding, item)
    override fun onBindingCreated(binding: ViewDataBinding?) = Unit
    override fun onBindingRecycled(binding: ViewDataBinding?) = Unit
    override fun onDetached() = Unit
    /**
     * A viewType of 0 gives list_item and 1 gives simple_list_header; any other value throws an
     * index exception. Each call builds a new array.
     */
    override fun getLayoutId(viewType: Int): Int = getLayoutIds()[viewType]
}
