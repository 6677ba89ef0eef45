/*
 * Lets the user choose who receives a golf round by email, and whether it goes to Facebook, for
 * either a live round or a historical one. onCreate builds the round's player list with self first
 * and seeds mSelectedContacts, the contact id to contact map of chosen recipients. onResume
 * redraws both contact lists from that state. Row and checkbox clicks update the map directly or
 * open EditContactNew with request code 2, whose result onActivityResult folds back into the map
 * and the contact store. A historical round ends through the Share button, which returns a
 * SharingConfig; a live round ends through back, which saves the selection to preferences.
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
import android.view.View;

import com.pelsatro.golfpad.CourseData.Contact;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.contacts.ContactsNew;
import com.pelsatro.golfpad.contacts.EditContactNew;
import com.pelsatro.golfpad.facebook.FacebookHelper;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;

public class Sharing extends org.holoeverywhere.app.Activity {
	public static final String LOG_TAG = "Sharing";
	public static final String EXTRA_SHARE_ROUND = "share_round";

	/**
	 * Result extra holding the serialized SharingConfig of recipients, with self as sender when
	 * stored, built by onButtonShareClick.
	 */
	public static final String EXTRA_HISTORICAL_SHARECONFIG = "historical_shareconfig";
	public static final String EXTRA_HISTORICAL_SHARE_FB = "historical_share_fb";
	/**
	 * Input extra read in onCreate: true selects historical mode, which changes preselection,
	 * Facebook state, checkbox rules and how the screen is left.
	 */
	public static final String EXTRA_IS_HISTORICAL = "is_historical";
	public static final String SAVED_SELECTED_CONTACTS = "selected_contacts";

	/**
	 * Self at index 0, then the stored contact of each round player; drives the top list and
	 * isRoundPlayer, and is rebuilt on every onCreate.
	 */
	private CourseData.SharingConfig.Builder mRoundPlayers;
	private FacebookHelper mFbHelper;
	private ContactManager mContactManager;
	/**
	 * Facebook choice for historical rounds, kept only in memory; live rounds use the
	 * "shareViaFacebook" preference instead.
	 */
	private boolean mShareHistoricalViaFb = false;
	private Handler mHandler = new Handler();
	private boolean mIsHistorical = false;
	/**
	 * Chosen recipients keyed by contact id, so re-adding a contact replaces it rather than
	 * duplicating it; filled in onCreate and replaced by onRestoreInstanceState.
	 */
	private HashMap<String, Contact> mSelectedContacts = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so the inflated layout uses
		// it.
		ThemeManager.removeTheme(this);
		setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sharing);

		mContactManager = ContactManager.getInstance(this);
		mRoundPlayers = CourseData.SharingConfig.newBuilder();
		ContactManager contactManager = ContactManager.getInstance(this);
		Contact contactSelf = contactManager
				.readContact("self");
		mFbHelper = new FacebookHelper(this);
		// FacebookHelper is given each lifecycle event it needs: onCreate, onResume,
		// onSaveInstanceState and onActivityResult.
		mFbHelper.onCreate(savedInstanceState);

		Log.d(LOG_TAG, "onCreate() contactSelf=" + contactSelf);
		// Without a stored self contact an empty one with only the id "self" is written, so later
		// reads of "self" find it.
		if (contactSelf == null) {
			contactSelf = Contact.newBuilder()
					.setContactId("self").build();
			ContactManager.getInstance(this).writeContact(contactSelf);
		}
		// Index 0 keeps self ahead of the round players added below.
		mRoundPlayers.addRecipient(0, contactSelf);

		Bundle extras = getIntent().getExtras();

		// Without extras there is no round to share, so the activity finishes with the rest left
		// unset.
		if (extras == null) {
			finish();
		} else {
			CourseData.Round.Builder round = UtilsGolfPad
					.getRoundFromExtras(extras);

			for (Iterator<CourseData.PlayerScore> passengerItr = round
					.getPlayerList().iterator(); passengerItr.hasNext();) {
				CourseData.PlayerScore passenger = passengerItr.next();
				mRoundPlayers.addRecipient(contactManager
						.readContact(passenger.getContact()));
			}

			mIsHistorical = extras.getBoolean(EXTRA_IS_HISTORICAL, false);
			CourseData.SharingConfig mPlayersToShare = null;
			// Live rounds start from the saved "contact_to_share_with" list and hide the Share
			// button, since leaving by back saves the selection; historical rounds show it (0 is
			// View.VISIBLE).
			if (mIsHistorical == false) {
				Log.d(LOG_TAG, "onCreate()not  Historical round...");
				mPlayersToShare = (CourseData.SharingConfig) PrefUtil.getProto(
						this, "contact_to_share_with",
						CourseData.SharingConfig.newBuilder());
				findViewById(R.id.buttonBottomBarShare).setVisibility(
						View.GONE);
			} else {
				findViewById(R.id.buttonBottomBarShare).setVisibility(0);
			}

			Log.d(LOG_TAG, "onCreate() mPlayersToShare=" + mPlayersToShare);
			// Fallbacks when nothing was loaded: a historical round starts with nobody selected, a
			// live round with every round player, self included.
			if (mPlayersToShare == null) {
				if (mIsHistorical == true) {
					mPlayersToShare = CourseData.SharingConfig.newBuilder()
							.build();
				} else {
					// inital state.
					mPlayersToShare = mRoundPlayers.build();
				}
			}

			// Null on a fresh create; onRestoreInstanceState runs after onCreate and replaces this
			// map with the saved selection.
			if (mSelectedContacts == null) {
				mSelectedContacts = new HashMap<String, CourseData.Contact>();
				for (Iterator<Contact> recipientItr = mPlayersToShare
						.getRecipientList().iterator(); recipientItr.hasNext();) {
					Contact contact = recipientItr.next();
					Log.d(LOG_TAG, "contact " + contact.getEmail() + " "
							+ contact.getName());
					// Contacts with an empty email are not preselected, so a player without an
					// address starts unchecked.
					if (contact.getEmail().length() > 0) {
						mSelectedContacts.put(contact.getContactId(), contact);
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mFbHelper.onResume();
		Log.d(LOG_TAG, "onResume()");

		// Runs on every resume, after any onActivityResult, so edits made in the editor show up in
		// both lists.
		initSocial();

		LinearLayout holder = (LinearLayout) findViewById(R.id.linearLayoutPlayers);
		fillContactsList(mRoundPlayers.getRecipientList(), holder, true,
				mIsHistorical);

		holder = (LinearLayout) findViewById(R.id.linearLayoutAddRecipient);
		List<Contact> sortedContacts = ContactManager.getInstance(this)
				.getSortedRecipients(mRoundPlayers.getRecipientList());
		fillContactsList(sortedContacts, holder, false, mIsHistorical);
		// Only historical mode changes the button here; in live mode it is hidden.
		handleShareButtonVisibility();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(LOG_TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		mFbHelper.onSaveInstanceState(outState);

		// The selection is stored as SharingConfig bytes under SAVED_SELECTED_CONTACTS; the map's
		// iteration order is what gets saved.
		CourseData.SharingConfig.Builder contactsToSendTo = CourseData.SharingConfig
				.newBuilder();
		for (CourseData.Contact selectedContact : mSelectedContacts.values()) {
			contactsToSendTo.addRecipient(selectedContact);
			Log.d(LOG_TAG,
					"saved " + selectedContact.getEmail() + " "
							+ selectedContact.getName());
		}
		outState.putByteArray(SAVED_SELECTED_CONTACTS,
				contactsToSendTo.build().toByteArray());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.d(LOG_TAG, "onRestoreInstanceState()");

		try {
			// If the bytes fail to parse, the exception is printed and the map built in onCreate
			// stays.
			CourseData.SharingConfig.Builder contactsToSendTo = CourseData.SharingConfig
					.newBuilder().mergeFrom(
							savedInstanceState
									.getByteArray(SAVED_SELECTED_CONTACTS));
			mSelectedContacts = new HashMap<String, CourseData.Contact>();
			for (CourseData.Contact restoredContact : contactsToSendTo
					.getRecipientList()) {
				mSelectedContacts.put(restoredContact.getContactId(),
						restoredContact);
				Log.d(LOG_TAG,
						"restored " + restoredContact.getEmail() + " "
								+ restoredContact.getName());
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.d(LOG_TAG, "onActivityResult()");
		mFbHelper.onActivityResult(requestCode, resultCode, data);

		try {
			// Request code 2 covers every EditContactNew launch here: row clicks, checking a
			// contact without email, and the add button.
			if (requestCode == 2) {
				if (resultCode == Activity.RESULT_OK) {
					byte[] contactProto = data
							.getByteArrayExtra("contact");
					if (contactProto != null) {
						Contact contact = CourseData.Contact
								.parseFrom(contactProto);

						final String EMPTY_STRING = "";
						// A returned self with empty email and name, while no self is stored, is
						// neither saved nor deleted.
						if (contact
								.getContactId()
								.equals("self")
								&& EMPTY_STRING.equals(contact.getEmail())
								&& EMPTY_STRING.equals(contact.getName())
								&& ContactManager.getInstance(
										getApplicationContext())
										.readContact("self") == null) {
							Log.d(LOG_TAG,
									"Self contact is empty, nothing to save...");
						} else {
							boolean delete = data.getBooleanExtra(
									"delete", false);

							// Deleting removes the contact from both the store and the selection.
							if (delete) {
								mContactManager.deleteContact(contact
										.getContactId());
								mSelectedContacts.remove(contact
										.getContactId());
							} else {
								boolean shareFlag = data.getBooleanExtra(
										"share_with", false);

								Log.d(LOG_TAG, "onActivityResult() shareFlag="
										+ shareFlag);
								// Players or historical round map:
								if (mIsHistorical == true
										|| (isRoundPlayer(contact) == true)) {
									if (shareFlag) {
										mSelectedContacts.put(contact
												.getContactId(), contact);
									} else {
										mSelectedContacts.remove(contact
												.getContactId());
									}
								}

								// Other contact, should be saved.
								if (mIsHistorical == false
										&& isRoundPlayer(contact) == false) {
									Log.d(LOG_TAG,
											"onActivityResult() other contact");
									contact = CourseData.Contact
											.newBuilder(contact)
											.setActive(shareFlag).build();
								}

								Log.d(LOG_TAG,
										"onActivityResult() contact.isActive()="
												+ contact.getActive());

								// Every non-delete result is written, including round players and
								// historical contacts with their active field unchanged.
								mContactManager.writeContact(contact);
							}
						}
					}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			Log.e(LOG_TAG, "", e);
		}
	}

	/**
	 * Sets the Facebook checkbox from the preference in live mode or from mShareHistoricalViaFb in
	 * historical mode; called on each resume.
	 */
	private void initSocial() {
		Log.d(LOG_TAG, "initSocial()");
		CheckBox fbCheckBox = (CheckBox) findViewById(R.id.checkBoxFb);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		boolean shareViaFb = prefs.getBoolean("shareViaFacebook", false);
		Log.d(LOG_TAG, "initSocial() shareViaFb=" + shareViaFb);
		if ((shareViaFb == true && mIsHistorical == false) ||
				(mShareHistoricalViaFb == true && mIsHistorical == true)) {
			fbCheckBox.setChecked(true);
		} else {
			fbCheckBox.setChecked(false);
		}
	}

	/**
	 * Clears the holder, then adds one clickable row per contact, each followed by a one-pixel
	 * separator.
	 */
	private void fillContactsList(List<Contact> contacts, LinearLayout holder,
			boolean isRoundPlayers, boolean isHistorical) {
		Log.d(LOG_TAG, "fillContactsList() isRoundPlayers=" + isRoundPlayers);

		holder.removeAllViews();
		// Kept so the click listener can use the activity as its Context, since this inside it is
		// the listener.
		final Sharing sharing = this;
		for (final Contact contactFromRound : contacts) {
			// The stored version is shown, so the rows reflect the latest edits instead of the
			// copy in the passed list.
			final Contact contact = ContactManager.getInstance(this)
					.readContact(contactFromRound);
			View row = createContactRow(contact, isRoundPlayers, isHistorical);
			row.setBackgroundResource(R.drawable.list_selector_holo_light);
			row.setClickable(true);
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View row) {
					Log.d(LOG_TAG, " onItemClick");

					CheckBox checkbox = (CheckBox) row
							.findViewById(R.id.checkBoxShareWith);

					Intent editContactActivity = new Intent(sharing,
							EditContactNew.class);
					editContactActivity.putExtra(
							"contact_id",
							contact.getContactId());
					editContactActivity.putExtra("contact",
							contact.toByteArray());
					editContactActivity.putExtra("state_mode_new",
							ContactsNew.ActivityMode.EMAIL_RECIPIENTS.name());

					// For round players share_with is their selection membership and deletion is
					// refused; for other contacts it is the row's checkbox, which mirrors their
					// active field.
					if (isRoundPlayers == true) {
						editContactActivity.putExtra(
								"share_with",
								mSelectedContacts.containsKey((contact
										.getContactId())));
						editContactActivity.putExtra(
								"can_delete",
								false);
					} else {
						editContactActivity.putExtra(
								"can_delete",
								true);
						editContactActivity.putExtra(
								"share_with",
								checkbox.isChecked());
					}

					startActivityForResult(editContactActivity,
							2);
				}
			});
			holder.addView(row);
			LinearLayout sep = new LinearLayout(this);
			android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 1);
			sep.setLayoutParams(lp);
			sep.setBackgroundColor(Color.parseColor("#B3B2B0"));
			holder.addView(sep);
		}
	}

	/**
	 * Inflates one checkbox row with an HTML label; one listener serves both the checkbox and its
	 * holder and keeps the label, store and selection in step with the new check state.
	 */
	private View createContactRow(final Contact contact,
			final boolean isRoundPlayer, final boolean isHistorical) {
		Log.d(LOG_TAG, "createContactRow() isRoundPlayer=" + isRoundPlayer);
		Log.d(LOG_TAG, "createContactRow() contact=" + contact);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.checkbox_list, null);

		final TextView contactName = (TextView) row
				.findViewById(R.id.listTextVIew);
		final CheckBox checkBox = (CheckBox) row
				.findViewById(R.id.checkBoxShareWith);
		LinearLayout checkBoxHolder = (LinearLayout) row
				.findViewById(R.id.checkBoxHolderContact);

		View.OnClickListener clickListner = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox cb;
				// A click on the checkbox has already toggled it, while a click on the holder must
				// toggle the child checkbox by hand.
				if (v instanceof CheckBox) {
					cb = (CheckBox) v;
				} else {
					cb = (CheckBox) v.findViewById(R.id.checkBoxShareWith);
					cb.setChecked(!cb.isChecked());
				}

				contactName.setText(Html.fromHtml(createLabelFromContact(
						contact, cb.isChecked())));

				// contactChanged carries the new active flag; the selection map below stores the
				// unchanged contact.
				final Contact contactChanged = Contact.newBuilder(contact)
						.setActive(cb.isChecked()).build();

				// This is for contacts other that players in round
				// and historical round - this should write to database.
				if (isRoundPlayer == false && isHistorical == false) {
					mContactManager.writeContact(contactChanged);
				}

				// if not historical, then players in round should always be
				// contacts which are to send to.
				if (isHistorical == false) {
					if (isRoundPlayer) {
						if (cb.isChecked()) {
							mSelectedContacts
									.put(contact.getContactId(), contact);
						} else {
							mSelectedContacts.remove(contact.getContactId());
						}
					}
				} else {
					// all historical contacts goes here
					if (cb.isChecked()) {
						mSelectedContacts.put(contact.getContactId(), contact);
					} else {
						mSelectedContacts.remove(contact.getContactId());
					}
				}

				// Opens the editor to fill in an email when the email is empty or unset and the
				// row is checked.
				if (contactChanged.getEmail().length() == 0
						&& cb.isChecked()) {
					// The editor's answer returns through onActivityResult with share_with set to
					// the new check state.
					Intent editContactActivity = new Intent(
							getApplicationContext(), EditContactNew.class);
					editContactActivity
							.putExtra("contact_id",
									contactChanged.getContactId());
					editContactActivity.putExtra("contact",
							contactChanged.toByteArray());
					editContactActivity.putExtra("state_mode_new",
							ContactsNew.ActivityMode.EMAIL_RECIPIENTS.name());

					if (isRoundPlayer) {
						editContactActivity.putExtra(
								"can_delete",
								false);
					} else {
						editContactActivity.putExtra(
								"can_delete",
								true);
					}
					editContactActivity.putExtra(
							"share_with", cb.isChecked());
					startActivityForResult(editContactActivity,
							2);
				}
				handleShareButtonVisibility();
			}
		};

		checkBoxHolder.setOnClickListener(clickListner);
		checkBox.setOnClickListener(clickListner);

		// Initial state: historical rows follow the selection map; live player rows need both an
		// email and membership, so a selected player with an empty email shows unchecked; other
		// contacts follow their stored active flag.
		if (isHistorical == true) {
			checkBox.setChecked(mSelectedContacts.containsKey(contact
					.getContactId()));
		} else if (isRoundPlayer == true) {
			Log.d(LOG_TAG, "addContactRow() isRoundPlayer");
			if (contact.getEmail().length() != 0
					&& mSelectedContacts.containsKey(contact.getContactId())) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
		} else {
			checkBox.setChecked(contact.getActive());
		}
		// The label is built after the check state is known, so the missing-email warning appears
		// only on checked rows.
		contactName.setText(Html.fromHtml(createLabelFromContact(contact,
				checkBox.isChecked())));
		return row;
	}

	/**
	 * Matches by contact id over mRoundPlayers, so self counts as a round player.
	 */
	private boolean isRoundPlayer(Contact contactToCheck) {
		boolean rVal = false;

		for (Contact contact : mRoundPlayers.getRecipientList()) {
			if (contact.getContactId()
					.equals(contactToCheck.getContactId()) == true) {
				rVal = true;
				break;
			}
		}
		return rVal;
	}

	/**
	 * Builds the row label as HTML: self shows as "You", otherwise the name in bold if set. For
	 * example, name X with email Y gives "<b>X</b><br/>Y", while a checked contact with neither
	 * gives the red "Email missing" line on its own.
	 */
	private String createLabelFromContact(Contact contact,
			boolean showEmailWarning) {
		String rVal = "";

		Log.d(LOG_TAG, "createLabelFromContact() contact=" + contact);
		if (contact.getContactId().equals("self")) {
			rVal = "<b>You</b>";
		} else {
			if (contact.getName().length() != 0) {
				rVal = "<b>" + contact.getName() + "</b>";
			}
		}

		if (contact.getEmail().length() != 0) {
			if (rVal.length() != 0) {
				rVal += "<br/>";
			}
			rVal += contact.getEmail();
		} else if (showEmailWarning) {
			rVal += "<br/><font color='#FF0000'>Email missing</font>";
		}
		return rVal;
	}

	/**
	 * Toggles Facebook sharing. When it is on (preference in live mode, flag in historical), it
	 * turns off; otherwise the box is checked at once, and when FacebookHelper cannot share yet,
	 * the authorize flow runs and its success, failure or cancel callback sets the final state.
	 */
	public void onFbClick(View v) {
		Log.d(LOG_TAG, "onFbClick()");
		final Context context = getApplicationContext();
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		final CheckBox fbCheckBox = (CheckBox) findViewById(R.id.checkBoxFb);

		Log.d(LOG_TAG, "onFbClick() fbCheckBox.isChecked()="
				+ fbCheckBox.isChecked());

		if ((prefs.getBoolean("shareViaFacebook", false) == true && mIsHistorical == false)
				|| (mIsHistorical == true && mShareHistoricalViaFb == true)) {
			fbCheckBox.setChecked(false);
			if (mIsHistorical) {
				mShareHistoricalViaFb = false;
			} else {
				PrefUtil.putBoolean(context, "shareViaFacebook", false);
			}
			handleShareButtonVisibility();
		} else {
			Log.d(LOG_TAG, "fb click else");
			fbCheckBox.setChecked(true);
			mShareHistoricalViaFb = true;
			if (mFbHelper.canShare() == false) {
				Log.d(LOG_TAG, "fb need to authorize");
				mFbHelper.showAuthorize(new FacebookHelper.FbResultListener() {
					@Override
					public void onSuccess() {
						Log.d(LOG_TAG, "fb login onSuccess()");
						if (mIsHistorical) {
							mShareHistoricalViaFb = true;
						} else {
							PrefUtil.putBoolean(context,
									"shareViaFacebook", true);
						}
						handleShareButtonVisibility();
						fbCheckBox.setChecked(true);
					}

					@Override
					public void onFailure() {
						// Posted through mHandler so the toast is shown on the handler's thread.
						showToast("Unable to connect to Facebook");
						if (mIsHistorical) {
							mShareHistoricalViaFb = false;
						} else {
							PrefUtil.putBoolean(context,
									"shareViaFacebook", false);
						}

						fbCheckBox.setChecked(false);
						handleShareButtonVisibility();
					}

					@Override
					public void onCancel() {
						if (mIsHistorical) {
							mShareHistoricalViaFb = false;
						} else {
							PrefUtil.putBoolean(context,
									"shareViaFacebook", false);
						}

						fbCheckBox.setChecked(false);
						handleShareButtonVisibility();
					}
				}, true);
			} else {
				if (mIsHistorical) {
					mShareHistoricalViaFb = true;
				} else {
					PrefUtil.putBoolean(context, "shareViaFacebook", true);
				}

				Log.d(LOG_TAG, "already logged in... share="
						+ prefs.getBoolean("shareViaFacebook", false));

				handleShareButtonVisibility();
			}
		}
	}

	/**
	 * In historical mode the Share button is enabled with white text when at least one contact is
	 * selected or Facebook is checked, and greyed out otherwise.
	 */
	private void handleShareButtonVisibility() {
		final Button saveButton = (Button) findViewById(R.id.buttonBottomBarShare);
		final CheckBox fbCheckBox = (CheckBox) findViewById(R.id.checkBoxFb);

		if (mIsHistorical == true) {
			if (mSelectedContacts.size() > 0 || fbCheckBox.isChecked()) {
				saveButton.setTextColor(Color.WHITE);
				saveButton.setEnabled(true);
			} else {
				saveButton.setTextColor(Color.GRAY);
				saveButton.setEnabled(false);
			}
		}
	}

	/**
	 * Builds the result for a historical share. With recipients or Facebook checked it returns
	 * share_round true, the Facebook flag and the config bytes, with self as sender when stored;
	 * otherwise only share_round false. Both cases return RESULT_OK and finish.
	 */
	public void onButtonShareClick(View v) {
		Log.d(LOG_TAG, "onButtonShareClick()");
		final CheckBox fbCheckBox = (CheckBox) findViewById(R.id.checkBoxFb);

		CourseData.SharingConfig.Builder contactsToSendTo = CourseData.SharingConfig
				.newBuilder();
		for (CourseData.Contact selectedContact : mSelectedContacts.values()) {
			contactsToSendTo.addRecipient(selectedContact);
			Log.d(LOG_TAG, "onBackPressed() added " + selectedContact.getName()
					+ " id=" + selectedContact.getContactId());
		}
		Intent result = new Intent();
		if (contactsToSendTo.getRecipientCount() > 0 || fbCheckBox.isChecked()) {
			Contact self = ContactManager.getInstance(this).readContact(
					"self");
			if (self != null) {
				contactsToSendTo.setSender(self);
			}
			result.putExtra(EXTRA_SHARE_ROUND, true);
			result.putExtra(EXTRA_HISTORICAL_SHARE_FB, fbCheckBox.isChecked());
			result.putExtra(EXTRA_HISTORICAL_SHARECONFIG,
					contactsToSendTo.build().toByteArray());
		} else {
			result.putExtra(EXTRA_SHARE_ROUND, false);
		}
		setResult(RESULT_OK, result);
		finish();
	}

	public void onAddContactClick(View v) {
		Intent editContactActivity = new Intent(getApplicationContext(),
				EditContactNew.class);
		// An empty contact id and no contact bytes open the editor for a new contact; its result
		// comes back under request code 2.
		editContactActivity.putExtra("contact_id", "");
		editContactActivity.putExtra("state_mode_new",
				ContactsNew.ActivityMode.EMAIL_RECIPIENTS.name());
		startActivityForResult(editContactActivity,
				2);
	}

	/**
	 * Posts the toast to mHandler, so callers such as the Facebook callbacks can show it without
	 * being on the UI thread.
	 */
	public void showToast(final String msg) {
		final Sharing sharing = this;
		mHandler.post(new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(sharing, msg, Toast.LENGTH_LONG);
				toast.show();
			}
		});
	}

	public void onButtonBackClick(View v) {
		Log.d(LOG_TAG, "onButtonBackClick()");
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		Log.d(LOG_TAG, "onBackPressed()");
		// Only live mode replaces the saved "contact_to_share_with" list. No result is set, so
		// the caller sees RESULT_CANCELED.
		CourseData.SharingConfig.Builder contactsToSendTo = CourseData.SharingConfig
				.newBuilder();

		// Self goes to index 0 so the saved list starts with self; the rest follow the map's
		// iteration order.
		for (CourseData.Contact selectedContact : mSelectedContacts.values()) {
			if (selectedContact.getContactId().equals(
					"self")) {
				// Ensure self is first.
				contactsToSendTo.addRecipient(0, selectedContact);
			} else {
				contactsToSendTo.addRecipient(selectedContact);
			}
			Log.d(LOG_TAG, "onBackPressed() added " + selectedContact.getName()
					+ " id=" + selectedContact.getContactId());
		}
		if (mIsHistorical == false) {
			PrefUtil.putProto(this, "contact_to_share_with",
					contactsToSendTo.build());
		}
		// finish is called directly rather than super.onBackPressed.
		finish();
	}
}
