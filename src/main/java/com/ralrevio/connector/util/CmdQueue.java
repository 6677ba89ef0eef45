package com.ralrevio.connector.util;

import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** 
 * The CmdQueue manages a queue of requests to send to the Sensor. 
 * 
 * These commands must be responded to before the next command will be sent.
 */
public final class CmdQueue {

	private final Logger mLogger;

	private final MustLock ML = new MustLock();

	/**
	 * Holds the state shared by callers and the worker thread. The private constructor keeps
	 * instances inside CmdQueue, and its fields are only read or written while holding this
	 * instance's lock.
	 */
	public static class MustLock {

		/**
		 * The priority 1 queue of commands.
		 */
		public final List<Cmd> queueP1 = new ArrayList<Cmd>();

		/**
		 * The priority 2 queue of commands. These commands are only sent when no priority 1 command can be sent.
		 */
		public final List<Cmd> queueP2 = new ArrayList<Cmd>();

		/**
		 * The current command being sent. Once this command has been responded to, the next command in the queue will be sent.
		 */
		public Cmd cmd;

		/**
		 * When a command that is being sent fails, the clientId is added to this Set to ensure other commands from this client are not sent. Once no
		 * command from a non-blacklisted client remains, the blacklist is cleared and the commands that initially failed are retried.
		 */
		public final Set<Object> blacklistedClients = new HashSet<Object>();

		public boolean stopRequested = false;

		private MustLock() {
		}

	}

	public static enum CmdSendResult {

		/** When the command was successfully sent and a response is expected. */
		SENT_OK,

		/** When it was not possible to send the command, but it should be retried. */
		SEND_FAIL,

		/** When it was not possible to send the command, and no more attempts should be made. */
		SEND_FAIL_DONE,

		/** When the command was successfully sent and does not require further attempts. */
		SENT_OK_DONE

	}

	/**
	 * A command to be sent by the queue; subclasses implement the sendReq() method.
	 */
	public static abstract class Cmd {

		/** The client ID identifies the client that queued this command. */
		private final Object clientId;

		/** The command ID identifies the command type to be sent to the sensor. */
		private final Object cmdId;

		/**
		 * If two commands have the same uniqueId (and the same cmdId and clientId), they are considered to match. If a command to be added to the queue
		 * matches an existing command, the command in the queue will be replaced by the new command. If the uniqueId is null, duplicates are allowed.
		 */
		private final Object uniqueId;

		/**
		 * A command with an optional tag to allow groups of command to be managed (see the clearTag() and containsTag() methods).
		 */
		private final Object tag;

		/**
		 * Specifies the maximum number of times to send this command.
		 */
		private final int maxAttempts;

		/**
		 * Specifies the timeout for the response to this command.
		 */
		private final int rspTimeoutMs;

		/**
		 * The number of times the command has been sent.
		 */
		private int attempts;

		/**
		 * The response information set in the onCmdRsp method and consumed by the queue thread.
		 */
		private Boolean rspOk;
		private Object rspObject;

		public Cmd(Object clientId, Object cmdId, Object uniqueId, Object tag, int rspTimeoutMs, int maxAttempts) {
			this.clientId = clientId;
			this.cmdId = cmdId;
			this.uniqueId = uniqueId;
			this.tag = tag;
			this.rspTimeoutMs = rspTimeoutMs;
			this.maxAttempts = maxAttempts;
		}

		/**
		 * Clears the response information so the command can be sent again.
		 */
		private void resetRspInfo() {
			rspOk = null;
			rspObject = null;
		}

		/**
		 * Sets the response information (must be called before Thread.interrupt() to ensure safe publication).
		 */
		private synchronized void setRspInfo(boolean rspOk, Object rspObject) {
			this.rspOk = rspOk;
			this.rspObject = rspObject;
		}

		/**
		 * @return null if no response yet, true if success or false if failed
		 */
		private synchronized Boolean isRspOk() {
			return rspOk;
		}

		/**
		 * Returns true if the two commands have the same clientId, cmdId and uniqueId.
		 * 
		 * @param cmd
		 *            the command to test
		 * @return true if the two commands match, false otherwise
		 */
		public boolean matches(Cmd cmd) {
			if (cmd == null)
				return false;

			if (this.equals(cmd))
				return true;

			// clientId and cmdId must be non-null, since equals is called on them here. The
			// uniqueId checks below make a null uniqueId match only another null.
			if (!this.clientId.equals(cmd.clientId))
				return false;

			if (!this.cmdId.equals(cmd.cmdId))
				return false;

			if (this.uniqueId != null) {
				if (!this.uniqueId.equals(cmd.uniqueId))
					return false;
			} else {
				if (cmd.uniqueId != null)
					return false;
			}

			return true;
		}

		public synchronized int incAttempts() {
			return ++attempts;
		}

		public abstract CmdSendResult sendReq();

		public void onCmdRspOk(Object rsp) {
		}

		public void onCmdFail() {
		}

		/**
		 * Identity equality is kept final so List.remove(cmd) in the worker drops exactly the
		 * instance that was sent. It never removes a newer matching command that replaced it in
		 * add().
		 */
		@Override
		public final boolean equals(Object o) {
			return super.equals(o);

		}

		@Override
		public final int hashCode() {
			return super.hashCode();
		}

		@Override
		public String toString() {
			return cmdId.toString();
		}
	}

	/**
	 * @param id
	 *            the id used in the logger name for diagnostics
	 */
	public CmdQueue(String id) {
		mLogger = new Logger("CmdQueue-" + id);
	}

	/**
	 * Start the CmdQueue thread.
	 */
	public void start() {
		mLogger.i("start");
		mThread.start();
	}

	/**
	 * Requests that the CmdQueue stop processing.
	 */
	public void stop() {
		mLogger.i("stop");
		// Clearing the queues inside the lock stops getNextCmd from handing out more work. A
		// command already waiting for its response keeps waiting until a response or its timeout,
		// because the wait loop does not check stopRequested.
		synchronized (ML) {
			ML.stopRequested = true;
			ML.queueP1.clear();
			ML.queueP2.clear();
		}
		mThread.interrupt();
	}

	/**
	 * @return the next command to be sent (or null)
	 */
	private Cmd getNextCmd() {
		synchronized (ML) {
			if (ML.queueP1.isEmpty() && ML.queueP2.isEmpty()) {
				ML.cmd = null;
				return null;
			}

			// Return P1 commands first if sender is not blacklisted
			for (Cmd cmd : ML.queueP1) {
				if (!ML.blacklistedClients.contains(cmd.clientId)) {
					// The chosen command stays in its queue. The worker removes it only once it
					// succeeds, exhausts its attempts or is cleared.
					ML.cmd = cmd;
					return cmd;
				}
			}

			// Return P2 commands if P1 have been exhausted or all are blacklisted
			for (Cmd cmd : ML.queueP2) {
				if (!ML.blacklistedClients.contains(cmd.clientId)) {
					ML.cmd = cmd;
					return cmd;
				}
			}

			// Clear the blacklist and try again
			ML.blacklistedClients.clear();
			// The recursion goes only one level deep. The queues are non-empty and the blacklist
			// is now empty, so a loop above returns. The lock is reentrant, so the nested
			// synchronized is allowed.
			ML.cmd = getNextCmd();
			return ML.cmd;
		}
	}

	private boolean stopRequested() {
		synchronized (ML) {
			return ML.stopRequested;
		}
	}

	/**
	 * Add a command to the queue.
	 * 
	 * @param priority1
	 *            commands are added to queue 1 if true, or queue 2 if false
	 * @param cmd
	 *            the command to send
	 */
	public void add(boolean priority1, Cmd cmd) {
		synchronized (ML) {
			List<Cmd> queue = (priority1) ? ML.queueP1 : ML.queueP2;

			// See if command is a duplicate
			int replaceIndex = -1;
			// Only commands with a uniqueId are deduplicated. The first match is replaced at the
			// same index, so the new command keeps its place in the send order.
			if (cmd.uniqueId != null) {
				int size = queue.size();
				for (int i = 0; i < size; i++) {
					Cmd other = queue.get(i);
					if (other.matches(cmd)) {
						queue.remove(i);
						replaceIndex = i;
						break;
					}
				}
			}

			if (replaceIndex >= 0) {
				queue.add(replaceIndex, cmd);
				mLogger.v("add", cmd, queue.size(), "replace", replaceIndex);
			} else {
				queue.add(cmd);
				mLogger.v("add", cmd, queue.size());
			}

		}

		// Ensure that the new commands will be sent
		mThread.interrupt();
	}

	/**
	 * Clear all commands for the specified client from the queue.
	 * 
	 * @param clientId
	 *            the client id
	 */
	public int clearClient(Object clientId) {
		// This may remove the command currently being sent. The worker still finishes with that
		// instance, and its later remove calls find nothing.
		int ret = 0;
		synchronized (ML) {

			for (Iterator<Cmd> iterator = ML.queueP1.iterator(); iterator.hasNext();) {
				Cmd cmd = iterator.next();
				if (cmd.clientId.equals(clientId)) {
					iterator.remove();
					ret++;
				}
			}

			for (Iterator<Cmd> iterator = ML.queueP2.iterator(); iterator.hasNext();) {
				Cmd cmd = iterator.next();
				if (cmd.clientId.equals(clientId)) {
					iterator.remove();
					ret++;
				}
			}

		}
		return ret;
	}

	/**
	 * Clear all priority 1 commands from the queue.
	 */
	public void clearP1() {
		synchronized (ML) {
			mLogger.i("clearP1", ML.queueP1.size());
			ML.queueP1.clear();
		}
	}

	/**
	 * Clear all priority 2 commands from the queue.
	 */
	public void clearP2() {
		synchronized (ML) {
			mLogger.i("clearP2", ML.queueP2.size());
			ML.queueP2.clear();
		}
	}

	/**
	 * Clear all the commands with the same client id and corresponding tag from the associated command queues.
	 * 
	 * @return the number of commands that were removed
	 */
	public int clearTag(Object clientId, Object tag) {
		int ret = 0;
		synchronized (ML) {
			for (Iterator<Cmd> iterator = ML.queueP1.iterator(); iterator.hasNext();) {
				Cmd cmd = iterator.next();
				// A command without a tag never matches, and a null tag argument matches nothing.
				if (cmd.tag != null && cmd.clientId.equals(clientId) && cmd.tag.equals(tag)) {
					iterator.remove();
					ret++;
				}
			}

			for (Iterator<Cmd> iterator = ML.queueP2.iterator(); iterator.hasNext();) {
				Cmd cmd = iterator.next();
				if (cmd.tag != null && cmd.clientId.equals(clientId) && cmd.tag.equals(tag)) {
					iterator.remove();
					ret++;
				}
			}

		}
		return ret;
	}

	/**
	 * Determines if either queue contains a command with the specified client id and tag.
	 * 
	 * @return true if a command was found, false otherwise
	 */
	public boolean containsTag(Object clientId, Object tag) {
		synchronized (ML) {

			for (Iterator<Cmd> iterator = ML.queueP1.iterator(); iterator.hasNext();) {
				Cmd cmd = iterator.next();
				// Same matching rule as clearTag.
				if (cmd.tag != null && cmd.clientId.equals(clientId) && cmd.tag.equals(tag)) {
					return true;
				}
			}

			for (Iterator<Cmd> iterator = ML.queueP2.iterator(); iterator.hasNext();) {
				Cmd cmd = iterator.next();
				if (cmd.tag != null && cmd.clientId.equals(clientId) && cmd.tag.equals(tag)) {
					return true;
				}
			}

			return false;
		}
	}

	/**
	 * @return the command currently being sent to the sensor (or null)
	 */
	public Cmd getCmd() {
		synchronized (ML) {
			return ML.cmd;
		}
	}

	/**
	 * @param clientId
	 *            the client id
	 * @param cmdId
	 *            the command id
	 * @param rspOk
	 *            true if the command success, false otherwise
	 * @return the command if the cmd was sent, null otherwise
	 */
	public Cmd onCmdRsp(Object clientId, Object cmdId, boolean rspOk) {
		return onCmdRsp(clientId, cmdId, rspOk, null);
	}

	/**
	 * @param clientId
	 *            the client id
	 * @param cmdId
	 *            the command id
	 * @param rspOk
	 *            true if the command success, false otherwise
	 * @param rspObject
	 *            an optional response object
	 * @return the command if the cmd was sent, null otherwise
	 */
	public Cmd onCmdRsp(Object clientId, Object cmdId, boolean rspOk, Object rspObject) {
		Cmd cmd;
		synchronized (ML) {
			cmd = ML.cmd;
			// A response counts only if it names the command currently in flight. Anything else is
			// logged and dropped, and null is returned.
			if (cmd == null || !cmd.clientId.equals(clientId) || !cmd.cmdId.equals(cmdId)) {
				mLogger.e("confirmCmd unexpected", cmdId, "expecting", cmd);
				cmd = null;
			} else {
				cmd.setRspInfo(rspOk, rspObject);
			}
		}
		// Interrupt even when the response was dropped. It only cuts the current sleep short.
		mThread.interrupt();
		return cmd;
	}

	private final Thread mThread = new Thread() {

		// Sleeps at most one second. Checking and clearing the interrupt flag first means an
		// interrupt that arrived before this call ends the sleep at once, so a new command or
		// response is not missed. Either way the flag is clear on return.
		private void safeSleep(String why) {
			try {
				if (Thread.interrupted()) {
					return;
				}
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}

		@Override
		public void run() {
			while (!stopRequested()) {

				Cmd cmd = getNextCmd();

				if (cmd == null) {
					safeSleep("nothing to do");
					continue;
				}

				// The timeout is measured from just before sending, so the time sendReq takes
				// counts against rspTimeoutMs.
				final long upTimeMs = TimePeriod.upTimeMs();

				CmdSendResult cmdSendResult = cmd.sendReq();

				// Attempts count every send, whatever its result. With maxAttempts 3 the third
				// send is the last. A maxAttempts of 0 or 1 makes the first failure final.
				final int attempt = cmd.incAttempts();
				final boolean exhaustedAttempts = attempt >= cmd.maxAttempts;

				switch (cmdSendResult) {
				case SENT_OK:

					mLogger.v(">>", cmd, attempt);

					// Polls in one-second sleeps. A response interrupts the sleep, but a timeout
					// is only noticed at the next check, so the wait can run past rspTimeoutMs by
					// up to about a second.
					while (true) {
						// Keep sleeping until timeout or a RSP is received
						if (cmd.isRspOk() != null) {
							break;
						} else if (TimePeriod.upTimeHasElapsed(upTimeMs, cmd.rspTimeoutMs)) {
							break;
						} else {
							safeSleep("WAIT_RSP");
						}
					}

					String elapsed = TimePeriod.upTimeElapsedMs(upTimeMs) + "ms";
					Boolean rspOk = cmd.isRspOk();

					if (rspOk != null && rspOk) {
						mLogger.v("<<", cmd, elapsed);
						// Runs outside the lock, unlike onCmdFail below, which runs while ML is
						// held.
						cmd.onCmdRspOk(cmd.rspObject);
						synchronized (ML) {
							ML.queueP1.remove(cmd);
							ML.queueP2.remove(cmd);
						}
					} else {

						if (rspOk != null) {
							mLogger.w("<< RSP_FAIL", cmd, elapsed, (exhaustedAttempts) ? "NO_MORE_ATTEMPTS" : "TRY_AGAIN");
						} else {
							mLogger.w("<< TIMEOUT", cmd, elapsed, (exhaustedAttempts) ? "NO_MORE_ATTEMPTS" : "TRY_AGAIN");
						}

						synchronized (ML) {
							// Blacklisting the client lets other clients' commands go next. This
							// command keeps its queue position and is retried once getNextCmd
							// clears the blacklist.
							ML.blacklistedClients.add(cmd.clientId);
							if (exhaustedAttempts) {
								cmd.onCmdFail();
								ML.queueP1.remove(cmd);
								ML.queueP2.remove(cmd);
							} else {
								// The old result must be cleared before the retry, or the next
								// wait would end at once on the stale failure.
								cmd.resetRspInfo();
							}
						}

					}

					break;

				// Removed without waiting for a response and without calling onCmdRspOk.
				case SENT_OK_DONE:
					mLogger.v(">>", cmd, attempt, "done");
					synchronized (ML) {
						ML.queueP1.remove(cmd);
						ML.queueP2.remove(cmd);
					}
					break;

				case SEND_FAIL:
					mLogger.w(">> SEND_FAIL", cmd, (exhaustedAttempts) ? "NO_MORE_ATTEMPTS" : "TRY_AGAIN");
					synchronized (ML) {
						// Same blacklisting as a failed response, so other clients go first.
						ML.blacklistedClients.add(cmd.clientId);
						if (exhaustedAttempts) {
							cmd.onCmdFail();
							ML.queueP1.remove(cmd);
							ML.queueP2.remove(cmd);
						}
					}
					break;

				case SEND_FAIL_DONE:
					mLogger.w(">> SEND_FAIL_DONE", cmd);
					synchronized (ML) {
						// Dropped after a single failure, without calling onCmdFail.
						ML.blacklistedClients.add(cmd.clientId);
						ML.queueP1.remove(cmd);
						ML.queueP2.remove(cmd);
					}
					break;

				}

			}
		}
	};

}
