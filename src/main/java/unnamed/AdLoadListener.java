package unnamed;

import com.google.android.gms.ads.AdListener;
import com.pridato.footballq.ClasificacionActivity;

/**
 * ClasificacionActivity's twin of ListaAdLoadListener: shows the interstitial once it has loaded.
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
      // Shows it only when an ad has loaded and the activity is live.
      if ((AppState.interstitialAd != null) && (AppState.interstitialAd.isLoaded()) && (!this.activity.isFinishing()))
      {
        AppState.interstitialAd.show();
      }
    }
    catch (Exception exception)
    {
      // Exceptions are only printed, so none escapes onAdLoaded.
      exception.printStackTrace();
    }
  }
}
