/*
 * A worked pattern for a lock-guarded state machine: the public calls become events, which the
 * current State object handles under the mustLock monitor. A state moves on by calling setState,
 * which sends state_exit to the old state, swaps in the new one, sends state_entry and then starts
 * or stops the poller according to polls(). While a polling state is current, each poller tick
 * delivers a poll event carrying the poller's seconds count, which State_2 uses as a timeout. The
 * boolean a handler returns travels back to the public caller.
 */
package com.ralrevio.common.util;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.Poller;

public class StateMachineTemplate {

    private static final Logger logger = new Logger("StateMachineTemplate");

    //  +-------------------------------------------------------------------------------------+
    //  |                                      MustLock                                       |
    //  +-------------------------------------------------------------------------------------+

    /**
     * All data access must lock using this lock object.
     */
    public class MustLock {
        /**
         * Starts in State_1 by direct assignment, so that first state never gets a state_entry
         * event.
         */
        public State state = new State_1();

        private MustLock() {
        }
    }

    /**
     * State handlers run while this monitor is held, and their nested setState calls lock it
     * again, which works because Java monitors are reentrant.
     */
    private final MustLock mustLock = new MustLock();

    //  +-------------------------------------------------------------------------------------+
    //  |                                      StateMachine                                   |
    //  +-------------------------------------------------------------------------------------+

    public enum Event {
        event1,
        event2,
        poll,
        
        state_exit,
        state_entry,
    }

    /**
     * Returns the state's verdict: true when the event was handled or ignored, false when it was
     * unexpected.
     */
    private boolean handleEvent(Event event, Object... data) {
        synchronized (mustLock) {
            return mustLock.state.handleEvent(event, data);
        }
    }

    private boolean setState(State state, String comment) {
        synchronized (mustLock) {
            logger.i("setState", mustLock.state, "to", state, "because", comment);
            // Exit runs on the old state before the swap and entry on the new one after it, so
            // each state sees only its own exit and entry.
            mustLock.state.handleEvent(Event.state_exit);
            mustLock.state = state;
            logger.setPrefix(state.toString());
            mustLock.state.handleEvent(Event.state_entry);
            
            // Poller activity follows the new state: a polling state gets the poller restarted,
            // any other gets it stopped.
            if (state.polls()) {
                mPoller.restart();
            } else {
                mPoller.stop();
            }
            
            return true;
        }
    }

    //  +-------------------------------------------------------------------------------------+
    //  |                                          State                                      |
    //  +-------------------------------------------------------------------------------------+

    public abstract class State {

        /**
         * Private constructors confine state creation to this class, so only handlers here can
         * create new states.
         */
        private State() {
        }
        
        public abstract boolean handleEvent(Event event, Object... data);

        public abstract boolean polls();
        
        @Override
        public abstract String toString();
        
        /**
         * False tells the public caller the event did not fit the current state; ignore returns
         * true because the event was acceptable but needed no action.
         */
        public boolean unexpected(Event event) {
            logger.i("handleEvent unexpected", event);
            return false;
        }

        public boolean ignore(Event event) {
            logger.i("handleEvent ignore", event);
            return true;
        }
    }

    //  +-------------------------------------------------------------------------------------+
    //  |                                           State_1                                   |
    //  +-------------------------------------------------------------------------------------+

    public class State_1 extends State {

        private State_1() {
            super();
        }

        @Override
        public boolean handleEvent(Event event, Object... data) {
            switch (event) {
                case event1:
                    return setState(new State_2(), "event1");

                case event2:
                    return ignore(event);

                case poll:
                    return unexpected(event);

                case state_exit:
                    return ignore(event);
                
                case state_entry:
                    return ignore(event);

                // Every Event constant has a case, so this is reached only if a constant is added
                // without a matching case.
                default:
                    Logger.assert_("Unhandled event " + event + "in state" + this);
                    return false;
            }
        }
        
        @Override
        public boolean polls() {
            return false;
        }
        
        @Override
        public String toString() {
            return "State1";
        }
    }

    //  +-------------------------------------------------------------------------------------+
    //  |                                           State_2                                   |
    //  +-------------------------------------------------------------------------------------+

    public class State_2 extends State {

        private State_2() {
            super();
        }

        @SuppressWarnings("unused")
        @Override
        public boolean handleEvent(Event event, Object... data) {
            switch (event) {
                case event1:
                    // The casts expect doSomething1's arguments in order, a String then the long
                    // boxed as Long; other data throws ClassCastException.
                    String one = (String) data[0];
                    Long two = (Long) data[1];
                    logger.e("handleEvent", event, one, two);
                    return setState(new State_1(), "event1");
                    
                case event2:
                    return unexpected(event);
                    
                case poll:
                    Long pollCountSec = (Long) data[0];
                    // The poll count drives a timeout: counts 5, 10 and so on up to 30 log a
                    // progress line, and the first count above 30 returns to State_1, whose
                    // polls() stops the poller.
                    if (pollCountSec > 30) {
                        setState(new State_1(), "TIMEOUT");
                    } else if (pollCountSec % 5 == 0) {
                        logger.i("handleEvent", event, "still", this);
                    }
                    // The poll counts as handled even when it triggered the timeout.
                    return true;

                case state_exit:
                    return ignore(event);
                
                case state_entry:
                    return ignore(event);

                default:
                    Logger.assert_("Unhandled event " + event + "in state" + this);
                    return false;
            }
        }
        
        @Override
        public boolean polls() {
            return true;
        }
        
        @Override
        public String toString() {
            return "State2";
        }
    }

    //  +-------------------------------------------------------------------------------------+
    //  |                                          Poller                                     |
    //  +-------------------------------------------------------------------------------------+

    private final Poller mPoller = new Poller(1000, "StateMachineTemplate") {

        @Override
        public void onPoll() {
            // Passes the poller's seconds count as the single data item that State_2 reads as
            // data[0].
            handleEvent(Event.poll, mPoller.getPollCountSec());
        }

    };

    //  +-------------------------------------------------------------------------------------+
    //  |                                        External API                                 |
    //  +-------------------------------------------------------------------------------------+

    public boolean doSomething1(String one, long two) {
        logger.i("doSomething1", one, two);
        // two is boxed to Long in the varargs array, matching the cast in State_2.
        return handleEvent(Event.event1, one, two);
    }

    public boolean doSomething2() {
        logger.i("doSomething2");
        return handleEvent(Event.event2);
    }

}
