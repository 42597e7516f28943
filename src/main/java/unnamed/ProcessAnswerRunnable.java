package unnamed;

import com.pridato.footballq.MultiJuego;

public final class ProcessAnswerRunnable implements Runnable {

  private MultiJuego game;

  public ProcessAnswerRunnable(final MultiJuego game) {
    this.game = game;
  }

  @Override
  public final void run() {
    // Runs the game's answer handling each time this is posted.
    MultiJuego.processAnswer(game);
  }
}
