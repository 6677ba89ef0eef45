package widgets;

import android.net.Uri;

import bindings.PlayerHeaderBinding;

import java.net.URI;
import java.util.function.Consumer;

/** Shows a loaded contact photo in a player header; no photo leaves the header's placeholder. */
public final class HeaderImageCallback implements Consumer<URI> {
    private final PlayerHeaderBinding mHeader;

    public HeaderImageCallback(PlayerHeaderBinding header, int id) {
        mHeader = header;
    }

    @Override
    public void accept(URI uri) {
        if (uri != null) {
            mHeader.avatar.setImageURI(Uri.parse(uri.toString()));
        }
    }
}
