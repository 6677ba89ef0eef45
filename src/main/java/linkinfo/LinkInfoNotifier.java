package linkinfo;

import java.util.LinkedHashSet;
import java.util.Set;

import link.LinkStatus;

/**
 * Tells the screens that show LINK info (they add themselves to {@link #listeners} while shown,
 * locking on the notifier) that it changed.
 */
public final class LinkInfoNotifier {
    public interface Listener extends LinkStatus.Listener {
    }

    public static final LinkInfoNotifier instance = new LinkInfoNotifier();

    public final Set<Listener> listeners = new LinkedHashSet<>();

    private LinkInfoNotifier() {
    }

    public void notifyListeners() {
        Listener[] copy;
        synchronized (this) {
            copy = listeners.toArray(new Listener[0]);
        }
        for (Listener listener : copy) {
            listener.onLinkInfoChanged();
        }
    }
}
