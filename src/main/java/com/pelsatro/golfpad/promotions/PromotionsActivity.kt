/*
 * Lists partner promotions in a RecyclerView and tracks which ones the user has fully seen. The
 * two visibility listeners add completely visible promotions to shownPromotions and push the count
 * of still unseen ones to the binding. Leaving by back press or by the back button marks every
 * collected promotion viewed in partnersPromoManager. Each row binds one promotion, wires its
 * buttons and asks the image loader for its picture.
 */
package com.pelsatro.golfpad.promotions

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import partners.PromotionImageLoader
import bindings.ActivityPromotionsBinding
import bindings.LayoutPromotionItemBinding
import com.pelsatro.golfpad.R
import base.BaseActivity2
import base.ContactsLoader
import decoration.PromotionItemDecoration
import java.util.function.Function
import uihelpers.Recycler
import partners.PartnersPromoManager2

class PromotionsActivity : BaseActivity2(), ContactsLoader.Host<PromotionImageLoader> {
    lateinit var binding: ActivityPromotionsBinding
    /**
     * Filled only by VisibleItemsScrollListener and VisibleItemsLayoutListener; as a set, a
     * promotion seen during several scrolls is held and marked viewed once.
     */
    val shownPromotions = mutableSetOf<PartnersPromoManager2.Promotion>()

    /**
     * Every promotion that was fully visible at some point is marked viewed, here and on the
     * on-screen back button.
     */
    override fun onBackPressed() {
        shownPromotions.forEach(partnersPromoManager::markViewed)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_promotions
        )
        // Promotions are loaded before the list is read on the next line, and the adapter and both
        // listeners share that one list.
        partnersPromoManager.loadPromotions()
        val promotions = partnersPromoManager.promotions
        binding.setIsTablet(isTablet())
        binding.backButton.setOnClickListener {
            // Same marking as onBackPressed, repeated here because finish() does not go through
            // onBackPressed.
            shownPromotions.forEach(partnersPromoManager::markViewed)
            finish()
        }
        binding.list.apply {
            val manager = LinearLayoutManager(this@PromotionsActivity)
            adapter = recycler.HandicapAdapter(object : Recycler.Delegate {
                // Clears the image and its URL tag so a recycled row shows no picture from the
                // promotion it held before.
                override fun unbind(viewDataBinding: ViewDataBinding) {
                    (viewDataBinding as LayoutPromotionItemBinding?)?.promotionImage?.setImageDrawable(null)
                    (viewDataBinding as LayoutPromotionItemBinding?)?.promotionImage?.tag = null
                }

                // Both binding entry points route to bindPromotion, so holder-based and plain
                // binding fill a row the same way.
                override fun bindHolder(holder: Recycler.Holder, position: Int, item: Any?) {
                    bindPromotion(holder.binding, item)
                }

                override fun bind(viewDataBinding: ViewDataBinding, position: Int, item: Any?) {
                    bindPromotion(viewDataBinding, item)
                }

                override fun onCreated(viewDataBinding: ViewDataBinding) = Unit

                // A row is filled only when both the binding and the item are non-null; otherwise
                // it keeps whatever it showed.
                private fun bindPromotion(viewDataBinding: ViewDataBinding, item: Any?) {
                    val binding = viewDataBinding as LayoutPromotionItemBinding?
                    val promo = item as PartnersPromoManager2.Promotion?
                    if (binding != null && promo != null) {
                        binding.setPromotion(promo)
                        binding.setIsTablet(isTablet())
                        // Neither screen is in the tree: both are started by class name.
                        binding.promotionCard.setOnClickListener {
                            startActivity(
                                Intent().setClassName(this@PromotionsActivity, "com.pelsatro.golfpad.promotions.PartnerPromoWebActivity")
                            )
                        }
                        binding.infoButton.setOnClickListener { hideKeyboard() }
                        binding.resultsButton.setOnClickListener {
                            startActivity(Intent().setClassName(this@PromotionsActivity, "com.pelsatro.golfpad.promotions.PartnerResultsActivity"))
                        }
                        // The tag is set to this promotion's image URL before the load is
                        // requested, so the view records which image it is meant to show.
                        binding.promotionImage.tag = promo.imageUrl
                        ContactsLoader.withLoader(this@PromotionsActivity) { loader ->
                            loader.loadPromotionImage(binding, promo)
                        }
                    }
                }

                override fun unbindHolder(holder: Recycler.Holder) =
                    unbind(holder.binding)

                // Every row uses the one promotion layout, so a single view type and positions as
                // keys are enough.
                override fun getViewType(item: Any?) = 0

                override fun areAllItemsEnabled() = true

                override fun getItemKey(position: Int) = position

                override fun getItem(position: Int, loader: Function<Int, Any?>): Any? =
                    loader.apply(position)

                override fun isEnabled(position: Int) = true

                override fun onItemClick(position: Int, item: Any?, absListView: View?) =
                    super.onItemClick(position, item, absListView)

                override fun getLayoutId(position: Int) =
                    R.layout.layout_promotion_item
            }).apply { setItems(promotions) }
            layoutManager = manager
            addItemDecoration(PromotionItemDecoration(this@PromotionsActivity))
            // The scroll listener updates the seen set after each scroll; the layout listener
            // covers the first layout, when promotions are on screen without any scroll.
            addOnScrollListener(VisibleItemsScrollListener(manager, promotions, this@PromotionsActivity))
            addOnLayoutChangeListener(VisibleItemsLayoutListener(manager, promotions, this@PromotionsActivity))
        }
    }
}
