/*
 * Finds the contact form's views. When a view model is set, it links the name and e-mail fields to
 * the model's two MutableLiveData inputs: each field starts with the input's current value, and
 * every later edit writes the full text back. alternateMode is only stored, for callers to read.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.contacts.EditContactViewModel;

import bindings.SimpleBinding;

/**
 * Binding for R.layout.activity_edit_contact: the contact form (name and e-mail, two-way bound to
 * the view model's inputs) and the container the handicap screen opens in.
 */
public class ActivityEditContactBinding extends SimpleBinding {
    public final LinearLayout contentLayout;
    public final View contactForm;
    public final EditText nameEdit;
    public final EditText emailEdit;
    public boolean alternateMode;
    public EditContactViewModel viewModel;

    public ActivityEditContactBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        contentLayout = root.findViewById(R.id.contentLayout);
        contactForm = root.findViewById(R.id.contactForm);
        nameEdit = root.findViewById(R.id.nameEdit);
        emailEdit = root.findViewById(R.id.emailEdit);
        setRootTag(root);
    }

    public void setAlternateMode(boolean alternateMode) {
        this.alternateMode = alternateMode;
    }

    /**
     * Call this once the view model exists; each call adds a new watcher to both fields.
     */
    public void setViewModel(EditContactViewModel viewModel) {
        this.viewModel = viewModel;
        bind(nameEdit, viewModel.getNameInput());
        bind(emailEdit, viewModel.getEmailInput());
    }

    private static void bind(EditText edit, MutableLiveData<String> input) {
        // The text is set before the watcher is added, so this initial copy is not written back to
        // the input.
        edit.setText(input.getValue());
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // LiveData.setValue has to run on the main thread, which is where text watchers
                // are called.
                input.setValue(s.toString());
            }
        });
    }
}
