package unnamed;

import com.pridato.footballq.MultiJuego;

public final class NextQuestionRunnable implements Runnable {

  private MultiJuego game;

  public NextQuestionRunnable(final MultiJuego game) {
    this.game = game;
  }

  @Override
  public final void run() {
    MultiJuego.setCurrentQuestion(game,
        MultiJuego.getQuestion(game));

    try {
      // Blocks the running thread for AppConstants.questionDelayMs milliseconds. An interrupt only
      // prints, and refreshRunnable is still posted.
      Thread.sleep(AppConstants.questionDelayMs);
    } catch (final InterruptedException e) {
      e.printStackTrace();
    }

    MultiJuego.getHandler(game).post(
        game.refreshRunnable);
  }

}
