/*
 * Plain holder for one byte range of a video and its upload flag.
 */
package com.pelsatro.golfpad.analysis.db;

public class VideoBlock {
  public String blockId;
  public long startPos;
  public long length;
  public boolean isUploaded;
}
