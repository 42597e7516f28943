package unnamed;

import com.pridato.footballq.push.C2DMReceiver;

public final class CrashHandler2 implements Thread.UncaughtExceptionHandler {

    public CrashHandler2(C2DMReceiver receiver) {
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        Logger.log("Alert: Lets See if it Works !!!");
        error.printStackTrace();
        System.exit(0);
    }
}
