package unnamed;

import com.pridato.footballq.MultiJuego;

public final class StartGameRunnable implements Runnable {

  private MultiJuego game;

  public StartGameRunnable(final MultiJuego game) {
    this.game = game;
  }

  @Override
  public final void run() {
    MultiJuego.setCurrentQuestion(game,
        MultiJuego.getQuestion(game));

    try {
      // Blocks the running thread for AppConstants.questionDelayMs milliseconds. An interrupt only
      // prints, and nextQuestionTask is still posted.
      Thread.sleep(AppConstants.questionDelayMs);
    } catch (final InterruptedException e) {
      e.printStackTrace();
    }

    MultiJuego.getHandler(game).post(
        game.refreshRunnable);
  }

}
