/*
 * Stores contacts as protos in the property store under keys starting with "c-", and mirrors them
 * in a cache map built through PropCacheMixin. The self contact is kept apart in mSelfContact and
 * never enters the map. Reads go through getContact, which chooses between the field and the map.
 * Writes go straight to the props with a timestamp. The listing helpers take the contact keys from
 * the props, remove the given contacts' keys, and then look up each remaining key in the cache.
 */
package com.pelsatro.golfpad.contacts;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PropCacheMixin;
import com.pelsatro.golfpad.setup.PropKeys;
import com.pelsatro.golfpad.utils.Utils;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Manager class for creating and updating contacts
 */
public class ContactManager extends ContextObjectCommon implements PropCacheMixin<Map<String, Contact>> {
    private static final String LOG_TAG = "ContactsManager";
    private static final String PROP_PREFIX = "c-";

    private static final String PROP_KEY_SELF = PropKeys.SELF_CONTACT;

    private Contact mSelfContact;

    private ContactManager() {
    }

    @Override
    public Map<String, Contact> makeValueForPropCache(Map<String, Contact> currentValue, String key) {
        if (currentValue == null) {
            currentValue = Collections.synchronizedMap(new HashMap<>());
        }
        if (PROP_KEY_SELF.equals(key)) {
            mSelfContact = getProps().getContact(key);
        } else if (key != null) {
            currentValue.put(key, getProps().getContact(key));
        } else {
            mSelfContact = getProps().getContact(PROP_KEY_SELF);
            currentValue.putAll(getProps().getAllKeysStartsWith(PROP_PREFIX)
                    .stream().filter(k -> !k.equals(PROP_KEY_SELF))
                    .collect(Collectors.toMap(k -> k, k -> getProps().getContact(k))));
        }
        return currentValue;
    }

    /**
     * The self key is routed to the field because makeValueForPropCache never puts the self
     * contact into the map.
     */
    private Contact getContact(String propKey) {
        return PROP_KEY_SELF.equals(propKey) ? mSelfContact : getPropCache().getValue().get(propKey);
    }

    @Override
    public Contact getSelfContact() {
        return readSelfContact(true);
    }

    /**
     * Callers must use the returned contact. When the id is empty, a copy is built with a fresh
     * unique id, and that id is what the stored key is made from.
     */
    public Contact writeContact(Contact contact) {
        long millis = System.currentTimeMillis();

        if (contact.getContactId().length() == 0) {
            // new contact
            contact = Contact.newBuilder(contact).setContactId(Utils.createUniqueId()).build();
        } else if (PlayerCursor.isSelf(contact) && !isLoggedIn()) {
            // self-contact without account is stored with a timestamp 30 years in the past
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            c.add(Calendar.YEAR, -30);
            millis = c.getTimeInMillis();
        }
        getProps().setProto(PropKeys.makeContactKey(contact.getContactId()), contact, millis);
        return contact;
    }

    /**
     * Returns null when no contact is stored under the id. The one exception is the self id with
     * readFromAcctIfSelf set: then a contact holding only the id, plus the platform email when it
     * is non-empty, is written and returned. That means the first read persists it.
     */
    public Contact readContact(String id, boolean readFromAcctIfSelf) {

        Contact contact = getContact(PropKeys.makeContactKey(id));
        if (PlayerCursor.isSelf(id) && contact == null && readFromAcctIfSelf) {
            // We will populate self_contact with device account info
            Log.d(LOG_TAG, "self contact is null, will populate with device account...");
            Contact.Builder builder = Contact.newBuilder().setContactId(id);

            String email = getPlatformHelper().getUserEmailAddress();
            if(!Strings.isNullOrEmpty(email)) {
                builder.setEmail(email);
            }

            return writeContact(builder.build());
        }

        return contact;
    }

    public Contact readContact(String id) {
        return readContact(id, true);
    }

    public Contact readSelfContact(boolean readFromAcctIfSelf) {
        return readContact("self", readFromAcctIfSelf);
    }

    public void deleteContact(String id) {
        getProps().deleteValue(PropKeys.makeContactKey(id));
    }

    /**
     * Attempt to read a more up-to-date version of the contact if it is stored in the prefs.
     * If no such contact exists, the original contact will be returned.
     */
    public Contact readContact(Contact contact) {
        if (contact != null) {
            Contact temp = readContact(contact.getContactId());
            if (temp != null) {
                return temp;
            }
        }
        return contact;
    }

    /**
     * Returns the stored contacts, excluding self, whose keys are not taken by allRecipients,
     * ordered by name and then email. An empty recipient list returns every stored contact.
     */
    public List<Contact> getSortedRecipients(List<Contact> allRecipients) {
        List<Contact> sortedContacts = new ArrayList<>();
        Set<String> contactKeys = getContactKeys(false);

        for (Contact recipient : allRecipients) {
            Log.d(LOG_TAG, "getSortedRecipients id=" + recipient.getContactId());
            Log.d(LOG_TAG, "getSortedRecipients con=" + contactKeys.contains(recipient.getContactId()));
            contactKeys.remove(PropKeys.makeContactKey(recipient.getContactId()));
        }

        if (contactKeys.size() > 0) {
            Comparator<Contact> comparator = new ContactAlphabeticComparator();
            PriorityQueue<Contact> pq = new PriorityQueue<>(contactKeys.size(), comparator);
            for (String id : contactKeys) {
                pq.add(getContact(id));
            }

            // Polling drains the priority queue in ascending comparator order, so the list comes
            // out sorted.
            while (!pq.isEmpty()) {
                sortedContacts.add(pq.poll());
            }

        }

        return sortedContacts;
    }

    /**
     * Return active contacts that have an email, excluding the given ones.
     */
    public List<Contact> getActiveContacts(List<Contact> filteredOut) {
        List<Contact> activeContacts = new ArrayList<>();
        Set<String> contactKeys = getContactKeys(false);

        for (Contact contact : filteredOut) {
            contactKeys.remove(PropKeys.makeContactKey(contact.getContactId()));
        }
        for (String id : contactKeys) {
            Contact contact = getContact(id);
            if (contact.getActive() && contact.getEmail().length() != 0) {
                activeContacts.add(contact);
            }
        }
        return activeContacts;
    }

    /**
     * Return {@link Set} of all keys corresponding to the contact preferences.
     */
    protected Set<String> getContactKeys(boolean includeSelf) {
        Set<String> contactKeys = new HashSet<>();

        for (String key : getProps().getAllKeys()) {
            if (key.startsWith(PROP_PREFIX) &&
                    (includeSelf || !key.equals(PROP_KEY_SELF))) {
                contactKeys.add(key);
            }
        }

        return contactKeys;
    }

    /**
     * Comparator for the PriorityQueue used for alphabetical sorting of the {@link Contact}s.
     */
    private static class ContactAlphabeticComparator implements Comparator<Contact> {
        @Override
        public int compare(Contact a, Contact b) {
            if (!a.getName().equalsIgnoreCase(b.getName())) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
            return a.getEmail().compareToIgnoreCase(b.getEmail());
        }
    }

    @Override
    public String getPropCacheKeyPrefix() {
        return PROP_PREFIX;
    }
}
