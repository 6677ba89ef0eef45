package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.ManageProfileReply;

import java.util.List;

// Reply to a profile management request.
public interface ManageProfileReplyInterface {
  // Login result of the operation.
  public boolean hasLoginResult();
  public ManageProfileReply.LoginResult getLoginResult();

  // Human readable error message describing what user can do to resolve the issue.
  public boolean hasLoginErrorMessage();
  public String getLoginErrorMessage();

  // Properties the server sends to update the client.
  public int getUpdateCount();
  /**
   * Updates are properties the server sends, indexed from 0 to getUpdateCount() - 1.
   */
  public PropertyInterface getUpdate(int index);
  public List<? extends PropertyInterface> getUpdateList();

  // Confirmation to the client about the changes server commited.
  public int getCommitCount();
  /**
   * Commits are kept apart from updates and confirm what the server saved; they are indexed from 0
   * to getCommitCount() - 1.
   */
  public PropertyInterface getCommit(int index);
  public List<? extends PropertyInterface> getCommitList();

  ManageProfileReply toJavaObject();
}
