/*
 * Drives MainActivity under Robolectric to check four things: where its buttons lead, how back
 * alternates with a rating prompt, what the options menu does, and that the activity survives a
 * stop and restart. setUp resets the static Settings and AppState to a signed-out state before
 * building a fresh activity, so every test starts from the same globals. The helpers cover the
 * repeated steps. tap clicks a view by its exact text, and pressBackUntilChoice presses back until
 * the rating dialog exists. click presses a dialog button and drains the main looper, handle
 * registers an app for an intent, and storedMatchId reads back the saved prompt flag.
 */
package com.pridato.footballq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;
import unnamed.PreferencesManager;
import unnamed.Settings;

/** The main menu behind the expiry alert: buttons, back's rating choice, options menu, return. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Built fresh in setUp. The tests read its alertDialog field directly and set it to null to
     * detect when back opens a new dialog.
     */
    private MainActivity menu;

    @Before
    public void setUp() {
        AppRunner.prepare();
        // An empty name and key mean no signed-in user. buttonsOpenTheirScreens relies on this to
        // reach MultiInicio before it sets a name.
        Settings.setUserName("");
        Settings.setSecurityKey("");
        // "0" leaves the rating prompt possible; storedMatchId later reads back "0" or "1" from
        // the saved preferences.
        Settings.setRatingPromptDone("0");
        AppState.firstLaunch = true;
        // AppState is static and shared between tests, so a PreferencesManager left by an earlier
        // test is dropped here.
        AppState.preferences = null;
        // setup() runs create, start and resume, so the buttons are on screen and can be tapped.
        menu = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))
                .setup().get();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        // The extras tell the destinations apart: isCampeonato is true, and typeClasification is 0
        // for local and 1 for online rankings. The -1 default exposes a missing extra.
        tap(menu, R.string.btn_campeonato);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(EntrenamientoConfig.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isCampeonato", false));

        tap(menu, R.string.clasificacion);
        next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ClasificacionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("typeClasification", -1));

        tap(menu, R.string.clasificacion_online);
        assertEquals(1, shadowOf(menu).getNextStartedActivity().getIntExtra("typeClasification", -1));

        // With setUp's empty user name, multiplayer opens MultiInicio. Once a name is set, the
        // same button opens MultiLista.
        tap(menu, R.string.btn_multijugador);
        assertEquals(MultiInicio.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        Settings.setUserName("menu_user1");
        tap(menu, R.string.btn_multijugador);
        assertEquals(MultiLista.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheOnlineButtonsOnlyToast() {
        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the offline case is produced.
        shadowOf(cm).setActiveNetworkInfo(null);

        tap(menu, R.string.clasificacion_online);
        assertEquals(menu.getString(R.string.network_connection), ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion sees the toast from the multiplayer tap, not the one left by
        // the ranking tap.
        ShadowToast.reset();
        tap(menu, R.string.btn_multijugador);
        assertEquals(menu.getString(R.string.network_connection), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void backAsksForARatingAndStoresTheAnswer() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + menu.getPackageName()));
        // The prompt appears only on some back presses, so the helper keeps pressing until
        // alertDialog is set.
        AlertDialog choice = pressBackUntilChoice();
        assertEquals(menu.getString(R.string.valorar_market_titulo), shadowOf(choice).getTitle().toString());

        // Later: keeps the prompt possible and goes home.
        click(choice, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Intent.CATEGORY_HOME, shadowOf(menu).getNextStartedActivity().getCategories().iterator().next());
        assertEquals("0", storedMatchId());

        // Yes: the store page, only when some app handles it.
        click(pressBackUntilChoice(), DialogInterface.BUTTON_POSITIVE);
        // No app resolves the store intent yet, so Yes starts nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
        handle(market);
        // Once handle has registered an app, the same choice starts an intent with the store URI
        // and the saved flag becomes "1".
        click(pressBackUntilChoice(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(market.getData(), shadowOf(menu).getNextStartedActivity().getData());
        assertEquals("1", storedMatchId());

        // No: never asked again, back goes straight home.
        click(pressBackUntilChoice(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", storedMatchId());
        // Clears leftovers so each loop step sees only the intent from its own back press.
        shadowOf(menu).clearNextStartedActivities();
        menu.alertDialog = null;
        // The flag is not reset here, so after No each of twelve presses must go home and none may
        // set alertDialog.
        for (int i = 0; i < 12; i++) {
            menu.onBackPressed();
            assertEquals(Intent.CATEGORY_HOME, shadowOf(menu).getNextStartedActivity().getCategories().iterator().next());
        }
        assertNull(menu.alertDialog);
    }

    @Test
    public void optionsMenuShowsAboutAndLinksTheSisterApp() {
        shadowOf(menu).clickMenuItem(R.id.menu_about);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.menu_about), shadowOf(about).getTitle().toString());
        String text = ((TextView) about.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.startsWith(menu.getString(R.string.menu_about_version) + " 1.0"));
        // Only the created-by label followed by a name is checked, not the full text.
        assertTrue(text, text.contains(menu.getString(R.string.menu_about_created_by) + " Pedro Ramírez"));

        shadowOf(menu).clickMenuItem(R.id.menu_footballq);
        // Like the rating Yes, this item starts nothing until an app is registered for its intent.
        assertNull(shadowOf(menu).getNextStartedActivity());
        Intent sister = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pridato.basketballq"));
        handle(sister);
        shadowOf(menu).clickMenuItem(R.id.menu_footballq);
        assertEquals(sister.getData(), shadowOf(menu).getNextStartedActivity().getData());
    }

    @Test
    public void returningToTheMenuDoesNotCrashUnderTheExpiryCheck() {
        // Built without an explicit intent; the pause, stop, restart, start, resume cycle runs the
        // resume path a second time.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop();
        controller.restart().start().resume();
        assertFalse(controller.get().isFinishing());
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.menu_record).getVisibility());
    }

    private AlertDialog pressBackUntilChoice() {
        // Resetting the flag and the dialog each call lets it run again after an answer has stored
        // "1". The 200 cap ends the loop if the prompt never appears, and then null is returned.
        Settings.setRatingPromptDone("0");
        menu.alertDialog = null;
        for (int i = 0; i < 200 && menu.alertDialog == null; i++) {
            menu.onBackPressed();
        }
        // Drops the home intents from presses that showed no prompt, so callers see only what the
        // dialog's buttons start.
        shadowOf(menu).clearNextStartedActivities();
        return menu.alertDialog;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling the main looper runs any work the click posted before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String storedMatchId() {
        // Blanking the in-memory value first means the returned value can only come from
        // loadPreferences reading what was saved.
        Settings.setRatingPromptDone("");
        new PreferencesManager(RuntimeEnvironment.getApplication()).loadPreferences();
        return Settings.getRatingPromptDone();
    }

    private static void handle(Intent intent) {
        // A minimal ResolveInfo is enough for the shadow package manager to report an app for this
        // exact intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Clicks the button showing the text. */
    static void tap(android.app.Activity activity, int textId) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also matches substrings, ignoring case. Each hit is therefore
        // rechecked for exact text and clickability, and the first match is clicked; if none
        // qualifies, the test fails.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(activity.getString(textId)) && view.isClickable()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + activity.getString(textId));
    }
}
