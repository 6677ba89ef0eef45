/*
 * Keeps Contact protos in the property manager under keys made by prefixing the contact id with
 * "c-". Writes assign a fresh unique id when the id is empty, and reading the id "self" can create
 * that contact from the platform's user email. The list methods collect every "c-" key except
 * "c-self" and can remove contacts the caller supplies. They then either sort by name and email or
 * keep only active contacts that have an email.
 */
package com.pelsatro.golfpad.contacts;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;

public class ContactManagerCommon extends BaseSingletonCommon {
  private static final String CONTACT_PREFIX = "c-";
  private static final String CONTACT_ID_SELF = "self";

  private static final String LOG_TAG = "ContactsManager";

  /**
   * Callers must use the returned contact: an empty id is replaced by a copy carrying a new unique
   * id before storing, while a non-empty id overwrites the record already under that key.
   */
  public Contact writeContact(Contact contact) {
    if (contact.getContactId().length() == 0) {
      contact = Contact.newBuilder(contact).setContactId(Utils.createUniqueId()).build();
    }
    getPropertyManager().setProto(makeContactKey(contact.getContactId()), contact);

    return contact;
  }

  /**
   * Same steps as the public writeContact, but it passes an explicit timestamp to setProto; only
   * readContact uses it, for the back-dated self contact.
   */
  private Contact writeContact(Contact contact, long timestamp) {
    if (contact.getContactId().length() == 0) {
      contact = Contact.newBuilder(contact).setContactId(Utils.createUniqueId()).build();
    }
    getPropertyManager().setProto(makeContactKey(contact.getContactId()), contact, timestamp);

    return contact;
  }

  /**
   * Only "self" is created on a miss; any other id returns the lookup result as is, which
   * readContact(Contact) treats as absent when it is null.
   */
  public Contact readContact(String contactId, boolean createIfAbsent) {
    if (contactId.equals(CONTACT_ID_SELF)) {
      Contact contact = getContactFromProps(makeContactKey(contactId));
      if (contact == null && createIfAbsent) {
        Log.d(LOG_TAG, "self contact is null, will populate with device account...");

        Contact.Builder builder = Contact.newBuilder().setContactId(CONTACT_ID_SELF);
        String emailAddress = getPlatformHelper().getUserEmailAddress();
        if (emailAddress != null) {
          builder.setEmail(emailAddress);
        }

        // store the self contact with a timestamp 30 years in the past
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.add(Calendar.YEAR, -30);
        // The built contact is returned without re-reading it; its id is already "self", so
        // writeContact stores it under "c-self" unchanged.
        contact = builder.build();
        writeContact(contact, cal.getTimeInMillis());
      }

      return contact;
    } else {
      return getContactFromProps(makeContactKey(contactId));
    }
  }

  /**
   * Because this overload passes true, reading "self" through it writes a self contact when none
   * is stored.
   */
  public Contact readContact(String contactId) {
    return readContact(contactId, true);
  }

  public void deleteContact(String contactId) {
    getPropertyManager().deleteValue(makeContactKey(contactId));
  }

  /**
   * A null orig returns null without touching storage.
   */
  public Contact readContact(Contact orig) {
    // look for new values
    if (orig != null) {
      Contact fromDb = readContact(orig.getContactId());
      if (fromDb != null) {
        return fromDb;
      }
    }

    // fall back to old value if can't find a new one
    return orig;
  }

  public List<Contact> getSortedRecipients() {
    List<Contact> res = new ArrayList<Contact>();

    // get all contacts and sort them
    Set<String> keys = getContactKeys(false);
    // The check is needed because PriorityQueue rejects an initial capacity below 1, so an empty
    // key set would throw instead of giving an empty list.
    if (keys.size() > 0) {
      // sort recipients alphabetically by name, then email...
      ContactAlphabeticComparator comparator = new ContactAlphabeticComparator();
      PriorityQueue<Contact> sortedUsers = new PriorityQueue<>(keys.size(), comparator);
      for (String key : keys) {
        sortedUsers.add(getContactFromProps(key));
      }

      // add all contacts to the list
      while (!sortedUsers.isEmpty()) {
        // Polling drains the queue in ascending comparator order; iterating the queue itself would
        // not give a sorted order.
        res.add(sortedUsers.poll());
      }
    }

    return res;
  }

  public List<Contact> getSortedRecipients(List<Contact> contacts) {
    List<Contact> res = new ArrayList<Contact>();

    // get all contacts and sort them
    Set<String> keys = getContactKeys(false);

    // remove all contacts that were already present the specified list
    for (Contact contact : contacts) {
      Log.d(LOG_TAG, "getSortedRecipients id=" + contact.getContactId());
      Log.d(LOG_TAG, "getSortedRecipients con=" + keys.contains(makeContactKey(contact.getContactId())));
      // Removal is by key, so listed contacts that are missing from storage or repeated do nothing
      // extra.
      keys.remove(makeContactKey(contact.getContactId()));
    }

    if (keys.size() > 0) {
      // sort recipients alphabetically by name, then email...
      ContactAlphabeticComparator comparator = new ContactAlphabeticComparator();
      PriorityQueue<Contact> sortedUsers = new PriorityQueue<>(keys.size(), comparator);
      for (String key : keys) {
        sortedUsers.add(getContactFromProps(key));
      }

      // add all contacts to the list
      while (!sortedUsers.isEmpty()) {
        res.add(sortedUsers.poll());
      }
    }

    return res;
  }

  public List<Contact> getActiveContacts(List<Contact> excludingContacts) {
    List<Contact> res = new ArrayList<>();

    Set<String> keys = getContactKeys(false);

    // remove all contacts that were already present the specified list
    for (Contact contact : excludingContacts) {
      keys.remove(makeContactKey(contact.getContactId()));
    }

    // get the actual contacts that are active
    for (String key : keys) {
      Contact contact = getContactFromProps(key);
      // Results follow HashSet iteration order and are not sorted; contacts with an empty email
      // are skipped even when they are active.
      if (contact.getActive() && contact.getEmail().length() != 0) {
        res.add(contact);
      }
    }

    return res;
  }

  private Contact getContactFromProps(String key) {
    return (Contact) getPropertyManager().getProto(key, Contact.newBuilder());
  }

  protected Set<String> getContactKeys(boolean includeSelf) {
    Set<String> keys = new HashSet<>();

    for (String key : getPropertyManager().getAllKeys()) {
      // With includeSelf false, the keys {"c-abc", "c-self", "x"} yield only {"c-abc"}.
      if (key.startsWith(CONTACT_PREFIX) &&
          (includeSelf || !key.equals(makeContactKey(CONTACT_ID_SELF)))) {
        keys.add(key);
      }
    }

    return keys;
  }

  protected String makeContactKey(String contactId) {
    return CONTACT_PREFIX + contactId;
  }

  private static class ContactAlphabeticComparator implements Comparator<Contact> {
    @Override
    public int compare(Contact contact1, Contact contact2) {
      // sort recipients alphabetically by name, then email...
      if (!contact1.getName().equalsIgnoreCase(contact2.getName())) {
        return contact1.getName().compareToIgnoreCase(contact2.getName());
      } else {
        return contact1.getEmail().compareToIgnoreCase(contact2.getEmail());
      }
    }
  }
}
