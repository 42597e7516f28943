/*
 * Plays multiplayer matches between two users and checks what MultiJuego, MultiResultado and
 * MultiLista show. Matches are made with AppRunner.challenge and accept, and most rounds are
 * played directly with AppRunner.playRound. Only the round under test goes through the screens,
 * via openRound, answer and results. Other helpers read the screens back. rows and finished turn
 * list rows into short strings, and button and texts look up the four answer buttons. background
 * reports which drawable resource a view got, which tells green, red and blue apart. Before each
 * test the requested tab and the shared preferences are cleared.
 */
package com.pridato.footballq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.Match;
import unnamed.MultiQuestionDao;
import unnamed.ServerApi;
import unnamed.Settings;

/** A multiplayer round (issue 13): MultiJuego, MultiResultado and the stored questions, between two users. */
@RunWith(RobolectricTestRunner.class)
public class MultiJuegoTest {

    /**
     * The four answer buttons; button and texts search only these.
     */
    private static final int[] BUTTONS = {R.id.respuesta_0, R.id.respuesta_1, R.id.respuesta_2, R.id.respuesta_3};

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void noTabRequested() {
        // AppState is static, so values left by another test are cleared here.
        AppState.currentTabTag = "";
        AppState.preferences = null;
    }

    @Test
    public void twoUsersPlayARoundOnScreenAndTheMatchToItsEnd() {
        String a = "j11play_a", b = "j11play_b";
        // a challenges b and b accepts, so a has the first round to play.
        String id = AppRunner.challenge(a, b);
        AppRunner.accept(b, id);

        MultiJuego juego = openRound(AppRunner.openList(a));
        // A match made through AppRunner.challenge shows this configuration line.
        assertEquals("España: Todos", ((TextView) juego.findViewById(R.id.juego_configuracion)).getText().toString());
        Intent round = juego.getIntent();
        // The buttons hold exactly question 1's right answer and its three wrong ones, in any
        // order, hence the set comparison.
        assertEquals(new HashSet<>(Arrays.asList(round.getStringExtra("respTrue1"), round.getStringExtra("respFalse11"),
                round.getStringExtra("respFalse12"), round.getStringExtra("respFalse13"))), new HashSet<>(Arrays.asList(texts(juego))));
        // Back during a round leaves the activity running.
        juego.onBackPressed();
        assertFalse(juego.isFinishing());
        // Right, wrong, right gives the 2 correct answers checked next.
        answer(juego, 1, true);
        answer(juego, 2, false);
        answer(juego, 3, true);
        assertEquals(ctx.getString(R.string.aciertos) + ": 2", ((TextView) juego.findViewById(R.id.aciertos)).getText().toString());

        MultiResultado resultado = results(juego);
        // Positions 0, 1, 9 and 10 are rounds 1, 2 and 10 and the totals row. In round 1, a has 2
        // and b shows '-' because b has not played yet; rounds 2 and 10 are unplayed, and the
        // totals read 2 and 0.
        assertEquals("1 2 -|2 - -|10 - -|Total 2 0", rows(resultado, 0, 1, 9, 10));
        assertEquals(ctx.getString(R.string.aciertos) + " " + b, ((TextView) resultado.findViewById(R.id.usuario02)).getText().toString());
        // The ad container's first child must be an ad view.
        assertTrue(((ViewGroup) resultado.findViewById(R.id.layout_adViewr)).getChildAt(0) instanceof AdView);

        // b scores 1 in round 1, then both play the remaining rounds with a scoring 2 and b
        // scoring 1. That gives a 2 plus 2 per later round and b 1 per round, which the checks
        // expect as 20 and 10.
        AppRunner.playRound(b, id, 1, 1);
        for (int r = 2; r <= AppConstants.levelStep; r++) {
            AppRunner.playRound(a, id, r, 2);
            AppRunner.playRound(b, id, r, 1);
        }
        // finished reads each user's own list, so the two scores are swapped for b.
        assertEquals("5 20 - 10", finished(a, id));
        assertEquals("5 10 - 20", finished(b, id));
    }

    @Test
    public void theResultsOfAFinishedMatchOfferToPlayAgainAndBackReturnsToTheList() {
        String a = "j11again_a", b = "j11again_b";
        String id = AppRunner.challenge(a, b);
        AppRunner.accept(b, id);
        // a scores 0 every round and b scores 3 only in round 1, so the match ends 0 to 3.
        for (int r = 1; r <= AppConstants.levelStep; r++) {
            AppRunner.playRound(a, id, r, 0);
            AppRunner.playRound(b, id, r, r == 1 ? 3 : 0);
        }
        MultiLista lista = AppRunner.openList(a);
        // tab4 holds finished matches. Adapter position 1 is the first one, the same one-row shift
        // that finished uses.
        lista.getTabHost().setCurrentTabByTag("tab4");
        ListView terminadas = MultiLista.getListaPartidas04(lista).getRefreshableView();
        terminadas.getAdapter().getView(1, null, terminadas).findViewById(R.id.layout_ronda).performClick();
        MultiResultado resultado = (MultiResultado) AppRunner.startNext(lista);
        String offer = ctx.getString(R.string.multi_listado_partidas_volver_a_jugar) + " " + b + "?";
        // The play-again offer is an alert whose message names the rival, so the test waits until
        // the latest dialog shows that text.
        AppRunner.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && offer.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

        // Rows 0 and 1 and the totals at position 10 show a's 0 against b's 3 from round 1.
        assertEquals("1 0 3|2 0 0|Total 0 3", rows(resultado, 0, 1, 10));
        // Accepting asks the server for a new match. After the success toast, b's first match must
        // be the rematch, with estado 9 and a as rival.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idleUntil(() -> ctx.getString(R.string.nueva_partida_exito).equals(ShadowToast.getTextOfLatestToast()));
        // Signs in as b so the match list is fetched with b's own security key.
        AppRunner.signIn(b);
        Match rematch = (Match) ServerApi.getMatches(b, AppConstants.codeH, "es", "x", Settings.getSecurityKey()).get(0);
        assertEquals("9 " + a, rematch.estado + " " + rematch.rival);

        // Both back and the menu button lead to MultiLista.
        resultado.onBackPressed();
        assertEquals(MultiLista.class.getName(), shadowOf(resultado).getNextStartedActivity().getComponent().getClassName());
        ArrayList<View> menu = new ArrayList<>();
        // findViewsWithText also matches substrings, so only the first view found is clicked.
        resultado.getWindow().getDecorView().findViewsWithText(menu, ctx.getString(R.string.btn_menu), View.FIND_VIEWS_WITH_TEXT);
        menu.get(0).performClick();
        assertEquals(MultiLista.class.getName(), shadowOf(resultado).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTiedMatchGoesOnAndATimeOutMarksTheRightAnswerRed() {
        String a = "j11tie_a", b = "j11tie_b";
        String id = AppRunner.challenge(a, b);
        AppRunner.accept(b, id);
        // Nineteen rounds at 1 each keep the score level, so round 20 is still offered.
        for (int r = 1; r < 20; r++) {
            AppRunner.playRound(a, id, r, 1);
            AppRunner.playRound(b, id, r, 1);
        }

        MultiJuego juego = openRound(AppRunner.openList(a));
        assertEquals("20", juego.getIntent().getStringExtra("ronda"));
        // No answer is clicked: the test waits out the time limit, after which the right answer
        // turns red and the count stays at 0.
        Button right = button(juego, juego.getIntent().getStringExtra("respTrue1"));
        AppRunner.idleUntil(() -> background(right) == R.drawable.boton_rojo);
        assertEquals(ctx.getString(R.string.aciertos) + ": 0", ((TextView) juego.findViewById(R.id.aciertos)).getText().toString());
    }

    @Test
    public void aSecondTapOnTheSameRoundReadsTheStoredQuestions() {
        String a = "j11store_a", b = "j11store_b";
        String id = AppRunner.challenge(a, b);
        AppRunner.accept(b, id);
        MultiLista lista = AppRunner.openList(a);
        // The first tap fetches the questions and stores them.
        Intent first = openRound(lista).getIntent();

        MultiLista.getListaPartidas01(lista).getRefreshableView().performItemClick(null, 1, 1);
        // Read without idling, so this intent must come from the stored questions rather than from
        // a server fetch.
        Intent second = shadowOf(lista).getNextStartedActivity();

        assertNotNull(second);
        // Spot checks cover a question, a right answer and a wrong answer from different
        // questions.
        for (String extra : new String[] {"pregunta1", "respTrue2", "respFalse33"}) {
            assertEquals(first.getStringExtra(extra), second.getStringExtra(extra));
        }
        // Three rows are stored for this match id, one per question.
        SQLiteDatabase db = MultiQuestionDao.multiQuestionHelper.getReadableDatabase();
        Cursor stored = db.rawQuery("SELECT COUNT(*) FROM preguntas WHERE idPartida = ?", new String[] {id});
        stored.moveToFirst();
        assertEquals(3, stored.getInt(0));
        stored.close();
        db.close();
    }

    @Test
    public void resultsThatFailToLoadSaySoAndLeaveNoProgressShowing() {
        AppRunner.signIn("j11fail_a");
        // A key that differs from the session signIn created makes loading the results of match 0
        // fail.
        Settings.setSecurityKey("stale-key");
        // enviar is false here, unlike the true MultiJuego passes after a round.
        Intent open = new Intent(ctx, MultiResultado.class).putExtra("idPartida", "0").putExtra("enviar", false);
        Robolectric.buildActivity(MultiResultado.class, open).setup();
        AppRunner.idleUntil(() -> ctx.getString(R.string.network_problem).equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog is dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the first my-turn row, lets LoadMatchTask fetch the questions and starts the round it opens. */
    private static MultiJuego openRound(MultiLista lista) {
        // Position 1 is the first my-turn row, the same one-row shift the finished list shows.
        MultiLista.getListaPartidas01(lista).getRefreshableView().performItemClick(null, 1, 1);
        AppRunner.idleUntil(() -> shadowOf(lista).peekNextStartedActivity() != null);
        return (MultiJuego) AppRunner.startNext(lista);
    }

    /** Clicks the right answer or a wrong one of question q and waits until the answers are coloured. */
    private static void answer(MultiJuego juego, int q, boolean right) {
        // Checks the question counter first, so answering the wrong question number fails.
        assertEquals(juego.getString(R.string.pregunta) + ": " + q + " / 3", ((TextView) juego.findViewById(R.id.num_pregunta)).getText().toString());
        String truth = juego.getIntent().getStringExtra("respTrue" + q);
        Button correct = button(juego, truth);
        // A wrong pick uses the first wrong answer of question q, from the extra respFalse
        // followed by q and 1.
        Button chosen = right ? correct : button(juego, juego.getIntent().getStringExtra("respFalse" + q + "1"));
        chosen.performClick();
        // The correct answer turns green every time; the chosen one is green if right and red
        // otherwise.
        AppRunner.idleUntil(() -> background(correct) == R.drawable.boton_verde);
        assertEquals(right ? R.drawable.boton_verde : R.drawable.boton_rojo, background(chosen));
        // After question 3 the screen starts the results; before that, the buttons turn back to
        // blue for the next question.
        AppRunner.idleUntil(() -> q == 3 ? shadowOf(juego).peekNextStartedActivity() != null : background(correct) == R.drawable.boton_azul);
    }

    /** Starts the results screen MultiJuego opened and waits until it has sent the points and listed the rounds. */
    private static MultiResultado results(MultiJuego juego) {
        Intent next = shadowOf(juego).peekNextStartedActivity();
        // Class name and the enviar flag are checked together in one string; enviar must be true.
        assertEquals(MultiResultado.class.getName() + " true", next.getComponent().getClassName() + " " + next.getBooleanExtra("enviar", false));
        MultiResultado resultado = (MultiResultado) AppRunner.startNext(juego);
        // Waits until getResultData is non-null, meaning the results have loaded.
        AppRunner.idleUntil(() -> MultiResultado.getResultData(resultado) != null);
        return resultado;
    }

    /** The given result rows as "round mine rival", the totals row as "Total mine rival". */
    private static String rows(MultiResultado resultado, int... positions) {
        ListView list = MultiResultado.getMatchList(resultado);
        StringBuilder out = new StringBuilder();
        for (int i : positions) {
            // getView builds each row fresh from the adapter, so rows need not be on screen.
            View row = list.getAdapter().getView(i, null, list);
            out.append(out.length() > 0 ? "|" : "").append(((TextView) row.findViewById(R.id.ronda)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.puntos_usuario01)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.puntos_usuario02)).getText());
        }
        return out.toString();
    }

    /** The finished row of the match in the user's MultiLista: its estado and "mine - rival's". */
    private String finished(String user, String id) {
        MultiLista lista = AppRunner.openList(user);
        ListView terminadas = MultiLista.getListaPartidas04(lista).getRefreshableView();
        for (int i = 0; i < MultiLista.getPartidasTerminadas(lista).size(); i++) {
            if (((Match) MultiLista.getPartidasTerminadas(lista).get(i)).idPartida.equals(id)) {
                // The adapter position is one more than the match's index in
                // getPartidasTerminadas.
                View row = terminadas.getAdapter().getView(i + 1, null, terminadas);
                assertEquals(ctx.getString(R.string.multi_listado_partidas_estado_5), ((TextView) row.findViewById(R.id.estado)).getText().toString());
                // The leading 5 is added only after the estado label is checked against state 5.
                // If the match is absent, "not finished" fails the caller's equality check.
                return "5 " + ((TextView) row.findViewById(R.id.resultado)).getText();
            }
        }
        return "not finished";
    }

    private static String[] texts(MultiJuego juego) {
        String[] texts = new String[BUTTONS.length];
        for (int i = 0; i < BUTTONS.length; i++) {
            texts[i] = ((Button) juego.findViewById(BUTTONS[i])).getText().toString();
        }
        return texts;
    }

    private static Button button(MultiJuego juego, String text) {
        for (int id : BUTTONS) {
            if (((Button) juego.findViewById(id)).getText().toString().equals(text)) {
                return juego.findViewById(id);
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static int background(View view) {
        // Compares the resource id the drawable was created from, so colours are told apart by
        // resource and not by pixels.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
