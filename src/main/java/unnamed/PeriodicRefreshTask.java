package unnamed;

import com.pridato.footballq.MultiLista;

public final class PeriodicRefreshTask extends AdListener
{
  private MultiLista activity;

  public PeriodicRefreshTask(MultiLista activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAdLoaded()
  {
    try
    {
      // Refreshes only when there is a user with an active session, the activity is live and
      // tabIndex equals stateOn.
      if ((AppState.currentUser != null) && (AppState.currentUser.session.isActive()) && (!this.activity.isFinishing()) && (AppState.tabIndex == AppConstants.stateOn))
      {
        AppState.currentUser.refresh();
      }
    }
    catch (Exception exception)
    {
      // Exceptions are only printed, so none escapes tick.
      exception.printStackTrace();
    }
  }
}
