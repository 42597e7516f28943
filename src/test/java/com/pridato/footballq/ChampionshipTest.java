/*
 * Drives the championship flow under Robolectric. EntrenamientoConfig, opened with isCampeonato,
 * restores and saves the choices held in Settings, and its Jugar button starts Juego. The tests
 * then check Juego's answers, timeout, level-up alert and back question, the podium and the
 * standings. play() seeds Settings, taps Jugar and starts the Juego that was asked for, and
 * answer() picks buttons by comparing their text with the question's true answer. Settings,
 * AppConstants and AppState are static, so each test sets what it relies on, and the running game
 * is kept for leaveTheGame.
 */
package com.pridato.footballq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.ClassificationRow;
import unnamed.PreferencesManager;
import unnamed.ServerApi;
import unnamed.Settings;

/** Championship setup and the quiz it opens. */
@RunWith(RobolectricTestRunner.class)
public class ChampionshipTest {

    /** The game a test plays, left in @After. */
    private Juego running;

    /**
     * Runs before each test; play() later overwrites country, team, language and level, but the
     * nickname set here stays unless a test replaces it.
     */
    @Before
    public void setUp() {
        AppRunner.prepare();
        AppState.preferences = null;
        // Saved choices as the preferences hold them: name, country code, team position, language, level.
        Settings.setNickname("Ana&Bel");
        Settings.setLastGameCountry("it");
        Settings.setLastGameTeam("3");
        Settings.setLastGameLanguage("en");
        Settings.setLastGameLevel("2");
    }

    @Test
    public void setupRestoresTheSavedChoicesAndStartSavesNewOnes() {
        EntrenamientoConfig config = openSetup();
        assertEquals("Ana&Bel", ((EditText) config.findViewById(R.id.my_name)).getText().toString());
        assertEquals("Italia", spinner(config, R.id.spinner_countries).getSelectedItem());
        assertEquals("US Castelrosso", spinner(config, R.id.spinner_teams).getSelectedItem());
        assertEquals("English", spinner(config, R.id.spinner_languages).getSelectedItem());
        // The saved level "2" is the third entry of the list, labelled Nivel 3, so level labels
        // count from 1.
        assertEquals("Nivel 3", spinner(config, R.id.spinner_levels).getSelectedItem());

        spinner(config, R.id.spinner_countries).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner teams = spinner(config, R.id.spinner_teams);
        assertEquals(5, teams.getCount());
        assertEquals(config.getString(R.string.todos), teams.getSelectedItem());
        assertEquals("Atlético Villaserena", teams.getItemAtPosition(1));
        teams.setSelection(4);
        spinner(config, R.id.spinner_languages).setSelection(0);
        spinner(config, R.id.spinner_levels).setSelection(0);
        MainMenuTest.tap(config, R.string.btn_jugar);
        // The start is polled for rather than read at once, because it may arrive only after
        // queued or background work.
        AppRunner.idleUntil(() -> shadowOf(config).peekNextStartedActivity() != null);

        Intent game = shadowOf(config).getNextStartedActivity();
        assertEquals(Juego.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra("isCampeonato", false));
        // Clearing the nickname first proves that loadPreferences reads the value back from the
        // saved preferences.
        Settings.setNickname("");
        new PreferencesManager(RuntimeEnvironment.getApplication()).loadPreferences();
        assertEquals("AnaBel", Settings.getNickname());
        assertEquals("es", Settings.getLastGameCountry());
        assertEquals("4", Settings.getLastGameTeam());
        assertEquals("es", Settings.getLastGameLanguage());
        // Language and country are saved as codes, while team and level are saved as spinner
        // positions.
        assertEquals("0", Settings.getLastGameLevel());
        assertEquals("España: Sporting Castrovega", "" + AppConstants.countryLabel + ": " + AppConstants.teamName);
    }

    @Test
    public void rightAnswerTurnsGreenAndScoresWrongOneTurnsRedAndCostsALife() {
        // Country es with team 1 is Atlético Villaserena, at level 0.
        Juego game = play("es", 1, 0);
        assertEquals("España: Atlético Villaserena", text(game, R.id.juego_configuracion));
        assertEquals(game.getString(R.string.pregunta) + ": 1 / 10", text(game, R.id.num_pregunta));
        assertTrue(text(game, R.id.pregunta).length() > 0);
        Button right = answer(game, true);

        right.performClick();
        AppRunner.idleUntil(() -> background(right) == R.drawable.boton_verde);
        assertEquals("+1", toast());
        assertEquals(game.getString(R.string.aciertos) + ": 1", text(game, R.id.aciertos));
        AppRunner.idleUntil(() -> text(game, R.id.num_pregunta).endsWith(": 2 / 10"));

        // Both buttons are found before the click, because the question moves on afterwards. The
        // wrong click paints it red and the right one green. One life is lost, leaving 4, and the
        // score stays 1.
        Button right2 = answer(game, true);
        Button wrong = answer(game, false);
        wrong.performClick();
        AppRunner.idleUntil(() -> background(wrong) == R.drawable.boton_rojo);
        assertEquals(R.drawable.boton_verde, background(right2));
        AppRunner.idleUntil(() -> text(game, R.id.num_pregunta).endsWith(": 3 / 10"));
        assertEquals("4", text(game, R.id.vidas));
        assertEquals(game.getString(R.string.aciertos) + ": 1", text(game, R.id.aciertos));
    }

    @Test
    public void aQuickRightAnswerOnAVipTeamScoresTwo() {
        // Team 4 of España (Sporting Castrovega) scores +2 for an answer given at once, where team
        // 1 scored +1.
        Juego game = play("es", 4, 0);
        Button right = answer(game, true);
        right.performClick();
        AppRunner.idleUntil(() -> background(right) == R.drawable.boton_verde);
        assertEquals("+2", toast());
        AppRunner.idleUntil(() -> text(game, R.id.num_pregunta).endsWith(": 2 / 10"));
        assertEquals(game.getString(R.string.aciertos) + ": 2", text(game, R.id.aciertos));
    }

    @Test
    public void timeOutMarksTheRightAnswerRedAndCostsALife() {
        // Level 4 is chosen in setup, but AppConstants.level is set to 11 before Juego opens, so
        // the game runs at 11; no answer is clicked.
        Juego game = play("it", 1, 4, 11);
        Button right = answer(game, true);
        ProgressBar countdown = (ProgressBar) game.findViewById(R.id.progress_bar);
        // Waits until the countdown bar reaches at least 50, then until the timeout paints the
        // right answer red.
        AppRunner.idleUntil(() -> countdown.getProgress() >= 50);
        AppRunner.idleUntil(() -> background(right) == R.drawable.boton_rojo);
        AppRunner.idleUntil(() -> text(game, R.id.num_pregunta).endsWith(": 2 / 10"));
        assertEquals("4", text(game, R.id.vidas));
    }

    @Test
    public void tenAnswersBringTheLevelUpAlertAndTheNextLevel() {
        Juego game = play("es", 2, 0);
        // Only the third answer is wrong: 9 of 10 right, and lives drop to 4 before the alert
        // gives one back.
        for (int i = 1; i <= 10; i++) {
            answer(game, i != 3).performClick();
            if (i < 10) {
                int next = i + 1;
                AppRunner.idleUntil(() -> text(game, R.id.num_pregunta).endsWith(": " + next + " / 10"));
            }
        }
        // Skips any ProgressDialog so that only the level-up alert matches.
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The alert names level 2 while AppConstants.level becomes 1, as levels are shown counted
        // from 1.
        assertEquals(game.getString(R.string.enhorabuena) + " 2. " + game.getString(R.string.aciertos) + ": 9. "
                + game.getString(R.string.vida_regalo) + " 5 " + game.getString(R.string.vidas_regalo), message(alert));

        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The next level continues the numbering: question 11 of 20, with lives back at 5.
        AppRunner.idleUntil(() -> text(game, R.id.num_pregunta).endsWith(": 11 / 20"));
        assertEquals(1, AppConstants.level);
        assertEquals("5", text(game, R.id.vidas));
    }

    @Test
    public void backAsksBeforeLeavingTheGame() {
        Juego game = play("es", 0, 0);
        game.onBackPressed();
        assertEquals(game.getString(R.string.salir_partida), message(game.alertDialog));
        game.alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());

        game.onBackPressed();
        game.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void losingTheLastLifeStoresTheScoreSendsItAndOpensThePodium() {
        // One right answer is followed by wrong ones until no lives are left, for a score of 1
        // with Italia and team 3, US Castelrosso.
        Podium podium = finish("Podium_j8a", "it", 3, 1);
        // A score of 1 uses the singular menu_punto; the zero case below uses menu_puntos.
        assertEquals("1 " + podium.getString(R.string.menu_punto), text(podium, R.id.podium_description));
        assertEquals("Podium_j8a", text(podium, R.id.podium_username));
        assertEquals("Italia: US Castelrosso", text(podium, R.id.podium_configuracion));
        ClassificationRow row = (ClassificationRow) localStandings(podium).getItemAtPosition(0);
        // The local row stores the country code it and the game language es; the online row below
        // shows the label Italia instead.
        assertEquals("Podium_j8a 1 it US Castelrosso es", row.nombre + " " + row.puntos + " " + row.pais + " " + row.equipo + " " + row.idioma);

        // The online standings from the podium, filtered by the game's country and team.
        MainMenuTest.tap(podium, R.string.clasificacion_online);
        ClasificacionActivity online = (ClasificacionActivity) AppRunner.startNext(podium);
        // Filters the online standings by the positions that select the game's country and team.
        StandingsTest.filter(online, 2, 3);
        row = StandingsTest.named(online).get(0);
        assertEquals("Podium_j8a 1 Italia US Castelrosso", row.nombre + " " + row.puntos + " " + row.pais + " " + row.equipo);
    }

    @Test
    public void aZeroScoreStaysLocal() throws InterruptedException {
        Podium podium = finish("Zero_j8a", "es", 0, 0);
        assertEquals("0 " + podium.getString(R.string.menu_puntos), text(podium, R.id.podium_description));
        assertEquals("0", ((ClassificationRow) localStandings(podium).getItemAtPosition(0)).puntos);
        // The sleep gives a send started in the background time to reach the server before the
        // ranking is read.
        Thread.sleep(500); // a send would run in the background
        // The ranking is read with empty filters, and no row in it may carry this player's name.
        for (Object sent : ServerApi.getRanking("", "", "en", "", "")) {
            assertNotEquals("Zero_j8a", ((ClassificationRow) sent).nombre);
        }
    }

    /** Plays a championship with the name, country and team: right answers first, then wrong ones until the podium. */
    private Podium finish(String name, String country, int team, int right) {
        // Each game uses its own name, so the online standings assert can find this game's row.
        Settings.setNickname(name);
        Juego game = play(country, team, 0);
        // With 5 lives and right set to 1, the game asks for Podium after question 6. The check
        // for "/ 10" therefore never meets the second level's "/ 20" count.
        for (int i = 1; shadowOf(game).peekNextStartedActivity() == null; i++) {
            answer(game, i <= right).performClick();
            int next = i + 1;
            AppRunner.idleUntil(() -> text(game, R.id.num_pregunta).endsWith(": " + next + " / 10")
                    || shadowOf(game).peekNextStartedActivity() != null);
        }
        return (Podium) AppRunner.startNext(game);
    }

    private static ListView localStandings(Podium podium) {
        // typeClasification 0 opens the local table, which must hold exactly the one game just
        // played.
        ClasificacionActivity local = Robolectric.buildActivity(ClasificacionActivity.class,
                new Intent(podium, ClasificacionActivity.class).putExtra("typeClasification", 0)).setup().get();
        ListView rows = (ListView) local.findViewById(R.id.lista_clasificacion);
        assertEquals(1, rows.getCount());
        return rows;
    }

    /** Opens the setup with the saved choices, starts and opens the game it asks for. */
    private Juego play(String country, int team, int level) {
        return play(country, team, level, -1);
    }

    /** reached: the level the game has reached, or -1 for the one chosen. */
    private Juego play(String country, int team, int level, int reached) {
        // These values are stored before the setup opens, so its spinners restore them and Jugar
        // saves them unchanged.
        Settings.setLastGameCountry(country);
        Settings.setLastGameTeam("" + team);
        Settings.setLastGameLanguage("es");
        Settings.setLastGameLevel("" + level);
        EntrenamientoConfig config = openSetup();
        MainMenuTest.tap(config, R.string.btn_jugar);
        AppRunner.idleUntil(() -> shadowOf(config).peekNextStartedActivity() != null);
        // Set after setup asked for Juego but before it starts, so it replaces the level the setup
        // stored.
        if (reached >= 0) {
            AppConstants.level = reached;
        }
        // Kept so that leaveTheGame can close this game after the test.
        running = (Juego) AppRunner.startNext(config);
        return running;
    }

    /** Leaves a game still running (the Yes of its leave question), also after answers in flight land. */
    @After
    public void leaveTheGame() throws InterruptedException {
        // Skipped when no game was opened or it is already finishing, as after the Yes in
        // backAsksBeforeLeavingTheGame.
        if (running != null && !running.isFinishing()) {
            running.onPositiveChoice();
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            running.onPositiveChoice();
        }
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The button showing the right answer, or one showing a wrong one. */
    private static Button answer(Juego game, boolean right) {
        // Must be called before the click, while the current question is still the one the buttons
        // show.
        String truth = Juego.getCurrentQuestion(game).getTrueAnswer();
        for (int id : new int[] {R.id.respuesta_0, R.id.respuesta_1, R.id.respuesta_2, R.id.respuesta_3}) {
            Button button = (Button) game.findViewById(id);
            // With right set to false, this returns the first button whose text differs from the
            // true answer.
            if (button.getText().toString().equals(truth) == right) {
                return button;
            }
        }
        throw new AssertionError("no such answer");
    }

    private static int background(Button button) {
        // The resource id the background was created from: boton_verde or boton_rojo after an
        // answer.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    private static String toast() {
        // The score gain, such as +1, is shown in the text view of the custom toast layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static EntrenamientoConfig openSetup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntrenamientoConfig.class);
        // This extra makes the setup a championship one, and the first test checks that Juego's
        // intent carries it too.
        intent.putExtra("isCampeonato", true);
        EntrenamientoConfig config = Robolectric.buildActivity(EntrenamientoConfig.class, intent).setup().get();
        // Lets queued selection callbacks run before a test reads the spinners.
        shadowOf(Looper.getMainLooper()).idle();
        return config;
    }

    private static Spinner spinner(android.app.Activity activity, int id) {
        return (Spinner) activity.findViewById(id);
    }
}
