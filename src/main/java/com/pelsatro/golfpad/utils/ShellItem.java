/*
 * Immutable list entry built through a closure-based Builder. Each setter writes into a captured
 * array slot, and build copies the current slots into a new ShellItem, so one builder can produce
 * several items.
 */
package com.pelsatro.golfpad.utils;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;

public class ShellItem {

  public final int key;
  public final String title;
  public final String subtitle;
  public final boolean selected;
  public final int color;
  public final double value;
  public final Runnable handler;

  private ShellItem(int key, String title, String subtitle, boolean selected, int color, double value, Runnable handler) {
    this.key = key;
    this.title = title;
    this.subtitle = subtitle;
    this.selected = selected;
    this.color = color;
    this.value = value;
    this.handler = handler;
  }

  /**
   * Takes an int array and a consumer of item lists, and returns the next Handler to use.
   */
  public interface Handler extends BiFunction<int[], Consumer<List<ShellItem>>, Handler> {
  }

  public interface Builder {
    Builder setKey(int key);
    Builder setTitle(String title);
    Builder setSubtitle(String subtitle);
    Builder setSelected(boolean selected);
    Builder setColor(int color);
    Builder setValue(double value);
    Builder setHandler(Runnable handler);
    ShellItem build();
  }

  public static Builder make(String title, String subtitle) {
    return make()
        .setTitle(title)
        .setSubtitle(subtitle)
        ;
  }

  public static Builder make(int key) {
    return make().setKey(key);
  }

  public static Builder make() {
    // Slot 0 holds the key and slot 1 holds the color; both default to -1 when never set.
    int[] keyPtr = new int[]{-1,-1};
    // Slot 0 is the title and slot 1 the subtitle.
    String[] strPtr = new String[]{null, null};
    boolean[] selectedPtr = new boolean[]{false};
    double[] valPtr = new double[]{0.0};
    Runnable[] handlerPtr = new Runnable[]{null};

    return new Builder() {
      @Override
      public Builder setKey(int key) {
        keyPtr[0] = key;
        return this;
      }

      @Override
      public Builder setTitle(String title) {
        strPtr[0] = title;
        return this;
      }

      @Override
      public Builder setSubtitle(String subtitle) {
        strPtr[1] = subtitle;
        return this;
      }

      @Override
      public Builder setSelected(boolean selected) {
        selectedPtr[0] = selected;
        return this;
      }

      @Override
      public Builder setColor(int color) {
        keyPtr[1] = color;
        return this;
      }

      @Override
      public Builder setValue(double value) {
        valPtr[0] = value;
        return this;
      }

      @Override
      public Builder setHandler(Runnable handler) {
        handlerPtr[0] = handler;
        return this;
      }

      @Override
      public ShellItem build() {
        // Unset fields keep their defaults: null strings and handler, false for selected, and 0.0
        // for value. Setters called after build affect only later builds.
        return new ShellItem(keyPtr[0], strPtr[0], strPtr[1], selectedPtr[0], keyPtr[1], valPtr[0], handlerPtr[0]);
      }
    };
  }
}
