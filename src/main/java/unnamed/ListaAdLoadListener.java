package unnamed;

import com.google.android.gms.ads.AdListener;
import com.pridato.footballq.MultiLista;

public final class ListaAdLoadListener extends AdListener
{
  private MultiLista activity;

  public ListaAdLoadListener(MultiLista activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAdLoaded()
  {
    try
    {
      // Shows it only when an ad has loaded, the activity is live and tabIndex equals stateOn.
      if ((AppState.interstitialAd != null) && (AppState.interstitialAd.isLoaded()) && (!this.activity.isFinishing()) && (AppState.tabIndex == AppConstants.stateOn))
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
