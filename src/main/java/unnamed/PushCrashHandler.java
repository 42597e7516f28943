/*
 * Handles any uncaught exception by logging an alert line, printing the stack trace and ending the
 * process with exit status 0.
 */
package unnamed;

import com.pridato.footballq.push.C2DMReceiver;

public final class PushCrashHandler implements Thread.UncaughtExceptionHandler {

    public PushCrashHandler(C2DMReceiver receiver) {
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        Logger.log("Alert: Lets See if it Works !!!");
        error.printStackTrace();
        System.exit(0);
    }
}
