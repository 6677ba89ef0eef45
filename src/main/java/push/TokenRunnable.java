package push;

import com.pelsatro.golfpad.push.MessagingService;
import com.pelsatro.golfpad.setup.PropKeys;

/**
 * A new push token handed on by the messaging service. Code 3 is the service's token: it is kept
 * in the install's props under PropKeys.FCM_ID.
 */
public class TokenRunnable implements Runnable {
    private final MessagingService mService;
    private final String mToken;
    private final int mCode;

    public TokenRunnable(MessagingService service, String token, int code) {
        mService = service;
        mToken = token;
        mCode = code;
    }

    @Override
    public void run() {
        if (mCode == 3) {
            mService.getProps().setString(PropKeys.FCM_ID, mToken);
        }
    }
}
