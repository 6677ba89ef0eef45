/*
 * Callback receiving each status change reported for an analysis id.
 */
package com.pelsatro.golfpad.analysis.uploader;

public interface UploadListener {
  void onStatusChanged(String id, AnalysisController.Status status);
}
