/*
 * Fragment that builds its view from fragment_handicap and ties its gender group, index field,
 * error text and save button to a HandicapViewModel scoped to the host activity, so the host sees
 * the same values. Typed index text flows into the view model, and text set there flows back into
 * the field only while the field is not focused. The save button is forwarded to the activity when
 * it implements Listener.
 */
package handicap

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.contacts.handicap.HandicapViewModel
import com.pelsatro.golfpad.proto.Gender
import com.pelsatro.golfpad.proto.HandicapSource

/**
 * The contact's handicap screen, opened over the contact form: gender and a handicap index typed
 * in by hand, kept in the view model shared with the host; save asks the host to save the contact.
 */
class HandicapFragment : Fragment() {
    /** The host: saves the contact when the screen's save button is pressed. */
    interface Listener {
        fun onSaveRequested()
    }

    /**
     * Lazy, so the activity is looked up on first use in onCreateView, once the fragment is
     * attached; requireActivity throws when it is not.
     */
    private val viewModel: HandicapViewModel by lazy { ViewModelProvider(requireActivity())[HandicapViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_handicap, container, false)
        val genderGroup = view.requireViewById<RadioGroup>(R.id.genderGroup)
        val indexEdit = view.requireViewById<EditText>(R.id.indexEdit)
        val errorText = view.requireViewById<TextView>(R.id.errorText)
        // Only a stored MALE or FEMALE preselects a button, and a null or other gender leaves the
        // group unchecked.
        when (viewModel.gender.value) {
            Gender.MALE -> genderGroup.check(R.id.genderMale)
            Gender.FEMALE -> genderGroup.check(R.id.genderFemale)
            else -> Unit
        }
        // Any checked id other than genderMale is stored as FEMALE.
        genderGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.gender.value = if (checkedId == R.id.genderMale) Gender.MALE else Gender.FEMALE
        }
        viewModel.manualHandicapIndexString.observe(viewLifecycleOwner) { text ->
            if (!indexEdit.hasFocus() && text != null) indexEdit.setText(text)
        }
        indexEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only edits made while the field has focus count as manual input. The observer's
                // setText runs only without focus, so it never switches the source to MANUAL.
                if (indexEdit.hasFocus()) {
                    viewModel.source.value = HandicapSource.MANUAL
                    viewModel.setManualHandicapIndex(s?.toString())
                }
            }
        })
        viewModel.errorString.observe(viewLifecycleOwner) { errorText.text = it }
        // If the host does not implement Listener, the button does nothing.
        view.requireViewById<Button>(R.id.saveButton).setOnClickListener {
            (activity as? Listener)?.onSaveRequested()
        }
        return view
    }
}
