/*
 * Shows a collapsible tree of club types as rows in one flat list view and saves the clubs the
 * user checks. onCreate builds the tree of group and leaf nodes and hands it to addRows, which
 * inflates a header for each non-root group and a row for each club, and tags every row with its
 * node. removeRows undoes that, using indexOfRow to find rows by their tag. When the user leaves
 * by back or by the menu item, onBackPressed reads the tags and check states of the rows currently
 * in the list, saves each checked club as in the bag, and returns it to the caller only when
 * exactly one was picked.
 */
package com.pelsatro.golfpad.clubs;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Club;

import clubtree.ClubNode;
import clubtree.ExpandClickListener;

import base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import screenlisteners.ClubTypeClickListener;

import layoutbindings.ActivityEditClubBagBinding;
import layoutbindings.ClubTypeListItemBinding;
import layoutbindings.ExpandableListItemHeaderBinding;

public class EditClubBagActivity extends BaseActivity2 {
  public ActivityEditClubBagBinding binding;

  public static final int FIRST_INDEX = 0;

  /**
   * Inserts the rows for node, and for its children if it is an expanded group, into parent
   * starting at startIndex; inserting at an index rather than appending lets rows be placed inside
   * an existing list. Indentation grows with level: under the root (level 0), a group header at
   * level 1 is padded dpToPx(5), its clubs at level 2 dpToPx(15), and a club directly under the
   * root, such as the putter, dpToPx(10). With rootNode set no header is added, and children begin
   * at startIndex itself.
   */
  public void addRows(
          ViewGroup parent, ClubNode node, int level, int startIndex,
          boolean rootNode) {
    if (node.isLeaf()) {
      ClubTypeListItemBinding itemBinding =
              DataBindingUtil
              .inflate(getLayoutInflater(), R.layout.club_type_list_item,
                      parent, false /* attachToParent */, null);
      itemBinding.label.setText(node.getTitle());
      itemBinding.label.setPadding(dpToPx((level + 1) * 5), 0, 0, 0);
      parent.addView(itemBinding.getRoot(), startIndex);
      // The tag ties the row back to its node; indexOfRow and onBackPressed find and read rows
      // only through it.
      itemBinding.getRoot().setTag(node);
      itemBinding.label
          .setOnClickListener(
              new ClubTypeClickListener(itemBinding, 1));
    } else {
      int startOfChildren = startIndex;
      if (!rootNode) {
        // The header takes startIndex, so the first child goes one row below it.
        ++startOfChildren;
        ExpandableListItemHeaderBinding itemHeaderBinding =
            DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.expandable_list_item_header,
                parent, false /* attachToParent */, null);
        itemHeaderBinding.title.setText(node.getTitle());
        itemHeaderBinding.header.setPadding(dpToPx((level) * 5), 0, 0, 0);
        // An unrotated arrow marks an expanded group, and -90 degrees a collapsed one.
        itemHeaderBinding.arrow.setRotation(node.isExpanded() ? 0 : -90);
        itemHeaderBinding.header
            .setOnClickListener(
                new ExpandClickListener(
                    this, node, itemHeaderBinding, parent, level));
        itemHeaderBinding.getRoot().setTag(node);
        parent.addView(itemHeaderBinding.getRoot(), startIndex);
      }
      if(node.isExpanded()) {
        for (ClubNode clubTypeNode : node.getChildren()) {
          addRows(parent, clubTypeNode, level + 1, startOfChildren, false);
          ++startOfChildren;
        }
      }
    }
  }

  /**
   * Tags are compared by reference, so only the exact node instance stored by addRows matches; the
   * scan is linear in the number of rows.
   */
  public int indexOfRow(final ViewGroup parent, ClubNode node) {
    int index = FIRST_INDEX;
    for (; index < parent.getChildCount(); ++index) {
      if (parent
          .getChildAt(index)
          .getTag() == node) {
        return index;
      }
    }
    // Falls back to the first row when the node has no row.
    return 0;
  }

  /**
   * Removes node's own row, unless it is the root, and then the rows of its visible descendants.
   * Each child is collapsed only after its own rows are removed, because removeRows recurses into
   * a child only while it is still expanded; a later re-expand of node therefore shows its
   * subgroups collapsed. node's own expanded flag is left for the caller to change.
   */
  public void removeRows(
      final ViewGroup parent, final ClubNode node, boolean rootNode) {
    if (!rootNode) {
      parent.removeViewAt(indexOfRow(parent, node));
    }
    if (!node.isLeaf() && node.isExpanded()) {
      for (ClubNode clubTypeNode : node.getChildren()) {
        removeRows(parent, clubTypeNode, false);
        clubTypeNode.expanded = false;
      }
    }
  }

  @Override
  public void onBackPressed() {
    ArrayList<Club> newClubs = new ArrayList<Club>();
    // Only rows currently in the list are read, so clubs inside collapsed groups are never
    // collected.
    for (int i = FIRST_INDEX; i < binding.clubList.getChildCount(); ++i) {
      final View child = binding.clubList.getChildAt(i);
      ClubNode node = (ClubNode) child.getTag();
      // Rows whose node has no club type are skipped; any other row is cast to CheckedTextView, so
      // a club row's root view must be one or the cast fails.
      if (node.getClubType() != null) {
        CheckedTextView checkedTextView = (CheckedTextView) child;
        if (checkedTextView.isChecked()) {
          newClubs.add(node.getClubType());
        }
      }
    }

    ClubHelper clubHelper = getClubHelper();
    Objects.requireNonNull(clubHelper);

    Random rand = new Random();
    List<Club> persistedClubs = new ArrayList<Club>();
    for (Club club : newClubs) {
        // Each saved club gets a random uid from 0 to Integer.MAX_VALUE - 1 and is flagged as in
        // the bag.
        club = club.toBuilder()
                .setUid(rand.nextInt(Integer.MAX_VALUE))
                .setInBag(true)
                .build();
        persistedClubs.add(club);
        clubHelper.getClubManager().saveClub(club);
    }
    newClubs.clear();
    newClubs.addAll(persistedClubs);

    // A result is set only for a single pick; with zero or several clubs the caller gets no result
    // data, although every checked club was still saved.
    if (newClubs.size() == 1) {
      Intent intent = new Intent();
      intent.putExtra("extra_club", newClubs.get(0).toByteArray());
      setResult(RESULT_OK, intent);
    }
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_club_bag);
    final ViewGroup parent = binding.clubList;
    // The root has no title and no row of its own, since addRows is called with rootNode true; its
    // groups become headers at level 1.
    ClubNode.Builder root = new ClubNode.Builder(null /* title */);
    ClubNode.Builder woods = new ClubNode.Builder("Woods");
    ClubNode.Builder.addRange(woods, Club.ClubType.DRIVER, Club.ClubType.WOOD_9);
    root.addChild(woods);
    ClubNode.Builder hybrids = new ClubNode.Builder("Hybrids");
    ClubNode.Builder.addRange(hybrids, Club.ClubType.HYBRID_1, Club.ClubType.HYBRID_9);
    root.addChild(hybrids);
    ClubNode.Builder irons = new ClubNode.Builder("Irons");
    ClubNode.Builder.addRange(irons, Club.ClubType.IRON_1, Club.ClubType.IRON_9);
    root.addChild(irons);
    ClubNode.Builder wedges = new ClubNode.Builder("Wedges");
    ClubNode.Builder.addRange(wedges, Club.ClubType.WEDGE_PITCHING, Club.ClubType.WEDGE_70);
    root.addChild(wedges);
    ClubNode.Builder custom = new ClubNode.Builder("Other");
    // Other mixes a plain chipper leaf with three subgroups built by loft range, so it nests one
    // level deeper than the other groups.
    custom.children.add(new ClubNode.Leaf(Club.ClubType.CHIPPER));
    ClubNode.Builder woodsLoft = new ClubNode.Builder("Woods by loft");
    woodsLoft.addLoftRange(Club.ClubType.WOOD_2, Club.ClubType.WOOD_9, 7, 30);
    custom.addChild(woodsLoft);
    ClubNode.Builder hybridsLoft = new ClubNode.Builder("Hybrids by loft");
    hybridsLoft.addLoftRange(Club.ClubType.HYBRID_2, Club.ClubType.HYBRID_9, 14, 40);
    custom.addChild(hybridsLoft);
    ClubNode.Builder ironsLoft = new ClubNode.Builder("Irons by loft");
    ironsLoft.addLoftRange(Club.ClubType.IRON_1, Club.ClubType.IRON_9, 8, 48);
    custom.addChild(ironsLoft);
    root.addChild(custom);
    root.addChild(new ClubNode.Leaf(Club.ClubType.PUTTER));
    addRows(parent, root, FIRST_INDEX, FIRST_INDEX, true /* rootNode */);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuItem menuItem = menu.add(0, 0, 0, "Add");
    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    menuItem.setIcon(R.drawable.ic_done_white);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item, not only the done action, saves the selection and closes the screen.
    onBackPressed();
    return true;
  }
}
