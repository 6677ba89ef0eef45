package link;

/** Told by the LINK controller when the reader's connection state or the list of found readers changes. */
public interface LinkListener {
    void onLinkStatusChanged();

    void onLinkDataChanged();
}
