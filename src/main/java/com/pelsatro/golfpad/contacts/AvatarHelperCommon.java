/*
 * Gives contacts their avatar photos through the shared file loader, using an upload servlet URL
 * and a storage download URL that depend on the production flag. New photos get a local path
 * derived from the contact id. Saving queues that local file for upload. Reading asks the file
 * loader to sync the contact's photo file. AvatarRequest wraps the read for callers that only want
 * a callback.
 */
package com.pelsatro.golfpad.contacts;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.fileloader.FileType;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Strings;

import java.net.URI;
import java.util.function.Consumer;

public class AvatarHelperCommon extends ContextObjectCommon {

    protected static final String LOG_TAG = "AvatarManager";

    protected AvatarHelperCommon() {}

    private static final String UPLOAD_URL = GlobalConfig.servletUrl("upload_avatar");

    private static final String BUCKET = GlobalConfig.PRODUCTION
            ? "pelsatro-cd-avatars"
            : "pelsatro-test-avatars";
    private static final String DOWNLOAD_URL =
            GlobalConfig.outsideUrl("https://storage.googleapis.com/" + BUCKET + "/");

    public void saveContactPhoto(URI sourceUrl) {
        Log.d(LOG_TAG, "saveContactPhoto");
        // Only the last path segment is queued, so a path ending in /photos/abc.jpg hands abc.jpg
        // to the file loader.
        getFileLoader().addLocalFile(Strings.substringAfterLast(sourceUrl.getPath(), "/"), FileType.AVATAR, UPLOAD_URL);
    }

    public URI getPathForNewAvatar(ContactOrBuilder contactOrBuilder) {
        return getPlatformHelper().getURI(getFileLoader().getPathForNewFile(contactOrBuilder.getContactId(), "jpg"));
    }

    protected URI getContactPhotoURI(ContactOrBuilder contact, boolean refreshContact, Consumer<URI> callback) {
        if (contact == null) {
            return null;
        }
        // With refreshContact set, the stored copy replaces the argument so the photo name is
        // current; a contact no longer stored yields null.
        if (refreshContact) {
            contact = getContactManager().readContact(contact.getContactId());
            if (contact == null) {
                return null;
            }
        }

        Log.d(LOG_TAG, "getContactPhotoURI() contactId=" + contact.getContactId() + " url=" + contact.getPhotoFileName());

        return getFileLoader().syncFileToServer(contact.getPhotoFileName(), FileType.AVATAR,
                UPLOAD_URL, DOWNLOAD_URL, callback);
    }

    /** A contact's photo: into() hands its local file to the callback (null when the contact has none). */
    public class AvatarRequest {
        private final ContactOrBuilder mContact;

        public AvatarRequest(ContactOrBuilder contact) {
            mContact = contact;
        }

        public void into(Consumer<URI> callback) {
            // The contact is not reread here; a null result leaves the callback only with the file
            // loader.
            URI local = getContactPhotoURI(mContact, false, callback);
            if (local != null) {
                callback.accept(local);
            }
        }
    }
}
