/*
 * Compose modifier element that holds one value b and turns it into a b_2 node. create builds the
 * node, stores b in its v0, and hands S0 an a_2 whose t0 is an i_2 wrapping that node. update
 * later only rewrites v0. Equality rests on b, so comparing old and new elements decides whether
 * update has to run.
 */
package androidx.compose.foundation.text.contextmenu.modifier;

import A0.M_2;

import androidx.compose.ui.node.ModifierNodeElement;

import Ho.i_2;

import J0.a_2;

import J0.b_2;

import androidx.compose.ui.Modifier;

final class AddTextContextMenuDataComponentsWithResourcesElement extends ModifierNodeElement {
    public final M_2 b;

    public AddTextContextMenuDataComponentsWithResourcesElement(M_2 b) {
        this.b = b;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AddTextContextMenuDataComponentsWithResourcesElement) {
                AddTextContextMenuDataComponentsWithResourcesElement addTextContextMenuDataComponentsWithResourcesElement = (AddTextContextMenuDataComponentsWithResourcesElement) o;
                // Compares b by reference, not by equals, while hashCode uses b.hashCode(); the
                // pair stays consistent because one instance always hashes the same.
                if (this.b == addTextContextMenuDataComponentsWithResourcesElement.b) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Modifier.Node create() {
        b_2 contextMenuDataNode = new b_2();
        contextMenuDataNode.v0 = this.b;
        i_2 provideContextMenuData = new i_2(contextMenuDataNode, 3);
        a_2 contextMenuDataInitializer = new a_2();
        contextMenuDataInitializer.t0 = provideContextMenuData;
        contextMenuDataNode.S0(contextMenuDataInitializer);
        return contextMenuDataNode;
    }

    @Override
    public final int hashCode() {
        return this.b.hashCode();
    }

    @Override
    public final void update(Modifier.Node modifierNode) {
        // The cast assumes the node came from create, and the S0 setup is not repeated here.
        b_2 contextMenuDataNode = (b_2) modifierNode;
        contextMenuDataNode.v0 = this.b;
    }
}
