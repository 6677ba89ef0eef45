/*
 * Fixed three-layer network: 2 inputs, a hidden layer of 2, another hidden layer of 2, and 1
 * output per row. The layer and signal lists are static, so every instance shares them, and the
 * layers are built once when the class loads.
 */
package com.pelsatro.golfpad.autoadvance.trained.net;

import com.pelsatro.golfpad.autoadvance.trained.math.Layer;
import com.pelsatro.golfpad.autoadvance.trained.math.Matrix;
import com.pelsatro.golfpad.autoadvance.trained.signals.AISignal;

import java.util.ArrayList;
import java.util.List;

public class SimpleNetwork extends Network {

  private static final List<Layer> LAYERS = new ArrayList<Layer>();
  private static final List<AISignal> SIGNALS = new ArrayList<AISignal>();

  static {
    // The order of the adds sets the order in which Network.apply runs the layers, and each
    // layer's weight rows must match the previous layer's output width.
    LAYERS.add(getLayer1());
    LAYERS.add(getLayer2());
    LAYERS.add(getOutputLayer());
  }

  private static Layer getLayer1() {
    double[][] weights = {
        {-6.82881117, 27.19808006},
        {8.84014797, 2.36800361}
    };
    double[][] biases = {{0.81761771, -1.42703152}};
    return new Layer(new Matrix(weights), new Matrix(biases));
  }

  private static Layer getLayer2() {
    double[][] weights = {
        {-7.35055017, 2.83846188},
        {20.20934677, -6.41352272}
    };
    double[][] biases = {{-4.24791908, 1.11792386}};
    return new Layer(new Matrix(weights), new Matrix(biases));
  }

  /**
   * A 2×1 weight matrix, so each hole's row ends up as a single sigmoid value in column 0.
   */
  private static Layer getOutputLayer() {
    double[][] weights = {
        {-22.61665344},
        {8.31167221}
    };
    double[][] biases = {{7.159193515777588}};
    return new Layer(new Matrix(weights), new Matrix(biases));
  }

  @Override
  List<Layer> getLayers() {
    return LAYERS;
  }

  @Override
  public List<AISignal> getSignals() {
    // The signal list is the same static list for every instance; nothing is added to it in this
    // class.
    return SIGNALS;
  }
}
