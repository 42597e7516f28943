/*
 * Checks the account jobs reached from MultiInicio: create user, login, guest and recover
 * password, run against GameServer through the real screens. setUp registers OLD_USER on the
 * server through AppRunner.signIn. It then blanks the in-memory name and key and saves and reloads
 * them, so the app begins signed out. Each test opens a form with open and fills EditTexts by id
 * with fill. AppRunner.clickForAlert reads a refusal, while AppRunner.click plus idleUntil waits
 * for the background job to start the next screen. assertStored then shows the user and key were
 * written to preferences, not just held in Settings.
 */
package com.pridato.footballq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import unnamed.AppState;
import unnamed.PreferencesManager;
import unnamed.Settings;

/** Issue 10: the account jobs started from MultiInicio, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MultiAccountsTest {

    /**
     * Tests use it as the taken name and log in with it using the password pass1.
     */
    private static final String OLD_USER = "j10_known";

    private MultiInicio inicio;

    /** OLD_USER exists on the server; the app starts signed out and loads its preferences as MainActivity does. */
    @Before
    public void setUp() {
        Settings.setLastUpdate("01/01/2014 00:00:00");
        // Creates the account on the server and leaves its name and key in Settings; the next two
        // lines clear them so only the server knows the user.
        AppRunner.signIn(OLD_USER);
        Settings.setUserName("");
        Settings.setSecurityKey("");
        AppState.preferences = new PreferencesManager(RuntimeEnvironment.getApplication());
        // Saving before loading overwrites any user a previous test persisted, so loadPreferences
        // cannot bring one back.
        AppState.preferences.savePreferences();
        AppState.preferences.loadPreferences();
        inicio = Robolectric.buildActivity(MultiInicio.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiInicio.class)).setup().get();
    }

    @Test
    public void createUserChecksTheFormIsRefusedForAnExistingNameAndStoresTheNewUser() {
        Activity form = open(R.string.btn_crear_usuario);
        // Different repeated passwords are refused first. fill sets only the ids it is given, so
        // later calls keep the password fields from this one.
        fill(form, R.id.usuario, "j10_new_user", R.id.password, "abcd1", R.id.repetir_password, "abcd2");
        assertEquals(form.getString(R.string.crear_usuario_error_password_diferente), AppRunner.clickForAlert(form, R.string.btn_crear_usuario));

        // With matching passwords, OLD_USER is refused as already taken.
        fill(form, R.id.usuario, OLD_USER, R.id.repetir_password, "abcd1");
        assertEquals(form.getString(R.string.crear_usuario_error_usuario_ya_existe), AppRunner.clickForAlert(form, R.string.btn_crear_usuario));

        fill(form, R.id.usuario, "j10_new_user");
        // With a new name the job runs in the background, so the test idles until the form starts
        // an activity. It then checks the success toast and that the next screen is
        // MultiCrearPartida.
        AppRunner.click(form, R.string.btn_crear_usuario);
        AppRunner.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(form.getString(R.string.crear_usuario_error_usuario_exito), ShadowToast.getTextOfLatestToast());
        assertEquals(MultiCrearPartida.class, AppRunner.startNext(form).getClass());
        assertStored("j10_new_user");
    }

    @Test
    public void createUserFormRefusesEachMistakeItChecksWithoutAskingTheServer() {
        Activity form = open(R.string.btn_crear_usuario);
        // Each row holds user, password, repeated password, email and the name of the expected
        // message string, resolved through getIdentifier. The rows cover names with a space or
        // '!', passwords of three characters or containing '_', an empty repeat and an email
        // without a domain suffix.
        String[][] mistakes = {
            {"j10_mistake", "abcd1", "", "", "crear_usuario_error_campos_obligatorios"},
            {"j10 mk", "abcd1", "abcd1", "", "crear_usuario_error_usuario_no_valido"},
            {"j10_mistake!", "abcd1", "abcd1", "", "crear_usuario_error_usuario_no_valido"},
            {"j10_mistake", "ab1", "ab1", "", "crear_usuario_error_password_no_valido"},
            {"j10_mistake", "ab_12", "ab_12", "", "crear_usuario_error_password_no_valido"},
            {"j10_mistake", "ab 12", "ab 12", "", "crear_usuario_error_password_diferente"},
            {"j10_mistake", "abcd1", "abcd1", "j10@example", "crear_usuario_error_email_no_valido"}};
        for (String[] m : mistakes) {
            fill(form, R.id.usuario, m[0], R.id.password, m[1], R.id.repetir_password, m[2], R.id.email, m[3]);
            int message = form.getResources().getIdentifier(m[4], "string", form.getPackageName());
            // The assertion message carries user and password so a failing row can be identified.
            assertEquals(m[0] + "/" + m[1], form.getString(message), AppRunner.clickForAlert(form, R.string.btn_crear_usuario));
        }
        // No push token exists for j10_mistake, showing no row created the user on the server.
        assertNull(GameServer.start().pushToken("j10_mistake"));
    }

    @Test
    public void loginChecksTheFormRefusesAWrongPasswordAndOpensTheMatchList() {
        Activity form = open(R.string.btn_acceder);
        fill(form, R.id.usuario, "j10", R.id.password, "pass1");
        // A three-character name gets the same invalid-user message as the create form.
        assertEquals(form.getString(R.string.crear_usuario_error_usuario_no_valido), AppRunner.clickForAlert(form, R.string.btn_acceder));

        fill(form, R.id.usuario, OLD_USER, R.id.password, "wrong1");
        // A well-formed but wrong password is refused with the wrong user-or-password message.
        assertEquals(form.getString(R.string.multi_login_acceder_usuario_password_incorrectos), AppRunner.clickForAlert(form, R.string.btn_acceder));

        // With pass1 the login opens MultiLista and the user is stored.
        fill(form, R.id.password, "pass1");
        AppRunner.click(form, R.string.btn_acceder);
        AppRunner.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(MultiLista.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertStored(OLD_USER);
    }

    @Test
    public void guestGetsANameFromTheServerOrTheNoNetworkToast() {
        AppRunner.click(inicio, R.string.btn_invitado);
        AppRunner.idleUntil(() -> shadowOf(inicio).peekNextStartedActivity() != null);
        // The name chosen by the server is read back from Settings: Guest followed by six digits.
        String guest = Settings.getUserName();
        assertTrue(guest, guest.matches("Guest[0-9]{6}"));
        assertEquals(inicio.getString(R.string.crear_usuario_invitado_exito) + ": " + guest, ShadowToast.getTextOfLatestToast());
        assertEquals(MultiCrearPartida.class, AppRunner.startNext(inicio).getClass());
        assertStored(guest);

        // Offline, the guest button only shows the no-network toast.
        shadowOf(inicio.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppRunner.click(inicio, R.string.btn_invitado);
        assertEquals(inicio.getString(R.string.network_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recoverPasswordChecksTheEmailRefusesAnotherOneAndMailsTheUser() {
        Activity form = open(R.string.btn_recuperar_password);
        fill(form, R.id.usuario, OLD_USER, R.id.email, "j10_known@example");
        // j10_known@example is refused by the form as an invalid email.
        assertEquals(form.getString(R.string.crear_usuario_error_email_no_valido), AppRunner.clickForAlert(form, R.string.btn_recuperar_password));

        // A valid email that is not the user's own is refused.
        fill(form, R.id.email, "other@example.org");
        assertEquals(form.getString(R.string.recuperar_contrasena_usuario_email_no_validos),
                AppRunner.clickForAlert(form, R.string.btn_recuperar_password));

        // The capital J still matches OLD_USER's address, so the lookup accepts that case
        // difference.
        fill(form, R.id.email, "J10_known@example.org");
        AppRunner.click(form, R.string.btn_recuperar_password);
        AppRunner.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(form.getString(R.string.recuperar_contrasena_exito), ShadowToast.getTextOfLatestToast());
        assertEquals(MultiLogin.class, AppRunner.startNext(form).getClass());
        // The server records each mail as address;user;password.
        assertTrue(GameServer.start().mails().contains(OLD_USER + "@example.org;" + OLD_USER + ";pass1"));
    }

    /** Clicks the MultiInicio button with this text and starts the screen it asks for. */
    private Activity open(int button) {
        AppRunner.click(inicio, button);
        // startNext builds the activity named by the intent that the button started.
        return AppRunner.startNext(inicio);
    }

    private static void fill(Activity form, Object... idsAndTexts) {
        // Arguments alternate view id and text; an odd count fails on the missing text and a wrong
        // type fails its cast.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) form.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** The signed-in user and a session key are in Settings and come back from the saved preferences. */
    private static void assertStored(String user) {
        // Captures the key, blanks both values and reloads them, so equal values can only come
        // from saved preferences. The key must be at least six characters long.
        String key = Settings.getSecurityKey();
        assertTrue(key.length() >= 6);
        Settings.setUserName("");
        Settings.setSecurityKey("");
        new PreferencesManager(RuntimeEnvironment.getApplication()).loadPreferences();
        assertEquals(user, Settings.getUserName());
        assertEquals(key, Settings.getSecurityKey());
    }
}
