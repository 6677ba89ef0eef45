package com.ralrevio.connector.capabilities;

import java.util.UUID;

/**
 * The procedure in which a display device asks its user to accept the app that connects to it.
 */
public interface ConfirmConnection extends Capability {

    /** The part the app asks to take. */
    enum Role {
        MASTER,
        ADMIN
    }

    enum State {
        READY,
        WAITING_SETUP,
        WAITING_USER_CONFIRMATION,
        ACCEPTED,
        REJECTED,
        FAILED
    }

    enum Error {
        TIMEOUT,
        CONNECTION_ID_MISMATCH,
        DEVICE_ERROR
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** Starts the procedure. @return false if it is running already or could not start */
    boolean requestConfirmation(Role role, String deviceName, UUID appUuid, String appName);

    /** Runs the procedure again with the values of the last one. */
    boolean requestReconfirmation();

    State getState();

    Role getRole();

    String getDeviceName();

    UUID getAppUuid();

    String getAppName();

    /** @return the error of the last failed procedure, or null */
    Error getLastError();

    interface Listener {

        void onConfirmationProcedureStateChange(State state, Error error);

        void onUserAccept();
    }
}
