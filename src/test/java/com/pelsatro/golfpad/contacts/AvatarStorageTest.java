package com.pelsatro.golfpad.contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import base.ContextHelper2;

/** A contact's photo goes to the server when saved, and comes back from storage to a phone without the file. */
@RunWith(RobolectricTestRunner.class)
public class AvatarStorageTest {
    @Test
    public void savedPhotoIsUploadedAndDownloadedAgain() throws Exception {
        BackendServer server = new BackendServer(LocalBackend.port()).start();
        try {
            ContextHelper2 helper = ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
            AvatarHelperCommon avatars = helper.getAvatarHelper();
            // The camera writes the new photo to the content URI the helper hands out.
            URI uri = avatars.getPathForNewAvatar(Contact.newBuilder().setContactId("c1"));
            File photo = helper.getFileLoader().getFile(uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1));
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            avatars.saveContactPhoto(uri);
            await(() -> server.files.containsKey(photo.getName()));

            // The file is gone here: it is fetched again, and the callback gets the local copy.
            assertTrue(photo.delete());
            List<URI> got = new ArrayList<>();
            Contact contact = Contact.newBuilder().setContactId("c1").setPhotoFileName(photo.getName()).build();
            assertNull(avatars.getContactPhotoURI(contact, false, got::add));
            await(() -> !got.isEmpty());
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(Paths.get(got.get(0))));
        } finally {
            server.stop();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < until);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
