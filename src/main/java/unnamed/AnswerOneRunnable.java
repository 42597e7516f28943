/*
 * Records the first answer (index 0) as the player's choice, taking its text from getRespuesta0,
 * then hands that same text to checkResponse for judging.
 */
package unnamed;

import com.pridato.footballq.MultiJuego;

public final class AnswerOneRunnable implements Runnable {
    private MultiJuego game;

    public AnswerOneRunnable(final MultiJuego game) {
        this.game = game;
    }

    @Override
    public final void run() {
        MultiJuego.setSelectedIndex(game, 0);
        MultiJuego.setSelectedAnswer(game, MultiJuego.getRespuesta0(game).getText().toString());
        MultiJuego.checkResponse(game, MultiJuego.getSelectedAnswer(game));
    }
}
