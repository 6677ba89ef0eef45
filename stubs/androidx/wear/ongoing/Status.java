// Stand-in for androidx.wear:wear-ongoing (not served by any registry): the status text of an ongoing activity.
package androidx.wear.ongoing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Status {
    private final List<CharSequence> mTemplates;

    Status(List<CharSequence> templates) {
        mTemplates = Collections.unmodifiableList(templates);
    }

    public List<CharSequence> getTemplates() {
        return mTemplates;
    }

    public static final class Builder {
        private final List<CharSequence> mTemplates = new ArrayList<>();

        public Builder addTemplate(CharSequence template) {
            mTemplates.add(template);
            return this;
        }

        public Status build() {
            return new Status(new ArrayList<>(mTemplates));
        }
    }
}
