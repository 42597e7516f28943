package unnamed;

import com.pridato.footballq.ClasificacionActivity;

/**
 * ClasificacionActivity's twin of PeriodicRefreshTask: shows the interstitial once it has loaded.
 */
public final class AdLoadListener extends AdListener
{
  private ClasificacionActivity activity;

  public AdLoadListener(ClasificacionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAdLoaded()
  {
    try
    {
      // Shows it only when there is an ad with an active session and the activity is live.
      if ((AppState.currentUser != null) && (AppState.currentUser.session.isActive()) && (!this.activity.isFinishing()))
      {
        AppState.currentUser.refresh();
      }
    }
    catch (Exception exception)
    {
      // Exceptions are only printed, so none escapes onAdLoaded.
      exception.printStackTrace();
    }
  }
}
