/*
 * Robolectric tests of the standings screen, opened with typeClasification 0 for the local table
 * or 1 for the online one. setUp sends three scores to the server, guarded by the static flag so
 * they are added only once per loaded class; a second copy would break the single-row check after
 * filtering. The local test writes rows straight into the clasificacion table. Online filters work
 * by selecting spinner items and waiting until the list gets a new adapter, so filter() and the
 * date check compare adapter objects. Helpers read rows either as ClassificationRow items or as
 * the visible text of each row view.
 */
package com.pridato.footballq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClassificationDbHelper;
import unnamed.ClassificationRow;
import unnamed.ServerApi;

/** The local standings (type 0) and the online standings with their filters (type 1). */
@RunWith(RobolectricTestRunner.class)
public class StandingsTest {

    private static boolean seeded;

    @Before
    public void setUp() {
        AppRunner.prepare();
        if (!seeded) {
            // Scores other players sent.
            ServerApi.addRanking("es", "101", "Seed_j8_a", "30", "es", "TOKEN", "");
            // The scores 50, 40 and 30 fix the order the online list must show: Seed_j8_b, then
            // Seed_j8_c, then Seed_j8_a.
            ServerApi.addRanking("es", "102", "Seed_j8_b", "50", "en", "TOKEN", "");
            ServerApi.addRanking("it", "201", "Seed_j8_c", "40", "ru", "TOKEN", "");
            seeded = true;
        }
    }

    @Test
    public void localStandingsListTheTableBestFirstWithCountryLabels() {
        // The helper opens the same clasificacion table that the screen reads.
        ClassificationDbHelper helper = new ClassificationDbHelper(null, RuntimeEnvironment.getApplication(), "clasificacion", null);
        addLocal(helper, "Ana", 12, "es", "Deportivo Montealto", "01/03/2016 10:00:00");
        addLocal(helper, "Bea", 30, "it", "AC Borgonero", "01/03/2016 09:00:00");
        // Cid and Ana tie at 12, and the screen lists Cid first, at position 2.
        addLocal(helper, "Cid", 12, "es", "Todos", "02/03/2016 10:00:00");
        helper.close();

        ClasificacionActivity standings = open(0);
        assertEquals(standings.getString(R.string.clasificacion), ((TextView) standings.findViewById(R.id.clasification_title)).getText());
        // Local standings hide the filter bar.
        assertEquals(View.GONE, standings.findViewById(R.id.cl_linear_filter).getVisibility());
        ListView list = (ListView) standings.findViewById(R.id.lista_clasificacion);
        assertEquals(3, list.getCount());
        // The local row hides the name, so the text is position, country label, team and points,
        // with "it" shown as Italia.
        assertEquals("1 Italia AC Borgonero 30", shown(list, 0));
        assertEquals("2 España Todos 12", shown(list, 1));
        assertEquals("Cid", ((ClassificationRow) list.getItemAtPosition(1)).nombre);
        assertEquals("3 España Deportivo Montealto 12", shown(list, 2));
    }

    @Test
    public void onlineFiltersNarrowTheListBestFirst() {
        ClasificacionActivity standings = open(1);
        // The online list arrives later, so the test waits until an adapter is set.
        AppRunner.idleUntil(() -> list(standings).getAdapter() != null);
        assertEquals(View.VISIBLE, standings.findViewById(R.id.cl_linear_filter).getVisibility());
        // The list is padded to 100 rows, with empty-name rows after the scores.
        assertEquals(100, list(standings).getCount());
        assertInOrder(named(standings), "Seed_j8_b", "Seed_j8_c", "Seed_j8_a");
        int b = names(named(standings)).indexOf("Seed_j8_b");
        // Online rows show the name; for example, with Seed_j8_b at index 4 the text begins "5
        // Seed_j8_b España".
        assertEquals((b + 1) + " Seed_j8_b España Deportivo Montealto 50", shown(list(standings), b));

        // Country item 1 keeps only the rows from España and fills the team spinner.
        filter(standings, 1, -1);
        Spinner teams = (Spinner) standings.findViewById(R.id.cl_spinner_teams);
        // Five team entries, with the seeded team at position 2.
        assertEquals(5, teams.getCount());
        assertEquals("Deportivo Montealto", teams.getItemAtPosition(2));
        assertInOrder(named(standings), "Seed_j8_b", "Seed_j8_a");
        for (ClassificationRow row : named(standings)) {
            assertEquals("España", row.pais);
        }

        // Team item 2 leaves only Seed_j8_b.
        filter(standings, -1, 2);
        assertEquals(List.of("Seed_j8_b"), names(named(standings)));
        ListAdapter before = list(standings).getAdapter();
        ((Spinner) standings.findViewById(R.id.cl_spinner_dates)).setSelection(1);
        // Changing the date filter to item 1 must still produce a new adapter, which still holds
        // only Seed_j8_b.
        AppRunner.idleUntil(() -> list(standings).getAdapter() != before);
        assertEquals(List.of("Seed_j8_b"), names(named(standings)));

        // Team item 4 matches none of the seeded rows, yet the list still pads to 100 rows.
        filter(standings, -1, 4);
        assertTrue(named(standings).isEmpty());
        assertEquals(100, list(standings).getCount());
    }

    @Test
    public void offlineTheFiltersOnlyToast() {
        ClasificacionActivity standings = open(1);
        AppRunner.idleUntil(() -> list(standings).getAdapter() != null);
        ConnectivityManager cm = (ConnectivityManager) standings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is dropped after the first load, so only the filter change sees the app
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ListAdapter before = list(standings).getAdapter();

        ((Spinner) standings.findViewById(R.id.cl_spinner_countries)).setSelection(2);
        // Idling lets the spinner's selection listener run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(standings.getString(R.string.network_connection), ShadowToast.getTextOfLatestToast());
        // The adapter is the same object, so no search replaced the list.
        assertEquals(before, list(standings).getAdapter());
    }

    /** Picks a country and then a team position (-1: leave as is) and waits for each search. */
    static void filter(ClasificacionActivity standings, int country, int team) {
        // The country is picked before the team, since picking a country fills the team spinner
        // again.
        int[][] picks = {{R.id.cl_spinner_countries, country}, {R.id.cl_spinner_teams, team}};
        for (int[] pick : picks) {
            if (pick[1] >= 0) {
                ListAdapter before = list(standings).getAdapter();
                ((Spinner) standings.findViewById(pick[0])).setSelection(pick[1]);
                // A search counts as done once the adapter differs from the one before and is not
                // null.
                AppRunner.idleUntil(() -> list(standings).getAdapter() != before && list(standings).getAdapter() != null);
            }
        }
    }

    /** The rows with a name: the list pads the rest with empty rows. */
    static List<ClassificationRow> named(ClasificacionActivity standings) {
        List<ClassificationRow> rows = new ArrayList<>();
        ListView list = list(standings);
        for (int i = 0; i < list.getCount(); i++) {
            ClassificationRow row = (ClassificationRow) list.getItemAtPosition(i);
            // Padding rows have an empty nombre, so they are skipped.
            if (!row.nombre.isEmpty()) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static ClasificacionActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClasificacionActivity.class);
        intent.putExtra("typeClasification", type);
        ClasificacionActivity standings = Robolectric.buildActivity(ClasificacionActivity.class, intent).setup().get();
        // Idling after setup runs the posted work before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return standings;
    }

    private static ListView list(ClasificacionActivity standings) {
        return (ListView) standings.findViewById(R.id.lista_clasificacion);
    }

    private static List<String> names(List<ClassificationRow> rows) {
        List<String> names = new ArrayList<>();
        for (ClassificationRow row : rows) {
            names.add(row.nombre);
        }
        return names;
    }

    /** The names appear in this order, and all rows go best first. */
    private static void assertInOrder(List<ClassificationRow> rows, String... expected) {
        List<String> names = names(rows);
        // retainAll keeps only the expected names, in list order, so other rows in between don't
        // matter; for example, [a, x, b] with expected [a, b] becomes [a, b].
        names.retainAll(List.of(expected));
        assertEquals(List.of(expected), names);
        for (int i = 1; i < rows.size(); i++) {
            // puntos is a string, parsed so that "50" and "9" compare as numbers; the points may
            // never rise from one row to the next.
            assertTrue(Integer.parseInt(rows.get(i - 1).puntos) >= Integer.parseInt(rows.get(i).puntos));
        }
    }

    /** The visible texts of the row's view: position, [name,] country, team, points. */
    private static String shown(ListView list, int position) {
        // getView with no recycled view builds a fresh row, the way the list would.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder out = new StringBuilder();
        for (int id : new int[] {R.id.posicion, R.id.nombre, R.id.pais, R.id.equipo, R.id.puntos}) {
            TextView text = (TextView) row.findViewById(id);
            // Hidden views are left out, which is how local rows drop the name.
            if (text.getVisibility() == View.VISIBLE) {
                // A single space goes between texts only, never before the first one.
                out.append(out.length() > 0 ? " " : "").append(text.getText());
            }
        }
        return out.toString();
    }

    private static void addLocal(ClassificationDbHelper helper, String name, int points, String country, String team, String date) {
        ContentValues row = new ContentValues();
        row.put("nombre", name);
        row.put("puntos", points);
        row.put("pais", country);
        row.put("equipo", team);
        // Every local row gets the language "es"; the test closes the helper once its inserts are
        // done.
        row.put("idioma", "es");
        row.put("fecha", date);
        helper.getWritableDatabase().insert("clasificacion", null, row);
    }
}
