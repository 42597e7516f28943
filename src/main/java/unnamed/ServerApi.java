/*
 * Turns each server operation into one static call. Each call builds a UrlRequest for one REST
 * endpoint, adds named parameters, runs it with execute(0) and hands responseBody to the matching
 * Strings parser. The methods keep no state of their own. An exception is printed and replaced by
 * a fallback instead of being passed on: "" for most String results, an empty list for getRanking,
 * and null for the other list results and for updateToken. addRanking is the exception: it still
 * parses after a failure.
 */
package unnamed;

import java.util.ArrayList;

public final class ServerApi {

    public static int TIMEOUT = 60000;

    /**
     * Sends user, email and language along with the secure value. Returns "" if the request
     * throws; otherwise returns whatever parseRecoverPassword makes of the body.
     */
    public static String recoverPassword(String user, String email, String lang, String secure) {
        UrlRequest rp = new UrlRequest("http://api.example:8080/FootballQWS/rest/recuperarContrasena");
        rp.addParameter("usuario", user);
        rp.addParameter("email", email);
        rp.addParameter("idioma", lang);
        rp.addParameter("secure", secure);
        try {
            rp.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return Strings.parseRecoverPassword(rp.responseBody);
    }

    /**
     * Sends the credentials, language, country and device token in one request, with the password
     * in the contrasena parameter. A failed request returns "", the same type as a parsed reply.
     */
    public static String login(String user, String password, String lang, String country, String deviceToken, String secure) {
        UrlRequest ul = new UrlRequest("http://api.example:8080/FootballQWS/rest/accederUsuario");
        ul.addParameter("usuario", user);
        ul.addParameter("contrasena", password);
        ul.addParameter("idioma", lang);
        ul.addParameter("pais", country);
        ul.addParameter("token", deviceToken);
        ul.addParameter("secure", secure);
        try {
            ul.execute(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return Strings.parseLogin(ul.responseBody);

    }

    /**
     * Like the other match calls after it, this sends both secure and security. The rival is given
     * by nickname, and country and team are given by their ids.
     */
    public static String createRivalMatch(String user, String password, String lang, String rivalNick, String country, String team, String secure, String security) {
        UrlRequest matchRequest = new UrlRequest("http://api.example:8080/FootballQWS/rest/crearPartidaRival");
        matchRequest.addParameter("usuario", user);
        matchRequest.addParameter("contrasena", password);
        matchRequest.addParameter("idioma", lang);
        matchRequest.addParameter("rival", rivalNick);
        matchRequest.addParameter("idPais", country);
        matchRequest.addParameter("idEquipo", team);
        matchRequest.addParameter("secure", secure);
        matchRequest.addParameter("security", security);
        try {
            matchRequest.execute(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return Strings.parseRivalMatch(matchRequest.responseBody);
    }

    /**
     * A failed request returns a new empty ArrayList, not null, so the caller gets an empty list
     * on failure.
     */
    public static ArrayList getRanking(String idPais, String idEquipo, String locale, String fecha, String secure) {
        UrlRequest rr = new UrlRequest("http://api.example:8080/FootballQWS/rest/getClasificacion");
        rr.addParameter("idPais", idPais);
        rr.addParameter("idEquipo", idEquipo);
        rr.addParameter("locale", locale);
        rr.addParameter("fecha", fecha);
        rr.addParameter("secure", secure);
        try {
            rr.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
        return Strings.parseRanking(rr.responseBody);
    }

    /**
     * Does not return early on failure: the exception is printed, a null responseBody becomes "",
     * and parseAddRanking still decides the boolean. The push id is sent under the token
     * parameter.
     */
    public static boolean addRanking(String idPais, String idEquipo, String nombre, String puntos, String locale, String pushId, String secure) {
        UrlRequest rad = new UrlRequest("http://api.example:8080/FootballQWS/rest/addClasificacion");
        rad.addParameter("idPais", idPais);
        rad.addParameter("idEquipo", idEquipo);
        rad.addParameter("nombre", nombre);
        rad.addParameter("puntos", puntos);
        rad.addParameter("locale", locale);
        rad.addParameter("token", pushId);
        rad.addParameter("secure", secure);
        try {
            rad.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = rad.responseBody;
        if (response == null) {
            response = "";
        }
        return Strings.parseAddRanking(response);
    }

    /**
     * Takes the same parameters as login but calls the guest-user endpoint; the reply goes to
     * parseGuestUser, or "" is returned on failure.
     */
    public static String createGuestUser(String user, String password, String lang, String country, String deviceToken, String secure) {
        UrlRequest ug = new UrlRequest("http://api.example:8080/FootballQWS/rest/crearUsuarioInvitado");
        ug.addParameter("usuario", user);
        ug.addParameter("contrasena", password);
        ug.addParameter("idioma", lang);
        ug.addParameter("pais", country);
        ug.addParameter("token", deviceToken);
        ug.addParameter("secure", secure);
        try {
            ug.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return Strings.parseGuestUser(ug.responseBody);
    }

    /**
     * The login parameter set plus email. parseUser reads the reply, and "" is returned if execute
     * throws.
     */
    public static String createUser(String user, String password, String email, String lang, String country, String deviceToken, String secure) {
        UrlRequest su = new UrlRequest("http://api.example:8080/FootballQWS/rest/crearUsuario");
        su.addParameter("usuario", user);
        su.addParameter("contrasena", password);
        su.addParameter("email", email);
        su.addParameter("idioma", lang);
        su.addParameter("pais", country);
        su.addParameter("token", deviceToken);
        su.addParameter("secure", secure);
        try {
            su.execute(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return Strings.parseUser(su.responseBody);
    }

    /**
     * confirm is passed as given in the confirma parameter, together with the match id and the
     * rival's nickname.
     */
    public static String confirmMatch(String user, String password, String lang, String matchId, String confirm, String rivalNick, String secure, String security) {
        UrlRequest cm = new UrlRequest("http://api.example:8080/FootballQWS/rest/confirmarPartida");
        cm.addParameter("usuario", user);
        cm.addParameter("contrasena", password);
        cm.addParameter("idioma", lang);
        cm.addParameter("idPartida", matchId);
        cm.addParameter("confirma", confirm);
        cm.addParameter("rival", rivalNick);
        cm.addParameter("secure", secure);
        cm.addParameter("security", security);
        try {
            cm.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return Strings.parseConfirmMatch(cm.responseBody);
    }

    /**
     * Returns null rather than an empty list when the request throws, so callers must check for
     * null before iterating.
     */
    public static ArrayList getMatches(String user, String password, String lang, String secure, String security) {
        UrlRequest gm = new UrlRequest("http://api.example:8080/FootballQWS/rest/obtenerPartidas");
        gm.addParameter("usuario", user);
        gm.addParameter("contrasena", password);
        gm.addParameter("idioma", lang);
        gm.addParameter("secure", secure);
        gm.addParameter("security", security);
        try {
            gm.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Strings.parseMatches(gm.responseBody);
    }

    /**
     * Like createRivalMatch but with no rival parameter: only the country id and team id are sent
     * to the random-match endpoint.
     */
    public static String createRandomMatch(String user, String password, String lang, String country, String team, String secure, String security) {
        UrlRequest rm = new UrlRequest("http://api.example:8080/FootballQWS/rest/crearPartidaAleatoria");
        rm.addParameter("usuario", user);
        rm.addParameter("contrasena", password);
        rm.addParameter("idioma", lang);
        rm.addParameter("idPais", country);
        rm.addParameter("idEquipo", team);
        rm.addParameter("secure", secure);
        rm.addParameter("security", security);
        try {
            rm.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return Strings.parseRandomMatch(rm.responseBody);
    }

    /**
     * Sends only the credentials, language and the two security values. Returns null on failure,
     * otherwise parseCountriesTeams' list.
     */
    public static ArrayList getCountriesTeams(String user, String password, String lang, String secure, String security) {
        UrlRequest ct = new UrlRequest("http://api.example:8080/FootballQWS/rest/obtenerPaisesEquipos");
        ct.addParameter("usuario", user);
        ct.addParameter("contrasena", password);
        ct.addParameter("idioma", lang);
        ct.addParameter("secure", secure);
        ct.addParameter("security", security);
        try {
            ct.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Strings.parseCountriesTeams(ct.responseBody);
    }

    /**
     * text is sent as the texto parameter; returns null if the request throws.
     */
    public static ArrayList searchRivals(String user, String password, String lang, String text, String secure, String security) {
        UrlRequest rr = new UrlRequest("http://api.example:8080/FootballQWS/rest/buscarRivales");
        rr.addParameter("usuario", user);
        rr.addParameter("contrasena", password);
        rr.addParameter("idioma", lang);
        rr.addParameter("texto", text);
        rr.addParameter("secure", secure);
        rr.addParameter("security", security);
        try {
            rr.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Strings.parseRivals(rr.responseBody);
    }

    /**
     * One round trip both submits a round's points for the match and returns the parsed results
     * list; null on failure.
     */
    public static ArrayList sendAndGetResults(String user, String password, String lang, String matchId, String round, String points, String secure, String security) {
        UrlRequest rg = new UrlRequest("http://api.example:8080/FootballQWS/rest/enviarYObtenerResultados");
        rg.addParameter("usuario", user);
        rg.addParameter("contrasena", password);
        rg.addParameter("idioma", lang);
        rg.addParameter("idPartida", matchId);
        rg.addParameter("ronda", round);
        rg.addParameter("puntos", points);
        rg.addParameter("secure", secure);
        rg.addParameter("security", security);
        try {
            rg.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Strings.parseSendResults(rg.responseBody);
    }

    /**
     * Unlike the other String calls, failure returns null, not "", so callers should check for
     * null before comparing content.
     */
    public static String updateToken(String user, String password, String token, String secure, String security) {
        UrlRequest ut = new UrlRequest("http://api.example:8080/FootballQWS/rest/actualizarToken");
        ut.addParameter("usuario", user);
        ut.addParameter("contrasena", password);
        ut.addParameter("token", token);
        ut.addParameter("secure", secure);
        ut.addParameter("security", security);
        try {
            ut.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Strings.parseToken(ut.responseBody);
    }

    /**
     * Takes a match id and returns parseMatchResults' list, or null if execute throws.
     */
    public static ArrayList getMatchResults(String user, String password, String lang, String matchId, String secure, String security) {
        UrlRequest mr = new UrlRequest("http://api.example:8080/FootballQWS/rest/obtenerResultadosPartida");
        mr.addParameter("usuario", user);
        mr.addParameter("contrasena", password);
        mr.addParameter("idioma", lang);
        mr.addParameter("idPartida", matchId);
        mr.addParameter("secure", secure);
        mr.addParameter("security", security);
        try {
            mr.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Strings.parseMatchResults(mr.responseBody);
    }

    /**
     * Adds the country and team ids after the security values; returns null on failure.
     */
    public static ArrayList getKnownRivals(String user, String password, String lang, String secure, String security, String countryId, String teamId) {
        UrlRequest kr = new UrlRequest("http://api.example:8080/FootballQWS/rest/obtenerRivalesConocidos");
        kr.addParameter("usuario", user);
        kr.addParameter("contrasena", password);
        kr.addParameter("idioma", lang);
        kr.addParameter("secure", secure);
        kr.addParameter("security", security);
        kr.addParameter("idPais", countryId);
        kr.addParameter("idEquipo", teamId);
        try {
            kr.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Strings.parseKnownRivals(kr.responseBody);
    }

    /**
     * round goes in the ronda parameter next to the match id; returns null on failure, otherwise
     * parseMatchQuestions' list.
     */
    public static ArrayList getMatchQuestions(String user, String password, String lang, String matchId, String round, String secure, String security) {
        UrlRequest mq = new UrlRequest("http://api.example:8080/FootballQWS/rest/obtenerPreguntasPartida");
        mq.addParameter("usuario", user);
        mq.addParameter("contrasena", password);
        mq.addParameter("idioma", lang);
        mq.addParameter("idPartida", matchId);
        mq.addParameter("ronda", round);
        mq.addParameter("secure", secure);
        mq.addParameter("security", security);
        try {
            mq.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Strings.parseMatchQuestions(mq.responseBody);
    }

    /**
     * Sends the match id and rival, and returns parseNotifyRival's string or "" when the request
     * throws.
     */
    public static String notifyRival(String user, String password, String lang, String matchId, String rival, String secure, String security) {
        UrlRequest nr = new UrlRequest("http://api.example:8080/FootballQWS/rest/avisarARival");
        nr.addParameter("usuario", user);
        nr.addParameter("contrasena", password);
        nr.addParameter("idioma", lang);
        nr.addParameter("idPartida", matchId);
        nr.addParameter("rival", rival);
        nr.addParameter("secure", secure);
        nr.addParameter("security", security);
        try {
            nr.execute(0);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return Strings.parseNotifyRival(nr.responseBody);
    }
}
