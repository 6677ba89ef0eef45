package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ManageEventRequest;

/**
 *  Request for creating or editing an event.
 *
 */
public interface ManageEventRequestInterface {
  // The action to execute.
  public boolean hasAction();
  public ManageEventRequest.Action getAction();

  // The event to create or edit
  public boolean hasEventId();
  public String getEventId();

  // A player to add to an event
  public boolean hasPlayer();
  /**
   * Meaningful for adding a player, per the comment above; check hasPlayer, since other actions
   * need not set it.
   */
  public EventPlayerInterface getPlayer();

  ManageEventRequest toJavaObject();
}
