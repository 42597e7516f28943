/*
 * Runnable that, when run, passes the stored EntrenamientoConfig to the static
 * EntrenamientoConfig.startGame.
 */
package unnamed;

import com.pridato.footballq.EntrenamientoConfig;

public final class ConfigLoadRunnable
  implements Runnable
{
  private EntrenamientoConfig config;

  public ConfigLoadRunnable(EntrenamientoConfig config)
  {
    this.config = config;
  }

  @Override
  public final void run()
  {
    EntrenamientoConfig.startGame(this.config);
  }
}
