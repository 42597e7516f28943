/*
 * Robolectric tests of match creation: the MultiCrearPartida screen, with spinners for language,
 * country and team, a random-rival button and a search button that opens MultiBuscarRival. open()
 * loads the preferences into AppState as the app does, builds the screen, and waits for the teams
 * adapter before newMatch selects items by their text. Results are checked on the server side:
 * rows lists a user's matches through ServerApi.getMatches as "estado rival equipo" strings. setUp
 * stores a past last-update date before each test, and the cache test overrides it with the
 * current date.
 */
package com.pridato.footballq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.PreferencesManager;
import unnamed.Match;
import unnamed.ServerApi;
import unnamed.Settings;
import unnamed.Utils;

/** Issue 12: a new match against a random rival (MultiCrearPartida) or a searched one (MultiBuscarRival). */
@RunWith(RobolectricTestRunner.class)
public class MultiNewMatchTest {

    @Before
    public void setUp() {
        // A last-update date in the past, so the screen's country and team lists count as old
        // unless a test changes this.
        Settings.setLastUpdate("01/01/2014 00:00:00");
        AppRunner.prepare();
    }

    @Test
    public void randomRivalPairsTwoUsersWithTheSameLanguageCountryAndTeam() {
        String keyA = AppRunner.signIn("j10_random_a");
        // Language position 0, Italia and FC Pianalto; the second user below makes the same three
        // choices.
        Activity screen = newMatch(0, "Italia", "FC Pianalto");
        AppRunner.click(screen, R.string.btn_rival_aleatorio);
        // The screen starts the list only once the server call has answered, so waiting for the
        // next started activity also waits for that call.
        AppRunner.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(screen.getString(R.string.nueva_partida_exito_rival_aleatorio), ShadowToast.getTextOfLatestToast());
        assertEquals(MultiLista.class, AppRunner.startNext(screen).getClass());
        // The first user's random match waits in state 1 with no rival yet.
        assertEquals("[1 ? FC Pianalto]", rows("j10_random_a", keyA));

        String keyB = AppRunner.signIn("j10_random_b");
        Activity second = newMatch(0, "Italia", "FC Pianalto");
        AppRunner.click(second, R.string.btn_rival_aleatorio);
        AppRunner.idleUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
        // With identical choices, the second user is paired with the first, and both now see state
        // 3 with the other as rival.
        assertEquals("[3 j10_random_a FC Pianalto]", rows("j10_random_b", keyB));
        assertEquals("[3 j10_random_b FC Pianalto]", rows("j10_random_a", keyA));
    }

    @Test
    public void newMatchShowsHelpRefusesRussianAndShowsTheServersCredentialsCode() {
        String key = AppRunner.signIn("j10_refused");
        // With the language at position 2, both buttons are refused: random shows the
        // ruso_no_disponible toast and search starts no screen.
        Activity screen = newMatch(2, "España", "Sporting Castrovega");
        assertEquals(screen.getString(R.string.multi_nueva_partida_ayuda), AppRunner.clickForAlert(screen, R.string.btn_ayuda));

        AppRunner.click(screen, R.string.btn_rival_aleatorio);
        assertEquals(screen.getString(R.string.multi_player_ruso_no_disponible), ShadowToast.getTextOfLatestToast());
        AppRunner.click(screen, R.string.btn_buscar_rival);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        ((Spinner) screen.findViewById(R.id.spinner_languages)).setSelection(0);
        // Once the language is valid, a wrong key makes the server answer with the credentials
        // error alert, and no match is created.
        Settings.setSecurityKey("stale-key");
        assertEquals(screen.getString(R.string.error_credenciales), AppRunner.clickForAlert(screen, R.string.btn_rival_aleatorio));
        assertEquals("[]", rows("j10_refused", key));
    }

    @Test
    public void searchedRivalIsChallengedAndSeesTheMatchPending() {
        // The challenged user's key is kept because the final check reads that user's matches
        // after the challenger has signed in.
        String rivalKey = AppRunner.signIn("j10_challenged");
        AppRunner.signIn("j10_challenger");
        Activity create = newMatch(1, "España", "Deportivo Montealto");
        AppRunner.click(create, R.string.btn_buscar_rival);
        // The search intent is kept so that the search screen can be opened a second time at the
        // end.
        Intent search = shadowOf(create).peekNextStartedActivity();
        MultiBuscarRival screen = (MultiBuscarRival) AppRunner.startNext(create);
        ListView list = screen.findViewById(R.id.lista_usuarios);
        AppRunner.idleUntil(() -> list.getAdapter() != null);
        assertEquals("", list.getAdapter().getItem(0));

        EditText text = screen.findViewById(R.id.texto_buscar);
        text.setText("j");
        AppRunner.click(screen, R.string.btn_buscar);
        // A one-character query is refused with a toast; a search needs at least two characters.
        assertEquals(screen.getString(R.string.multi_buscar_rival_2_caracteres), ShadowToast.getTextOfLatestToast());

        // The query leaves out the leading "j" and still finds j10_challenged, so the search
        // matches inside names, not only at their start.
        text.setText("10_challenged");
        Object known = list.getAdapter();
        AppRunner.click(screen, R.string.btn_buscar);
        // A search puts a new adapter in place, so the wait compares by reference with the adapter
        // seen before.
        AppRunner.idleUntil(() -> list.getAdapter() != known);
        assertEquals("j10_challenged", list.getAdapter().getItem(0));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Waits until the confirmation dialog exists and its positive button has been created.
        AppRunner.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE) != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.multi_buscar_rival_desea_jugar) + " j10_challenged?",
                shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(screen.getString(R.string.nueva_partida_exito), ShadowToast.getTextOfLatestToast());
        assertEquals(MultiLista.class, AppRunner.startNext(screen).getClass());
        // The challenged user now has the match in state 9, from the challenger, with the
        // challenger's team.
        assertEquals("[9 j10_challenger Deportivo Montealto]", rows("j10_challenged", rivalKey));

        // A new search screen built from the kept intent lists the challenged user first without
        // any query.
        ListView again = Robolectric.buildActivity(MultiBuscarRival.class, search).setup().get().findViewById(R.id.lista_usuarios);
        AppRunner.idleUntil(() -> again.getAdapter() != null);
        assertEquals("j10_challenged", again.getAdapter().getItem(0));
    }

    @Test
    public void anEmptyCacheThatIsNotOldIsFilledFromTheServerToo() {
        // Even with a current date the list is refilled from the server when it is empty, so the
        // country spinner still gets its two entries.
        Settings.setLastUpdate(Utils.getCurrentDate());
        AppRunner.signIn("j10_cached");
        Activity screen = newMatch(0, "Italia", "AC Borgonero");
        assertEquals(2, ((Spinner) screen.findViewById(R.id.spinner_countries)).getCount());
    }

    @Test
    public void aStoredTeamThatTheShorterTeamListNoLongerHasSelectsTheFirstTeam() {
        AppRunner.signIn("j10_shrunk");
        // count is one past the last team position, so storing it as the last team points at no
        // existing team; for example, with 5 teams the stored "5" has no position.
        int count = ((Spinner) newMatch(0, "Italia", "FC Pianalto").findViewById(R.id.spinner_teams)).getCount();
        Settings.setLastGameCountry("it");
        Settings.setLastGameTeam("" + count);
        new PreferencesManager(RuntimeEnvironment.getApplication()).savePreferences();
        // Reopening with that stored team must fall back to position 0.
        Spinner teams = open().findViewById(R.id.spinner_teams);
        assertEquals(0, teams.getSelectedItemPosition());
    }

    /**
     * Opens MultiCrearPartida for the signed-in user, as the app does after loading its preferences,
     * lets it load the countries and teams, and picks the language (spinner position), country and team.
     */
    private static Activity newMatch(int language, String country, String team) {
        Activity screen = open();
        Spinner countries = screen.findViewById(R.id.spinner_countries);
        Spinner teams = screen.findViewById(R.id.spinner_teams);
        // Selected by text through position, which throws if an item is missing, so a wrong
        // country or team fails the test right here.
        countries.setSelection(position(countries, country));
        teams.setSelection(position(teams, team));
        ((Spinner) screen.findViewById(R.id.spinner_languages)).setSelection(language);
        return screen;
    }

    private static Activity open() {
        AppState.preferences = new PreferencesManager(RuntimeEnvironment.getApplication());
        AppState.preferences.loadPreferences();
        Activity screen = Robolectric.buildActivity(MultiCrearPartida.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiCrearPartida.class)).setup().get();
        Spinner teams = screen.findViewById(R.id.spinner_teams);
        // Waits until the teams adapter exists, so callers can read and select teams right away.
        AppRunner.idleUntil(() -> teams.getAdapter() != null);
        return screen;
    }

    private static int position(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                return i;
            }
        }
        throw new AssertionError(item + " not in the spinner");
    }

    /** The user's matches as the server lists them to the app: "estado rival equipo" per row. */
    private static String rows(String user, String key) {
        List<String> rows = new ArrayList<>();
        for (Object row : ServerApi.getMatches(user, AppConstants.codeH, "es", "", key)) {
            Match match = (Match) row;
            rows.add(match.estado + " " + match.rival + " " + match.equipo);
        }
        return rows.toString();
    }
}
