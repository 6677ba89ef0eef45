package ui;

import databinding.ListItemBinding;

import y7.Recycler;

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
}
