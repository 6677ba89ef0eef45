package com.pelsatro.golfpad.events

/** First state of the introduction's controls: on the first slide, unless it is also the last. */
fun EventSlidesActivity.setUpViews() {
    val count = binding.eventViewPager.adapter?.count ?: 0
    binding.setIsLastPage(count <= 1)
}
