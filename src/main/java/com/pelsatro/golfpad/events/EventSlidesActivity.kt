/*
 * Shows a pager of event slides with a dot indicator, tracks whether the last slide is showing,
 * and plays an entry transition on resume. onCreate wires the pager, the buttons and back
 * handling, then builds scenes from the scene root if the layout has one. onResume fades into the
 * first scene, or runs the finish action straight away when there is no scene root. revealView
 * grows a view with a circular reveal, then springs the word view before running its callback.
 * Back presses go through returnToEventList, which may start the extended list before finishing.
 */
package com.pelsatro.golfpad.events

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.Scene
import android.transition.TransitionManager
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import com.pelsatro.golfpad.R
import actions.BindingClickListener
import base.BaseActivity2
import clicks.ActivityClickListener
import clicks.ButtonClickListener
import databinding.ActivityEventSlidesBinding
import indicators.IndicatorAttacher
import motion.MotionProperties
import motion.SpringMotion
import pager.PagerView
import slides.EventSlidesAdapter
import slides.FadeTransitionListener
import slides.RevealEndListener
import slides.SlidesAction

class EventSlidesActivity : BaseActivity2() {
    /**
     * The first read of binding inflates and sets the content view, and onCreate reads it right
     * after super, so the layout exists before the findViewById calls below.
     */
    val binding by lazy { DataBindingUtil.setContentView<ActivityEventSlidesBinding>(this, R.layout.activity_event_slides) }

    var sceneRoot: ViewGroup? = null
    var sceneOne: Scene? = null
    var sceneTwo: Scene? = null
    var primaryScene: Scene? = null
    @JvmField var contentScene: Scene? = null // a field: Activity already has getContentScene()

    /**
     * Read from the launching extras and used by returnToEventList.
     */
    var openedFromEvents = false
    /**
     * While this is true, every onResume replays the entry transition, not only the first.
     */
    var shouldAnimateEntry = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        if (bundle != null) {
            openedFromEvents = bundle.getBoolean(EXTRA_PUT_TO_EVENTS, false)
        }

        val adapter = EventSlidesAdapter(
            context = context,
            shell2 = shell,
            layoutInflater = layoutInflater
        )
        binding.eventViewPager.adapter = adapter
        binding.eventViewPager.offscreenPageLimit = 2

        IndicatorAttacher().attach(binding.dotsIndicator, binding.eventViewPager)

        binding.lifecycleOwner = this

        binding.eventViewPager.addPageListener(
            object : PagerView.PageListener {
                override fun pageScrolled(position: Int, positionOffset: Float) {

                }
                override fun scrollStateChanged(state: Int) {

                }
                override fun pageSelected(position: Int) {
                    // This uses currentItem, not the position argument; with 4 slides the flag
                    // turns true once currentItem reaches 3.
                    binding.setIsLastPage(adapter.slides.size - 1 <= binding.eventViewPager.currentItem)
                }
            }
        )

        binding.skipButton.setOnClickListener(ActivityClickListener(this, 7))
        binding.startButton.setOnClickListener(ButtonClickListener(this, 6))
        binding.backButton.setOnClickListener(BindingClickListener(binding, this, 2))

        // Replaces the default back behaviour, so system back follows the same path as returning
        // to the list.
        onBackPressedDispatcher.addCallback(this) {
            returnToEventList()
        }

        setUpViews()

        // Looked up after the binding has inflated the layout; this stays null if the layout has
        // no scene_root, which skips the transition later.
        sceneRoot = findViewById(R.id.scene_root)

        sceneRoot?.let {
            sceneOne =
                Scene.getSceneForLayout(it, R.layout.activity_event_transition_scene_1, this)
            // sceneRoot is the same non-null value as it inside this let block.
            sceneTwo =
                Scene.getSceneForLayout(sceneRoot, R.layout.activity_event_transition_scene_2, this)
            primaryScene =
                Scene.getSceneForLayout(sceneRoot, R.layout.layout_slides_primary, this)

            // Wraps the already inflated content_container instead of inflating a layout.
            contentScene =
                Scene(sceneRoot, findViewById<ViewGroup>(R.id.content_container))
        }
    }

    override fun onResume() {
        super.onResume()

        if (shouldAnimateEntry) {
            val finished = SlidesAction(
                activity = this,
                point = 0
            )

            // With no scene root there is nothing to transition, so the finish action runs
            // directly.
            if(sceneRoot == null) {
                finished.run()
            }
            else {
                val fade = Fade().apply {
                    addListener(FadeTransitionListener(
                        activity = this@EventSlidesActivity,
                        animFinished = finished
                    ))
                }

                // Replaces the scene root's children with the first scene layout under a fade; the
                // fade's listener receives finished.
                TransitionManager.go(sceneOne, fade)
            }
        }
    }

    fun returnToEventList() {
        // Starts the extended list before finishing so it sits under the closing activity.
        if (openedFromEvents) {
            shell.forActivity(EventExtendedListActivity::class.java).start()
        }

        finish()
    }

    fun revealView(view: View, onFinished: Runnable) {
        view.visibility = View.VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val cx = view.width / 2
            val cy = view.height / 2
            // Example: a 200×100 view gives cx 100, cy 50 and a radius of about 111.8, which
            // reaches the corners from the centre.
            val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
            val toReveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)
            toReveal.duration = 750
            toReveal.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // If the word view is absent, this returns without running onFinished.
                    val wordView = findViewById<View>(R.id.events_word_view) ?: return
                    val animator = SpringMotion(wordView, MotionProperties.REVEAL, 1f)
                    animator.addEndListener(RevealEndListener(this, this@EventSlidesActivity, onFinished))
                    animator.start()
                }
            })
            toReveal.start()
        } else {
            view.visibility = View.VISIBLE
            onFinished.run()
        }
    }

    companion object {
        /**
         * Extra read in onCreate to set openedFromEvents.
         */
        const val EXTRA_PUT_TO_EVENTS = "extra_put_to_events"
        const val NO_FLAGS = 0
    }
}
