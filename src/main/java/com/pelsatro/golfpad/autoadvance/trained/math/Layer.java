/*
 * One network layer: the input rows are multiplied by the weights, the bias row is added, then a
 * sigmoid is applied.
 */
package com.pelsatro.golfpad.autoadvance.trained.math;

public class Layer {

  private final Matrix mWeights;
  private final Matrix mBiases;

  public Layer(Matrix weights, Matrix biases) {
    mWeights = weights;
    mBiases = biases;
  }

  public Matrix apply(Matrix matrix) {
    return matrix.multiply(mWeights).add(mBiases).sigmoid();
  }
}
