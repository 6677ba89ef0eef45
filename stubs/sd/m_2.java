// Stand-in for Firebase's direct executor (renamed sd.m_2): runs each task on the calling thread.
package sd;

import java.util.concurrent.Executor;

public enum m_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
