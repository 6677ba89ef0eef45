/*
 * Runs activity and summary downloads from a device over a control point as a five-state machine.
 * Its inputs are user calls, decoded packets and a one-second poller tick. Every input goes
 * through handleEvent, which locks the shared MustLock holder and routes to one handler per state;
 * handlers send request packets, change state and report results to listeners. Summary bodies
 * collect in a SummaryHelper, and activity bodies in one ActivityHelper per requested summary,
 * queued in an ActivityListHelper and fetched one after another. Erase, current-summary, stop and
 * set-time commands bypass the state machine, and their replies go straight to listeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.RunPoller;
import com.ralrevio.common.util.PairNonNull;
import com.ralrevio.connector.capabilities.ActivityDownload;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.txcp.TXCPE_ActivityEndedPacket;
import com.ralrevio.connector.packets.txcp.TXCPE_ActivityPartPacket;
import com.ralrevio.connector.packets.txcp.TXCPE_ActivityStartedPacket;
import com.ralrevio.connector.packets.txcp.TXCPE_SummariesPartPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_AbortOperationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_EraseActivitiesPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_GetActivityPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_GetCurrentSummaryPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_GetDeviceTimePacket;
import com.ralrevio.connector.packets.txcp.TXCPR_GetSummariesPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_SetDeviceTimePacket;
import com.ralrevio.connector.packets.txcp.TXCPR_StopActivityPacket;
import com.ralrevio.connector.packets.txcp.TXCP_Activity;
import com.ralrevio.connector.packets.txcp.TXCP_Summary;
import com.ralrevio.connector.util.Features;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps one download in flight: while any WAIT_ state is active, new download requests get an
 * in-progress result instead of starting.
 */
public class ActivityDownload_Helper extends ControlPointHelper implements ActivityDownload {

	@Override
	public void onDeviceConnected() {
		super.onDeviceConnected();
		// The capability is registered only when the feature flag is on and the product type
		// matches. The device time is sent on every connection regardless, and its reply is only
		// logged in processPacket.
		if (Features.isEnabled(2) && getObserver().getProductType() == ProductType.WAHOO_TICKR_X) {
			registerCapability(Capability.CapabilityType.ActivityDownload);
		}
        sendSetDeviceTime(TimeInstant.now());
	}
	
	@Override
	public void onDeviceNotConnected() {
		super.onDeviceNotConnected();
		// Feeds the state machine so that an in-flight download fails with CONNECTION_ERROR and
		// returns to READY; in READY the event is ignored.
		handleEvent(Event.device_disconnected);
	}
	
	//
	// implements ActivityDownload
	//

	@Override
	public ActivitySummary getCurrentSummary() {
		// Holds the summary cached from the last successful current-summary reply; a successful
		// stop-activity reply resets it to null.
		synchronized (ML) {
			return ML.currentSummary;
		}
	}
	
	@Override
	public boolean isDownloading() {
		synchronized (ML) {
			// Any state other than READY counts as downloading, so this covers both summary and
			// activity downloads, header waits included.
			return !ML.state.isReady();
		}
	}
	
	@Override
	public boolean isDownloadingActivities() {
		synchronized (ML) {
			return ML.state.isDownloadingActivity();
		}
	}
	
	@Override
	public boolean isDownloadingSummaries() {
		synchronized (ML) {
			return ML.state.isDownloadingSummary();
		}
	}
	
	@Override
	public PairNonNull<Integer, Integer> getDownloadActivitiesProgress() {
		synchronized (ML) {
			// Returns null when no activity list exists, which is always the case in READY because
			// setState clears the helper there.
			if (ML.activityHelper != null) {
				return ML.activityHelper.progress();
			} else {
				return null;
			}
		}
	}

	@Override
	public int getDownloadSummariesProgress() {
		synchronized (ML) {
			// -1 marks that no summary download is running; the helper exists only between a valid
			// summary header and the return to READY.
			return ML.summaryHelper != null ? ML.summaryHelper.progress() : -1;
		}
	}
	
	@Override
	public boolean cancelDownload() {
		L.i("cancelDownload");
		// In READY this sends an abort and reports SUCCESS. In a wait state it aborts, notifies
		// USER_CANCELLED and returns that result; the boolean returned is that result's success().
		ActivityDownloadResult result = handleEvent(Event.user_abort);
		return result.success();
	}

	@Override
	public ActivityDownloadResult downloadSummaries() {
		L.i("downloadSummaries");
		return handleEvent(Event.user_get_summaries);
	}

	@Override
	public ActivityDownloadResult downloadActivity(ActivitySummary activitySummary) {
		L.i("downloadActivity", activitySummary);
			
		// Wraps the single summary in a list so both download entry points share the
		// user_get_activity path, which reads args[0] as a List.
		List<ActivitySummary> summaries = new ArrayList<ActivitySummary>();
		summaries.add(activitySummary);
		
		return handleEvent(Event.user_get_activity, summaries);
	}

	@Override
	public ActivityDownloadResult downloadActivities(Collection<ActivitySummary> activitySummaries) {
		L.i("downloadActivities", activitySummaries);
		
		// Rejected here because the READY handler throws an AssertionError on an empty list.
		if (activitySummaries.isEmpty()) {
			L.e("downloadActivities empty");
			return ActivityDownloadResult.ERROR;
		}
		
		// Copied into a fresh list; the collection's iteration order becomes the download order,
		// and the first element is requested first.
		List<ActivitySummary> summaries = new ArrayList<ActivitySummary>();
		summaries.addAll(activitySummaries);
		
		return handleEvent(Event.user_get_activity, summaries);
	}
	
	@Override
	public boolean sendEraseActivities() {
		L.i("sendEraseActivities");
		// Not routed through the state machine: the reply arrives in processPacket and goes
		// straight to listeners. The return value only says whether the write succeeded.
		return executeWriteCommand(TXCPR_EraseActivitiesPacket.encodeRequest(), 
				Packet.Type.TXCPR_EraseActivitiesPacket).success();
	}
	
	@Override
    public boolean sendGetCurrentSummary() {
		L.i("sendGetCurrentSummary");
		return executeWriteCommand(TXCPR_GetCurrentSummaryPacket.encodeRequest(), 
				Packet.Type.TXCPR_GetCurrentSummaryPacket).success();
    }

	@Override
    public boolean sendStopCurrentActivity() {
    	L.i("sendStopCurrentActivity");
    	return executeWriteCommand(TXCPR_StopActivityPacket.encodeRequest(), 
    			Packet.Type.TXCPR_StopActivityPacket).success();
	}

	@Override
	public void processPacket(Packet packet) {
		
		// Device replies and events arrive here; download-related ones become state-machine
		// events, and the rest are passed directly to listeners.
		final Packet.Type packetType = packet.getType();
		
		switch (packetType) {
		case TXCPE_ActivityEndedPacket:
			final TXCPE_ActivityEndedPacket aePacket = (TXCPE_ActivityEndedPacket) packet;
			notifyActivityEnded(aePacket.getStartTime(), aePacket.getActivityCloseReason(), aePacket.getActivitySaveState());
			break;
			
		case TXCPE_ActivityStartedPacket:
			final TXCPE_ActivityStartedPacket asPacket = (TXCPE_ActivityStartedPacket) packet;
			notifyActivityStarted(asPacket.getSummary());
			break;
			
		case TXCPE_ActivityPartPacket:
			final TXCPE_ActivityPartPacket apPacket = (TXCPE_ActivityPartPacket) packet;
			final int apPacketSequenceNumber = apPacket.getSequenceNumber();
			final byte[] apPacketData = apPacket.getData();
			// A part packet with null data marks the end of the transfer; otherwise the sequence
			// number and bytes travel as args[0] and args[1] to the body handler.
			if (apPacketData != null) {
				handleEvent(Event.req_rsp_activity_body, apPacketSequenceNumber, apPacketData);
			} else {
				handleEvent(Event.req_rsp_activity_complete);
			}
			break;
			
		case TXCPE_SummariesPartPacket:
			final TXCPE_SummariesPartPacket spPacket = (TXCPE_SummariesPartPacket) packet;
			final int spPacketSequenceNumber = spPacket.getSequenceNumber();
			final byte[] spPacketData = spPacket.getData();
			if (spPacketData != null) {
				handleEvent(Event.req_rsp_summaries_body, spPacketSequenceNumber, spPacketData);
			} else {
				handleEvent(Event.req_rsp_summaries_complete);
			}
			break;
			
		case TXCPR_EraseActivitiesPacket:
			final TXCPR_EraseActivitiesPacket eraseActivitiesPacket = (TXCPR_EraseActivitiesPacket) packet;
			notifyEraseActivities(eraseActivitiesPacket.success());
			break;
			
		case TXCPR_GetActivityPacket:
			// The whole header packet travels as args[0] so the handler can read its success flag,
			// format, start time and size.
			handleEvent(Event.req_rsp_activity_header, packet);
			break;
			
		case TXCPR_GetCurrentSummaryPacket:
			final TXCPR_GetCurrentSummaryPacket gcsPacket = (TXCPR_GetCurrentSummaryPacket) packet;
			if (gcsPacket.success()) {
				// The cached summary is written under the same lock that getCurrentSummary reads
				// with. The notify call only posts a task, so holding the lock around it is brief.
				synchronized (ML) {
					ML.currentSummary = gcsPacket.getSummary(); //  memory of current summary
					notifyGetCurrentSummary(true, ML.currentSummary);
				}
			} else notifyGetCurrentSummary(false, null);
			break;
			
		case TXCPR_GetSummariesPacket:
			handleEvent(Event.req_rsp_summaries_header, packet);
			break;
			
		case TXCPR_SetDeviceTimePacket:
			final TXCPR_SetDeviceTimePacket setTimePacket = (TXCPR_SetDeviceTimePacket) packet;
            L.ie(setTimePacket.success(), setTimePacket);
			break;

		case TXCPR_StopActivityPacket:
			final TXCPR_StopActivityPacket stopPacket = (TXCPR_StopActivityPacket) packet;
			// A stopped activity is no longer current, so the cached summary is cleared before
			// listeners hear of the stop.
			if (stopPacket.success()) {
				synchronized (ML) {
					ML.currentSummary = null; //  reset current summary
				}
				notifyStopCurrentActivity(true, stopPacket.getSummary());
			} else notifyStopCurrentActivity(false, null);
			break;
			
		case TXCPR_AbortOperationPacket:
			final TXCPR_AbortOperationPacket abortPacket = (TXCPR_AbortOperationPacket) packet;
			// Abort replies reach listeners whether the abort was sent by the user or by a timeout
			// or error path in the state machine.
			notifyAbort(abortPacket.success());
			break;

        // Other packet types are not handled by this helper.
        default:
		}
	}

	//
	// private
	//
	
	// Timeout timers
	private static final long TIMEOUT_WAIT_HEADER_BODY_MS = 20000L; // used for both summaries & activity timeout
	private static final int TIMEOUT_WAIT_SUMMARY_HEADER_MS = 20000;
	private static final int TIMEOUT_WAIT_SUMMARY_BODY_MS = 20000;
    /**
     * Used only by the activity body wait; the other three wait states compare against the shared
     * header/body timeout.
     */
    private static final long TIMEOUT_WAIT_ACTIVITY_BODY_MS = 20000L;
	
	/**
	 * Collects the body bytes of one requested activity and tracks the next expected sequence
	 * number and the total size from the header; the whole buffer is decoded at the end.
	 */
	public static class ActivityHelper {
		
		public final ActivitySummary summary;
		
        public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        
        /**
         * Starts at 0 and wraps from 255 back to 0, matching the one-byte counter checked in the
         * body handler.
         */
        public int nextExpectedSequenceNumber;
        
        /**
         * Set from the activity header's size and left at 0 until then, which progress() reports
         * as 0%.
         */
        public long totalBytes;
        
        public ActivityHelper(ActivitySummary summary) {
            this.summary = summary;
        }
        
        public void write(byte[] data) {
            try {
                buffer.write(data);
            } catch (IOException e) {
                // ByteArrayOutputStream.write(byte[]) declares IOException but writes to memory,
                // so reaching this branch is treated as impossible.
                throw new AssertionError(e.getMessage());
            }
        }
        
        public Activity build() {
            byte[] data = buffer.toByteArray();
            // Decodes the requested summary together with every buffered byte; the caller treats a
            // null result as DECODING_ERROR.
            Activity activity = TXCP_Activity.decode(summary, data);
            return activity;
        }
        
        public int progress() {
            // Percent of the announced size received so far, e.g. 512 of 2048 bytes gives 512 *
            // 100 / 2048 = 25.
            return totalBytes == 0 ? 0 : (int) (buffer.size() * 100 / totalBytes);
        }
	}
	
	/**
	 * Non-static so it can reach the outer class's per-summary failure notifier. Keeps pending
	 * activities in request order: the head is the one being fetched and is removed only when its
	 * transfer completes.
	 */
	public class ActivityListHelper {
		
		public final List<ActivityHelper> helpers = new ArrayList<>();
		
		public final int initialCount;
		
		public ActivityListHelper (Collection<ActivitySummary> summaries) {
			for (ActivitySummary summary : summaries) {
				ActivityHelper helper = new ActivityHelper(summary);
				helpers.add(helper);
			}
			// Kept so that progress can count finished activities as initialCount minus those
			// still queued.
			initialCount = this.helpers.size();
		}
		
		public void notifyGetActivityFailed(ActivityDownloadResult result) {
			// Only activities still queued, the current one included, are reported; each popped
			// one already got its own success or decoding-failure notice.
			for (ActivityHelper helper: this.helpers){
				ActivityDownload_Helper.this.notifyGetActivityFailed(helper.summary, result);
			}	
		}
		
		public ActivityHelper popHelper() {
			// Callers pop only after a transfer completes, when a head exists; the list is then
			// empty exactly when every requested activity has been handled.
			ActivityHelper helper = helpers.get(0);
			helpers.remove(0);
			return helper;
		}
		
		public PairNonNull<Integer, Integer> progress() {
            // An empty queue means all activities are done, and this returns 100/100 directly
            // because the formula below falls short through integer rounding.
            if (helpers.isEmpty()) return new PairNonNull<>(100, 100);
            
            int helpersFinished = initialCount - helpers.size();
            int share = 100 / (initialCount);
            int currentProgress = helpers.get(0).progress();
            // Each activity gets an equal integer share. Example: 3 activities with 1 finished and
            // the current one at 50% gives share = 100 / 3 = 33 and overall = 33 * 1 + 50 * 33 /
            // 100 = 33 + 16 = 49. The pair holds the current percent, then the overall percent.
            int overallProgress = share * helpersFinished + currentProgress * share / 100;
            return new PairNonNull<Integer, Integer>(currentProgress, overallProgress);
         }
		
		public ActivityHelper currentHelper() {
			return helpers.get(0);
		}
		
		public ActivitySummary currentSummary() {
			return currentHelper().summary;
		}
		
		public boolean isDone() {
			if (helpers.size() == 0) return true;
			else return false;
		}
    }
	
	/**
	 * Gathers raw summary-list bytes across body packets and counts the packets written; build()
	 * decodes them into summaries once the device marks the list complete.
	 */
	public static class SummaryHelper {
        
        /**
         * Summary count announced by the header, used as the denominator of progress().
         */
        private final int totalToGet;
        
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        
        public int nextExpectedSequenceNumber;
        
        private int writeCount;
     
        public SummaryHelper(int totalToGet) {
            this.totalToGet = totalToGet;
        }
        
        public void write(byte[] data) {
            try {
                buffer.write(data);
            } catch (IOException e) {
                throw new AssertionError(e.getMessage());
            }
            writeCount++;
        }
        
        /**
         * Returns null on any decoding problem, which the body handler turns into DECODING_ERROR.
         * An empty buffer passes both checks and yields an empty list.
         */
        private List<ActivitySummary> build() {
            List<ActivitySummary> activitySummaries = new ArrayList<ActivitySummary>();
            
            Decoder decoder = new Decoder(buffer.toByteArray());
            
            // Ensure data is a multiple of number of bytes
            if (decoder.remaining() % 14 != 0) {
            	L.e("build invalid number of bytes", decoder.remaining());
                return null;
            } 

            // Each pass decodes one summary from the shared decoder, which advances it. The check
            // after each decode rejects a record that leaves the remainder off a multiple of 14.
            while (decoder.remaining() > 0) {
                // Try to decode each summary
                ActivitySummary summary = TXCP_Summary.decodeSessionSummaryInfo(0, decoder);
                if (summary == null) {
                    L.e("build decodeSessionSummaryInfo FAILED");
                    return null;
                }
                
                L.i("build", summary);
                activitySummaries.add(summary);
                
                // Ensure data is still a multiple of number of bytes
                if (decoder.remaining() % 14 != 0) {
                	L.e("build invalid number of bytes", decoder.remaining());
                    return null;
                } 
            }
            
            // Sort the summaries chronologically in order
            Collections.sort(activitySummaries, new Comparator<ActivitySummary>() {
           	  public int compare(ActivitySummary o1, ActivitySummary o2) {
         		  // Compares start times in milliseconds with explicit branches rather than
         		  // subtraction, so the long difference is never narrowed to int. Equal times keep
         		  // their decode order because Collections.sort is stable.
         		  final long thisMs = o1.getStartTime().asMs();
         		  final long thatMs = o2.getStartTime().asMs();
         		  if (thisMs > thatMs) return 1;
         		  if (thisMs == thatMs) return 0;
         		  return -1;
           	  }
            });
            return activitySummaries;
        }
        
        public int progress() {
            // Counts body packets against the announced summary count, e.g. 3 packets with
            // totalToGet 12 gives 3 * 100 / 12 = 25.
            return writeCount * 100 / totalToGet;
        }
    }
	
    /**
     * Holds all mutable download state; every read and write synchronizes on the single instance
     * ML.
     */
    public static class MustLock {
        
        /**
         * Changed only through setState, which also starts or stops the poller and clears the
         * helpers.
         */
        public State state = State.READY;
        
        public SummaryHelper summaryHelper;
        
        public ActivityListHelper activityHelper;
        
        /**
         * Independent of the state machine: set by current-summary replies and cleared by
         * stop-activity replies.
         */
        public ActivitySummary currentSummary;
        
        private MustLock() {};
    }
    
	/**
	 * READY is idle. A summary download goes WAIT_SUMMARY_HEADER then WAIT_SUMMARY_BODY, and an
	 * activity download cycles WAIT_ACTIVITY_HEADER and WAIT_ACTIVITY_BODY once per queued
	 * activity.
	 */
	public enum State {
		READY, 
		WAIT_SUMMARY_HEADER, 
		WAIT_SUMMARY_BODY, 
		WAIT_ACTIVITY_HEADER, 
        WAIT_ACTIVITY_BODY;
    	
    	public boolean isDownloadingActivity() {
			return this == WAIT_ACTIVITY_BODY || this == WAIT_ACTIVITY_HEADER;
		}

		public boolean isDownloadingSummary() {
			return this == WAIT_SUMMARY_BODY || this == WAIT_SUMMARY_HEADER;
		}
		
		public boolean isReady() {
			return this == READY;
		}
    }
    
	/**
	 * Inputs to the state machine: the poller tick, user requests, disconnection, and the device's
	 * header, body and completion replies.
	 */
	public enum Event {
        timer_tick,
		user_abort,
		user_get_summaries,
		user_get_activity,		
		device_disconnected,
		req_rsp_summaries_header,
		req_rsp_summaries_body,
		req_rsp_summaries_complete,
		req_rsp_activity_header,
		req_rsp_activity_body,
		req_rsp_activity_complete,
    }
	
    private static final Logger L = new Logger("ActivityDownload_Helper");
    
    private final MustLock ML = new MustLock();
    
    /**
     * Ticks once a second, and the handlers read its elapsed count for timeouts. setState stops it
     * in READY and restarts it on every other state change, and each accepted body packet restarts
     * it, so timeouts measure silence rather than total duration.
     */
    private final RunPoller mPoller = RunPoller.main(1_000, "ActivityDownload_Helper", new Runnable() {
        @Override
        public void run() {
            handleEvent(Event.timer_tick);
        }
    });
    
    /**
     * CopyOnWriteArraySet lets posted callbacks iterate while listeners are added or removed, and
     * it drops duplicate registrations.
     */
    private final CopyOnWriteArraySet<Listener> mActivityDownloadListeners = new CopyOnWriteArraySet<>();
	
	public ActivityDownload_Helper(Observer observer, BTLECharacteristic.Type control_point) {
		super(observer, control_point);
	}
	
	@Override
	public void addListener(Listener listener) {
		mActivityDownloadListeners.add(listener);
	}
	
	@Override
	public void removeListener(Listener listener) {
		mActivityDownloadListeners.remove(listener);
	}
	
	@Override
	public void clearListeners() {
		mActivityDownloadListeners.clear();
	}

	// State machine input - all events are only ever posted via this method
	private ActivityDownloadResult handleEvent(Event event, Object ... args) {
		// Holding ML across dispatch makes each event, with its state change and packet sends,
		// atomic against poller ticks and packet callbacks. The handlers re-enter the same lock,
		// which Java monitors allow.
		synchronized (ML) {
		final State state = getState();
        
        // Ticks are left out of the log because one arrives every second.
        if (event != Event.timer_tick) L.v("handleEvent", event, "in", state);
        
		switch (state) {
		case READY:
			return handleEvent_READY(event, args);
		case WAIT_ACTIVITY_HEADER:
			return handleEvent_WAIT_ACTIVITY_HEADER(event, args);
		case WAIT_ACTIVITY_BODY:
			return handleEvent_WAIT_ACTIVITY_BODY(event, args);
		case WAIT_SUMMARY_HEADER:
			return handleEvent_WAIT_SUMMARY_HEADER(event, args);
		case WAIT_SUMMARY_BODY:
			return handleEvent_WAIT_SUMMARY_BODY(event, args);
		default:
			Logger.assert_(state);
			return ActivityDownloadResult.ERROR;
		}
		}
	}
    
	private ActivityDownloadResult handleEvent_READY(Event event, Object[] args) {
		synchronized (ML) {
			switch (event) {
			case user_get_summaries:
				// Exclusive mode is requested before the summary request, and BUSY is returned
				// when it is refused.
				if (requestExclusiveMode(false)) {
					// A failed write is reported as a connection error. If the request never gets a
					// reply, only the 20 s header timeout returns the machine to READY.
					if (!sendGetSummariesPacket()) {
						L.e("sendGetSummariesPacket FAILED");
						releaseExclusiveMode(true);
						return ActivityDownloadResult.CONNECTION_ERROR;
					}
					// 0% is reported before waiting, so listeners see the download begin even if
					// no header ever arrives.
					notifyGetSummariesProgress(0);
					setState(State.WAIT_SUMMARY_HEADER);
					return ActivityDownloadResult.SUCCESS;
				}
				else
					return ActivityDownloadResult.BUSY;
				
			case user_get_activity:
				List<ActivitySummary> activitySummaries = (List<ActivitySummary>) args[0];
				if (activitySummaries.isEmpty()) throw new AssertionError("Empty summaries");
				
				// The first activity is requested before the list helper exists, so a failed write
				// leaves the machine in READY with nothing to clean up.
				if (sendGetActivityPacket(activitySummaries.get(0))) {
					ML.activityHelper = new ActivityListHelper(activitySummaries);
					setState(State.WAIT_ACTIVITY_HEADER);
					return ActivityDownloadResult.SUCCESS;
				} else {
					L.e("sendGetActivityPacket FAILED");
					return ActivityDownloadResult.CONNECTION_ERROR;
				}

			case user_abort:
				// Sends an abort even when idle and reports SUCCESS; the device's reply reaches
				// listeners through processPacket as onCancelDownload.
				sendAbortPacket();
				return ActivityDownloadResult.SUCCESS;
				
			case device_disconnected:
				return ignore(event);
				
			case timer_tick: 
				return ActivityDownloadResult.SUCCESS;

			// A completion arriving in READY is ignored, while stray headers and bodies are logged
			// as errors.
			case req_rsp_summaries_complete:
				return ignore(event);

			case req_rsp_activity_header:
			case req_rsp_activity_body:
			case req_rsp_activity_complete:
			case req_rsp_summaries_header:
			case req_rsp_summaries_body:
				return error(event);

			default:
				Logger.assert_(event);
				return ActivityDownloadResult.ERROR;
			}
		}
	}

	private ActivityDownloadResult handleEvent_WAIT_SUMMARY_HEADER(Event event, Object[] args) {
		synchronized (ML) {			
			switch (event) {
			case timer_tick:
				// Elapsed poller time since this state was entered. It logs when the count is a
				// multiple of 5000 and gives up at 20 s with an abort and TIMEOUT.
				long msElapsedSummary = mPoller.getPollCountMs();
				if (msElapsedSummary % 5_000 == 0) 
					L.i("Still", getState());
				if (msElapsedSummary >= TIMEOUT_WAIT_HEADER_BODY_MS) {
					sendAbortPacket();
					notifyGetSummariesFailed(ActivityDownloadResult.TIMEOUT);
					return goto_READY(ActivityDownloadResult.TIMEOUT);
				} else {
					return ActivityDownloadResult.SUCCESS;	
				}

			case device_disconnected:
				notifyGetSummariesFailed(ActivityDownloadResult.CONNECTION_ERROR);
				return goto_READY(ActivityDownloadResult.CONNECTION_ERROR);
				
			// A completion arriving before the header is treated as a device failure.
			case req_rsp_summaries_complete:
				notifyGetSummariesFailed(ActivityDownloadResult.DEVICE_ERROR);
				return goto_READY(ActivityDownloadResult.DEVICE_ERROR);

			case req_rsp_summaries_header:
				TXCPR_GetSummariesPacket packet = (TXCPR_GetSummariesPacket) args[0];
				
				if (packet.success()) {
					
					final int format = packet.getFormat();
					// Only formats 0 and 1 are accepted; any other value aborts the transfer with
					// UNRECOGNIZED_FORMAT.
					if (format == 0 || format == 1) {
						
						ML.summaryHelper = new SummaryHelper(packet.getSummaryCount());
						// 1% marks that the header arrived, separating it from the 0% sent at
						// request time.
						notifyGetSummariesProgress(1);
						setState(State.WAIT_SUMMARY_BODY);
						return ActivityDownloadResult.SUCCESS;
						
					} else {
						
						L.e("handleEvent_WAIT_SUMMARY_HEADER format=" + format);
						sendAbortPacket();
						notifyGetSummariesFailed(ActivityDownloadResult.UNRECOGNIZED_FORMAT);
						return goto_READY(ActivityDownloadResult.UNRECOGNIZED_FORMAT);
					}
					
				} else {
					
					notifyGetSummariesFailed(ActivityDownloadResult.DEVICE_ERROR);
					return goto_READY(ActivityDownloadResult.DEVICE_ERROR);
					
				} 
				
			case req_rsp_summaries_body:
				return error(event);

			// A second request during a download is refused, not queued, and the current download
			// continues.
			case user_get_summaries:
				return ActivityDownloadResult.SUMMARY_DOWNLOAD_IN_PROGRESS;
				
			case user_get_activity:
				return ActivityDownloadResult.SUMMARY_DOWNLOAD_IN_PROGRESS;
				
			case user_abort:
				sendAbortPacket();
				notifyGetSummariesFailed(ActivityDownloadResult.USER_CANCELLED);
				return goto_READY(ActivityDownloadResult.USER_CANCELLED);

			case req_rsp_activity_header:
			case req_rsp_activity_body:
			case req_rsp_activity_complete:
				return error(event);
			}
			throw new AssertionError("Unexpected enum constant " + event);
		}
	}

	private ActivityDownloadResult handleEvent_WAIT_SUMMARY_BODY(Event event, Object[] args) {
		synchronized (ML) {
			switch (event) {
			case req_rsp_summaries_body:
				final int sequence = (Integer) args[0];
				final byte[] data = (byte[]) args[1];
				
				// Body packets must arrive strictly in order; any gap or repeat aborts the whole
				// summary download.
				final boolean seqOk = ML.summaryHelper.nextExpectedSequenceNumber == sequence;

				L.ve(seqOk, "sequence", sequence, ML.summaryHelper.nextExpectedSequenceNumber);
				
				if (!seqOk) {
					
					sendAbortPacket();
					notifyGetSummariesFailed(ActivityDownloadResult.OUT_OF_SEQUENCE_ERROR);
					return goto_READY(ActivityDownloadResult.OUT_OF_SEQUENCE_ERROR);
					
				} else {
					
					// Wraps the one-byte counter, e.g. after 255 the next expected value is 256 &
					// 0xFF = 0.
					ML.summaryHelper.nextExpectedSequenceNumber = (ML.summaryHelper.nextExpectedSequenceNumber + 1) & 0xFF;
					
					ML.summaryHelper.write(data);
					
					// Restarting the poller resets the 20 s timeout on each accepted packet.
					mPoller.restart();
					
					notifyGetSummariesProgress(ML.summaryHelper.progress());
					
					return ActivityDownloadResult.SUCCESS;
					
				}

			case timer_tick:
				long msElapsedSummary = mPoller.getPollCountMs();
				if (msElapsedSummary % 5_000 == 0) 
					L.i("Still", getState());
				if (msElapsedSummary >= TIMEOUT_WAIT_HEADER_BODY_MS) {
					sendAbortPacket();
					notifyGetSummariesFailed(ActivityDownloadResult.TIMEOUT);
					return goto_READY(ActivityDownloadResult.TIMEOUT);
				} else {
					return ActivityDownloadResult.SUCCESS;
				}

			case device_disconnected:
				notifyGetSummariesFailed(ActivityDownloadResult.CONNECTION_ERROR);
				return goto_READY(ActivityDownloadResult.CONNECTION_ERROR);
				
			case req_rsp_summaries_complete:
				// Decodes all buffered bytes at once; on success listeners get 100% and then the
				// sorted list.
				final List<ActivitySummary> activitySummaries = ML.summaryHelper.build();
				if (activitySummaries != null) {
					
					notifyGetSummariesProgress(100);
					notifyGetSummaries(activitySummaries);
					return goto_READY(ActivityDownloadResult.SUCCESS);
					
				} else {
					
					notifyGetSummariesFailed(ActivityDownloadResult.DECODING_ERROR);
					return goto_READY(ActivityDownloadResult.DECODING_ERROR);	
				}
				
			case user_get_summaries:
				return ActivityDownloadResult.SUMMARY_DOWNLOAD_IN_PROGRESS;
				
			case user_get_activity:
				return ActivityDownloadResult.SUMMARY_DOWNLOAD_IN_PROGRESS;
				
			case user_abort:
				sendAbortPacket();
				notifyGetSummariesFailed(ActivityDownloadResult.USER_CANCELLED);
				return goto_READY(ActivityDownloadResult.USER_CANCELLED);

			case req_rsp_activity_header:
			case req_rsp_activity_body:
			case req_rsp_activity_complete:
			case req_rsp_summaries_header:
				return error(event);
			}
			throw new AssertionError("Unexpected enum constant " + event);
		}
	}

	private ActivityDownloadResult handleEvent_WAIT_ACTIVITY_HEADER(Event event, Object[] args) {
		synchronized (ML) {
			switch (event) {
			case req_rsp_activity_header:
				final TXCPR_GetActivityPacket packet = (TXCPR_GetActivityPacket) args[0];
				if (packet.success()) {
					final int format = packet.getFormat();
                    if (format == 0 || format == 1) { // supported format
						// The queue head is the activity just requested; its start time must equal
						// the header's, otherwise the device is sending a different activity.
						ActivityHelper helper = ML.activityHelper.currentHelper();
						final TimeInstant timeThis = helper.summary.getStartTime();
						final TimeInstant timeThat = packet.getStartTime();
						if (timeThat.equals(timeThis)) {
							
							// The announced size becomes the denominator of this activity's
							// progress.
							helper.totalBytes = packet.getSize();
                            setState(State.WAIT_ACTIVITY_BODY);
                            return ActivityDownloadResult.SUCCESS;
                            
                        } else { // device sent a different activity
							
							sendAbortPacket();
							ML.activityHelper.notifyGetActivityFailed(ActivityDownloadResult.UNEXPECTED_ACTIVITY);
							L.e("handleEvent_WAIT_ACTIVITY_HEADER expected=" + timeThis + " actual=" + timeThat);
							return goto_READY(ActivityDownloadResult.UNEXPECTED_ACTIVITY);
						}
                    } else { // unsupported format 
						
						sendAbortPacket();
						ML.activityHelper.notifyGetActivityFailed(ActivityDownloadResult.UNRECOGNIZED_FORMAT);
						L.e("handleEvent_WAIT_ACTIVITY_HEADER format=" + format);
						return goto_READY(ActivityDownloadResult.UNRECOGNIZED_FORMAT);
					}
				} else {
					// A refused request fails every queued activity with DEVICE_ERROR.
					ML.activityHelper.notifyGetActivityFailed(ActivityDownloadResult.DEVICE_ERROR);
					return goto_READY(ActivityDownloadResult.DEVICE_ERROR);
				}
            	
			case timer_tick:
				long msElapsedActivity = mPoller.getPollCountMs();
				if (msElapsedActivity % 5_000 == 0) L.i("Still", getState());
				if (msElapsedActivity >= TIMEOUT_WAIT_HEADER_BODY_MS) {
					sendAbortPacket();
					ActivityDownloadResult result = ActivityDownloadResult.TIMEOUT;
					ML.activityHelper.notifyGetActivityFailed(result);
					return goto_READY(result);					
				} else return ActivityDownloadResult.SUCCESS;

			case device_disconnected:
				ML.activityHelper.notifyGetActivityFailed(ActivityDownloadResult.CONNECTION_ERROR);
				return goto_READY(ActivityDownloadResult.CONNECTION_ERROR);
	
			case user_abort:
				sendAbortPacket();
				ML.activityHelper.notifyGetActivityFailed(ActivityDownloadResult.USER_CANCELLED);
				return goto_READY(ActivityDownloadResult.USER_CANCELLED);

            // Requests during an activity download are refused with ACTIVITY_DOWNLOAD_IN_PROGRESS.
            case user_get_summaries:
                return ActivityDownloadResult.ACTIVITY_DOWNLOAD_IN_PROGRESS;

            case user_get_activity:
                return ActivityDownloadResult.ACTIVITY_DOWNLOAD_IN_PROGRESS;
				
			case req_rsp_activity_body:
			case req_rsp_activity_complete:
			case req_rsp_summaries_header:
			case req_rsp_summaries_body:
			case req_rsp_summaries_complete:
				return error(event);
			}
			throw new AssertionError("Unexpected enum constant " + event);
		}
	}

    private ActivityDownloadResult handleEvent_WAIT_ACTIVITY_BODY(Event event, Object[] args) {
        synchronized (ML) {
            switch (event) {
            case req_rsp_activity_body:
                final int sequence = (Integer) args[0];
                final byte[] data = (byte[]) args[1];
                ActivityHelper helper = ML.activityHelper.currentHelper();
                // Sequence numbers are checked per activity, because each new ActivityHelper
                // starts out expecting 0.
                if (helper.nextExpectedSequenceNumber == sequence) {
                    L.v("sequenceNumber", sequence);
                    int nextSequenceNumber = helper.nextExpectedSequenceNumber + 1;
                    helper.nextExpectedSequenceNumber = nextSequenceNumber & 0xFF;
                    helper.write(data);
                    mPoller.restart();
                    // Sends the pair of current-activity percent and overall percent across the
                    // queue.
                    notifyDownloadActivityProgress(helper.summary, ML.activityHelper.progress());
                    return ActivityDownloadResult.SUCCESS;
                    
                } else { // out of sequence
                    
                    L.e("unexpected sequenceNumber exp=", helper.nextExpectedSequenceNumber, "rcvd=", sequence);
                    sendAbortPacket();
                    ML.activityHelper.notifyGetActivityFailed(ActivityDownloadResult.OUT_OF_SEQUENCE_ERROR);
                    return goto_READY(ActivityDownloadResult.OUT_OF_SEQUENCE_ERROR);
                }
                
            case req_rsp_activity_complete:
                // Popped before building, so the progress sent next counts this activity as
                // finished; when it was the last one, progress reports 100/100.
                final ActivityHelper helper2 = ML.activityHelper.popHelper();
                final ActivitySummary summary = helper2.summary;
                final Activity activity = helper2.build();
                if (activity != null) { // decoded
                    notifyDownloadActivityProgress(summary, ML.activityHelper.progress());
                    notifyDownloadActivity(summary, activity);
                } else { // decoding failed
                    // A decoding failure is reported only for this activity, and the rest of the
                    // queue still downloads.
                    notifyGetActivityFailed(summary, ActivityDownloadResult.DECODING_ERROR);
                }
                if (ML.activityHelper.isDone()) {
                    return goto_READY(ActivityDownloadResult.SUCCESS);

                } else {
                    
                    // Requests the new head and goes back to header wait; the state change
                    // restarts the poller for the new wait.
                    if (sendGetActivityPacket(ML.activityHelper.currentSummary())) { 

                        setState(State.WAIT_ACTIVITY_HEADER);
                        return ActivityDownloadResult.SUCCESS;
                        
                    } else {
                        
                        L.e("sendGetActivityPacket FAILED");
                        // If the next request cannot be written, every activity still queued fails
                        // with CONNECTION_ERROR.
                        ML.activityHelper.notifyGetActivityFailed(ActivityDownloadResult.CONNECTION_ERROR);
                        return goto_READY(ActivityDownloadResult.CONNECTION_ERROR);
                    }
                }
                
            case timer_tick:
                long msElapsedActivity = mPoller.getPollCountMs();
                if (msElapsedActivity % 5_000 == 0) L.i("Still", getState());
                if (msElapsedActivity >= TIMEOUT_WAIT_ACTIVITY_BODY_MS) {
                    sendAbortPacket();
                    ML.activityHelper.notifyGetActivityFailed(ActivityDownloadResult.TIMEOUT);
                    return goto_READY(ActivityDownloadResult.TIMEOUT);
                } else return ActivityDownloadResult.SUCCESS;

            case device_disconnected:
                ML.activityHelper.notifyGetActivityFailed(ActivityDownloadResult.CONNECTION_ERROR);
                return goto_READY(ActivityDownloadResult.CONNECTION_ERROR);
    
            case user_abort:
                sendAbortPacket();
                ML.activityHelper.notifyGetActivityFailed(ActivityDownloadResult.USER_CANCELLED);
                return goto_READY(ActivityDownloadResult.USER_CANCELLED);

            case user_get_summaries:
                return ActivityDownloadResult.ACTIVITY_DOWNLOAD_IN_PROGRESS;

            case user_get_activity:
                return ActivityDownloadResult.ACTIVITY_DOWNLOAD_IN_PROGRESS;

            case req_rsp_activity_header:
            case req_rsp_summaries_header:
            case req_rsp_summaries_body:
            case req_rsp_summaries_complete:
                return error(event);
            }
            throw new AssertionError("Unexpected enum constant " + event);
        }
    }
    
	/**
	 * Events that make no sense in the current state are logged and answered with ERROR, and the
	 * state stays unchanged.
	 */
	private ActivityDownloadResult error(Event event) {
		L.e("Unexpected event", event, "in state", getState());
		return ActivityDownloadResult.ERROR;
	}
	
	/**
	 * Harmless events are logged at debug level and answered with SUCCESS.
	 */
	private ActivityDownloadResult ignore(Event event) {
		L.d("Ignoring event", event, "in state", getState());
		return ActivityDownloadResult.SUCCESS;
	}

	/**
	 * Each path that ends a download comes here. setState to READY stops the poller and clears
	 * both helpers, then exclusive mode is released, and the caller's result is returned
	 * unchanged.
	 */
	private ActivityDownloadResult goto_READY(ActivityDownloadResult result) {  L.de(result.success(), "goto_READY", result);
        setState(State.READY);
        releaseExclusiveMode(true);
        return result;
    }
	
	private State getState() {
		synchronized (ML) {
			return ML.state;
		}
	}
	
	/**
	 * Returns the previous state. A same-state call does nothing, so it neither restarts the
	 * poller nor clears helpers; the log prefix follows the new state.
	 */
	private State setState(State newState) {
		synchronized (ML) {
			State oldState = ML.state;
			if (oldState != newState) {
				ML.state = newState;
				L.i("setState", oldState, ">>", newState);
				L.setPrefix(newState.toString());
				
				// Clearing the helpers here is what makes the progress getters return null and -1
				// when idle.
				if (newState == State.READY) {
					mPoller.stop();
					ML.activityHelper = null;
	            	ML.summaryHelper = null;
				} else {
					mPoller.restart();
				}
			}
			return oldState;
		}
	}
	
	/**
	 * Encodes the request and writes it, expecting a TXCPR_GetDeviceTimePacket reply; returns
	 * whether the write succeeded.
	 */
	private boolean sendGetDeviceTime() {
		L.i("sendGetDeviceTime");
		return executeWriteCommand(TXCPR_GetDeviceTimePacket.encodeRequest(), 
				Packet.Type.TXCPR_GetDeviceTimePacket).success();
	}
	
	private boolean sendSetDeviceTime(TimeInstant timeInstant) {
		L.i("sendSetDeviceTime", timeInstant);
		return executeWriteCommand(TXCPR_SetDeviceTimePacket.encodeRequest(timeInstant), 
				Packet.Type.TXCPR_SetDeviceTimePacket).success();
	}
	
	/**
	 * Builds the request from the given summary; the device's answer comes back through
	 * processPacket as the activity header event.
	 */
	private boolean sendGetActivityPacket(ActivitySummary activitySummary) {
		L.i("sendGetActivityPacket", activitySummary);
		byte[] data = TXCPR_GetActivityPacket.encodeRequest(activitySummary);
		return executeWriteCommand(data, Packet.Type.TXCPR_GetActivityPacket).success();
	}

	/**
	 * Used on user abort, timeout, bad format, wrong activity and out-of-sequence data; none of
	 * these callers check its boolean result.
	 */
	private boolean sendAbortPacket() {
		L.i("sendAbortPacket");
		
		byte[] data = TXCPR_AbortOperationPacket.encodeRequest();
		return executeWriteCommand(data, Packet.Type.TXCPR_AbortOperationPacket).success();
	}
	
	private boolean sendGetSummariesPacket() {
		L.i("sendGetSummariesPacket");
		return executeWriteCommand(TXCPR_GetSummariesPacket.encodeRequest(), Packet.Type.TXCPR_GetSummariesPacket).success();
	}
	
	/**
	 * Each notify method follows one pattern: log, return early when there are no listeners, and
	 * otherwise post one task that calls every listener on the callback handler, with its
	 * arguments captured as final.
	 */
	private void notifyActivityEnded(final TimeInstant startTime, 
			final ActivityCloseReason activityCloseReason, 
			final ActivitySaveState activitySaveState) {
		
		L.i("notifyActivityEnded", startTime, activityCloseReason, activitySaveState);
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onActivityEnded(startTime, activityCloseReason, activitySaveState);
				}
			}
    	});
    }
	
	private void notifyActivityStarted(final ActivitySummary summary) {
		L.i("notifyActivityStarted", summary);
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onActivityStarted(summary);
				}
			}
    	});
	}
	
	private void notifyDownloadActivity(final ActivitySummary summary, final Activity activity) {
		L.i("notifyDownloadActivity", activity);
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onDownloadActivity(summary, activity);
				}
			}
    	});
	}
	
	/**
	 * Not logged, since it fires for every accepted activity body packet.
	 */
	private void notifyDownloadActivityProgress(final ActivitySummary summary, final PairNonNull<Integer, Integer> percent) {
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onDownloadActivityProgress(summary, percent.first, percent.second);
				}
			}
    	});
	}

	private void notifyEraseActivities(final boolean success) {
		L.ie(success, "notifyEraseActivities", success);
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onEraseActivities(success);
				}
			}
    	});
	}
	
	/**
	 * Failure notice for one summary; ActivityListHelper repeats it over every queued summary.
	 */
	private void notifyGetActivityFailed(final ActivitySummary summary, final ActivityDownloadResult result) {
		L.e("notifyGetActivityFailed", summary, result);
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onDownloadActivityFailed(summary, result);
				}
			}
    	});
	}

	private void notifyGetCurrentSummary(final boolean success, final ActivitySummary summary) {
		L.ie(success, "notifyGetCurrentSummary", success, summary);
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onGetCurrentSummary(success, summary);
				}
			}
    	});
	}
	
	private void notifyGetSummaries(final List<ActivitySummary> summaries) {
		L.i("notifyGetSummaries", summaries.size());
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onDownloadSummaries(summaries);
				}
			}
    	});
	}
	
	private void notifyGetSummariesFailed(final ActivityDownloadResult result) {
		L.e("notifyGetSummariesFailed", result);
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onDownloadSummariesFailed(result);
				}
			}
    	});
	}
	
	private void notifyGetSummariesProgress(final int percent) {
		L.v("notifyGetSummariesProgress", percent);
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onDownloadSummariesProgress(percent);
				}
			}
    	});
	}
	
	private void notifyStopCurrentActivity(final boolean success, final ActivitySummary summary) {
		L.ie(success, "notifyStopCurrentActivity", success, summary);
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onStopCurrentActivity(success, summary);
				}
			}
    	});
	}
	
	private void notifyAbort(final boolean success) {
		L.ie(success, "notifyAbort", success);
    	if (mActivityDownloadListeners.isEmpty()) return;
    	mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mActivityDownloadListeners) {
					listener.onCancelDownload(success);
				}
			}
    	});
	}

	// Exclusive mode is always granted
	private boolean requestExclusiveMode(boolean exclusiveMode) {
		return true;
	}
	
	/**
	 * Always reports success; goto_READY and the failed summary-request path call it with force
	 * set.
	 */
	private boolean releaseExclusiveMode(boolean force) {
		return true;
	}
}
