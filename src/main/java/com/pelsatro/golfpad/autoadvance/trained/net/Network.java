/*
 * Scores all 18 holes for one stroke at once. Each signal is first prepared for the stroke, then
 * it fills one column of an 18-row matrix, one row per hole. That matrix passes through the
 * subclass's layers in list order, so each hole's row is scored on its own.
 */
package com.pelsatro.golfpad.autoadvance.trained.net;

import com.pelsatro.golfpad.autoadvance.trained.math.Layer;
import com.pelsatro.golfpad.autoadvance.trained.math.Matrix;
import com.pelsatro.golfpad.autoadvance.trained.signals.AISignal;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

public abstract class Network {

  public Matrix apply(
      RoundContainer container, List<Stroke> strokes, int shotIndex, int previousHole) {
    List<AISignal> signals = getSignals();
    double[][] signalArray = new double[18][signals.size()];
    // Preparation runs once per stroke before any per-hole value is read, so the per-hole getValue
    // calls can rely on it.
    for (AISignal signal : signals) {
      signal.prepareForStroke(container, strokes, shotIndex, previousHole);
    }
    for (int hole = 0; hole < 18; hole++) {
      for (int i = 0; i < signals.size(); i++) {
        signalArray[hole][i] = signals.get(i).getValue(container, strokes, shotIndex, hole, previousHole);
      }
    }
    return apply(new Matrix(signalArray));
  }

  private Matrix apply(Matrix m){
    for(Layer layer : getLayers()){
      m = layer.apply(m);
    }
    return m;
  }

  abstract List<Layer> getLayers();
  public abstract List<AISignal> getSignals();
}
