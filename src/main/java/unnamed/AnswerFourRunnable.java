/*
 * Records the fourth answer (index 3) as the player's choice, taking its text from getRespuesta3,
 * then hands that same text to checkResponse for judging.
 */
package unnamed;

import com.pridato.footballq.MultiJuego;

public final class AnswerFourRunnable implements Runnable {
    private MultiJuego game;

    public AnswerFourRunnable(final MultiJuego game) {
        this.game = game;
    }

    @Override
    public final void run() {
        MultiJuego.setSelectedIndex(game, 3);
        MultiJuego.setSelectedAnswer(game, MultiJuego.getRespuesta3(game).getText().toString());
        MultiJuego.checkResponse(game, MultiJuego.getSelectedAnswer(game));
    }
}
