package ui;

import databinding.ListItemBinding;

import uihelpers.PartnerItem;
import uihelpers.Recycler;

/** Shows a list item on a list_item row. */
public final class TimerUtils {
    private TimerUtils() {
    }

    public static void bindListItem(ListItemBinding binding, Recycler.Item item) {
        binding.setIcon(item.icon);
        binding.setTitle(item.title);
        binding.setSubtitle(item.subtitle);
        binding.setDetail(item.detail);
        binding.setOnClick(item.onClick);
    }

    /** Shows a partner program item (Recycler.toListItem of a PartnerItem): its texts; a tap runs the action made for the row. */
    public static void bind(ListItemBinding binding, Recycler.Item item) {
        PartnerItem partner = (PartnerItem) item.data;
        bindListItem(binding, item);
        binding.setTitle(partner.title);
        binding.setSubtitle(partner.description);
        binding.setOnClick(partner.actionButton.apply(binding.getRoot()));
    }
}
