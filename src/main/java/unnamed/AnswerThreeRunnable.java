/*
 * Records the third answer (index 2) as the player's choice, taking its text from getRespuesta2,
 * then hands that same text to checkResponse for judging.
 */
package unnamed;

import com.pridato.footballq.MultiJuego;

public final class AnswerThreeRunnable implements Runnable {
    private MultiJuego game;

    public AnswerThreeRunnable(final MultiJuego game) {
        this.game = game;
    }

    @Override
    public final void run() {
        MultiJuego.setSelectedIndex(game, 2);
        MultiJuego.setSelectedAnswer(game, MultiJuego.getRespuesta2(game).getText().toString());
        MultiJuego.checkResponse(game, MultiJuego.getSelectedAnswer(game));
    }
}
