package unnamed;

import com.pridato.footballq.MultiJuego;

public final class ForceFailureRunnable implements Runnable {
    private MultiJuego game;

    public ForceFailureRunnable(final MultiJuego game) {
        this.game = game;
    }

    @Override
    public final void run() {
        // Submits a fixed string instead of an option's text and does not set a selected index.
        MultiJuego.setSelectedAnswer(game, "-a-a-a-a-a-a-a-a-");
        MultiJuego.checkResponse(game, MultiJuego.getSelectedAnswer(game));
    }
}
