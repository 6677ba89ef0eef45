/*
 * Shows account actions as a list of ActionRows whose content depends on whether the login is
 * synced. A synced user sees the account name and a restrict-access toggle, others see
 * create-account and log-in rows, and every user sees an edit-contact row. The restrict-access
 * listener is given the row and the adapter, the same arguments toggleRestrictAccess takes to flip
 * the stored profile ACL and redraw the icon. Results from launched screens either close this
 * activity or save an edited contact.
 */
package com.pelsatro.golfpad.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseData$Contact;
import com.pelsatro.golfpad.CourseData$ProfileAcl;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.ProfileStore;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.customviews.ActionRow;
import com.pelsatro.golfpad.customviews.OptionAdapter;
import com.pelsatro.golfpad.login.LoginHelper;
import com.pelsatro.golfpad.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountSettings extends BaseActivity {

  // Flips the hidden flag of the profile ACL, stores it and updates the check box icon
  void toggleRestrictAccess(CourseData$ProfileAcl profileAcl, ActionRow actionRow, OptionAdapter adapter) {
    // The ACL is copied into a new builder with only hidden flipped, then saved under the same key
    // onResume loads, so the choice survives the list being rebuilt.
    CourseData$ProfileAcl updatedAcl = CourseData$ProfileAcl.newBuilder().mergeFrom(profileAcl)
        .setHidden(!profileAcl.hidden_).build();
    ProfileStore.getInstance(this).save("profile_acl", updatedAcl, false);
    // The icon is taken from the saved copy rather than the old ACL, so the screen matches what
    // was stored.
    actionRow.iconResId = updatedAcl.hidden_ ? R.drawable.check_box_gray_checked : R.drawable.check_box_gray_unchecked;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger2.log("AccountSettings", "onActivityResult");
    if (resultCode == RESULT_OK) {
      // Request code 6 closes the screen. A code 1 result needs data with a contact extra, which
      // is passed to AppUtils.saveContact with -1.
      if (requestCode == 6) {
        Logger2.log("AccountSettings", "onActivityResult LogIn successful, finishing...");
        finish();
        return;
      }

      if (requestCode == 1 && data != null) {
        Logger2.log("AccountSettings", "onActivityResult came from edit contact");
        CourseData$Contact contact = (CourseData$Contact) AppUtils.readProtoExtra("contact", data.getExtras(),
            CourseData$Contact.newBuilder());
        // readProtoExtra can return null, so saving is skipped when no contact was read.
        if (contact != null)
          AppUtils.saveContact(this,contact, -1);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_settings);
  }

  @Override
  public void onResume() {
    super.onResume();
    ListView lv = (ListView) findViewById(R.id.listViewAccountSettings);
    // The list is rebuilt on every resume, so login changes made on other screens show up on
    // return.
    final List<ActionRow> options = new ArrayList<>();
    OptionAdapter adapter = new OptionAdapter(this, options, false);
    ActionRow actionRow;
    if (LoginHelper.isLoginSynced(this)) {
      final String email = LoginHelper.getAccountName(this);
      actionRow = new ActionRow(-1, email, "Tap to log in with a different account", -1);
      actionRow.action = new ChangeAccountListener(this, this);
      options.add(actionRow);

      CourseData$ProfileAcl profileAcl = (CourseData$ProfileAcl) ProfileStore.getInstance(this).load("profile_acl",
          CourseData$ProfileAcl.newBuilder());
      if (profileAcl == null) {
        // Without a stored ACL the default instance is used, so the restrict-access row is still
        // shown.
        profileAcl = CourseData$ProfileAcl.getDefaultInstance();
      }
      Logger2.log("AccountSettings", "initUI profileAcl.getHidden()=" + profileAcl.hidden_);
      int icon = profileAcl.hidden_ ? R.drawable.check_box_gray_checked : R.drawable.check_box_gray_unchecked;
      actionRow = new ActionRow(icon, "Restrict access", "Disable profile access on the web", -1);
      actionRow.action = new RestrictAccessListener(this, this, actionRow, adapter);
      options.add(actionRow);
    } else {
      actionRow = new ActionRow(-1, "Create a new account", null, -1);
      actionRow.action = new CreateAccountListener(this, this);
      options.add(actionRow);

      actionRow = new ActionRow(-1, "Log in", null, -1);
      actionRow.action = new LoginListener(this, this);
      options.add(actionRow);
    }

    actionRow = new ActionRow(-1, "Edit contact and photo", null, -1);
    actionRow.action = new EditContactListener(this);
    options.add(actionRow);

    lv.setAdapter(adapter);
    lv.setOnItemClickListener(new AccountItemClickListener(this));
  }
}
