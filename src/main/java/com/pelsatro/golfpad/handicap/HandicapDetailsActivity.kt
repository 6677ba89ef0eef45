/*
 * Shows a list of handicap detail entries for one contact, driven by HandicapDetailsViewModel.
 * onCreate copies the contact_id extra into the view model, binds the layout, and observes title,
 * items and loading so that the toolbar title, adapter and progress indicator follow the view
 * model. onResume calls refresh, so the list reloads each time the screen comes back. Each row is
 * inflated by the adapter and filled by bindDetails, which composes one styled text per entry and
 * colours its problem parts. A RESULT_OK from any activity started here reloads the round
 * manager's service.
 */
package com.pelsatro.golfpad.handicap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.settings.HandicapSystemSettingsActivity
import com.pelsatro.golfpad.tee.TeeUtils
import eventui.EventCallback
import handicapdata.HandicapDetail
import res.Res2
import base.BaseActivity
import layoutbindings.ActivityHandicapDetailsBinding
import layoutbindings.HandicapDetailItemBinding
import uihelpers.Recycler

class HandicapDetailsActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The layout is inflated and set as content on the first access of binding, which happens in
     * onCreate.
     */
    val binding: ActivityHandicapDetailsBinding by lazy {
        DataBindingUtil.setContentView<ActivityHandicapDetailsBinding>(this, R.layout.activity_handicap_details)
    }

    val viewModel by viewModels<HandicapDetailsViewModel>()

    private val adapter: Recycler.ItemAdapter by lazy {
        // Each row is inflated fresh for its item and filled at once by bindDetails; the item is
        // cast to HandicapDetail, so an item of any other type fails the cast.
        recycler.HandicapAdapter { parent, next ->
            HandicapDetailItemBinding.inflate(layoutInflater, parent, false)
                .also { bindDetails(it, next as HandicapDetail?) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The contact id is set only when the extra is present; otherwise the view model keeps
        // whatever contactId it already had.
        intent?.extras?.getString("contact_id")?.let {
            viewModel.contactId = it
        }

        // This is checked before the observers are attached, so the settings screen is started
        // before this list is first filled.
        if (viewModel.shouldOpenHandicapSystemSettingsImmediately) {
            activityStarter(HandicapSystemSettingsActivity::class.java).start()
        }

        // The lifecycle owner lets LiveData expressions in the layout update, and the activity and
        // view model are exposed as layout variables.
        binding.setLifecycleOwner(this)
        binding.setActivity(this)

        // Set up the toolbar.
        binding.toolbar.also(this::setSupportActionBar)

        binding.setViewModel(viewModel)
        binding.recycler.adapter = adapter

        viewModel.title.observe(this, ::setTitle)
        viewModel.items.observe(this, adapter::setItems)
        viewModel.loading.observe(this) { loading ->
            when {
                // The loading value is force-unwrapped, so a null value posted to loading throws.
                loading!! -> showProgress()
                else -> dismissProgress()
            }
        }
    }

    /**
     * Only the result code is checked: RESULT_OK from any request code reloads the round service,
     * and every other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> roundManager.reloadService()
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    fun refresh() {
        viewModel.refresh()
    }

    /**
     * The detail is set on the row even when it is null, but only a non-null detail gets its text,
     * its callback and the markDisplayed call.
     */
    fun bindDetails(binding: HandicapDetailItemBinding, details: HandicapDetail?) {
        binding.setDetail(details)

        if (details == null) return

        binding.detailsText.also { text ->
            val leadingText: List<String> = when {
                // With the remote config flag on, the text is built from the course in this order:
                // leading text, tee name or no-tee message, invalid-tee message, par, hole count,
                // few-holes message, excluded message. Every message that marks a problem is also
                // collected in founds so it can be coloured later.
                contactHelper.remoteConfig.isUsgaGaeEnabled() -> {
                    val course = details.course
                    val founds = mutableListOf<String>()
                    val prefix = when {
                        // A tee name is shown only when a tee is set and the TEE_NOT_SELECTED
                        // issue is absent; otherwise the no-tee message is used and also counted
                        // as a problem.
                        course.tee != null && HandicapDetail.Issue.TEE_NOT_SELECTED !in details.issues ->
                            buildString {
                                append(contactHelper.resources.getString(
                                    Res2.strings.handicapDetailsTee,
                                    TeeUtils.getTeeDisplayName(course.tee)))
                            }
                        else -> buildString {
                            append(Res2.strings.string(
                                Res2.strings.handicapDetailsNoTee))
                            founds.add(this.toString())
                        }
                    }
                    val inValidTee = buildString {
                        if (HandicapDetail.Issue.INVALID_TEE in details.issues) {
                            append(Res2.strings.string(
                                Res2.strings.handicapDetailsInvalidTee))
                            founds.add(Res2.strings.string(
                                Res2.strings.handicapDetailsInvalidTee))
                        }
                    }
                    val shortRound = buildString {
                        if (HandicapDetail.Issue.NOT_ENOUGH_HOLES in details.issues) {
                            append(Res2.strings.string(
                                Res2.strings.handicapDetailsFewHoles))
                            founds.add(Res2.strings.string(
                                Res2.strings.handicapDetailsFewHoles))
                        }
                    }
                    val manuallyExcluded = buildString {
                        if (HandicapDetail.Issue.EXCLUDED in details.issues) {
                            append(Res2.strings.string(
                                Res2.strings.handicapDetailsExcluded))
                            founds.add(Res2.strings.string(
                                Res2.strings.handicapDetailsExcluded))
                        }
                    }
                    val par = course.par
                    val holes = course.holeCount
                    // An 18-hole course adds nothing; any other count adds a comma and the plural
                    // hole text, e.g. 9 holes gives ", " followed by the holesCount quantity
                    // string for 9.
                    val holesText = when (holes) {
                        18 -> ""
                        else -> {
                            buildString {
                                append(", ")
                                append(Res2.strings.quantityString(
                                    Res2.strings.holesCount, holes, holes
                                ))
                            }
                        }
                    }
                    val leadingPrefix =
                        "${details.leadingText}, $prefix$inValidTee"
                    val leadingSuffix = "${Res2.strings.formatString(Res2.strings.handicapDetailsPar, par)}"
                    // The full text goes in at index 0, ahead of the problem parts, because the
                    // colouring step treats the first entry as the whole text.
                    founds.add(
                        0,
                        "$leadingPrefix$leadingSuffix$holesText$shortRound$manuallyExcluded"
                    )
                    founds
                }
                else -> {
                    // Otherwise the text is leadingText followed by trailingText, and the trailing
                    // part is marked for colouring only when the detail is not correct.
                    buildList {
                        val prefix = buildString {
                            append(details.leadingText)
                            append("")
                        }
                        val suffix = details.trailingText
                        add(prefix + suffix)
                        if (!details.isCorrect) {
                            add(suffix)
                        }
                    }
                }
            }

            // The first entry is the full text; the others are the parts within it shown in the error colour.
            val spanned: Spanned? = HtmlCompat.fromHtml(leadingText.first(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            val builder = SpannableStringBuilder(spanned)
            // Each part is parsed as HTML like the full text, so its plain characters can be
            // searched in the parsed result. Only the first occurrence is coloured, and a part
            // that is not found (index -1) or that is found at the very start is left uncoloured.
            leadingText.drop(1).forEach { prefix ->
                val prefixTrimmed = HtmlCompat.fromHtml(prefix, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                val start = spanned!!.indexOf(prefixTrimmed)
                val end = start + prefixTrimmed.length
                if (start > 0) {
                    builder.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(this@HandicapDetailsActivity, R.color.styleguide_error)
                        ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            text.text = builder
        }
        binding.setCallback(EventCallback(this, 12))

        // The detail is marked displayed only after its text has been set, and never for a null
        // detail.
        details.markDisplayed()
    }
}
