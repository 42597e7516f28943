/*
 * Uncaught-exception handler that relaunches a screen after a crash and then ends the process. It
 * picks the multiplayer list screen only when a context exists and both the stored user name and
 * the security key are non-null and non-empty. In every other case it picks the main activity. The
 * constructor that was used decides whether MultiLista or Activity_Base performs the launch.
 */
package unnamed;

import android.content.Context;

import com.pridato.footballq.Activity_Base;
import com.pridato.footballq.MultiLista;

public final class CrashHandler
  implements Thread.UncaughtExceptionHandler
{
  /**
   * Only one of activity or base is set, depending on the constructor. A non-null activity selects
   * the MultiLista launch helpers.
   */
  private MultiLista activity;
  private Activity_Base base;
  private Context ctx;

  public CrashHandler(MultiLista activity)
  {
    this.activity = activity;
    // The context comes from the activity, so this constructor always sets ctx from
    // MultiLista.getAppContext.
    this.ctx = MultiLista.getAppContext(activity);
  }

  public CrashHandler(Activity_Base base, Context ctx)
  {
    this.base = base;
    this.ctx = ctx;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable throwable)
  {
    if (this.ctx != null)
    {
      if (Settings.getUserName() != null)
      {
        if (!Settings.getUserName().equals(""))
        {
          if (Settings.getSecurityKey() != null)
          {
            if (!Settings.getSecurityKey().equals(""))
            {
              startMultiLista();
            }
            else
            {
              startMainActivity();
            }
          }
          else
          {
            startMainActivity();
          }
        }
        else
        {
          startMainActivity();
        }
      }
      else
      {
        startMainActivity();
      }
    }
    else
    {
      startMainActivity();
    }
    // Ends the process with status 0 right after the launch request, on every path.
    System.exit(0);
  }

  private void startMultiLista()
  {
    if (this.activity != null)
      MultiLista.startMultiLista(this.activity, this.ctx);
    else
      Activity_Base.startMultiLista(this.base, this.ctx);
  }

  private void startMainActivity()
  {
    if (this.activity != null)
      MultiLista.startMainActivity(this.activity, this.ctx);
    else
      Activity_Base.startMainActivity(this.base, this.ctx);
  }
}
