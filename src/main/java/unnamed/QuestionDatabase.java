/*
 * Serves multiple-choice quiz questions from a read-only SQLite file that is copied out of the app
 * assets into the app's databases directory. checkAndUpdateDatabase has to run first so the file
 * exists, and it recopies the file when the "dbversion" preference is older than the bundled
 * version. Each query method then opens the shared read-only handle in the database field if it is
 * still null. getQuestion picks one random row, fetches up to three distinct distractors with a
 * second query, optionally decodes the values, reorders or synthesizes answers for some question
 * numbers, and finally builds the question text. The remaining queries read the same equipos table
 * to build the team list and two status flags, with all filters taken from static AppConstants and
 * AppState fields rather than from arguments.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.pridato.footballq.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Extends SQLiteOpenHelper only for its file handling. Its onCreate and onUpgrade are empty, so
 * the schema and rows come entirely from the copied asset file, and queries run on a separate
 * handle opened by openDatabase.
 */
public final class QuestionDatabase extends SQLiteOpenHelper {
    private static String appPackage = "com.pridato.footballq";
	/**
	 * Absolute directory built from the package string. getDatabasePath appends databaseFileName
	 * to it, giving the single location that is checked, overwritten and opened.
	 */
	private static String databaseDirPath = "/data/data/" + appPackage + "/databases/";
	/**
	 * The same name serves as the asset name read by copyDatabaseFromAssets and as the helper's
	 * database name in the constructor, so getReadableDatabase and the copy target the same file
	 * name.
	 */
	private static String databaseFileName = "football_enc.png";
    
	/**
	 * Read-only handle shared by all query methods. It stays null until openDatabase runs, which
	 * each query method triggers on its first call, and close() closes it together with the
	 * helper's own handle.
	 */
	public SQLiteDatabase database;
	
	/**
	 * Used for the asset manager, for string resources in the question and answer text, and for
	 * the default shared preferences that hold the installed database version.
	 */
	private final Context context;

	/**
	 * Only records the context; nothing is opened or copied here. The version constant passed to
	 * the helper is the same value that checkAndUpdateDatabase compares against the stored
	 * preference.
	 */
	public QuestionDatabase(Context context) {
		super(context, databaseFileName, null, 20160901);
        this.context = context;
    }
	
	/**
	 * Reorders the answers of question 20. On entry trueAnswer is the player from the first query,
	 * with that player's date in optionA, and falseAnswer1..3 hold distractor names with their
	 * dates in optionB..D. The player whose date is strictly earliest becomes trueAnswer by
	 * swapping with the matching false slot. Example: dates A=1990, B=1985, C=1992, D=1988 makes B
	 * the earliest, so trueAnswer and falseAnswer1 trade values. On a tie for the earliest date no
	 * branch matches and the answers stay as they came.
	 */
	private static QuestionBean adjustQ20Dates(QuestionBean q) {
		SimpleDateFormat datesFormat = new SimpleDateFormat(AppConstants.dateFormat);
		SimpleDateFormat datesFormatIso = new SimpleDateFormat(AppConstants.dateFormatIso);
		try {
			String trueAnswer = q.getTrueAnswer();
			String falseAnswer1 = q.getFalseAnswer1();
			String falseAnswer2 = q.getFalseAnswer2();
			String falseAnswer3 = q.getFalseAnswer3();
			
			// Parsing uses AppConstants.dateFormat. If an option is null because fewer than three
			// distractors were found, or a value does not fit the pattern, the exception lands in
			// the catch below.
			Date fecha1 = datesFormat.parse(q.getOptionA());
			Date fecha2 = datesFormat.parse(q.getOptionB());
			Date fecha3 = datesFormat.parse(q.getOptionC());
			Date fecha4 = datesFormat.parse(q.getOptionD());
			
			Logger.log("ajustaQ20 1: " + fecha1.toString());
			Logger.log("ajustaQ20 2: " + fecha2.toString());
			Logger.log("ajustaQ20 3: " + fecha3.toString());
			Logger.log("ajustaQ20 4: " + fecha4.toString());
			
			// Si la fecha menor es la primera
			if (fecha1.compareTo(fecha2) < 0 &&
					fecha1.compareTo(fecha3) < 0 &&
					fecha1.compareTo(fecha4) < 0) {
				// The true answer already holds the earliest date, so nothing moves.
				Logger.log("ajustaQ20 1!!");
			// Si la fecha menor es la segunda
			} else if (fecha2.compareTo(fecha1) < 0 &&
					fecha2.compareTo(fecha3) < 0 &&
					fecha2.compareTo(fecha4) < 0) {
				Logger.log("ajustaQ20 2!!");
				// Both values were captured before any setter ran, so this swap cannot read a
				// value that was already overwritten.
				q.setTrueAnswer(falseAnswer1);
				q.setFalseAnswer1(trueAnswer);
			// Si la fecha menor es la tercera
			} else if (fecha3.compareTo(fecha1) < 0 &&
					fecha3.compareTo(fecha2) < 0 &&
					fecha3.compareTo(fecha4) < 0) {
				Logger.log("ajustaQ20 3!!");
				q.setTrueAnswer(falseAnswer2);
				q.setFalseAnswer2(trueAnswer);
			// Si la fecha menor es la cuarta
			} else if (fecha4.compareTo(fecha1) < 0 &&
					fecha4.compareTo(fecha2) < 0 &&
					fecha4.compareTo(fecha3) < 0) {
				Logger.log("ajustaQ20 4!!");
				q.setTrueAnswer(falseAnswer3);
				q.setFalseAnswer3(trueAnswer);
			}
			Logger.log("");
		} catch (Exception e) {
			e.printStackTrace();
			// An empty trueAnswer is what callers receive when the dates could not be compared.
			// The false answers keep their original values.
			q.setTrueAnswer("");
		}
		return q;
	}

	/**
	 * Produces the displayed question for a given number. It chooses the qN string resource,
	 * splices in optionA..C, and usually wraps the spliced value in the q_comillas resource before
	 * appending "?". Example for number 2: q2 + " " + quote + player + " (" + team + ")" + quote +
	 * "?", where optionA and optionB come from the first query's second and third columns. After
	 * that, fixed substring rewrites adjust articles, and country-code and language rules are
	 * applied.
	 */
	private String buildQuestionText(QuestionBean q, int number) {
		// This is the default for numbers that have no branch below, such as 35 or 36, so such a
		// question shows only optionA.
		String question = q.getOptionA();
        
		// Construimos el texto de la pregunta correspondiente
		if (number == 1) {
			question = Strings.getString(context, R.string.q1) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 2) {
			question = Strings.getString(context, R.string.q2) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + " (" + q.getOptionB() + ")" + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 3) {
			question = Strings.getString(context, R.string.q3) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + " (" + q.getOptionB() + ")" + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 4) {
			// For number 4 the first query returns team, year and tournament, so optionB (the
			// tournament) is quoted and optionA (the year) follows the q4_temporada text.
			question = Strings.getString(context, R.string.q4) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionB() + Strings.getString(context, R.string.q_comillas) + 
                    " " + Strings.getString(context, R.string.q4_temporada) + " " + q.getOptionA() + "?";
		} else if (number == 5) {
			question = Strings.getString(context, R.string.q5) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 6) {
			question = Strings.getString(context, R.string.q6) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 7) {
			question = Strings.getString(context, R.string.q7) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 8) {
			question = Strings.getString(context, R.string.q8) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 9) {
			question = Strings.getString(context, R.string.q9) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + " (" + q.getOptionB() + ")" + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 10) {
			question = Strings.getString(context, R.string.q10) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + " (" + q.getOptionB() + ")" + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 11) {
			question = Strings.getString(context, R.string.q11) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 12) {
			question = Strings.getString(context, R.string.q12) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 13) {
			question = Strings.getString(context, R.string.q13) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 14) {
			question = Strings.getString(context, R.string.q14) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 15) {
			// For number 15, optionA is the position name, and it is appended without the quote
			// resource.
			question = Strings.getString(context, R.string.q15) + " " + q.getOptionA() + "?";
		} else if (number == 16) {
			question = Strings.getString(context, R.string.q16) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 17) {
			question = Strings.getString(context, R.string.q17) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + " (" + q.getOptionB() + ")" + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 18) {
			// In English the born text follows the name and team without quotes. Other languages
			// use the usual quoted form.
			if (AppConstants.languageCode.equals("en"))
                question = Strings.getString(context, R.string.q18) + " " + 
                        q.getOptionA() + " (" + q.getOptionB() + ") " + Strings.getString(context, R.string.q18_born) + "?";
			else
                question = Strings.getString(context, R.string.q18) + " " + 
                        Strings.getString(context, R.string.q_comillas) + q.getOptionA() + " (" + q.getOptionB() + ")" + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 19) {
			question = Strings.getString(context, R.string.q19) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + " (" + q.getOptionB() + ")" + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 20) {
			// Numbers 20 to 23 and 26 to 29 use a fixed sentence, because the four answers
			// themselves carry the names being compared.
			question = Strings.getString(context, R.string.q20) + "?";
		} else if (number == 21) {
			question = Strings.getString(context, R.string.q21) + "?";
		} else if (number == 22) {
			question = Strings.getString(context, R.string.q22) + "?";
		} else if (number == 23) {
			question = Strings.getString(context, R.string.q23) + "?";
		} else if (number == 24) {
			if (AppConstants.languageCode.equals("en"))
                question = Strings.getString(context, R.string.q24) + " " + 
                        q.getOptionA() + " (" + q.getOptionB() + ") " + Strings.getString(context, R.string.q18_born) + "?";
			else
                question = Strings.getString(context, R.string.q24) + " " + 
                        Strings.getString(context, R.string.q_comillas) + q.getOptionA() + " (" + q.getOptionB() + ")" + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 25) {
			question = Strings.getString(context, R.string.q25) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionA() + " (" + q.getOptionB() + ")" + Strings.getString(context, R.string.q_comillas) + "?";
		} else if (number == 26) {
			question = Strings.getString(context, R.string.q26) + "?";
		} else if (number == 27) {
			question = Strings.getString(context, R.string.q27) + "?";
		} else if (number == 28) {
			question = Strings.getString(context, R.string.q28) + "?";
		} else if (number == 29) {
			question = Strings.getString(context, R.string.q29) + "?";
		} else if (number == 30) {
			// For number 30, optionB is written by the distractor query's second column, which
			// overwrites it at the first distractor row.
			question = Strings.getString(context, R.string.q30) + " " + 
                    Strings.getString(context, R.string.q_comillas) + q.getOptionB() + Strings.getString(context, R.string.q_comillas) + "?";

        } else if (number == 31) {
			question = Strings.getString(context, R.string.q31) + " " + q.getOptionA() + "?";
		} else if (number == 32) {
			// Numbers 32 to 34 and 37 read: text, team, the q_en_la resource, then tournament and
			// year, taken from the estadisticas columns in that order.
			question = Strings.getString(context, R.string.q32) + " " + q.getOptionA() + " " + Strings.getString(context, R.string.q_en_la) + " " + q.getOptionB() + " " + q.getOptionC() + "?";
		} else if (number == 33) {
			question = Strings.getString(context, R.string.q33) + " " + q.getOptionA() + " " + Strings.getString(context, R.string.q_en_la) + " " + q.getOptionB() + " " + q.getOptionC() + "?";
		} else if (number == 34) {
			question = Strings.getString(context, R.string.q34) + " " + q.getOptionA() + " " + Strings.getString(context, R.string.q_en_la) + " " + q.getOptionB() + " " + q.getOptionC() + "?";
		} else if (number == 37) {
			question = Strings.getString(context, R.string.q37) + " " + q.getOptionA() + " " + Strings.getString(context, R.string.q_en_la) + " " + q.getOptionB() + " " + q.getOptionC() + "?";
		}
        
        // replaceAll takes a regex, but these patterns contain no metacharacters, so they match
        // literally. Each "del X" rewrite must run before its "el X" rewrite because "el X" is a
        // substring of "del X". In the reverse order, "del Roma" would become "dla Roma".
        question = question.replaceAll("del Real Sociedad", "de la Real Sociedad");
        question = question.replaceAll("el Real Sociedad", "la Real Sociedad");
        question = question.replaceAll("del Fiorentina", "de la Fiorentina");
        question = question.replaceAll("el Fiorentina", "la Fiorentina");
        question = question.replaceAll("del Juventus", "de la Juventus");
        question = question.replaceAll("el Juventus", "la Juventus");
        question = question.replaceAll("del Lazio", "de la Lazio");
        question = question.replaceAll("el Lazio", "la Lazio");
        question = question.replaceAll("del Roma", "de la Roma");
        question = question.replaceAll("el Roma", "la Roma");
        question = question.replaceAll("del Sampdoria", "de la Sampdoria");
        question = question.replaceAll("el Sampdoria", "la Sampdoria");
        // This rule runs in the other direction, turning a feminine article before Calcio into a
        // masculine one.
        question = question.replaceAll("la Calcio", "el Calcio");

        // Keeps the participle in agreement once a feminine article has been put in front of the
        // team name above.
        question = question.replaceAll("fundado la", "fundada la");
		
		if (AppConstants.languageCode.equals("it")) {
			// The surrounding spaces limit the match to the standalone word pair.
			question = question.replaceAll(" il Coppa ", " la Coppa ");
		}
		
		// These three country codes get Spanish wording rewrites and a final Utils.localize pass.
		// For other languages only the team noun is rewritten.
		if (AppConstants.countryCode.equals("a5") || AppConstants.countryCode.equals("i5") || AppConstants.countryCode.equals("e5")) {
			if (AppConstants.languageCode.equals("es")) {
				question = question.replaceAll(" fundado el ", " fundado ");
				question = question.replaceAll(" presidente del ", " presidente de ");
				question = question.replaceAll(" juega el ", " juega ");
				question = question.replaceAll(" deportiva del ", " deportiva de ");
				question = question.replaceAll(" temporada al ", " temporada a ");
				question = question.replaceAll(" juega en el ", " juega en ");
				question = question.replaceAll(" acabó el ", " acabó ");
				question = question.replaceAll(" consiguió el ", " consiguió ");
				question = question.replaceAll(" tuvo el ", " tuvo ");
				question = question.replaceAll(" estos equipos ", " estas selecciones ");
				// This cannot touch the plural handled on the previous line, because the pattern
				// needs a space right after the singular noun.
				question = question.replaceAll(" equipo ", " selección ");
				question = question.replaceAll(" la Mundial ", " el Mundial ");
				// Runs after " juega en el " and the other article rewrites, so those phrases are
				// no longer present to be changed by this replacement.
				question = question.replaceAll(" la temporada ", " en ");
				question = question.replaceAll(" en  ", " en ");
			} else if (AppConstants.languageCode.equals("en")) {
				question = question.replaceAll("What team ", "What national team ");
				question = question.replaceAll(" these teams ", " these national teams ");
			} else if (AppConstants.languageCode.equals("pt")) {
				question = question.replaceAll(" time ", " seleção ");
			} else if (AppConstants.languageCode.equals("it")) {
				question = question.replaceAll("uale squadra ", "uale squadra nazionale ");
			} else if (AppConstants.languageCode.equals("fr")) {
				question = question.replaceAll("uelle équipe ", "uelle équipe nationale ");
			}
			
			// localize receives the already rewritten Spanish or other-language text, so its
			// output depends on all the replacements above having run first.
			question = Utils.localize(question, AppConstants.languageCode);
		} else if (AppConstants.countryCode.equals("vy") || AppConstants.countryCode.equals("ye")) {
			// The codes "vy" and "ye" get a separate rule pass instead. Every other code returns
			// the text after only the article fixes.
			question = Utils.applyCountryRules(question);
		}

		return question;
	}

	/**
	 * Mirror of adjustQ20Dates for question 21. The player with the strictly latest date is moved
	 * into trueAnswer. Example: A=1990, B=1985, C=1992, D=1988 makes C the latest, so trueAnswer
	 * and falseAnswer2 trade values. A tie for the latest date leaves the order unchanged, and any
	 * parse failure empties trueAnswer.
	 */
	private static QuestionBean adjustQ21Dates(QuestionBean q) {
		SimpleDateFormat datesFormat = new SimpleDateFormat(AppConstants.dateFormat);
		SimpleDateFormat datesFormatIso = new SimpleDateFormat(AppConstants.dateFormatIso);
		try {
			String trueAnswer = q.getTrueAnswer();
			String falseAnswer1 = q.getFalseAnswer1();
			String falseAnswer2 = q.getFalseAnswer2();
			String falseAnswer3 = q.getFalseAnswer3();
			
			// Fails on a null optionB..D when the distractor query returned fewer than three rows,
			// and the catch then empties trueAnswer.
			Date fecha1 = datesFormat.parse(q.getOptionA());
			Date fecha2 = datesFormat.parse(q.getOptionB());
			Date fecha3 = datesFormat.parse(q.getOptionC());
			Date fecha4 = datesFormat.parse(q.getOptionD());
			
			Logger.log("ajustaQ21 1: " + fecha1.toString());
			Logger.log("ajustaQ21 2: " + fecha2.toString());
			Logger.log("ajustaQ21 3: " + fecha3.toString());
			Logger.log("ajustaQ21 4: " + fecha4.toString());
			
			// Si la fecha mayor es la primera
			if (fecha1.compareTo(fecha2) > 0 &&
					fecha1.compareTo(fecha3) > 0 &&
					fecha1.compareTo(fecha4) > 0) {
				// The true answer already has the latest date, so nothing moves.
				Logger.log("ajustaQ21 1!!");
			// Si la fecha mayor es la segunda
			} else if (fecha2.compareTo(fecha1) > 0 &&
					fecha2.compareTo(fecha3) > 0 &&
					fecha2.compareTo(fecha4) > 0) {
				Logger.log("ajustaQ21 2!!");
				q.setTrueAnswer(falseAnswer1);
				q.setFalseAnswer1(trueAnswer);
			// Si la fecha mayor es la tercera
			} else if (fecha3.compareTo(fecha1) > 0 &&
					fecha3.compareTo(fecha2) > 0 &&
					fecha3.compareTo(fecha4) > 0) {
				Logger.log("ajustaQ21 3!!");
				q.setTrueAnswer(falseAnswer2);
				q.setFalseAnswer2(trueAnswer);
			// Si la fecha mayor es la cuarta
			} else if (fecha4.compareTo(fecha1) > 0 &&
					fecha4.compareTo(fecha2) > 0 &&
					fecha4.compareTo(fecha3) > 0) {
				Logger.log("ajustaQ21 4!!");
				q.setTrueAnswer(falseAnswer3);
				q.setFalseAnswer3(trueAnswer);
			}
			Logger.log("");
		} catch (Exception e) {
			e.printStackTrace();
			// An empty trueAnswer reports that the comparison could not be done.
			q.setTrueAnswer("");
		}
		return q;
	}

	/**
	 * getQuestion calls this for numbers 22, 23, 26 and 28. It parses the four comparison values
	 * in optionA..D as ints and makes the strictly largest one the true answer. Example: A=10,
	 * B=45, C=3, D=20 makes B the largest, so falseAnswer1 becomes trueAnswer and the old
	 * trueAnswer moves to falseAnswer1. If two values tie for the largest, no branch matches and
	 * the order stays.
	 */
	private static QuestionBean adjustQ22Scores(QuestionBean q) {
		try {
			// Integer.parseInt throws on null, an empty string or non-digit text, and the catch
			// turns that into an empty trueAnswer.
			int score1 = Integer.parseInt(q.getOptionA());
			int score2 = Integer.parseInt(q.getOptionB());
			int score3 = Integer.parseInt(q.getOptionC());
			int score4 = Integer.parseInt(q.getOptionD());
			
			String trueAnswer = q.getTrueAnswer();
			String falseAnswer1 = q.getFalseAnswer1();
			String falseAnswer2 = q.getFalseAnswer2();
			String falseAnswer3 = q.getFalseAnswer3();
			
			Logger.log("ajustaQ22y23y26y28 : " + score1);
			Logger.log("ajustaQ22y23y26y28 2: " + score2);
			Logger.log("ajustaQ22y23y26y28 3: " + score3);
			Logger.log("ajustaQ22y23y26y28 4: " + score4);
			
			// Si el mayor es el primero
			if (score1 > score2 &&
					score1 > score3 &&
					score1 > score4) {
				// The largest value is already the true answer, so nothing moves.
				Logger.log("ajustaQ22y23y26y28 1!!");
			// Si el mayor es el segundo
			} else if (score2 > score1 &&
					score2 > score3 &&
					score2 > score4) {
				Logger.log("ajustaQ22y23y26y28 2!!");
				q.setTrueAnswer(falseAnswer1);
				q.setFalseAnswer1(trueAnswer);
			// Si el mayor es el tercero
			} else if (score3 > score1 &&
					score3 > score2 &&
					score3 > score4) {
				Logger.log("ajustaQ22y23y26y28 3!!");
				q.setTrueAnswer(falseAnswer2);
				q.setFalseAnswer2(trueAnswer);
			// Si el mayor es el cuarto
			} else if (score4 > score1 &&
					score4 > score2 &&
					score4 > score3) {
				Logger.log("ajustaQ22y23y26y28 4!!");
				q.setTrueAnswer(falseAnswer3);
				q.setFalseAnswer3(trueAnswer);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Callers receive an empty trueAnswer on any parse failure.
			q.setTrueAnswer("");
		}
		return q;
	}

	/**
	 * Used for numbers 27 and 29. It is the same procedure as adjustQ22Scores, but the strictly
	 * smallest value wins. Example: A=180, B=172, C=190, D=175 makes B the smallest, so
	 * falseAnswer1 and trueAnswer are swapped. Ties for the minimum leave the order unchanged.
	 */
	private static QuestionBean adjustQ27Scores(QuestionBean q) {
		try {
			int score1 = Integer.parseInt(q.getOptionA());
			int score2 = Integer.parseInt(q.getOptionB());
			int score3 = Integer.parseInt(q.getOptionC());
			int score4 = Integer.parseInt(q.getOptionD());
			
			String trueAnswer = q.getTrueAnswer();
			String falseAnswer1 = q.getFalseAnswer1();
			String falseAnswer2 = q.getFalseAnswer2();
			String falseAnswer3 = q.getFalseAnswer3();
			
			Logger.log("ajustaQ27y29 : " + score1);
			Logger.log("ajustaQ27y29 2: " + score2);
			Logger.log("ajustaQ27y29 3: " + score3);
			Logger.log("ajustaQ27y29 4: " + score4);
			
			// Si el menor es el primero
			if (score1 < score2 &&
					score1 < score3 &&
					score1 < score4) {
				// The smallest value is already the true answer, so nothing moves.
				Logger.log("ajustaQ27y29 1!!");
			// Si el menor es el segundo
			} else if (score2 < score1 &&
					score2 < score3 &&
					score2 < score4) {
				Logger.log("ajustaQ27y29 2!!");
				q.setTrueAnswer(falseAnswer1);
				q.setFalseAnswer1(trueAnswer);
			// Si el menor es el tercero
			} else if (score3 < score1 &&
					score3 < score2 &&
					score3 < score4) {
				Logger.log("ajustaQ27y29 3!!");
				q.setTrueAnswer(falseAnswer2);
				q.setFalseAnswer2(trueAnswer);
			// Si el menor es el cuarto
			} else if (score4 < score1 &&
					score4 < score2 &&
					score4 < score3) {
				Logger.log("ajustaQ27y29 4!!");
				q.setTrueAnswer(falseAnswer3);
				q.setFalseAnswer3(trueAnswer);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse failure empties the true answer, as in the other adjust helpers.
			q.setTrueAnswer("");
		}
		return q;
	}

	/**
	 * Reports whether the file at getDatabasePath exists and opens as a SQLite database. The
	 * handle is closed at once, because only the check is needed here.
	 */
	private boolean canOpenDatabase() {
		SQLiteDatabase checkDB = null;
		try {
            // Any failure, such as a missing file or one that is not a database, is swallowed,
            // which leaves checkDB null.
            checkDB = SQLiteDatabase.openDatabase(getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (Exception ignore) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	/**
	 * Static, so it needs no context and ignores the helper's own path lookup. It returns the
	 * fixed directory plus file name and logs it on every call.
	 */
	private static String getDatabasePath() {
		String dbPath = databaseDirPath + databaseFileName;
		Logger.log("getDBPath result: " + dbPath);
		return dbPath;
	}

	/**
	 * Overwrites the database file with the bundled asset of the same name, copying it in 1 KB
	 * chunks. It must run before openDatabase so that queries see the bundled data.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(databaseFileName);
		// Open the empty db as the output stream
		String outFileName = getDatabasePath();
		// FileOutputStream truncates any existing file, so an older copy is replaced rather than
		// appended to.
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer byte to input file to output file
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		// Flushing and closing the output before the input means the whole file is written before
		// anyone can open it.
		myOutput.close();
		myInput.close();
	}

	/**
	 * Builds one question of the given type. The first query picks a single random row: column 0
	 * becomes trueAnswer and columns 1..3 become optionA..C. The second query fills
	 * falseAnswer1..3 and, when it has two columns, optionB..D. Values are then decoded if
	 * enabledFlag is set, and per-number post-processing reorders or synthesizes answers. If the
	 * first query finds no row, the bean keeps only its question number.
	 */
	public final QuestionBean getQuestion(int number) {
		Logger.log("getQuestion: " + number);
		
		QuestionBean q = new QuestionBean();
		q.setQuestionNumber(number);

		// Used only by numbers 17 and 18 to choose how the synthesized wrong answers are spread
		// around the true value.
		int randomPendingInt = 0;
		int randomMadeInt = 0;
		Random randomGenerator;

		if (database == null) {
			try {
				// Opening errors are printed and not rethrown.
				openDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Only number 30 sets idA and idB. sql2 stays empty for 17 and 18, which never run a
		// second query.
		String idA = "";
		String idB = "";
		String sql = "";
		String[] args = null;
		String sql2 = "";
		int i;
		
		// ¿A qué equipo pertenece XXX?
		if (number == 1) {
			// Each template puts the correct value in column 0 and filters by country and by the
			// inclusive level range AppConstants.levelMinAlt..levelMaxAlt, with "ORDER BY RANDOM()
			// LIMIT 1" giving one random row. The _NOT_IN_ placeholder is replaced as raw text,
			// not bound as a parameter.
			sql = "SELECT nombre_equipo, nombre_jugador FROM jugadores WHERE pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];
			
			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			// The replacement lands inside NOT IN (...), so the AppState value must already be a
			// valid SQL value list. Because replaceAll reads $ and backslash in the replacement as
			// group references, those characters in the value change the result.
			sql = sql.replaceAll("_NOT_IN_", AppState.loginName);
			
			// Distractors exclude the true answer through the second parameter, GROUP BY removes
			// duplicates, and LIMIT 3 caps them at three. Its parameters are built after the first
			// query at the matching number in the args2 block.
			sql2 = "SELECT nombre_equipo FROM equipos WHERE pais = ? AND nombre_equipo != ? AND nota >= ? AND nota <= ? GROUP BY nombre_equipo ORDER BY RANDOM() LIMIT 3;";
		// ¿En qué demarcación juega XXX?
		} else if (number == 2) {
			// The __IDIOMA_PARTIDA_ suffix is later replaced with the language code to choose a
			// per-language column.
			sql = "SELECT d.demarcacion__IDIOMA_PARTIDA_, j.nombre_jugador, j.nombre_equipo FROM jugadores j, demarcaciones d WHERE j.pais = ? AND j.nota >= ? AND j.nota <= ? AND j.id_demarcacion = d.id_demarcacion AND j.nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];
			
			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.loginPassword);
			
			// The only parameter is the true position, so the four options are four distinct
			// positions.
			sql2 = "SELECT demarcacion__IDIOMA_PARTIDA_ FROM demarcaciones WHERE demarcacion__IDIOMA_PARTIDA_ != ? ORDER BY RANDOM() LIMIT 3;";
		// ¿Qué número lleva XXX?
		} else if (number == 3) {
			sql = "SELECT numero, nombre_jugador, nombre_equipo FROM jugadores WHERE pais = ? AND nota >= ? AND nota <= ? AND numero != ''  AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];
			
			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.emailAddress);
			
			// Unlike the first query, the distractors here are not limited by level.
			sql2 = "SELECT numero FROM jugadores WHERE pais = ? AND numero != ? AND numero != '' GROUP BY numero ORDER BY RANDOM() LIMIT 3;";
		// ¿Qué equipo ganó XXX en XXX?
		} else if (number == 4) {
			sql = "SELECT nombre_equipo, ano, nombre_torneo__IDIOMA_PARTIDA_ FROM palmares WHERE pais = ? AND nota >= ? AND nota <= ? AND ano NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];
			
			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.languageCode);
			
			sql2 = "SELECT nombre_equipo FROM equipos WHERE pais = ? AND nombre_equipo != ? AND nota >= ? AND nota <= ? GROUP BY nombre_equipo ORDER BY RANDOM() LIMIT 3;";
		// ¿En qué año se fundó el XXX?
		} else if (number == 5) {
			sql = "SELECT ano_fundacion, nombre_equipo FROM equipos WHERE pais = ? AND nota >= ? AND nota <= ? AND ano_fundacion != '' AND nombre_equipo NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.countryCode);
			
			sql2 = "SELECT ano_fundacion FROM equipos WHERE pais = ? AND nombre_equipo != ? AND ano_fundacion != ? AND ano_fundacion != '' GROUP BY ano_fundacion ORDER BY RANDOM() LIMIT 3;";
		// ¿Cuál es el presidente del XXX?
		} else if (number == 6) {
			sql = "SELECT presidente, nombre_equipo FROM equipos WHERE pais = ? AND nota >= ? AND nota <= ? AND presidente != '' AND nombre_equipo NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.authToken);
			
			sql2 = "SELECT presidente FROM equipos WHERE pais = ? AND presidente != ? AND nota >= ? AND nota <= ? AND presidente != '' GROUP BY presidente ORDER BY RANDOM() LIMIT 3;";
		// ¿Cuál es el estadio del XXX?
		} else if (number == 7) {
			// The HAVING subquery keeps only stadiums that appear on exactly one equipos row, so
			// the stadium named in the answer belongs to a single team.
			sql = "SELECT nombre_estadio, nombre_equipo FROM equipos e WHERE pais = ? AND nota >= ? AND nota <= ? AND nombre_estadio != '' AND nombre_estadio != nombre_equipo AND nombre_equipo NOT IN (_NOT_IN_) GROUP BY nombre_equipo, nombre_estadio HAVING (SELECT COUNT(nombre_estadio) FROM equipos eq WHERE eq.nombre_estadio = e.nombre_estadio) = 1 ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.rivalName);
			
			sql2 = "SELECT nombre_estadio FROM equipos WHERE pais = ? AND nombre_estadio != ? AND nota >= ? AND nota <= ? AND nombre_estadio != '' AND nombre_estadio != nombre_equipo GROUP BY nombre_estadio ORDER BY RANDOM() LIMIT 3;";
		// ¿Qué equipo juega en el estadio XXX?
		} else if (number == 8) {
			// This template has no _NOT_IN_ placeholder, so the replacement that follows leaves it
			// unchanged.
			sql = "SELECT nombre_equipo, nombre_estadio FROM equipos WHERE pais = ? AND nota >= ? AND nota <= ? AND nombre_estadio != '' AND nombre_estadio != nombre_equipo ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.matchIdText);
			
			// Binding optionA (the stadium) as the second parameter excludes teams that play in
			// the same stadium.
			sql2 = "SELECT nombre_equipo FROM equipos WHERE pais = ? AND nombre_estadio != ? AND nota >= ? AND nota <= ? AND nombre_estadio != nombre_equipo GROUP BY nombre_equipo ORDER BY RANDOM() LIMIT 3;";
		// ¿Cuál es la capacidad del XXX (nombre del estadio)?
		} else if (number == 9) {
			sql = "SELECT capacidad_estadio, nombre_estadio, nombre_equipo FROM equipos WHERE pais = ? AND nota >= ? AND nota <= ? AND capacidad_estadio != '' AND nombre_estadio NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.teamName);
			
			sql2 = "SELECT capacidad_estadio FROM equipos WHERE pais = ? AND capacidad_estadio != ? AND nota >= ? AND nota <= ? AND capacidad_estadio != '' GROUP BY capacidad_estadio ORDER BY RANDOM() LIMIT 3;";
		// ¿De qué nacionalidad es XXX y juega en XXX?
		} else if (number == 10) {
			// The fourth parameter is the country code again, so only players whose nationality
			// code differs from it are chosen. n.codigo comes back as column 3 into optionC for
			// the distractor query.
			sql = "SELECT n.nacionalidad__IDIOMA_PARTIDA_, j.nombre_jugador, j.nombre_equipo, n.codigo FROM jugadores j, nacionalidades n WHERE j.pais = ? AND j.nota >= ? AND j.nota <= ? AND j.id_nacionalidad = n.id_nacionalidad AND j.id_nacionalidad != '' AND n.codigo != ? AND j.nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[4];
			
			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			args[3] = AppConstants.countryCode;
			
			sql = sql.replaceAll("_NOT_IN_", AppState.teamCode);
			
			// Bound to the player's nationality code and the country code, so distractors are
			// neither the right nationality nor the home one.
			sql2 = "SELECT nacionalidad__IDIOMA_PARTIDA_ FROM nacionalidades WHERE codigo != ? AND codigo != ? GROUP BY nacionalidad__IDIOMA_PARTIDA_ ORDER BY RANDOM() LIMIT 3;";
		// ¿De qué marca es el material del XXX?
		} else if (number == 11) {
			sql = "SELECT marca_equipacion, nombre_equipo FROM equipos WHERE pais = ? AND nota >= ? AND nota <= ? AND marca_equipacion != '' AND nombre_equipo NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.roundText);
			
			sql2 = "SELECT marca_equipacion FROM equipos WHERE pais = ? AND marca_equipacion != ? AND marca_equipacion != '' GROUP BY marca_equipacion ORDER BY RANDOM() LIMIT 3;";
		// ¿De qué ciudad es el XXX?
		} else if (number == 12) {
			sql = "SELECT ciudad, nombre_equipo FROM equipos WHERE pais = ? AND nota >= ? AND nota <= ? AND ciudad != '' AND ciudad != nombre_equipo AND nombre_equipo NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.pointsText);
			
			sql2 = "SELECT ciudad FROM equipos WHERE pais = ? AND ciudad != ? AND ciudad != '' AND nombre_equipo != ciudad GROUP BY ciudad ORDER BY RANDOM() LIMIT 3;";
		// ¿Quién es el entrenador del XXX?
		} else if (number == 13) {
			sql = "SELECT entrenador, nombre_equipo FROM equipos WHERE pais = ? AND nota >= ? AND nota <= ? AND entrenador != '' AND nombre_equipo NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.searchText);
			
			sql2 = "SELECT entrenador FROM equipos WHERE pais = ? AND entrenador != ? AND nota >= ? AND nota <= ? AND entrenador != '' GROUP BY entrenador ORDER BY RANDOM() LIMIT 3;";
		// ¿Qué equipo entrena XXX?
		} else if (number == 14) {
			sql = "SELECT nombre_equipo, entrenador FROM equipos WHERE pais = ? AND nota >= ? AND nota <= ? AND entrenador != '' AND nombre_equipo NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.dateText);
			
			sql2 = "SELECT nombre_equipo FROM equipos WHERE pais = ? AND nombre_equipo != ? AND nota >= ? AND nota <= ? GROUP BY nombre_equipo ORDER BY RANDOM() LIMIT 3;";
		// ¿Qué jugador juega de XXX?
		} else if (number == 15) {
			sql = "SELECT j.nombre_jugador, d.demarcacion__IDIOMA_PARTIDA_ FROM jugadores j, demarcaciones d WHERE j.pais = ? AND j.id_demarcacion = d.id_demarcacion AND j.nota >= ? AND j.nota <= ? AND j.nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.localeText);
			
			// Distractors are players whose position differs from optionA, the position in the
			// question.
			sql2 = "SELECT j.nombre_jugador FROM jugadores j, demarcaciones d WHERE j.pais = ? AND j.id_demarcacion = d.id_demarcacion AND j.nota >= ? AND j.nota <= ? AND d.demarcacion__IDIOMA_PARTIDA_ != ? GROUP BY j.nombre_jugador ORDER BY RANDOM() LIMIT 3;";
		// ¿Qué jugador juega en XXX?
		} else if (number == 16) {
			sql = "SELECT nombre_jugador, nombre_equipo FROM jugadores WHERE pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.secureKey);
			
			// Distractors play for a team other than optionA and are not the correct player.
			sql2 = "SELECT nombre_jugador FROM jugadores WHERE pais = ? AND nota >= ? AND nota <= ? AND nombre_equipo != ? AND nombre_jugador != ? GROUP BY nombre_jugador ORDER BY RANDOM() LIMIT 3;";
		// Fecha de nacimiento de XXX (las opciones falsas se calculan después)
		} else if (number == 17) {
			// Numbers 17 and 18 have no distractor query. Their wrong answers are computed from
			// the true value after decoding.
			sql = "SELECT fecha_nacimiento, nombre_jugador, nombre_equipo FROM jugadores WHERE fecha_nacimiento != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) GROUP BY fecha_nacimiento ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.securityKey);
			sql2 = "";
		// Fecha de nacimiento de XXX (las opciones falsas se calculan después)
		} else if (number == 18) {
			sql = "SELECT fecha_nacimiento, nombre_jugador, nombre_equipo FROM jugadores WHERE fecha_nacimiento != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) GROUP BY fecha_nacimiento ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.rivalId);
			sql2 = "";
		// ¿Cuándo nació XXX?
		} else if (number == 19) {
			sql = "SELECT fecha_nacimiento, nombre_jugador, nombre_equipo FROM jugadores WHERE fecha_nacimiento != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.matchState);
			
			sql2 = "SELECT fecha_nacimiento FROM jugadores WHERE fecha_nacimiento != '' AND pais = ? AND nota >= ? AND nota <= ? AND fecha_nacimiento != ? GROUP BY fecha_nacimiento ORDER BY RANDOM() LIMIT 3;";
		// ¿Quién es más (joven/viejo)?
		} else if (number == 20 || number == 21) {
			// Numbers 20 and 21 return the name as the answer and the date as optionA. The
			// two-column distractor query puts each date in optionB..D so the adjust helpers can
			// compare all four.
			sql = "SELECT nombre_jugador, fecha_nacimiento FROM jugadores WHERE fecha_nacimiento != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			// The two numbers substitute different AppState values into otherwise identical
			// templates.
			if (number == 20)
				sql = sql.replaceAll("_NOT_IN_", AppState.confirmFlag);
			else
				sql = sql.replaceAll("_NOT_IN_", AppState.resultText);
			
			if (number == 20)
				sql2 = "SELECT nombre_jugador, fecha_nacimiento FROM jugadores WHERE fecha_nacimiento != '' AND pais = ? AND nota >= ? AND nota <= ? AND fecha_nacimiento != ? AND nombre_jugador NOT IN (_NOT_IN_) GROUP BY fecha_nacimiento ORDER BY RANDOM() LIMIT 3;";
			else
				sql2 = "SELECT nombre_jugador, fecha_nacimiento FROM jugadores WHERE fecha_nacimiento != '' AND pais = ? AND nota >= ? AND nota <= ? AND fecha_nacimiento != ? AND nombre_jugador NOT IN (_NOT_IN_) GROUP BY fecha_nacimiento ORDER BY RANDOM() LIMIT 3;";

			if (number == 20)
				sql2 = sql2.replaceAll("_NOT_IN_", AppState.confirmFlag);
			else
				sql2 = sql2.replaceAll("_NOT_IN_", AppState.resultText);
		// ¿Quién ha jugado más partidos con la selección?
		} else if (number == 22) {
			// Same two-column shape as 20 and 21, so adjustQ22Scores can compare the counts placed
			// in optionA..D.
			sql = "SELECT nombre_jugador, partidos_seleccion FROM jugadores WHERE partidos_seleccion != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.nameText);
			
			sql2 = "SELECT nombre_jugador, partidos_seleccion FROM jugadores WHERE partidos_seleccion != '' AND pais = ? AND nota >= ? AND nota <= ? AND partidos_seleccion != ? AND nombre_jugador NOT IN (_NOT_IN_) GROUP BY partidos_seleccion ORDER BY RANDOM() LIMIT 3;";
			
			sql2 = sql2.replaceAll("_NOT_IN_", AppState.nameText);
		// ¿Quién ha marcado más goles con la selección?
		} else if (number == 23) {
			sql = "SELECT nombre_jugador, goles_seleccion FROM jugadores WHERE goles_seleccion != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.pageToken);
			
			sql2 = "SELECT nombre_jugador, goles_seleccion FROM jugadores WHERE goles_seleccion != '' AND pais = ? AND nota >= ? AND nota <= ? AND goles_seleccion != ? AND nombre_jugador NOT IN (_NOT_IN_) GROUP BY goles_seleccion ORDER BY RANDOM() LIMIT 3;";
			
			sql2 = sql2.replaceAll("_NOT_IN_", AppState.pageToken);
		// ¿De qué lugar es XXX?
		} else if (number == 24) {
			sql = "SELECT lugar_nacimiento, nombre_jugador, nombre_equipo FROM jugadores WHERE lugar_nacimiento != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.birthplaceText);
			
			// No placeholder here, so the replaceAll on the next line changes nothing. The same
			// holds for number 25.
			sql2 = "SELECT lugar_nacimiento FROM jugadores WHERE lugar_nacimiento != '' AND pais = ? AND nota >= ? AND nota <= ? AND lugar_nacimiento != ? GROUP BY lugar_nacimiento ORDER BY RANDOM() LIMIT 3;";
			
			sql2 = sql2.replaceAll("_NOT_IN_", AppState.birthplaceText);
		// ¿Cuál es la altura de XXX?
		} else if (number == 25) {
			sql = "SELECT altura, nombre_jugador, nombre_equipo FROM jugadores WHERE altura != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.heightText);
			
			sql2 = "SELECT altura FROM jugadores WHERE altura != '' AND pais = ? AND nota >= ? AND nota <= ? AND altura != ? GROUP BY altura ORDER BY RANDOM() LIMIT 3;";
			
			sql2 = sql2.replaceAll("_NOT_IN_", AppState.heightText);
		// ¿Quién es más alto?
		} else if (number == 26) {
			// Numbers 26 and 27 share this query. Only the post-processing differs, taking the
			// largest or the smallest height.
			sql = "SELECT nombre_jugador, altura FROM jugadores WHERE altura != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.heightCompareText);
			
			sql2 = "SELECT nombre_jugador, altura FROM jugadores WHERE altura != '' AND pais = ? AND nota >= ? AND nota <= ? AND altura != ? AND nombre_jugador NOT IN (_NOT_IN_) GROUP BY altura ORDER BY RANDOM() LIMIT 3;";
			
			sql2 = sql2.replaceAll("_NOT_IN_", AppState.heightCompareText);
		// ¿Quién es más bajo?
		} else if (number == 27) {
			sql = "SELECT nombre_jugador, altura FROM jugadores WHERE altura != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.heightFilterText);
			
			sql2 = "SELECT nombre_jugador, altura FROM jugadores WHERE altura != '' AND pais = ? AND nota >= ? AND nota <= ? AND altura != ? AND nombre_jugador NOT IN (_NOT_IN_) GROUP BY altura ORDER BY RANDOM() LIMIT 3;";
			
			sql2 = sql2.replaceAll("_NOT_IN_", AppState.heightFilterText);
		// ¿Cuál de los futbolistas ha ganado más/menos títulos?
		} else if (number == 28) {
			// Numbers 28 and 29 share this shape and differ only in choosing the largest or
			// smallest count afterwards.
			sql = "SELECT nombre_jugador, numero_titulos FROM jugadores WHERE numero_titulos != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.titlesText);
			
			sql2 = "SELECT nombre_jugador, numero_titulos FROM jugadores WHERE numero_titulos != '' AND pais = ? AND nota >= ? AND nota <= ? AND numero_titulos != ? AND nombre_jugador NOT IN (_NOT_IN_) GROUP BY numero_titulos ORDER BY RANDOM() LIMIT 3;";
			
			sql2 = sql2.replaceAll("_NOT_IN_", AppState.titlesText);
		} else if (number == 29) {
			sql = "SELECT nombre_jugador, numero_titulos FROM jugadores WHERE numero_titulos != '' AND pais = ? AND nota >= ? AND nota <= ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.titlesAltText);
			
			sql2 = "SELECT nombre_jugador, numero_titulos FROM jugadores WHERE numero_titulos != '' AND pais = ? AND nota >= ? AND nota <= ? AND numero_titulos != ? AND nombre_jugador NOT IN (_NOT_IN_) GROUP BY numero_titulos ORDER BY RANDOM() LIMIT 3;";
			
			sql2 = sql2.replaceAll("_NOT_IN_", AppState.titlesAltText);
		// ¿Qué jugador juega en XXX? (las opciones falsas son de otro equipo)
		} else if (number == 30) {
			// Chooses a team other than AppConstants.teamId for the question (idA) and another
			// team for distractors (idB), both passed through Utils.encode. If AppState.teams is
			// null, both stay "" and the first query matches id_equipo = ''.
			if (AppState.teams != null) {
				String mirandA = AppState.teams.getRandomOtherValue(AppConstants.teamId);
				String mirandB = AppState.teams.getRandomOtherValue(mirandA);
				idA = Utils.encode(mirandA);
				idB = Utils.encode(mirandB);
			}
			
			// The question player is drawn from team idA, which is bound as the second parameter.
			sql = "SELECT nombre_jugador, nombre_equipo FROM jugadores WHERE pais = ? AND id_equipo = ? AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[2];

			args[0] = AppConstants.countryCode;
			args[1] = idA;
			
			sql = sql.replaceAll("_NOT_IN_", AppState.teamIdText);
			
			// The team bound to the last parameter is idB, or the selected team when a team filter
			// is active (see the args2 block).
			sql2 = "SELECT nombre_jugador, nombre_equipo FROM jugadores WHERE pais = ? AND nombre_equipo != ? AND nombre_jugador != ? AND id_equipo = ? GROUP BY nombre_jugador ORDER BY RANDOM() LIMIT 3;";
			
			sql2 = sql2.replaceAll("_NOT_IN_", AppState.teamIdText);
		// ¿Qué jugador lleva el número XXX?
		} else if (number == 31) {
			sql = "SELECT nombre_jugador, numero, nombre_equipo FROM jugadores WHERE pais = ? AND nota >= ? AND nota <= ? AND numero != ''  AND nombre_jugador NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[3];

			args[0] = AppConstants.countryCode;
			args[1] = Integer.toString(AppConstants.levelMinAlt);
			args[2] = Integer.toString(AppConstants.levelMaxAlt);
			
			sql = sql.replaceAll("_NOT_IN_", AppState.numberText);
			
			// Distractors are players whose number differs from optionA, the number in the
			// question.
			sql2 = "SELECT nombre_jugador FROM jugadores WHERE pais = ? AND numero != ? AND numero != '' GROUP BY numero, nombre_jugador, nombre_equipo ORDER BY RANDOM() LIMIT 3;";
		// Posición de XXX en el torneo XXX del año XXX
		} else if (number == 32) {
			// Numbers 32 to 34 and 37 read the estadisticas table, with no level filter and only
			// the country bound.
			sql = "SELECT posicion, nombre_equipo, nombre_torneo__IDIOMA_PARTIDA_, ano FROM estadisticas WHERE pais = ? AND posicion NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[1];

			args[0] = AppConstants.countryCode;
			
			sql = sql.replaceAll("_NOT_IN_", AppState.positionText);
			
			sql2 = "SELECT posicion FROM estadisticas WHERE pais = ? AND posicion != ? GROUP BY posicion ORDER BY RANDOM() LIMIT 3;";
		// Puntos de XXX en el torneo XXX del año XXX
		} else if (number == 33) {
			sql = "SELECT total_puntos, nombre_equipo, nombre_torneo__IDIOMA_PARTIDA_, ano FROM estadisticas WHERE pais = ? AND total_puntos NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[1];

			args[0] = AppConstants.countryCode;
			
			sql = sql.replaceAll("_NOT_IN_", AppState.totalPointsText);
			
			sql2 = "SELECT total_puntos FROM estadisticas WHERE pais = ? AND total_puntos != ? GROUP BY total_puntos ORDER BY RANDOM() LIMIT 3;";
		// Victorias de XXX en el torneo XXX del año XXX
		} else if (number == 34) {
			sql = "SELECT total_victorias, nombre_equipo, nombre_torneo__IDIOMA_PARTIDA_, ano FROM estadisticas WHERE pais = ? AND total_victorias NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[1];

			args[0] = AppConstants.countryCode;
			
			sql = sql.replaceAll("_NOT_IN_", AppState.totalWinsText);
			
			sql2 = "SELECT total_victorias FROM estadisticas WHERE pais = ? AND total_victorias != ? GROUP BY total_victorias ORDER BY RANDOM() LIMIT 3;";
		// Goles marcados por XXX en el torneo XXX del año XXX
		} else if (number == 37) {
			sql = "SELECT total_goles_marcados, nombre_equipo, nombre_torneo__IDIOMA_PARTIDA_, ano FROM estadisticas WHERE pais = ? AND total_goles_marcados NOT IN (_NOT_IN_) ORDER BY RANDOM() LIMIT 1;";
			args = new String[1];

			args[0] = AppConstants.countryCode;
			
			sql = sql.replaceAll("_NOT_IN_", AppState.totalGoalsText);
			
			sql2 = "SELECT total_goles_marcados FROM estadisticas WHERE pais = ? AND total_goles_marcados != ? GROUP BY total_goles_marcados ORDER BY RANDOM() LIMIT 3;";
		}
		
		// Example: with language code "en", "demarcacion__IDIOMA_PARTIDA_" becomes
		// "demarcacion_en". Templates without the token are left as they are.
		String sqlReal = sql.replaceAll("_IDIOMA_PARTIDA_", AppConstants.languageCode);
		String sql2Real = sql2.replaceAll("_IDIOMA_PARTIDA_", AppConstants.languageCode);
		
		// Añadimos a las consultas el filtro por el equipo seleccionado
		if (!AppConstants.teamPosition.equals("0")) {
			if (number == 30) {
				// Number 30 inverts the filter: the question player comes from another team, while
				// the distractors come from the selected team.
				sqlReal = sqlReal.replaceAll(" WHERE ", " WHERE id_equipo != '" + AppConstants.teamId + "' AND ");
				sql2Real = sql2Real.replaceAll(" WHERE ", " WHERE id_equipo = '" + AppConstants.teamId + "' AND ");
			} else {
				sqlReal = sqlReal.replaceAll(" WHERE ", " WHERE id_equipo = '" + AppConstants.teamId + "' AND ");
				// Other numbers restrict distractors to the selected team only when the
				// distractors are attributes that can vary inside one team. Numbers such as 1, 4
				// and 14 ask for other team names, which a same-team filter would leave with no
				// rows.
				if (number == 15 || (number >= 20 && number <= 29) || number >= 31)
					sql2Real = sql2Real.replaceAll(" WHERE ", " WHERE id_equipo = '" + AppConstants.teamId + "' AND ");
			}
		}
		
		Utils.logQuery(sqlReal, args);
		// The parameter count must equal the "?" count. The team filter adds none because teamId
		// is inserted as a quoted literal.
		android.database.Cursor cursor = database.rawQuery(sqlReal, args);
		// With LIMIT 1 the loop runs at most once. The column count decides how many of optionA..C
		// are filled.
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getColumnCount() > 0) {
					q.setTrueAnswer(cursor.getString(0));
				}
				if (cursor.getColumnCount() >= 2) {
					q.setOptionA(cursor.getString(1));
				}
				if (cursor.getColumnCount() >= 3) {
					q.setOptionB(cursor.getString(2));
				}
				if (cursor.getColumnCount() >= 4) {
					q.setOptionC(cursor.getString(3));
				}
			} while (cursor.moveToNext());
			// The cursor is closed before the variable is reused for the distractor query.
			cursor.close();

			// Parámetros de la consulta de las respuestas falsas
			String[] args2 = null;
			// Each args2 array follows the "?" order of that number's sql2. For number 1 this is
			// country, true team, minimum level, maximum level, which matches "pais = ? AND
			// nombre_equipo != ? AND nota >= ? AND nota <= ?".
			if (number == 1) {
				args2 = new String[4];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getTrueAnswer();
				args2[2] = Integer.toString(AppConstants.levelMinAlt);
				args2[3] = Integer.toString(AppConstants.levelMaxAlt);
			} else if (number == 2) {
				args2 = new String[1];
				
				args2[0] = q.getTrueAnswer();
			} else if (number == 3) {
				args2 = new String[2];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getTrueAnswer();
			} else if (number == 4) {
				args2 = new String[4];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getTrueAnswer();
				args2[2] = Integer.toString(AppConstants.levelMinAlt);
				args2[3] = Integer.toString(AppConstants.levelMaxAlt);
			} else if (number == 5) {
				// Excludes the same team (optionA) and the same founding year from the
				// distractors.
				args2 = new String[3];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getOptionA();
				args2[2] = q.getTrueAnswer();
			} else if (number == 6) {
				args2 = new String[4];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getTrueAnswer();
				args2[2] = Integer.toString(AppConstants.levelMinAlt);
				args2[3] = Integer.toString(AppConstants.levelMaxAlt);
			} else if (number == 7) {
				args2 = new String[4];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getTrueAnswer();
				args2[2] = Integer.toString(AppConstants.levelMinAlt);
				args2[3] = Integer.toString(AppConstants.levelMaxAlt);
			} else if (number == 8) {
				args2 = new String[4];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getOptionA();
				args2[2] = Integer.toString(AppConstants.levelMinAlt);
				args2[3] = Integer.toString(AppConstants.levelMaxAlt);
			} else if (number == 9) {
				args2 = new String[4];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getTrueAnswer();
				args2[2] = Integer.toString(AppConstants.levelMinAlt);
				args2[3] = Integer.toString(AppConstants.levelMaxAlt);
			} else if (number == 10) {
				// optionC holds the nationality code returned as column 3 of the first query.
				args2 = new String[2];
				
				args2[0] = q.getOptionC();
				args2[1] = AppConstants.countryCode;
			} else if (number == 11) {
				args2 = new String[2];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getTrueAnswer();
			} else if (number == 12) {
				args2 = new String[2];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getTrueAnswer();
			} else if (number == 13) {
				args2 = new String[4];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getTrueAnswer();
				args2[2] = Integer.toString(AppConstants.levelMinAlt);
				args2[3] = Integer.toString(AppConstants.levelMaxAlt);
			} else if (number == 14) {
				args2 = new String[4];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getTrueAnswer();
				args2[2] = Integer.toString(AppConstants.levelMinAlt);
				args2[3] = Integer.toString(AppConstants.levelMaxAlt);
			} else if (number == 16) {
				args2 = new String[5];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = Integer.toString(AppConstants.levelMinAlt);
				args2[2] = Integer.toString(AppConstants.levelMaxAlt);
				args2[3] = q.getOptionA();
				args2[4] = q.getTrueAnswer();
			} else if (number == 19 || number == 24 || number == 25) {
				args2 = new String[4];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = Integer.toString(AppConstants.levelMinAlt);
				args2[2] = Integer.toString(AppConstants.levelMaxAlt);
				args2[3] = q.getTrueAnswer();
			} else if (number >= 15 && number <= 29) {
				args2 = new String[4];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = Integer.toString(AppConstants.levelMinAlt);
				args2[2] = Integer.toString(AppConstants.levelMaxAlt);
				args2[3] = q.getOptionA();
			} else if (number <= 30) {
				if (AppConstants.teamPosition.equals("0")) {
					args2 = new String[4];
					
					args2[0] = AppConstants.countryCode;
					args2[1] = q.getOptionA();
					args2[2] = q.getTrueAnswer();
					// idB is the second team chosen for number 30.
					args2[3] = idB;
				} else {
					args2 = new String[4];
					
					args2[0] = AppConstants.countryCode;
					args2[1] = q.getOptionA();
					args2[2] = q.getTrueAnswer();
					// Must match the id_equipo = teamId filter spliced into sql2 for number 30.
					args2[3] = AppConstants.teamId;
				}
			} else if (number == 31) {
				args2 = new String[2];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getOptionA();
			} else if (number >= 32 && number <= 65) {
				args2 = new String[2];
				
				args2[0] = AppConstants.countryCode;
				args2[1] = q.getTrueAnswer();
			}

			if (number != 17 && number != 18) {
				Utils.logQuery(sql2Real, args2);
				cursor = database.rawQuery(sql2Real, args2);
				// i counts every row, including rows with a null first column, so such a row
				// leaves its slot unset. Any row past the third would go to falseAnswer3, but
				// LIMIT 3 keeps it to three.
				i = 0;
				if (cursor.moveToFirst()) {
					do {
						if (!cursor.isNull(0)) {
							if (i == 0) {
								q.setFalseAnswer1(cursor.getString(0));
								// The second column carries each distractor's comparison value
								// into optionB..D, and the adjust helpers read it from there.
								if (cursor.getColumnCount() >= 2) {
									q.setOptionB(cursor.getString(1));
								}
							} else if (i == 1) {
								q.setFalseAnswer2(cursor.getString(0));
								if (cursor.getColumnCount() >= 2) {
									q.setOptionC(cursor.getString(1));
								}
							} else {
								q.setFalseAnswer3(cursor.getString(0));
								if (cursor.getColumnCount() >= 2) {
									q.setOptionD(cursor.getString(1));
								}
							}
						}
						i++;
					} while (cursor.moveToNext());
				} else {
					// Without distractor rows, the false answers stay unset and the question is
					// still built.
					Logger.log("No se han encontrado datos");
				}
				cursor.close();
			}
			
			Logger.log("q: ".concat(q.toString()));
			
			// Decodificamos los datos obtenidos desde la BDD
			if (AppConstants.enabledFlag) {
				q.setOptionA(Utils.decode(q.getOptionA()));
				q.setOptionB(Utils.decode(q.getOptionB()));
				q.setOptionC(Utils.decode(q.getOptionC()));
				q.setOptionD(Utils.decode(q.getOptionD()));
				
				q.setTrueAnswer(Utils.decode(q.getTrueAnswer()));
				q.setFalseAnswer1(Utils.decode(q.getFalseAnswer1()));
				q.setFalseAnswer2(Utils.decode(q.getFalseAnswer2()));
				q.setFalseAnswer3(Utils.decode(q.getFalseAnswer3()));
			}
			
			if (number == 17) { // Las respuestas falsas se generan alrededor del valor correcto
				// Example: if the parsed value n is 25 and the random draw is 3, the true answer
				// is 25 and the false answers are 29, 23 and 21. Draw 0 gives n+2, n+4, n+6; draw
				// 1 gives n-2, n-4, n-6; draw 2 gives n-2, n+2, n+4. The three false answers
				// always differ from n and from each other.
				int nacimiento = Utils.parseNumber(q.getTrueAnswer());
				int tempQ17 = nacimiento - 2;
				
				randomGenerator = new Random();
				randomMadeInt = randomGenerator.nextInt(4);
				randomPendingInt = randomMadeInt % 4;
				
                int tempQ172;
                int tempQ173;
				if (randomPendingInt == 0) {
					tempQ17 = nacimiento + 2;
					tempQ172 = nacimiento + 4;
					tempQ173 = nacimiento + 6;
				} else if (randomPendingInt == 1) {
					tempQ172 = nacimiento - 4;
					tempQ173 = nacimiento - 6;
				} else if (randomPendingInt == 2) {
					tempQ172 = nacimiento + 2;
					tempQ173 = nacimiento + 4;
				} else {
					tempQ173 = nacimiento - 4;
					tempQ172 = tempQ17;
					tempQ17 = nacimiento + 4;
				}
				
				// The true answer is rewritten as the parsed integer, so it has the same
				// plain-number form as the generated false answers.
				q.setTrueAnswer(nacimiento + "");
				
				q.setFalseAnswer1(tempQ17 + "");
				q.setFalseAnswer2(tempQ172 + "");
				q.setFalseAnswer3(tempQ173 + "");
			} else if (number == 18) { // Las respuestas falsas se generan alrededor del valor correcto
				// Same spread as number 17, but parsed with parseNumberAlt. For example, with
				// value 30 and draw 2 the false answers are 28, 32 and 34.
				int edad = Utils.parseNumberAlt(q.getTrueAnswer());
				int tempQ18 = edad - 2;

				randomGenerator = new Random();
				randomMadeInt = randomGenerator.nextInt(4);
				randomPendingInt = randomMadeInt % 4;

                int tempQ182;
                int tempQ183;
				if (randomPendingInt == 0) {
					tempQ18 = edad + 2;
					tempQ182 = edad + 4;
					tempQ183 = edad + 6;
				} else if (randomPendingInt == 1) {
					tempQ182 = edad - 4;
					tempQ183 = edad - 6;
				} else if (randomPendingInt == 2) {
					tempQ182 = edad + 2;
					tempQ183 = edad + 4;
				} else {
					tempQ183 = edad - 4;
					tempQ182 = tempQ18;
					tempQ18 = edad + 4;
				}
				
				q.setTrueAnswer(edad + "");
				
				q.setFalseAnswer1(tempQ18 + "");
				q.setFalseAnswer2(tempQ182 + "");
				q.setFalseAnswer3(tempQ183 + "");
			} else if (number == 20) {
				// Reordering happens here, after decoding and before any quoting or localization,
				// so the wrapping applies to whichever value ends up as the true answer.
				q = adjustQ20Dates(q);
			} else if (number == 21) {
				q = adjustQ21Dates(q);
			} else if (number == 22) {
				q = adjustQ22Scores(q);
			} else if (number == 23) {
				q = adjustQ22Scores(q);
			} else if (number == 25) { // Pregunta 25: ¿Cuál es la altura de XXX?
				// The suffix is added to all four answers, including a false answer left unset
				// when fewer distractors were found.
				q.setTrueAnswer(q.getTrueAnswer() + " cm.");
				
				q.setFalseAnswer1(q.getFalseAnswer1() + " cm.");
				q.setFalseAnswer2(q.getFalseAnswer2() + " cm.");
				q.setFalseAnswer3(q.getFalseAnswer3() + " cm.");
			} else if (number == 26) {
				q = adjustQ22Scores(q);
			} else if (number == 27) {
				q = adjustQ27Scores(q);
			} else if (number == 28) {
				q = adjustQ22Scores(q);
			} else if (number == 29) {
				q = adjustQ27Scores(q);
			}

			// Con el idioma ruso, las respuestas van entre comillas
			if (AppConstants.languageCode.equals("ru") && 
					number !=2 && number != 3 && number != 5 && number != 9 && number != 17 && number != 18 && number!=19) {
				// Runs after the adjust helpers, so a true answer they emptied on failure becomes
				// just the pair of quote marks.
				q.setTrueAnswer(Strings.getString(context, R.string.q_comillas) + 
                        q.getTrueAnswer() + Strings.getString(context, R.string.q_comillas));
				
				q.setFalseAnswer1(Strings.getString(context, R.string.q_comillas) + 
                        q.getFalseAnswer1() + Strings.getString(context, R.string.q_comillas));
				q.setFalseAnswer2(Strings.getString(context, R.string.q_comillas) + 
                        q.getFalseAnswer2() + Strings.getString(context, R.string.q_comillas));
				q.setFalseAnswer3(Strings.getString(context, R.string.q_comillas) + 
                        q.getFalseAnswer3() + Strings.getString(context, R.string.q_comillas));
			}

			// Uses the same country-code split as buildQuestionText, so the answers and the
			// question text get matching localization.
			if (AppConstants.countryCode.equals("a5") || AppConstants.countryCode.equals("i5") || AppConstants.countryCode.equals("e5")) {
				q.setTrueAnswer(Utils.localize(q.getTrueAnswer(), AppConstants.languageCode));
				q.setFalseAnswer1(Utils.localize(q.getFalseAnswer1(), AppConstants.languageCode));
				q.setFalseAnswer2(Utils.localize(q.getFalseAnswer2(), AppConstants.languageCode));
				q.setFalseAnswer3(Utils.localize(q.getFalseAnswer3(), AppConstants.languageCode));
			} else if (AppConstants.countryCode.equals("vy") || AppConstants.countryCode.equals("ye")) {
				q.setTrueAnswer(Utils.applyCountryRules(q.getTrueAnswer()));
				q.setFalseAnswer1(Utils.applyCountryRules(q.getFalseAnswer1()));
				q.setFalseAnswer2(Utils.applyCountryRules(q.getFalseAnswer2()));
				q.setFalseAnswer3(Utils.applyCountryRules(q.getFalseAnswer3()));
			}
			
			// Construimos el texto de la pregunta correspondiente
			q.setFullText(buildQuestionText(q, number));
		} else {
			// The bean is returned with only the question number set: no answers and no full text.
			Logger.log("No se han encontrado datos");
			cursor.close();
		}
		return q;
	}

	/**
	 * Builds parallel key and value lists for a team picker: display names as keys and team ids as
	 * values, for teams of the current country whose estado is not 0. The country parameter is
	 * encoded when enabledFlag is set, and the returned ids and names are decoded. Names are
	 * localized with the device system language rather than AppConstants.languageCode.
	 */
	public final FilterList getTeamsByCountry() {
		Logger.log("getTeamsByCountry: " + AppConstants.countryCode);
		String langPrimaryAux = AppConstants.countryCode;
		if (AppConstants.enabledFlag) {
			langPrimaryAux = Utils.encode(langPrimaryAux);
		}
		
		FilterList teamsByCountry = new FilterList();

		if (database == null) {
			try {
				openDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String sql;
		String[] args;

		sql = "SELECT id_equipo, nombre_equipo FROM equipos WHERE pais = ? AND estado != 0 GROUP BY id_equipo ORDER BY nombre_equipo ASC;";
		args = new String[1];
		
		args[0] = langPrimaryAux;

        String string = Strings.getString(context, R.string.todos);

		teamsByCountry.addKey(string);
		teamsByCountry.addValue("");
		
		Utils.logQuery(sql, args);
		android.database.Cursor cursor = database.rawQuery(sql, args);
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getColumnCount() > 0) {
					teamsByCountry.addValue(AppConstants.enabledFlag ? Utils.decode(cursor.getString(0)) : cursor.getString(0));
				}
				if (cursor.getColumnCount() >= 2) {
					String string2 = (AppConstants.enabledFlag) ? Utils.decode(cursor.getString(1)) : cursor.getString(1);

					// Resources.getSystem() gives the system configuration, so an app-level locale
					// change does not affect this value.
					String language = Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase();
					language = Utils.normalizeLanguage(language);
					
					// These checks use a different set of country codes from getQuestion's
					// localization.
					if (AppConstants.countryCode.equals("w0") || AppConstants.countryCode.equals("e0") || AppConstants.countryCode.equals("a0")) {
						string2 = Utils.localize(string2, language);
					} else if (AppConstants.countryCode.equals("ru") || AppConstants.countryCode.equals("ua")) {
						string2 = Utils.applyCountryRules(string2);
					}
					
					teamsByCountry.addKey(string2);
				}
			} while (cursor.moveToNext());
		} else {
			Logger.log("No se han encontrado datos");
		}
		cursor.close();
		Logger.log("teamsByCountry.getTeams().size(): " + teamsByCountry.keys.size());
		return teamsByCountry;
	}

	/**
	 * The flag is true only when the selected team exists in the current country with estado 2.
	 * With GROUP BY, a COUNT(*) over no matching rows returns no row at all, so moveToFirst fails
	 * and the flag stays false. Any returned row has one column, which sets it to true. Both
	 * parameters are encoded when enabledFlag is set.
	 */
	public final boolean isTeamVip() {
		Logger.log("isEquipoVIP: " + AppConstants.countryCode + ", " + AppConstants.teamId);
		boolean isEquipoVIP = false;

		String langPrimaryAux = AppConstants.countryCode;
		if (AppConstants.enabledFlag) {
			langPrimaryAux = Utils.encode(langPrimaryAux);
		}
		String idEquipoAux = AppConstants.teamId;
		if (AppConstants.enabledFlag) {
			idEquipoAux = Utils.encode(idEquipoAux);
		}
		
		if (database == null) {
			try {
				openDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String sql = "SELECT COUNT(*) FROM equipos WHERE pais = ? AND id_equipo = ? AND estado = 2 GROUP BY id_equipo ORDER BY nombre_equipo ASC;";
		String[] args = new String[2];
		
		args[0] = langPrimaryAux;
		args[1] = idEquipoAux;
		
		Utils.logQuery(sql, args);
		android.database.Cursor cursor = database.rawQuery(sql, args);
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getColumnCount() > 0) {
					isEquipoVIP = true;
				}
			} while (cursor.moveToNext());
		} else {
			Logger.log("No se han encontrado datos");
		}
		cursor.close();
		Logger.log("isEquipoVIP: " + isEquipoVIP);
		return isEquipoVIP;
	}

	/**
	 * GROUP BY pais yields one row holding the number of estado-2 teams in the country, and the
	 * flag becomes true when that count is at least 10. Example: 9 teams gives false and 12 gives
	 * true. With no such teams no row is returned, and the result is false.
	 */
	public final boolean isLeagueVip() {
		Logger.log("isLigaVIP: " + AppConstants.countryCode);
		boolean isLigaVIP = false;

		String langPrimaryAux = AppConstants.countryCode;
		if (AppConstants.enabledFlag) {
			langPrimaryAux = Utils.encode(langPrimaryAux);
		}

		if (database == null) {
			try {
				openDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String sql = "SELECT COUNT(*) FROM equipos WHERE pais = ? AND estado = 2 GROUP BY pais ORDER BY nombre_equipo ASC;";
		String[] args = new String[1];
        args[0] = langPrimaryAux;

		Utils.logQuery(sql, args);
		android.database.Cursor cursor = database.rawQuery(sql, args);
		if (cursor.moveToFirst()) {
			int totalEquiposVIP = 0;
			do {
				if (cursor.getColumnCount() > 0) {
					totalEquiposVIP = cursor.getInt(0);
					if (totalEquiposVIP >= 10)
						isLigaVIP = true;
				}
			} while (cursor.moveToNext());
		} else {
			Logger.log("No se han encontrado datos");
		}
		cursor.close();
		Logger.log("isLigaVIP: " + isLigaVIP);
		return isLigaVIP;
	}

	@Override
	public final synchronized void close() {
		// The handle from openDatabase is not managed by the helper, so it is closed here before
		// the helper closes its own.
		if (database != null)
			database.close();
		super.close();
	}

	/**
	 * Left empty because the tables arrive with the copied asset. The empty file created by
	 * getReadableDatabase is then overwritten.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Must run before any query. If the file opens and the stored "dbversion" is missing or older
	 * than the bundled constant, the asset is recopied and the version stored. If it opens and is
	 * current, nothing happens. If it does not open, a fresh copy is made without storing the
	 * version, so on the next call the file opens with a stored version of 0 and is copied once
	 * more before the version is saved.
	 */
	public final void checkAndUpdateDatabase() throws IOException {
		SharedPreferences prefs;

		// Si la versión actual de la BDD es menor a la de la versión nueva
		boolean databaseAlreadyInstalled = canOpenDatabase();
		if (databaseAlreadyInstalled) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			int oldDbVersion = prefs.getInt("dbversion", 0);
			Logger.log("Version actual de la BDD: " + oldDbVersion + ", version nueva: " + (20160901));

			if (oldDbVersion == 0 || oldDbVersion < (20160901)) {
				Logger.log("Actualizamos BDD");
				copyDatabaseFromAssets();
				// commit writes synchronously, so the stored version is saved before this method
				// returns.
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
				editor.putInt("dbversion", 20160901);
				editor.commit();
			}
		} else {// Si no existe la BDD se copia la base de datos desde los assets
			// Creating the database through the helper first makes the databases directory and
			// file exist before FileOutputStream writes into that path.
			this.getReadableDatabase();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				// IOException is rethrown as an unchecked Error here, while the update branch
				// above lets it propagate as a checked exception.
				throw new Error("Error copying database e: " + e.toString());
			}
		}
	}

	/**
	 * Helper-driven upgrades do nothing. Version changes are handled by the preference comparison
	 * in checkAndUpdateDatabase.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public final void openDatabase() {
		// Read-only, with NO_LOCALIZED_COLLATORS so the open does not set up the locale collator
		// or its metadata table. Calling it again replaces the field without closing the earlier
		// handle.
		database = SQLiteDatabase.openDatabase(getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}
	
	public final SQLiteDatabase getDatabase() {
		// Null until openDatabase has run, either directly or through the first query method.
		return database;
	}

}
