/*
 * Declares profile and account navigation destinations under a NavigationPath root, with an empty
 * Overlay kind and a Screen kind. The screens are markers or hold one argument, most often a
 * LocalContactId. SignIn alone offers a no-argument constructor that supplies a default request.
 * Equality is by identity, as nothing overrides equals.
 */
package com.pelsatro.golfpad;

import app.club15.model.LocalContactId;

import unnamed.BuddyArgs;
import unnamed.NavigationPath;
import unnamed.SignInRequest;
import unnamed.StandardSignInRequest;

public interface Path$Profile extends NavigationPath {

    /**
     * No class implements this kind.
     */
    interface Overlay extends Path$Profile {
    }

    interface Screen extends Path$Profile {

        final class AuthPrompt implements Path$Profile.Screen {
        }

        final class BuddyProfile implements Path$Profile.Screen {

            public final BuddyArgs buddy;

            public BuddyProfile(BuddyArgs buddy) {
                this.buddy = buddy;
            }
        }

        final class ChangeAccount implements Path$Profile.Screen {
        }

        /**
         * GaeDetails, PastHandicapSettings and PresentHandicapSettings each hold only a contact
         * id, so only the class tells them apart.
         */
        final class GaeDetails implements Path$Profile.Screen {

            public final LocalContactId contactId;

            public GaeDetails(LocalContactId contactId) {
                this.contactId = contactId;
            }
        }

        final class OwnerProfile implements Path$Profile.Screen {
        }

        final class PastHandicapSettings implements Path$Profile.Screen {

            public final LocalContactId contactId;

            public PastHandicapSettings(LocalContactId contactId) {
                this.contactId = contactId;
            }
        }

        final class PresentHandicapSettings implements Path$Profile.Screen {

            public final LocalContactId contactId;

            public PresentHandicapSettings(LocalContactId contactId) {
                this.contactId = contactId;
            }
        }

        final class SignIn implements Path$Profile.Screen {

            public final SignInRequest signInRequest;

            public SignIn(SignInRequest signInRequest) {
                this.signInRequest = signInRequest;
            }

            /**
             * Delegates with a StandardSignInRequest built from fixed arguments, so signInRequest
             * is non-null on this path. Callers needing other values use the one-argument
             * constructor.
             */
            public SignIn() {
                this(new StandardSignInRequest(3, null, false));
            }
        }
    }
}
