package unnamed;

import com.pridato.footballq.MultiJuego;

public final class GameRefreshRunnable implements Runnable {

  private MultiJuego game;

  public GameRefreshRunnable(final MultiJuego game) {
    this.game = game;
  }

  @Override
  public final void run() {
    // Runs the game's round-end handling each time this is posted.
    MultiJuego.processRoundEnd(game);
  }
}
