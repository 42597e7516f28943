package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pridato.footballq.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * Static helpers: network state, request signature, the label/code pairs of the spinners
 * (res/values/arrays.xml, index-aligned), the training settings in AppConstants, the lists of
 * questions already asked, and dates.
 */
public final class Utils {

    /** The game languages, in the order of R.array.languages_codes, for calls without a Context. */
    private static final String[] LANGUAGE_CODES = {"es", "en", "ru"};

    /** Question types that QuestionDatabase.getQuestion can build: 1 to 34, and 37. */
    private static final int QUESTION_TYPES = 35;

    private static final String TEST_DEVICE_ID = "0123456789ABCDEF0123456789ABCDEF";

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The callers check network, memory and chance themselves; the ad stand-ins load nothing. */
    public static boolean canShowAds(Context ctx) {
        return true;
    }

    public static String getTestDeviceId() {
        return TEST_DEVICE_ID;
    }

    /** The "secure" request value: MD5 of the UTF-8 text, as 32 lowercase hex digits. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The question database holds plain values, so they pass unchanged. */
    public static String encode(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    /** A locale language as a game language code; AppConstants.fallbackLanguage when not offered. */
    public static String normalizeLanguage(String language) {
        String code = language.toLowerCase();
        return Arrays.asList(LANGUAGE_CODES).contains(code) ? code : AppConstants.fallbackLanguage;
    }

    public static String getLanguageCode(Context ctx, String label) {
        return codeOf(ctx, R.array.languages, R.array.languages_codes, label);
    }

    public static void saveLanguage(Context ctx, String label) {
        AppConstants.languageCode = getLanguageCode(ctx, label);
    }

    public static int getLanguageIndex(Context ctx, String code) {
        return indexOf(ctx.getResources().getStringArray(R.array.languages_codes), code);
    }

    public static boolean isValidLanguage(Context ctx, String code) {
        return Arrays.asList(ctx.getResources().getStringArray(R.array.languages_codes)).contains(code);
    }

    public static void saveCountry(Context ctx, String label) {
        AppConstants.countryCode = codeOf(ctx, R.array.countries, R.array.countries_codes, label);
    }

    public static int getCountryIndex(Context ctx, String code) {
        return indexOf(ctx.getResources().getStringArray(R.array.countries_codes), code);
    }

    public static boolean isValidCountry(Context ctx, String code) {
        return Arrays.asList(ctx.getResources().getStringArray(R.array.countries_codes)).contains(code);
    }

    /** The label of a country code; the code itself when it is not one of the countries. */
    public static String getCountryLabel(Context ctx, String code) {
        int index = Arrays.asList(ctx.getResources().getStringArray(R.array.countries_codes)).indexOf(code);
        return index < 0 ? code : ctx.getResources().getStringArray(R.array.countries)[index];
    }

    /** Ranking country filter; "" means all countries. */
    public static String getCountryByPosition(Context ctx, int position) {
        return ctx.getResources().getStringArray(R.array.standings_countries_codes)[position];
    }

    /** Ranking date filter: days back, "" for no date filter. */
    public static String getDateByPosition(Context ctx, int position) {
        return ctx.getResources().getStringArray(R.array.standings_dates_codes)[position];
    }

    /** Multiplayer countries: keys are the names shown, values the ids. */
    public static void storeCountry(String label, FilterList countries) {
        AppConstants.countryCode = getCountryCode(label, countries);
    }

    public static String getCountryCode(String label, FilterList countries) {
        return countries.getValue(countries.keys.indexOf(label));
    }

    public static int findCountryIndex(String code, FilterList countries) {
        int index = countries.values.indexOf(code);
        return index < 0 ? 0 : index;
    }

    /** Team spinner position; "0" means all teams. */
    public static void saveTeam(int position) {
        AppConstants.teamPosition = "" + position;
    }

    /** Sets the level and its window on the questions' nota: levelMin - level up to levelMax. */
    public static void saveLevel(int level) {
        AppConstants.level = level;
        AppConstants.levelMaxAlt = AppConstants.levelMax;
        AppConstants.levelMinAlt = AppConstants.levelMin - level;
    }

    public static int randomQuestionType() {
        int type = new Random().nextInt(QUESTION_TYPES) + 1;
        return type == QUESTION_TYPES ? 37 : type;
    }

    /** Empties Juego's list of asked questions and every per-type NOT IN list of QuestionDatabase. */
    public static void resetAskedQuestions() {
        AppState.askedQuestions = new ArrayList();
        AppState.loginName = "\"\"";
        AppState.loginPassword = "\"\"";
        AppState.emailAddress = "\"\"";
        AppState.languageCode = "\"\"";
        AppState.countryCode = "\"\"";
        AppState.authToken = "\"\"";
        AppState.rivalName = "\"\"";
        AppState.matchIdText = "\"\"";
        AppState.teamName = "\"\"";
        AppState.teamCode = "\"\"";
        AppState.roundText = "\"\"";
        AppState.pointsText = "\"\"";
        AppState.searchText = "\"\"";
        AppState.dateText = "\"\"";
        AppState.localeText = "\"\"";
        AppState.secureKey = "\"\"";
        AppState.securityKey = "\"\"";
        AppState.rivalId = "\"\"";
        AppState.matchState = "\"\"";
        AppState.confirmFlag = "\"\"";
        AppState.resultText = "\"\"";
        AppState.nameText = "\"\"";
        AppState.pageToken = "\"\"";
        AppState.birthplaceText = "\"\"";
        AppState.heightText = "\"\"";
        AppState.heightCompareText = "\"\"";
        AppState.heightFilterText = "\"\"";
        AppState.titlesText = "\"\"";
        AppState.titlesAltText = "\"\"";
        AppState.teamIdText = "\"\"";
        AppState.numberText = "\"\"";
        AppState.positionText = "\"\"";
        AppState.totalPointsText = "\"\"";
        AppState.totalWinsText = "\"\"";
        AppState.totalGoalsText = "\"\"";
    }

    /**
     * Adds the asked question's key (the value its type's query checks with NOT IN) to that
     * type's list, as a double-quoted SQL literal: names may hold ', and a " is doubled.
     */
    public static void registerQuestion(int type, QuestionBean q) {
        String a = ",\"" + q.getOptionA().replace("\"", "\"\"") + "\"";
        String t = ",\"" + q.getTrueAnswer().replace("\"", "\"\"") + "\"";
        switch (type) {
            case 1: AppState.loginName += a; break;
            case 2: AppState.loginPassword += a; break;
            case 3: AppState.emailAddress += a; break;
            case 4: AppState.languageCode += a; break;
            case 5: AppState.countryCode += a; break;
            case 6: AppState.authToken += a; break;
            case 7: AppState.rivalName += a; break;
            case 8: AppState.matchIdText += a; break;
            case 9: AppState.teamName += a; break;
            case 10: AppState.teamCode += a; break;
            case 11: AppState.roundText += a; break;
            case 12: AppState.pointsText += a; break;
            case 13: AppState.searchText += a; break;
            case 14: AppState.dateText += t; break;
            case 15: AppState.localeText += t; break;
            case 16: AppState.secureKey += t; break;
            case 17: AppState.securityKey += a; break;
            case 18: AppState.rivalId += a; break;
            case 19: AppState.matchState += a; break;
            case 20: AppState.confirmFlag += t; break;
            case 21: AppState.resultText += t; break;
            case 22: AppState.nameText += t; break;
            case 23: AppState.pageToken += t; break;
            case 24: AppState.birthplaceText += a; break;
            case 25: AppState.heightText += a; break;
            case 26: AppState.heightCompareText += t; break;
            case 27: AppState.heightFilterText += t; break;
            case 28: AppState.titlesText += t; break;
            case 29: AppState.titlesAltText += t; break;
            case 30: AppState.teamIdText += t; break;
            case 31: AppState.numberText += t; break;
            case 32: AppState.positionText += t; break;
            case 33: AppState.totalPointsText += t; break;
            case 34: AppState.totalWinsText += t; break;
            case 37: AppState.totalGoalsText += t; break;
        }
    }

    /** Now, in AppConstants.dateTimeFormat. */
    public static String getCurrentDate() {
        return new SimpleDateFormat(AppConstants.dateTimeFormat).format(new Date());
    }

    // Minutes from first to second: the teams cache is refreshed after AppConstants.teamsRefreshMinutes (720 = 12 hours).
    public static long compareDates(Date first, Date second) {
        return (second.getTime() - first.getTime()) / 60000L;
    }

    // Milliseconds from first to second, as the threshold AppConstants.intervalMs.
    public static long elapsedSince(Date first, Date second) {
        return second.getTime() - first.getTime();
    }

    // Milliseconds from first to second, as the name and NotifyClickListener's comment say.
    public static long elapsedMillis(Date first, Date second) {
        return second.getTime() - first.getTime();
    }

    /** The year of a dd/MM/yyyy birth date. */
    public static int parseNumber(String date) {
        return birthDate(date).get(Calendar.YEAR);
    }

    /** The age in whole years today of a dd/MM/yyyy birth date. */
    public static int parseNumberAlt(String date) {
        Calendar birth = birthDate(date);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** Server texts shown as questions and answers: answers are matched by equal text. */
    public static String sanitize(String text) {
        return text == null ? "" : text.trim();
    }

    /** Only the national-team countries reach this; the shipped countries have none. */
    public static String localize(String text, String language) {
        return text;
    }

    /** Only the ru/ua leagues reach this; the shipped countries have none. */
    public static String applyCountryRules(String text) {
        return text;
    }

    public static void logQuery(String sql, String[] args) {
        Logger.log(sql + " " + Arrays.toString(args));
    }

    public static String createDeviceToken() {
        return UUID.randomUUID().toString();
    }

    private static String codeOf(Context ctx, int labelsId, int codesId, String label) {
        int index = indexOf(ctx.getResources().getStringArray(labelsId), label);
        return ctx.getResources().getStringArray(codesId)[index];
    }

    /** Position of item in items, 0 when it is not there. */
    private static int indexOf(String[] items, String item) {
        int index = Arrays.asList(items).indexOf(item);
        return index < 0 ? 0 : index;
    }

    private static Calendar birthDate(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(AppConstants.dateFormat).parse(date));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
