/*
 * Records the second answer (index 1) as the player's choice, taking its text from getRespuesta1,
 * then hands that same text to checkResponse for judging.
 */
package unnamed;

import com.pridato.footballq.MultiJuego;

public final class AnswerTwoRunnable implements Runnable {
    private MultiJuego game;

    public AnswerTwoRunnable(final MultiJuego game) {
        this.game = game;
    }

    @Override
    public final void run() {
        MultiJuego.setSelectedIndex(game, 1);
        MultiJuego.setSelectedAnswer(game, MultiJuego.getRespuesta1(game).getText().toString());
        MultiJuego.checkResponse(game, MultiJuego.getSelectedAnswer(game));
    }
}
