/*
 * Lets the user pick who a round is shared with, as checkbox rows for the round's players and for
 * other stored contacts, plus Facebook and Twitter toggles. onCreate builds sharingConfig from the
 * self contact and each player of the current round, and selectedContacts holds the ticked
 * recipients. onResume sets the social boxes and redraws both lists. Edits made in EditContact
 * come back through onActivityResult, which updates both the contact store and the selection. When
 * roundShared is false, the social choices live in preferences and back saves the selection under
 * a preference key; when true, they live in fields and the share button returns everything to the
 * caller as intent extras.
 */
package com.pelsatro.golfpad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.contacts.EditContact;
import com.pelsatro.golfpad.data.Round;
import com.pelsatro.golfpad.data.RoundManager;
import com.pelsatro.golfpad.facebook.FacebookSupport;
import com.pelsatro.golfpad.twitter.TwitterSupport;
import com.pelsatro.golfpad.utils.AppUtils;
import com.pelsatro.golfpad.utils.PreferenceWriter;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.b;

import io.fabric.sdk.android.f;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SharingActivity
  extends BaseActivity
{
  /**
   * Built in onCreate from the self contact and the current round's players. Its contacts list is
   * what the players section shows and what isContactInList searches.
   */
  private SharingConfigBuilder sharingConfig;
  ContactManager contactStore;
  private FacebookSupport facebookHelper;
  TwitterSupport twitterHelper;
  /**
   * These two flags hold the social choices only while roundShared is true; otherwise the
   * shareViaFacebook and shareViaTwitter preferences decide the checkbox state.
   */
  boolean facebookChecked = false;
  boolean twitterChecked = false;
  private Handler handler = new Handler();
  /**
   * Copied from the current round in onCreate. It switches nearly every handler between the
   * share-button flow and the save-as-default flow.
   */
  boolean roundShared = false;
  /**
   * Ticked recipients keyed by contact id, so putting the same contact again replaces it instead
   * of duplicating it. Null until onCreate, and replaced as a whole by onRestoreInstanceState.
   */
  HashMap<String, CourseData.Contact> selectedContacts = null;
  
  final void updateShareButtonState()
  {
    Button shareButton = (Button)findViewById(R.id.buttonBottomBarShare);
    CheckBox fbCheckBox = (CheckBox)findViewById(R.id.checkBoxFb);
    CheckBox twitterCheckBox = (CheckBox)findViewById(R.id.twitterCheckBox);
    // Only the shared-round flow adjusts the button; in the other flow loadSelectedContacts has
    // hidden it.
    if (this.roundShared) {
      // Enabled with at least one recipient or one ticked network; for example no contacts,
      // Facebook off and Twitter on still enables it.
      if (((this.selectedContacts.size() > 0)) || (fbCheckBox.isChecked()) || (twitterCheckBox.isChecked()))
      {
        shareButton.setTextColor(-1);
        shareButton.setEnabled(true);
      }
      else
      {
        shareButton.setTextColor(-7829368);
        shareButton.setEnabled(false);
      }
    }
  }
  
  /**
   * Sets the share button's visibility and, only outside the shared-round flow, seeds
   * selectedContacts from the default sharing config derived from sharingConfig.
   */
  final void loadSelectedContacts()
  {
    if (this.roundShared)
    {
      findViewById(R.id.buttonBottomBarShare).setVisibility(View.VISIBLE);
      return;
    }
    findViewById(R.id.buttonBottomBarShare).setVisibility(View.GONE);
    Iterator iterator = Collections.unmodifiableList(AppUtils.getDefaultSharingConfig(this, this.sharingConfig.build(), this.roundShared).contacts).iterator();
    while (iterator.hasNext())
    {
      CourseData.Contact contact = (CourseData.Contact)iterator.next();
      Logger2.log("Sharing", "contact " + contact.getEmail() + " " + contact.getName());
      // Contacts without an email are not preselected, so their rows start unticked.
      if (!contact.getEmail().isEmpty()) {
        this.selectedContacts.put(contact.getContactId(), contact);
      }
    }
  }
  
  public final void showMessage(String message)
  {
    // The handler is created with the activity, so the message runnable runs on the main thread
    // even when this is called from a login or network callback.
    this.handler.post(new ShowMessageRunnable(this, this, message));
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    Logger2.log("Sharing", "onActivityResult()");
    this.facebookHelper.onActivityResult(requestCode, resultCode, data);
    // Forward the result to a pending Twitter authorization, if any
    com.twitter.sdk.android.core.identity.n authClient = this.twitterHelper.authClient;
    f.b().a("Twitter", "onActivityResult called with " + requestCode + " " + resultCode);
    if (!authClient.a.a())
    {
      f.b().c("Twitter", "Authorize not in progress", null);
    }
    else
    {
      com.twitter.sdk.android.core.identity.a authHandler = authClient.a.a.get();
      if ((authHandler != null) && (authHandler.a(requestCode, resultCode, data))) {
        authClient.a.a.set(null);
      }
    }
    // Request code 1 matches the EditContact launch in onAddContactClick, and -1 is RESULT_OK, so
    // a cancelled edit changes nothing.
    if ((requestCode == 1) && (resultCode == -1))
    {
      CourseData.Contact contact = (CourseData.Contact)AppUtils.readProtoFromBundle("contact", data.getExtras(), CourseData.Contact.newBuilder());
      if (contact != null)
      {
        // A self contact with no email and no name is saved only if a self record already exists,
        // so an untouched self entry does not create an empty record.
        if ((contact.getContactId().equals("self")) && ("".equals(contact.getEmail())) && ("".equals(contact.getName())) && (ContactManager.getInstance(getApplicationContext()).findContact("self", true) == null))
        {
          Logger2.log("Sharing", "Self contact is empty, nothing to save...");
        }
        else if (data.getBooleanExtra("delete", false))
        {
          // Deleting drops the contact from both the store and the current selection, so it
          // disappears from the list and from the share.
          this.contactStore.deleteContact(contact.getContactId());
          this.selectedContacts.remove(contact.getContactId());
        }
        else
        {
          boolean shareFlag = data.getBooleanExtra("share_with", false);
          Logger2.log("Sharing", "onActivityResult() shareFlag=" + shareFlag);
          // The tick applies to the selection only in the shared-round flow or for a round player;
          // other contacts in the default flow carry their choice in their active flag instead.
          if ((this.roundShared) || (isContactInList(contact)))
          {
            if (shareFlag) {
              this.selectedContacts.put(contact.getContactId(), contact);
            } else {
              this.selectedContacts.remove(contact.getContactId());
            }
          }
          if ((!this.roundShared) && (!isContactInList(contact)))
          {
            Logger2.log("Sharing", "onActivityResult() other contact");
            // For a non-player outside the shared flow, the share choice is written onto the
            // contact as its active flag before it is saved.
            contact = CourseData.Contact.newBuilderFrom(contact).setActive(shareFlag).build();
          }
          Logger2.log("Sharing", "onActivityResult() contact.isActive()=" + contact.active_);
          this.contactStore.saveContact(contact);
        }
      }
    }
  }
  
  /**
   * Linear search of sharingConfig's contacts that compares only contact ids, so a contact whose
   * name or email was edited still counts as listed.
   */
  private boolean isContactInList(CourseData.Contact contact)
  {
    Iterator iterator = Collections.unmodifiableList(this.sharingConfig.contacts).iterator();
    while (iterator.hasNext()) {
      if (((CourseData.Contact)iterator.next()).getContactId().equals(contact.getContactId())) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Builds the row's HTML label: a bold name, or bold You for the self contact, then the email on
   * its own line. For example name N with email E gives <b>N</b><br/>E. With no email, a ticked
   * row gets a red Email missing line, while an unticked row with no name gives an empty string.
   */
  static String createLabelFromContact(CourseData.Contact contact, boolean checked)
  {
    String s = "";
    Logger2.log("Sharing", "createLabelFromContact() contact=" + contact);
    if (contact.getContactId().equals("self")) {
      s = "<b>You</b>";
    } else if (contact.getName().length() != 0) {
      s = "<b>" + contact.getName() + "</b>";
    }
    if (contact.getEmail().length() != 0)
    {
      if (s.length() != 0) {
        s = s + "<br/>";
      }
      s = s + contact.getEmail();
    }
    else if (checked)
    {
      s = s + "<br/><font color='#FF0000'>Email missing</font>";
    }
    return s;
  }
  
  /**
   * Clears the layout, then adds one inflated checkbox row per contact, each followed by a
   * one-pixel grey divider. Each row shows the stored version of the contact, and its tick comes
   * from selectedContacts, so this must run after that map is filled.
   */
  private void fillContactsList(List<CourseData.Contact> contacts, LinearLayout layout, boolean isRoundPlayers, boolean shared)
  {
    Logger2.log("Sharing", "fillContactsList() isRoundPlayers=" + isRoundPlayers);
    layout.removeAllViews();
    
    for (CourseData.Contact contact: contacts)
    {
      CourseData.Contact result = ContactManager.getInstance(this).getStoredContact(contact);
      Logger2.log("Sharing", "createContactRow() isRoundPlayer=" + isRoundPlayers);
      Logger2.log("Sharing", "createContactRow() contact=" + result);
      View rowView = ((LayoutInflater)getSystemService("layout_inflater")).inflate(R.layout.checkbox_list, null);
      TextView textView = (TextView)rowView.findViewById(R.id.listTextVIew);
      CheckBox checkBox = (CheckBox)rowView.findViewById(R.id.checkBoxShareWith);
      
      // The listener receives the label view, the contact and both flags, so a tap can change the
      // selection and redraw this row's label.
      checkBox.setOnClickListener(new ShareCheckBoxListener(this, textView, result, isRoundPlayers, shared));
      

      // The tick is set before the label is built, because the missing-email warning appears only
      // on ticked rows.
      checkBox.setChecked(this.selectedContacts.containsKey(result.getContactId()));
      textView.setText(Html.fromHtml(createLabelFromContact(result, checkBox.isChecked())));
      rowView.setClickable(true);
      rowView.setOnClickListener(new ContactRowClickListener(this, rowView, this, result, isRoundPlayers));

      layout.addView(rowView);
      LinearLayout divider = new LinearLayout(this);
      // -1 is MATCH_PARENT, so the divider spans the full width and is one pixel tall.
      divider.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
      divider.setBackgroundColor(Color.parseColor("#B3B2B0"));
      layout.addView(divider);
    }
  }
  
  final void refreshContactLists()
  {
    LinearLayout playersLayout = (LinearLayout)findViewById(R.id.linearLayoutPlayers);
    // The players section comes from sharingConfig, and the second section shows the contacts
    // ContactManager returns for that same list.
    fillContactsList(Collections.unmodifiableList(this.sharingConfig.contacts), playersLayout, true, this.roundShared);
    LinearLayout recipientsLayout = (LinearLayout)findViewById(R.id.linearLayoutAddRecipient);
    fillContactsList(ContactManager.getInstance(this).getOtherContacts(Collections.unmodifiableList(this.sharingConfig.contacts)), recipientsLayout, false, this.roundShared);
    
    // The button state is re-evaluated last because the selection may have changed since the
    // previous draw.
    updateShareButtonState();
  }
  
  public void onAddContactClick(View view)
  {
    Intent intent = new Intent(getApplicationContext(), EditContact.class);
    // An empty contact_id opens EditContact for a new contact; its result reaches onActivityResult
    // with request code 1.
    intent.putExtra("contact_id", "");
    intent.putExtra("state_mode_new", EditContact.ActivityMode.EMAIL_RECIPIENTS.name());
    startActivityForResult(intent, 1);
  }
  
  @Override
  public void onBackPressed()
  {
    Logger2.log("Sharing", "onBackPressed()");
    // Stores the current selection as the default sharing config under contact_to_share_with, then
    // closes without setting a result. The self contact goes in through addSelf and everyone else
    // through addContact, the same split onCreate uses.
    SharingConfigBuilder configBuilder = CourseData.SharingConfig.newBuilder();
    Iterator iterator = this.selectedContacts.values().iterator();
    while (iterator.hasNext())
    {
      CourseData.Contact contact = (CourseData.Contact)iterator.next();
      if (contact.getContactId().equals("self")) {
        configBuilder.addSelf(contact);
      } else {
        configBuilder.addContact(contact);
      }
      Logger2.log("Sharing", "onBackPressed() added " + contact.getName() + " id=" + contact.getContactId());
    }
    PreferenceWriter.saveProto(this, "contact_to_share_with", configBuilder.build());
    
    finish();
  }
  
  public void onButtonShareClick(View view)
  {
    Logger2.log("Sharing", "onButtonShareClick()");
    CheckBox fbCheckBox = (CheckBox)findViewById(R.id.checkBoxFb);
    CheckBox twitterCheckBox = (CheckBox)findViewById(R.id.twitterCheckBox);
    // Every selected contact, self included, is added with addContact here.
    SharingConfigBuilder configBuilder = CourseData.SharingConfig.newBuilder();
    Iterator iterator = this.selectedContacts.values().iterator();
    while (iterator.hasNext())
    {
      CourseData.Contact contact = (CourseData.Contact)iterator.next();
      configBuilder.addContact(contact);
      Logger2.log("Sharing", "onBackPressed() added " + contact.getName() + " id=" + contact.getContactId());
    }
    Intent intent = new Intent();
    // share_round is true only if at least one contact or network is chosen. In that case the
    // stored self contact, if any, becomes the sender, and the config travels as serialized bytes.
    if ((configBuilder.getContactCount() > 0) || (fbCheckBox.isChecked()) || (twitterCheckBox.isChecked()))
    {
      CourseData.Contact selfContact = ContactManager.getInstance(this).findContact("self", true);
      if (selfContact != null) {
        configBuilder.setSender(selfContact);
      }
      intent.putExtra("share_round", true);
      intent.putExtra("historical_share_fb", fbCheckBox.isChecked());
      intent.putExtra("historical_share_tw", twitterCheckBox.isChecked());
      intent.putExtra("historical_shareconfig", configBuilder.build().B());
    }
    else
    {
      intent.putExtra("share_round", false);
    }
    // RESULT_OK is sent in both cases; the caller reads share_round to tell them apart.
    setResult(-1, intent);
    finish();
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_sharing);
    
    this.contactStore = ContactManager.getInstance(this);
    this.sharingConfig = CourseData.SharingConfig.newBuilder();
    ContactManager contactManager = ContactManager.getInstance(this);
    CourseData.Contact selfContact = contactManager.findContact("self", true);
    this.facebookHelper = new FacebookSupport(this);
    this.twitterHelper = new TwitterSupport(this);
    
    Logger2.log("Sharing", "onCreate() contactSelf=" + selfContact);
    // A missing self contact is created with only the id self and saved, so later lookups of self
    // find it.
    if (selfContact == null)
    {
      selfContact = CourseData.Contact.newBuilder().setContactId("self").build();
      ContactManager.getInstance(this).saveContact(selfContact);
    }
    this.sharingConfig.addSelf(selfContact);
    
    Round round = RoundManager.getCurrentRound();
    this.roundShared = round.isShared();
    for (int i = 0; i < round.getPlayerCount(); i++) {
      // Each player is resolved through getStoredContact, so details saved in ContactManager
      // replace those held in the round.
      this.sharingConfig.addContact(contactManager.getStoredContact(round.getPlayer(i).contact_));
    }
    // The map must exist before loadSelectedContacts fills it. onRestoreInstanceState runs after
    // onCreate, so a restored selection replaces these defaults before onResume draws the lists.
    this.selectedContacts = new HashMap<>();
    loadSelectedContacts();
    
    // 8 is View.GONE and 0 is View.VISIBLE, so the options menu is hidden in the shared-round
    // flow.
    findViewById(R.id.menuButton).setVisibility(this.roundShared ? 8 : 0);
  }
  
  public void onFbClick(View view)
  {
    Logger2.log("Sharing", "onFbClick()");
    final Context context = getApplicationContext();
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    final CheckBox fbCheckBox = (CheckBox)findViewById(R.id.checkBoxFb);
    Logger2.log("Sharing", "onFbClick() fbCheckBox.isChecked()=" + fbCheckBox.isChecked());
    // Facebook counts as on if the shareViaFacebook preference is set (default flow) or
    // facebookChecked is set (shared flow). If it is on, this click turns it off.
    if (((sharedPreferences.getBoolean("shareViaFacebook", false)) && (!this.roundShared)) || ((this.roundShared) && (this.facebookChecked)))
    {
      fbCheckBox.setChecked(false);
      if (this.roundShared) {
        this.facebookChecked = false;
      } else {
        PreferenceWriter.saveBoolean(context, "shareViaFacebook", false);
      }
      updateShareButtonState();

    }
    else
    {
      Logger2.log("Sharing", "fb click else");
      fbCheckBox.setChecked(true);
      this.facebookChecked = true;
      // Without a login the box stays ticked, and FacebookLoginCallback receives the checkbox and
      // context to handle the login outcome.
      if (!FacebookSupport.isLoggedIn())
      {
        Logger2.log("Sharing", "fb need to authorize");
        facebookHelper.login(true, new FacebookLoginCallback(this, context, fbCheckBox));
      }
      else
      {
        if (this.roundShared) {
          this.facebookChecked = true;
        } else {
          PreferenceWriter.saveBoolean(context, "shareViaFacebook", true);
        }
        Logger2.log("Sharing", "already logged in... share=" + sharedPreferences.getBoolean("shareViaFacebook", false));
        updateShareButtonState();
      }
    }
  }
  
  public void onOptionsClick(View view)
  {
    // One checkable item with id 0 mirrors share_by_default, which reads as true when unset;
    // OptionsMenuItemListener handles the tap.
    PopupMenu popupMenu = new PopupMenu(this, view);
    popupMenu.setOnMenuItemClickListener(new OptionsMenuItemListener(this));
    Menu menu = popupMenu.getMenu();
    menu.add(0, 0, 0, "Share round by email by default");
    menu.setGroupCheckable(0, true, false);
    menu.findItem(0).setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("share_by_default", true));
    popupMenu.show();
  }
  
  @Override
  protected void onRestoreInstanceState(Bundle bundle)
  {
    super.onRestoreInstanceState(bundle);
    Logger2.log("Sharing", "onRestoreInstanceState()");
    try
    {
      // Parses the bytes written by onSaveInstanceState. If parsing fails, the trace is printed
      // and the selection built in onCreate is kept.
      b builder = CourseData.SharingConfig.newBuilder();
      byte[] bytes = bundle.getByteArray("selected_contacts");
      SharingConfigBuilder configBuilder = (SharingConfigBuilder)builder.a(bytes, bytes.length);
      // The map is replaced only after parsing succeeds, so a bad bundle never leaves it empty.
      this.selectedContacts = new HashMap<>();
      Iterator iterator = Collections.unmodifiableList(configBuilder.contacts).iterator();
      while (iterator.hasNext())
      {
        CourseData.Contact contact = (CourseData.Contact)iterator.next();
        this.selectedContacts.put(contact.getContactId(), contact);
        Logger2.log("Sharing", "restored " + contact.getEmail() + " " + contact.getName());
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    Logger2.log("Sharing", "initSocial()");
    CheckBox fbCheckBox = (CheckBox)findViewById(R.id.checkBoxFb);
    CheckBox twitterCheckBox = (CheckBox)findViewById(R.id.twitterCheckBox);
    // When Twitter is disabled, both its checkbox and the divider beside it are hidden.
    if (!TwitterSupport.enabled)
    {
      twitterCheckBox.setVisibility(View.GONE);
      findViewById(R.id.divider).setVisibility(View.GONE);
    }
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    Logger2.log("Sharing", "initSocial() shareViaFb=" + sharedPreferences.getBoolean("shareViaFacebook", false));
    // Same on/off rule as the click handlers: the preference in the default flow, the field in the
    // shared flow.
    if (((sharedPreferences.getBoolean("shareViaFacebook", false)) && (!this.roundShared)) || ((this.facebookChecked) && (this.roundShared))) {
      fbCheckBox.setChecked(true);
    } else {
      fbCheckBox.setChecked(false);
    }
    if (((sharedPreferences.getBoolean("shareViaTwitter", false)) && (!this.roundShared)) || ((this.twitterChecked) && (this.roundShared))) {
      twitterCheckBox.setChecked(true);
    } else {
      twitterCheckBox.setChecked(false);
    }
    // Runs on every resume, after any onActivityResult, so edits just returned from EditContact
    // are shown.
    refreshContactLists();
  }
  
  @Override
  protected void onSaveInstanceState(Bundle bundle)
  {
    Logger2.log("Sharing", "onSaveInstanceState");
    super.onSaveInstanceState(bundle);
    // Saves the selection as a serialized sharing config under selected_contacts. Self is added
    // with addContact like everyone else, and restoring keys everything by id.
    SharingConfigBuilder configBuilder = CourseData.SharingConfig.newBuilder();
    Iterator iterator = this.selectedContacts.values().iterator();
    while (iterator.hasNext())
    {
      CourseData.Contact contact = (CourseData.Contact)iterator.next();
      configBuilder.addContact(contact);
      Logger2.log("Sharing", "saved " + contact.getEmail() + " " + contact.getName());
    }
    bundle.putByteArray("selected_contacts", configBuilder.build().B());
  }
  
  public void onTwitterClick(View view)
  {
    final Context context = getApplicationContext();
    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    final CheckBox twitterCheckBox = (CheckBox)findViewById(R.id.twitterCheckBox);
    Logger2.log("Sharing", "onTwitterClick() twitterCheckBox.isChecked()=" + twitterCheckBox.isChecked());
    // Same on/off rule as onFbClick. Turning Twitter on always starts authorization, and the
    // callback receives the preferences and the checkbox.
    if (((sharedPreferences.getBoolean("shareViaTwitter", false)) && (!this.roundShared)) || ((this.roundShared) && (this.twitterChecked)))
    {
      twitterCheckBox.setChecked(false);
      if (this.roundShared) {
        this.twitterChecked = false;
      } else {
        PreferenceWriter.saveBoolean(context, "shareViaTwitter", false);
      }
      updateShareButtonState();

    }
    else
    {
      Logger2.log("Sharing", "onTwitterClick else");
      twitterCheckBox.setChecked(true);
      this.twitterChecked = true;
      twitterHelper.authorize(new TwitterLoginCallback(this, context, sharedPreferences, twitterCheckBox));
    }
  }
}
