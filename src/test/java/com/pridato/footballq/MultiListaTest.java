/*
 * Robolectric tests drive the MultiLista activity against matches that AppRunner and ServerApi set
 * up between two users. Each test then reads back the four tab lists, dialog messages, toasts,
 * started intents and menu icons. The @Before method clears the shared AppState statics, so no tab
 * tag, nudge date, ad, preferences or refresh date carries over between tests. The helpers at the
 * bottom read rows through each tab's adapter, skipping the header position. reload treats a new
 * my-turn list object as the sign that a fetch has finished, and crash fires the default uncaught
 * exception handler under a temporary SecurityManager.
 */
package com.pridato.footballq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.CrashHandler;
import unnamed.PreferencesManager;
import unnamed.Match;
import unnamed.ServerApi;
import unnamed.Settings;

/** The match list (issue 11): tabs, row actions, menu, ads and the crash restart, on matches of two users. */
@RunWith(RobolectricTestRunner.class)
public class MultiListaTest {

    /**
     * Application context, used only to resolve the string and color resources the assertions
     * expect.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void noTabRequestedNoNudgeYet() {
        // With an empty tag no tab is requested, and the first test expects the activity to choose
        // tab3 on its own.
        AppState.currentTabTag = "";
        AppState.lastNotifyDate = null;
        // Cleared so that the banner test's resume loop starts with no interstitial created.
        AppState.interstitialAd = null;
        AppState.preferences = null;
        AppState.lastRefreshDate = null;
    }

    @Test
    public void tabsSortTheMatchesByStateAndAChallengeOpensThePendingTab() {
        String me = "j11tabs_me", rival = "j11tabs_rv";
        AppRunner.signIn(me);
        AppRunner.challenge(rival, me);
        AppRunner.challenge(me, rival);
        String mine = AppRunner.challenge(me, rival);
        AppRunner.accept(rival, mine);
        String theirs = AppRunner.challenge(me, rival);
        AppRunner.accept(rival, theirs);
        AppRunner.playRound(me, theirs, 1, 2);
        String done = AppRunner.challenge(me, rival);
        AppRunner.accept(rival, done);
        // Both players play every round up to AppConstants.levelStep, with 3 and 1 points a round,
        // which the finished row later shows as 30 - 10.
        for (int r = 1; r <= AppConstants.levelStep; r++) {
            AppRunner.playRound(me, done, r, 3);
            AppRunner.playRound(rival, done, r, 1);
        }
        AppRunner.signIn(me);
        ServerApi.createRandomMatch(me, AppConstants.codeH, "es", "it", "202", "x", Settings.getSecurityKey());

        MultiLista lista = AppRunner.openList(me);

        // The pending tab is selected and announced with a toast, because a challenge is waiting
        // for me.
        assertEquals("tab3", lista.getTabHost().getCurrentTabTag());
        assertEquals(ctx.getString(R.string.multi_listado_partidas_partidas_pendientes), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(ctx.getString(R.string.multi_listado_partidas_estado_3)), states(MultiLista.getListaPartidas01(lista)));
        assertEquals(Arrays.asList(ctx.getString(R.string.multi_listado_partidas_estado_4)), states(MultiLista.getListaPartidas02(lista)));
        assertEquals(Arrays.asList(ctx.getString(R.string.multi_listado_partidas_estado_1), ctx.getString(R.string.multi_listado_partidas_estado_2),
                ctx.getString(R.string.multi_listado_partidas_estado_9)), states(MultiLista.getListaPartidas03(lista)));
        assertEquals(Arrays.asList(ctx.getString(R.string.multi_listado_partidas_estado_5)), states(MultiLista.getListaPartidas04(lista)));
        // First match of the rival's-turn tab: country and team, round 1, both names, and the 2 -
        // 0 left by my round-1 score of 2.
        View turn = row(MultiLista.getListaPartidas02(lista), 0);
        assertEquals("España: Todos|1|" + me + " vs " + rival + "|2 - 0", text(turn, R.id.pais_equipo) + "|" + text(turn, R.id.ronda)
                + "|" + text(turn, R.id.usuario_rival) + "|" + text(turn, R.id.resultado));
        assertEquals(ctx.getColor(R.color.verde_oscuro_fosforito), ((ColorDrawable) turn.findViewById(R.id.layout_cabecera).getBackground()).getColor());
        assertEquals(View.VISIBLE, turn.findViewById(R.id.campana).getVisibility());
        // Only the dd/MM/yyyy HH:mm shape is checked, because the time depends on when the match
        // was created.
        assertTrue(text(turn, R.id.tiempo).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        View finished = row(MultiLista.getListaPartidas04(lista), 0);
        assertEquals("30 - 10", text(finished, R.id.resultado));
        assertEquals(ctx.getColor(R.color.rojo_oscuro_fosforito), ((ColorDrawable) finished.findViewById(R.id.layout_cabecera).getBackground()).getColor());
        // A random match with no rival yet shows "?" in place of the rival's name.
        assertEquals(me + " vs ?", text(row(MultiLista.getListaPartidas03(lista), 0), R.id.usuario_rival));
        // The bell is hidden on a my-turn row, because there is nobody to nudge.
        assertEquals(View.GONE, row(MultiLista.getListaPartidas01(lista), 0).findViewById(R.id.campana).getVisibility());
        // A pending row is handed to the turns adapter as its convertView, and the adapter must
        // make the bell, indicator and result views visible again; otherwise a reused view would
        // keep the pending row's hidden views.
        View recycled = row(MultiLista.getListaPartidas03(lista), 0);
        ListView turns = MultiLista.getListaPartidas02(lista).getRefreshableView();
        // Position 1 is the first match, because position 0 is the pull-to-refresh header.
        turns.getAdapter().getView(1, recycled, turns);
        for (int id : new int[] {R.id.campana, R.id.indicador, R.id.resultado, R.id.resultado_partida}) {
            assertEquals(View.VISIBLE, recycled.findViewById(id).getVisibility());
        }
    }

    @Test
    public void withoutARegistrationIdTheListSendsTheUserToLogIn() {
        // Both an empty id and AppConstants.noRegistrationId count as having no registration.
        for (String registration : new String[] {"", AppConstants.noRegistrationId}) {
            AppRunner.signIn("j11login_me");
            Settings.setRegistrationId(registration);
            // Built directly, not through AppRunner.openList, so that the registration id set just
            // above is the one the activity sees.
            MultiLista lista = Robolectric.buildActivity(MultiLista.class, new Intent(ctx, MultiLista.class)).setup().get();
            assertEquals(MultiLogin.class.getName(), shadowOf(lista).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aRivalTurnRowAndARoundAreaOpenTheResults() {
        String me = "j11res_me", rival = "j11res_rv";
        AppRunner.signIn(me);
        String id = AppRunner.challenge(me, rival);
        AppRunner.accept(rival, id);
        AppRunner.playRound(me, id, 1, 2);
        MultiLista lista = AppRunner.openList(me);

        // Position 1 is the first row under the header; the intent it starts is compared with the
        // one from the round area below.
        MultiLista.getListaPartidas02(lista).getRefreshableView().performItemClick(null, 1, 1);
        Intent fromRow = shadowOf(lista).getNextStartedActivity();
        row(MultiLista.getListaPartidas02(lista), 0).findViewById(R.id.layout_ronda).performClick();
        Intent fromArea = shadowOf(lista).getNextStartedActivity();

        for (Intent results : new Intent[] {fromRow, fromArea}) {
            assertEquals(MultiResultado.class.getName(), results.getComponent().getClassName());
            // Both intents must carry the same match, user and rival, with enviar false.
            assertEquals(id + "|" + me + "|" + rival + "|false", results.getStringExtra("idPartida") + "|" + results.getStringExtra("usuario")
                    + "|" + results.getStringExtra("rival") + "|" + results.getBooleanExtra("enviar", true));
        }
    }

    @Test
    public void aChallengeRowAsksToAcceptAndYesPlaysNoDeclines() {
        String me = "j11conf_me", rival = "j11conf_rv";
        AppRunner.signIn(me);
        // Only the earlier challenge's id is kept. The asserts imply that the first click accepts
        // the later challenge and the second click declines this one.
        String declined = AppRunner.challenge(rival, me);
        AppRunner.challenge(rival, me);
        MultiLista lista = AppRunner.openList(me);
        PullToRefreshListView pending = MultiLista.getListaPartidas03(lista);

        pending.getRefreshableView().performItemClick(null, 1, 1);
        assertEquals(rival + " " + ctx.getString(R.string.multi_listado_partidas_confirmar_partida), message());
        // Accepting triggers a new fetch, so the click runs inside reload; the accepted match then
        // appears in the my-turn tab as estado_3.
        reload(lista, () -> dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        assertEquals(Arrays.asList(ctx.getString(R.string.multi_listado_partidas_estado_3)), states(MultiLista.getListaPartidas01(lista)));

        pending.getRefreshableView().performItemClick(null, 1, 1);
        reload(lista, () -> dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
        // After No, the pending tab is empty, and the declined id must be gone from the rival's
        // own list too.
        assertEquals(0, MultiLista.getPartidasPendientes(lista).size());
        // The rival's matches are read with the rival's key, so the test signs in as the rival
        // first.
        AppRunner.signIn(rival);
        for (Object m : ServerApi.getMatches(rival, AppConstants.codeH, "es", "x", Settings.getSecurityKey())) {
            assertFalse(((Match) m).idPartida.equals(declined));
        }
    }

    @Test
    public void aFinishedRowOffersARematch() {
        String me = "j11again_me", rival = "j11again_rv";
        AppRunner.signIn(me);
        String id = AppRunner.challenge(me, rival);
        AppRunner.accept(rival, id);
        for (int r = 1; r <= AppConstants.levelStep; r++) {
            AppRunner.playRound(me, id, r, 1);
            AppRunner.playRound(rival, id, r, 0);
        }
        MultiLista lista = AppRunner.openList(me);

        MultiLista.getListaPartidas04(lista).getRefreshableView().performItemClick(null, 1, 1);
        assertEquals(ctx.getString(R.string.multi_listado_partidas_volver_a_jugar) + " " + rival + "?", message());
        reload(lista, () -> dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());

        assertEquals(ctx.getString(R.string.nueva_partida_exito), ShadowToast.getTextOfLatestToast());
        // Yes creates a new match, which shows as estado_2 in my pending tab and with estado "9"
        // as the rival's first listed match.
        assertEquals(Arrays.asList(ctx.getString(R.string.multi_listado_partidas_estado_2)), states(MultiLista.getListaPartidas03(lista)));
        AppRunner.signIn(rival);
        assertEquals("9", ((Match) ServerApi.getMatches(rival, AppConstants.codeH, "es", "x", Settings.getSecurityKey()).get(0)).estado);
    }

    @Test
    public void theDeleteButtonAsksAndDeletes() {
        String me = "j11del_me", rival = "j11del_rv";
        AppRunner.signIn(me);
        String id = AppRunner.challenge(me, rival);
        AppRunner.accept(rival, id);
        MultiLista lista = AppRunner.openList(me);

        row(MultiLista.getListaPartidas01(lista), 0).findViewById(R.id.borrar).performClick();
        assertEquals(ctx.getString(R.string.multi_listado_partidas_borrar_partida), message());
        // No must leave the match in place; the count below is checked only after the looper has
        // idled.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRunner.idleUntil(() -> true);
        assertEquals(1, MultiLista.getPartidasMiTurno(lista).size());
        row(MultiLista.getListaPartidas01(lista), 0).findViewById(R.id.borrar).performClick();
        reload(lista, () -> dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());

        // Yes removes the match from my list, and the rival's copy now has estado "5".
        assertEquals(0, MultiLista.getPartidasMiTurno(lista).size());
        AppRunner.signIn(rival);
        assertEquals("5", ((Match) ServerApi.getMatches(rival, AppConstants.codeH, "es", "x", Settings.getSecurityKey()).get(0)).estado);
    }

    @Test
    public void theBellNotifiesTheRival() {
        String me = "j11bell_me", rival = "j11bell_rv";
        AppRunner.signIn(me);
        String id = AppRunner.challenge(me, rival);
        AppRunner.accept(rival, id);
        AppRunner.playRound(me, id, 1, 1);
        MultiLista lista = AppRunner.openList(me);

        row(MultiLista.getListaPartidas02(lista), 0).findViewById(R.id.campana).performClick();

        // The toast names the rival, and the game server must then record a nudge whose fields
        // begin with the match id, me and the rival, separated by semicolons.
        assertEquals(ctx.getString(R.string.multi_listado_partidas_avisando) + " " + rival, ShadowToast.getTextOfLatestToast());
        AppRunner.idleUntil(() -> GameServer.start().nudges().stream().anyMatch(n -> n.startsWith(id + ";" + me + ";" + rival + ";")));
    }

    @Test
    public void theMenuTogglesAreSavedAndShown() {
        MultiLista lista = AppRunner.openList("j11menu_me");
        // All five switches start on, so each click below turns one off or back on.
        Settings.setPushEnabled("1");
        Settings.setPushSound("1");
        Settings.setPushVibrate("1");
        Settings.setPushLights("1");
        Settings.setVibrateEnabled("1");

        shadowOf(lista).clickMenuItem(R.id.lista_push);
        assertEquals(ctx.getString(R.string.multi_listado_partidas_push_disabled), ShadowToast.getTextOfLatestToast());
        // Switching push off shows sound, vibrate and lights off as well, even though their
        // settings were set to "1".
        assertEquals("0000", icons(lista).substring(0, 4));
        shadowOf(lista).clickMenuItem(R.id.lista_push_sound);
        assertEquals(ctx.getString(R.string.multi_listado_partidas_push_enabled_sound), ShadowToast.getTextOfLatestToast());
        shadowOf(lista).clickMenuItem(R.id.lista_push_vibrate);
        assertEquals(ctx.getString(R.string.multi_listado_partidas_push_enabled_vibrate), ShadowToast.getTextOfLatestToast());
        shadowOf(lista).clickMenuItem(R.id.lista_vibrar);
        assertEquals(ctx.getString(R.string.multi_listado_partidas_vibrar_disabled), ShadowToast.getTextOfLatestToast());
        // Per the icons, switching sound and vibrate back on also shows push on again, while
        // lights stay off until clicked and vibrate-on-a-miss is now off.
        assertEquals("11100", icons(lista));
        shadowOf(lista).clickMenuItem(R.id.lista_push_lights);
        assertEquals(ctx.getString(R.string.multi_listado_partidas_push_enabled_lights), ShadowToast.getTextOfLatestToast());

        // The in-memory settings are blanked, and loadPreferences must bring back what each click
        // saved; 11110 is the state after the lights click.
        Settings.setPushEnabled("");
        Settings.setPushSound("");
        Settings.setPushVibrate("");
        Settings.setPushLights("");
        Settings.setVibrateEnabled("");
        new PreferencesManager(ctx).loadPreferences();
        assertEquals("11110", icons(lista));
    }

    @Test
    public void theMenuOpensScreensReloadsAndSignsOutAndHelpExplains() throws Exception {
        String me = "j11nav_me", rival = "j11nav_rv";
        // The rival signs in first, which is needed for the challenge sent to me later in this
        // test.
        AppRunner.signIn(rival);
        MultiLista lista = AppRunner.openList(me);

        shadowOf(lista).clickMenuItem(R.id.lista_nueva_partida);
        assertEquals(MultiCrearPartida.class.getName(), shadowOf(lista).getNextStartedActivity().getComponent().getClassName());
        shadowOf(lista).clickMenuItem(R.id.lista_menu_clasico);
        assertEquals(MainActivity.class.getName(), shadowOf(lista).getNextStartedActivity().getComponent().getClassName());

        AppRunner.challenge(rival, me);
        AppRunner.signIn(me);
        // Waits one AppConstants.intervalMs so that the refresh comes at least one interval after
        // the list's first load, and fetches the new challenge.
        Thread.sleep(AppConstants.intervalMs);
        reload(lista, () -> shadowOf(lista).clickMenuItem(R.id.lista_refrescar));
        assertEquals(1, MultiLista.getPartidasPendientes(lista).size());

        ArrayList<View> help = new ArrayList<>();
        // The help button is found by its visible text, since no id is used for it here.
        lista.getWindow().getDecorView().findViewsWithText(help, ctx.getString(R.string.btn_ayuda), View.FIND_VIEWS_WITH_TEXT);
        help.get(0).performClick();
        assertEquals(ctx.getString(R.string.multi_nueva_partida_ayuda), message());

        shadowOf(lista).clickMenuItem(R.id.lista_cerrar_sesion);
        assertEquals(ctx.getString(R.string.desea_cerrar_sesion), message());
        // Yes signs out and returns to MainActivity.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idleUntil(() -> true);
        assertEquals(MainActivity.class.getName(), shadowOf(lista).getNextStartedActivity().getComponent().getClassName());
        // A name is set in memory and preferences are reloaded; both the name and the key come
        // back empty, which shows that sign-out saved empty credentials.
        Settings.setUserName(me);
        new PreferencesManager(ctx).loadPreferences();
        assertEquals("|", Settings.getUserName() + "|" + Settings.getSecurityKey());
    }

    @Test
    public void pullingATabDownReloadsIt() {
        String me = "j11pull_me", rival = "j11pull_rv";
        AppRunner.signIn(rival);
        MultiLista lista = AppRunner.openList(me);
        // The match is created after the list has loaded, so only the pull below can bring it in.
        String id = AppRunner.challenge(me, rival);
        AppRunner.accept(rival, id);
        AppRunner.signIn(me);

        PullToRefreshListView list = MultiLista.getListaPartidas01(lista);
        reload(lista, () -> {
            long t = SystemClock.uptimeMillis();
            // A drag down the list at x 100 from y 10 to y 400 in 20-pixel steps, with every event
            // stamped with the same time, pulls the header far enough to start a refresh.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
            for (int y = 20; y <= 400; y += 20) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        });

        assertEquals(Arrays.asList(ctx.getString(R.string.multi_listado_partidas_estado_3)), states(list));
        // Once the reload is done, the list must have left its refreshing state.
        assertFalse(list.isRefreshing());
    }

    @Test
    public void theBannerShowsAndTheInterstitialOnSomeResumes() {
        AppRunner.signIn("j11ads_me");
        // Any non-empty id other than AppConstants.noRegistrationId keeps the list from
        // redirecting to the login screen.
        Settings.setRegistrationId("REGISTRATION-ID-0123456789");
        ActivityController<MultiLista> controller = Robolectric.buildActivity(MultiLista.class, new Intent(ctx, MultiLista.class)).setup();
        MultiLista lista = controller.get();
        // Waits until the first tab's adapter exists; after that the banner container holds
        // exactly one AdView.
        AppRunner.idleUntil(() -> MultiLista.getAdapter1(lista) != null);
        assertEquals(1, ((android.view.ViewGroup) lista.findViewById(R.id.layout_adView)).getChildCount());
        assertTrue(((android.view.ViewGroup) lista.findViewById(R.id.layout_adView)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // The interstitial is shown only on some resumes, so the test pauses and resumes up to 60
        // times, stopping as soon as the ad's dialog is showing.
        for (int i = 0; i < 60 && (AppState.interstitialAd == null || !AppState.interstitialAd.dialog.isShowing()); i++) {
            controller.pause().resume();
            AppRunner.idleUntil(() -> true);
        }
        assertTrue(AppState.interstitialAd.dialog.isShowing());
    }

    @Test
    public void anUncaughtExceptionRestartsIntoTheListOrTheMainMenu() {
        MultiLista lista = AppRunner.openList("j11crash_me");
        // With a valid session the handler restarts into the list; once the security key is
        // cleared it restarts into the main menu instead.
        assertEquals(MultiLista.class.getName(), crash(lista));
        Settings.setSecurityKey("");
        assertEquals(MainActivity.class.getName(), crash(lista));
    }

    /** The screen CrashHandler starts for an uncaught exception; System.exit is refused while it runs. */
    private static String crash(MultiLista lista) {
        // Drains any activity started earlier, so the intent read at the end is the one the
        // handler starts.
        shadowOf(lista).getNextStartedActivity();
        System.setSecurityManager(new SecurityManager() {
            // Permits every other check, including the setSecurityManager(null) in the finally
            // block.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception that carries the status, so the JVM keeps
                // running and the status can be checked.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
            // Reached only if the handler returned without calling System.exit.
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removes the manager even when an assertion fails, so later tests can exit normally.
            System.setSecurityManager(null);
        }
        // The handler must still be a CrashHandler after it has run.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        return shadowOf(lista).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the action and waits until FetchMatchesTask has filled the tabs again. */
    private static void reload(MultiLista lista, Runnable action) {
        // The check is by reference: each fetch puts a new list object in place, so the wait ends
        // even if the contents are unchanged.
        Object before = MultiLista.getPartidasMiTurno(lista);
        action.run();
        AppRunner.idleUntil(() -> MultiLista.getPartidasMiTurno(lista) != before);
    }

    /** Row i of a tab as the list shows it: position 0 of the list is the pull-to-refresh header. */
    private static View row(PullToRefreshListView tab, int i) {
        ListView list = tab.getRefreshableView();
        return list.getAdapter().getView(i + 1, null, list);
    }

    private static List<String> states(PullToRefreshListView tab) {
        List<String> states = new ArrayList<>();
        // getCount() minus 2 leaves out the header and one more trailing position; for example, a
        // count of 5 gives 3 match rows.
        for (int i = 0; i < tab.getRefreshableView().getAdapter().getCount() - 2; i++) {
            states.add(text(row(tab, i), R.id.estado));
        }
        return states;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** The on (1) / off (0) icons of push, sound, vibrate, lights and vibrate-on-a-miss, as the menu shows them. */
    private static String icons(MultiLista lista) {
        // A fresh menu is built and prepared on every call, so the icons reflect the current
        // settings, not a cached menu.
        Menu menu = new RoboMenu(lista);
        lista.onCreateOptionsMenu(menu);
        lista.onPrepareOptionsMenu(menu);
        StringBuilder icons = new StringBuilder();
        for (int id : new int[] {R.id.lista_push, R.id.lista_push_sound, R.id.lista_push_vibrate, R.id.lista_push_lights, R.id.lista_vibrar}) {
            // A switch counts as on only when its icon was created from R.drawable.on.
            icons.append(shadowOf(menu.findItem(id).getIcon()).getCreatedFromResId() == R.drawable.on ? "1" : "0");
        }
        return icons.toString();
    }
}
