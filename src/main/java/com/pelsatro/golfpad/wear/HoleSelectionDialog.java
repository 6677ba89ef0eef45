/*
 * Shows a full-screen scrolling list of 18 holes inside an alert dialog, and sends the picked hole
 * to the service before closing it. show builds the list and its adapter, opens the dialog,
 * attaches a click listener that dismisses that same dialog, and then scrolls to the current hole.
 * The adapter labels each row with its hole number and the par read from the given byte array.
 */
package com.pelsatro.golfpad.wear;

import android.app.AlertDialog;
import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

public class HoleSelectionDialog {
    public static void show(final Context context,
            final ActionService service, int currentHole, byte[] pars) {
        WearableListView list = new WearableListView(context);
        list.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        list.setAdapter(new Adapter(context, pars));
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(list)
                .show();
        list.setClickListener(new WearableListView.ClickListener() {
            @Override
            public void onClick(WearableListView.ViewHolder viewHolder) {
                // The zero-based adapter position is sent as a single byte, so tapping the row
                // labelled 3 sends 2.
                service.sendAction("/set_hole",
                        new byte[] { (byte)viewHolder.getAdapterPosition() });
                dialog.dismiss();
            }

            @Override
            public void onTopEmptyRegionClick() { }
        });
        // currentHole is used as a zero-based row index, the same numbering that is sent on click.
        list.getLayoutManager().scrollToPosition(currentHole);
    }

    private static final class Adapter extends WearableListView.Adapter {
        /**
         * Fixed row count, so pars must hold at least this many entries because each row reads the
         * entry at its own index.
         */
        private static final int ITEMS_COUNT = 18;
        private final byte[] mPars;
        private final LayoutInflater mInflater;

        private Adapter(Context context, byte[] pars) {
            mInflater = LayoutInflater.from(context);
            mPars = pars;
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent,
                int viewType) {
            return new WearableListView.ViewHolder(
                    mInflater.inflate(R.layout.list_item_hole, parent, false));
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder,
                int position) {
            // Rows show one-based hole numbers, so position 0 displays "1" and its par comes from
            // mPars[0].
            String pos = Integer.toString(position + 1);
            ((TextView)holder.itemView.findViewById(R.id.name))
                    .setText("Par " + ((int)mPars[position]));
            ((TextView)holder.itemView.findViewById(R.id.icon)).setText(pos);
        }

        @Override
        public int getItemCount() {
            return ITEMS_COUNT;
        }
    }
}
