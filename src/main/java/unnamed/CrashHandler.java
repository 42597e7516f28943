package unnamed;

import com.pridato.footballq.MultiLista;

/**
 * Installed as the uncaught-exception handler. It relaunches a screen, then ends the process.
 */
public final class CrashHandler
  implements Thread.UncaughtExceptionHandler
{
  private MultiLista activity;

  public CrashHandler(MultiLista activity)
  {
    this.activity = activity;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable throwable)
  {
    // Restarts the multi-list screen only when the context exists and both the country name and
    // the push id are non-null and non-empty. Every other case opens the main activity.
    if (MultiLista.getContext(this.activity) != null)
    {
      MultiLista.getContext(this.activity);
      if (Settings.getCountryName() != null)
      {
        MultiLista.getContext(this.activity);
        if (!Settings.getCountryName().equals(""))
        {
          MultiLista.getContext(this.activity);
          if (Settings.getPushId() != null)
          {
            MultiLista.getContext(this.activity);
            if (!Settings.getPushId().equals(""))
            {
              MultiLista.startMultiLista(this.activity, MultiLista.getContext(this.activity));
            }
            else
            {
              MultiLista.startMainActivity(this.activity, MultiLista.getContext(this.activity));
            }
          }
          else
          {
            MultiLista.startMainActivity(this.activity, MultiLista.getContext(this.activity));
          }
        }
        else
        {
          MultiLista.startMainActivity(this.activity, MultiLista.getContext(this.activity));
        }
      }
      else
      {
        MultiLista.startMainActivity(this.activity, MultiLista.getContext(this.activity));
      }
    }
    else
    {
      MultiLista.startMainActivity(this.activity, MultiLista.getContext(this.activity));
    }
    // Exits after the relaunch, so the crashed process does not keep running.
    System.exit(0);
  }
}
