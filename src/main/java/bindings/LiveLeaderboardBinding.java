/*
 * Looks up the live leaderboard screen's views once by id in the constructor and exposes them as
 * final fields for the activity to fill and wire. Its only behaviour of its own is toggling the
 * progress view.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

/** Views of activity_leaderboard_live: the leaderboard's QR code and join code, share and menu buttons. */
public class LiveLeaderboardBinding extends SimpleBinding {
    public final View progressView;
    public final TextView publicIdText;
    public final ImageView qrImage;
    public final View shareButton;
    public final View menuButton;
    public final View copyButton;
    public final View backButton;
    public final View feelingButton;
    public final View closeButton;
    public final View actionButton;

    /**
     * Each lookup returns null if the layout passed in as root lacks that id, so the fields are
     * only as complete as that layout.
     */
    public LiveLeaderboardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        progressView = root.findViewById(R.id.progress);
        publicIdText = root.findViewById(R.id.public_id_text);
        qrImage = root.findViewById(R.id.qr_image);
        shareButton = root.findViewById(R.id.share_button);
        menuButton = root.findViewById(R.id.menu_button);
        copyButton = root.findViewById(R.id.copy_button);
        backButton = root.findViewById(R.id.back_button);
        feelingButton = root.findViewById(R.id.feeling_button);
        closeButton = root.findViewById(R.id.close_button);
        actionButton = root.findViewById(R.id.action_button);
    }

    /**
     * Loading shows the progress view; otherwise it is GONE, so it takes no space in the layout.
     */
    public void setLoading(boolean loading) {
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
