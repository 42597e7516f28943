/*
 * Wraps string-resource lookup, starts push registration and turns server response bodies into
 * Java values. Status parsers trim the body and pass null through. List parsers first go through
 * array, then build Match beans, ClassificationRow rows or plain strings from each element. For
 * Match and ranking lists, a failed request, a body that is not an array and an element that is
 * not an object all give null, never a partial list, so callers must tell null apart from an empty
 * list. No state is kept between calls.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.MultiLogin;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * String resources, push registration, and the parsers of the server's answers. Status answers
 * are one line of plain text; list answers are a JSON array. Every body arrives with a trailing
 * "\n" and is null when the request failed.
 */
public final class Strings {

    /** Push sender id; the code names none, so this is a placeholder. */
    private static final String PUSH_SENDER = "000000000000";

    /**
     * Throws Resources.NotFoundException when id names no string resource.
     */
    public static String getString(Context ctx, int id) {
        return ctx.getString(id);
    }

    /** Sends the C2DM registration intent; the answer arrives in C2DMReceiver (REGISTRATION). */
    public static void registerPush(Context ctx) {
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
        intent.setPackage("com.google.android.gsf");
        // The broadcast PendingIntent only identifies the calling app to the registration service;
        // its own Intent carries nothing.
        intent.putExtra("app", PendingIntent.getBroadcast(ctx, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        intent.putExtra("sender", PUSH_SENDER);
        // A failing startService is only printed, so the caller gets no sign that registration did
        // not start.
        try {
            ctx.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends the user to the login screen. */
    public static void redirectToLogin(MultiLista activity) {
        // The list screen is not finished, so back returns to it.
        activity.startActivity(new Intent(activity, MultiLogin.class));
    }

    private static String text(String body) {
        // Trimming drops the trailing newline and spaces, so "ok\n" becomes "ok".
        return body == null ? null : body.trim();
    }

    public static String parseRecoverPassword(String body) {
        return text(body);
    }

    public static String parseLogin(String body) {
        return text(body);
    }

    public static String parseRivalMatch(String body) {
        return text(body);
    }

    public static String parseGuestUser(String body) {
        return text(body);
    }

    public static String parseUser(String body) {
        return text(body);
    }

    public static String parseConfirmMatch(String body) {
        return text(body);
    }

    public static String parseRandomMatch(String body) {
        return text(body);
    }

    public static String parseToken(String body) {
        return text(body);
    }

    public static String parseNotifyRival(String body) {
        return text(body);
    }

    public static boolean parseAddRanking(String body) {
        // Only an exact "1" after trimming counts: "1\n" gives true, while "0\n", "" and null give
        // false.
        return body != null && "1".equals(body.trim());
    }

    /**
     * All five Match parsers share beans, so each answer yields the same Match shape, and fields
     * that answer lacks are left as "".
     */
    public static ArrayList<Match> parseMatches(String body) {
        return beans(body);
    }

    public static ArrayList<Match> parseCountriesTeams(String body) {
        return beans(body);
    }

    public static ArrayList<Match> parseSendResults(String body) {
        return beans(body);
    }

    public static ArrayList<Match> parseMatchResults(String body) {
        return beans(body);
    }

    public static ArrayList<Match> parseMatchQuestions(String body) {
        return beans(body);
    }

    public static ArrayList<String> parseRivals(String body) {
        return names(body);
    }

    public static ArrayList<String> parseKnownRivals(String body) {
        return names(body);
    }

    public static ArrayList<ClassificationRow> parseRanking(String body) {
        // Null here covers both a failed request and a body that is not a JSON array.
        JSONArray array = array(body);
        if (array == null) {
            return null;
        }
        ArrayList<ClassificationRow> rows = new ArrayList<ClassificationRow>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing key becomes "", and a number becomes its text, so "puntos":120 is
                // stored as "120".
                rows.add(new ClassificationRow(o.optString("nombre", ""), o.optString("puntos", ""),
                        o.optString("pais", ""), o.optString("equipo", ""), o.optString("idioma", ""),
                        o.optString("fecha", "")));
            }
        } catch (JSONException e) {
            // One element that is not an object discards the whole list, including rows already
            // built.
            return null;
        }
        return rows;
    }

    /** The JSON array of the body, or null when the body is null or not an array. */
    private static JSONArray array(String body) {
        // Checking the trimmed start makes a plain status body such as "0\n" or a JSON object
        // return null instead of throwing. "[]" passes and yields an empty list.
        if (body == null || !body.trim().startsWith("[")) {
            return null;
        }
        try {
            return new JSONArray(body.trim());
        } catch (JSONException e) {
            return null;
        }
    }

    /** One Match per array element; a missing field becomes "". */
    private static ArrayList<Match> beans(String body) {
        JSONArray array = array(body);
        if (array == null) {
            return null;
        }
        ArrayList<Match> list = new ArrayList<Match>();
        try {
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws on a non-object element, which the catch below turns into
                // null for the whole list.
                JSONObject o = array.getJSONObject(i);
                Match m = new Match();
                m.usuario = o.optString("usuario", "");
                m.rival = o.optString("rival", "");
                m.idPartida = o.optString("idPartida", "");
                m.estado = o.optString("estado", "");
                m.idioma = o.optString("idioma", "");
                m.puntos01 = o.optString("puntos01", "");
                m.puntos02 = o.optString("puntos02", "");
                m.puntosTotales01 = o.optString("puntosTotales01", "");
                m.puntosTotales02 = o.optString("puntosTotales02", "");
                m.fecha = o.optString("fecha", "");
                m.fechaOK = o.optString("fechaOK", "");
                m.ronda = o.optString("ronda", "");
                m.numPregunta = o.optString("numPregunta", "");
                m.pregunta = o.optString("pregunta", "");
                m.respTrue = o.optString("respTrue", "");
                m.respFalse1 = o.optString("respFalse1", "");
                m.respFalse2 = o.optString("respFalse2", "");
                m.respFalse3 = o.optString("respFalse3", "");
                m.idPais = o.optString("idPais", "");
                m.pais = o.optString("pais", "");
                m.idEquipo = o.optString("idEquipo", "");
                m.equipo = o.optString("equipo", "");
                list.add(m);
            }
        } catch (JSONException e) {
            return null;
        }
        return list;
    }

    /** The array's elements as strings. */
    private static ArrayList<String> names(String body) {
        JSONArray array = array(body);
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            // optString turns numbers into text, so [12,"ana"] gives "12" and "ana". Unlike beans,
            // no element makes this list null.
            list.add(array.optString(i, ""));
        }
        return list;
    }
}
