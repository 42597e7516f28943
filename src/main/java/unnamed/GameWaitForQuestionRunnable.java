package unnamed;

import com.pridato.footballq.Juego;

import java.util.Calendar;

public final class GameWaitForQuestionRunnable implements Runnable {
	private Juego game;

	public GameWaitForQuestionRunnable(final Juego juego) {
		this.game = juego;
	}

	public final void run() {
		Calendar c = Calendar.getInstance();

		long startMillis = c.getTimeInMillis();

		// Questions are compared by reference, so an equal but distinct object ends the wait.
		int count = 0;
		// wait until a new question differs from the current one
		while (Juego.getNextQuestion(game) == null || Juego.getNextQuestion(game) == Juego.getCurrentQuestion(game)) {
			try {
				Thread.sleep(100);
			} catch (Exception ex) { }

			Juego.setNextQuestion(game, Juego.nextQuestionNotAsked(game));
			count++;

			// Stops after about 200 polls, roughly twenty seconds, with one last fetch.
			if (count > 200) {
				Juego.setNextQuestion(game, Juego.nextQuestionNotAsked(game));
				break;
			}
		}

		Juego.setCurrentQuestion(game, Juego.getNextQuestion(game));

		long endMillis = Calendar.getInstance().getTimeInMillis();

		long diffMillis = endMillis - startMillis;
		// Pads the whole run to at least AppConstants.questionDelayMs milliseconds before the next step
		// is posted.
		if (diffMillis < AppConstants.questionDelayMs) {
			try {
				Thread.sleep(AppConstants.questionDelayMs - diffMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		Juego.getHandler(game).post(game.nextRunnable);
	}
}
