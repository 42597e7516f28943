/*
 * Leaves the splash screen: marks a first launch in AppState, opens MainActivity, then finishes
 * the splash so back does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.pridato.footballq.MainActivity;
import com.pridato.footballq.Splash;

public final class SplashOpenRunnable implements Runnable
{

  private Splash splash;

  public SplashOpenRunnable(Splash splash)
  {
	this.splash = splash;
  }

  public final void run()
  {
	  AppState.firstLaunch = true; 
	  Intent i = new Intent(splash,MainActivity.class);
	    splash.startActivity(i);
	    splash.finish();
  }
}
