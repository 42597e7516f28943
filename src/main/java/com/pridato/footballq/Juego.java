/*
 * Runs one quiz game session. getQuestionNotAsked draws questions from the shared question
 * database, refreshQuestion shows each one with its answers in random button order, and a
 * GameCountdownThread is kept in the static timerThread. Helper classes outside this activity read
 * and write its private state through the static getters and setters. checkResponse scores an
 * answer string and posts nextRunnable. processAnswer is driven by answerState: with 0 it colours
 * the buttons, counts the question and then continues, changes level or ends the game; with 1 it
 * shows the next question. A championship that ends is saved to the local classification table
 * and, when online with a positive score, sent through GameAddRankingTask before the podium screen
 * opens.
 */
package com.pridato.footballq;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;
import java.util.Random;

import unnamed.ClassificationDatabase;
import unnamed.ClassificationDbHelper;
import unnamed.ClassificationRow;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import unnamed.AppState;
import unnamed.AppConstants;
import unnamed.GameFailAnswerRunnable;
import unnamed.GameCountdownThread;
import unnamed.GameProcessAnswerRunnable;
import unnamed.GameAdvanceLevelTask;
import unnamed.GameLoadTask;
import unnamed.GameAddRankingTask;
import unnamed.GameSetSlot0Runnable;
import unnamed.GameSetSlot1Runnable;
import unnamed.GameSetSlot2Runnable;
import unnamed.GameSetSlot3Runnable;
import unnamed.GameRefreshQuestionRunnable;
import unnamed.JuegoAdLoadListener;
import unnamed.GameWaitForQuestionRunnable;
import unnamed.Logger;
import unnamed.QuestionBean;
import unnamed.Settings;
import unnamed.Strings;
import unnamed.Utils;

/**
 * Clase Juego.
 */
public class Juego extends Activity_Base {
	/**
	 * Question counter shown as "n / levelStepAlt". It starts at 1 and processAnswer increments it
	 * after each answer. Once it passes AppConstants.levelStepAlt, the level ends.
	 */
	private int questionCount = 1;
	/**
	 * Count of correct answers. checkResponse adds 1 for each correct answer and awardBonus may
	 * add 1 more; the podium and the ranking row both use this value.
	 */
	private int score = 0;
	/**
	 * Lives change only in championship mode. A miss takes one and a completed level gives one.
	 * The game ends when lives drop below 0, so starting at 5, the sixth net miss ends it.
	 */
	private int lives = 5;

	/**
	 * Written only through setTimerValue and read only through getTimerValue; no method of this
	 * class uses it otherwise.
	 */
	private int timerValue = 9;
	/**
	 * Taken from the intent in onCreate and true when the extra is missing. When false, misses
	 * cost no lives and the end of a level goes straight to the podium.
	 */
	private boolean isCampeonato = false;
	/**
	 * Field initialisers run while the activity is constructed, which happens on the main thread,
	 * so runnables posted here run where views may be changed.
	 */
	private final Handler handler = new Handler();
	/**
	 * checkResponse sets this before posting nextRunnable; processAnswer and awardBonus read it to
	 * choose colours and the bonus.
	 */
	private boolean answeredCorrectly = false;

	private int selectedIndex = 0;

	/**
	 * checkResponse resets this to 0, and the first processAnswer pass sets it to 1. Any other
	 * value makes processAnswer update only the score label.
	 */
	private int answerState = 0; // 0: procesar respuesta / 1: mostrar siguiente pregunta
	/**
	 * Gates the four response methods and failAnswer. processAnswer clears it once an answer is
	 * resolved and refreshQuestion sets it again, so presses in between are ignored.
	 */
	private boolean canAnswer = true;
	/**
	 * Set and read only through the static accessors; processAnswer compares it with one fixed
	 * literal to choose how the buttons are coloured.
	 */
	private String lastAnswer = "";
	/**
	 * Checked in onCreate to decide on the ad, then checked again at the end of a championship
	 * before the score is sent.
	 */
	private boolean isOnline = false;
	/**
	 * Only stored and returned through the static accessors; onCreate resets it to "0" for each
	 * new game screen.
	 */
	private String lastSentScore = "0";
	/**
	 * refreshQuestion resets it to 0 for each question; awardBonus compares its progress with 17
	 * or 38.
	 */
	private ProgressBar progressBar;
	/**
	 * Question on screen; every answer check and button colouring compares against its
	 * getTrueAnswer.
	 */
	private QuestionBean currentQuestion;
	/**
	 * Filled only by setNextQuestion and returned by getNextQuestion; no method of this class
	 * reads it directly.
	 */
	private QuestionBean nextQuestion;
	/**
	 * Static, so one countdown slot is shared by all Juego instances. cancelTimer interrupts and
	 * clears it, and refreshQuestion stores a new thread for each question.
	 */
	private static Thread timerThread = null;
	/** Juego -> configuración de la partida. */
	private TextView configView;
	/** Juego -> número de la pregunta. */
	private TextView questionNumberView;
	/** Juego -> aciertos. */
	private TextView scoreView;
	/** Juego -> vidas restantes. */
	private TextView livesView;

	/**
	 * Text size drops to 15 in onCreate when the display is narrower than 320 pixels.
	 */
	private TextView questionView;

	/**
	 * Buttons are matched to the true answer by their text, checked in order 0 to 3; the first
	 * button whose text matches gets the colour.
	 */
	private Button answerButton0;
	private Button answerButton1;
	private Button answerButton2;
	private Button answerButton3;
	/** Referencia al vibrador del terminal. */
	private Vibrator vibrator;

	/**
	 * loadQuestion fills this if it is missing, and setLocale sets it on every call; onCreate
	 * calls setLocale before it fills any view.
	 */
	private Context appContext;

	/** Tarea que procesa la respuesta dada. */
	public final Runnable nextRunnable = new GameProcessAnswerRunnable(this);

	/**
	 * Static, so this count of consecutive rejected draws carries over between calls and between
	 * Juego instances. It goes back to 0 whenever a question is accepted or the asked list is
	 * reset.
	 */
	private static int numAskedFollow = 0;

	/**
	 * Returns the question for the given type number, or null. The database is initialised through
	 * EntrenamientoConfig when AppState.questionDatabase or its inner database is null. Any
	 * exception is printed and also gives null, which getQuestionNotAsked counts as a rejected
	 * draw.
	 */
	private QuestionBean loadQuestion(int questionNumber) {
		Logger.log("questionNumber: " + questionNumber);

		QuestionBean q = null;

		try {
			if (appContext == null)
				appContext = this.getApplicationContext();

			if ((AppState.questionDatabase == null)
					|| (AppState.questionDatabase.getDatabase() == null)) {
				EntrenamientoConfig.initDatabase(appContext);
			}

			q = AppState.questionDatabase.getQuestion(questionNumber);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return q;
	}

	/**
	 * Called with answerState 0 after checkResponse. It marks the buttons, stops the timer,
	 * advances questionCount and then ends the game, raises the level or waits for the next
	 * question. Called with answerState 1, it only redraws the question.
	 */
	public static void processAnswer(Juego juegoActivity) {
		
		// Runs on every call, whatever the state.
		juegoActivity.scoreView
				.setText(Strings.getString(juegoActivity.appContext, R.string.aciertos)
						+ ": " + juegoActivity.score);

		if (juegoActivity.answerState == 0) {
			juegoActivity.answerState = 1;

			// Blocks button presses and failAnswer until refreshQuestion opens the next question.
			juegoActivity.canAnswer = false;

			// When lastAnswer equals this literal, the true answer's button turns red and no bonus
			// is checked. Any other value turns it green and awardBonus runs.
			if (juegoActivity.lastAnswer.equals(  "-a-a-a-a-a-a-a-a-" )) {

				// Resaltar correcta y vibrar
				if (juegoActivity.answerButton0.getText().toString()
						.equals(juegoActivity.currentQuestion.getTrueAnswer())) {
					juegoActivity.answerButton0
							.setBackgroundResource(R.drawable.boton_rojo);
				} else {
					if (juegoActivity.answerButton1.getText().toString()
							.equals(juegoActivity.currentQuestion
									.getTrueAnswer())) {
						juegoActivity.answerButton1
								.setBackgroundResource(R.drawable.boton_rojo);
					} else {
						if (juegoActivity.answerButton2.getText().toString()
								.equals(juegoActivity.currentQuestion
										.getTrueAnswer())) {
							juegoActivity.answerButton2
									.setBackgroundResource(R.drawable.boton_rojo);
						} else {
							if (juegoActivity.answerButton3.getText().toString()
									.equals(juegoActivity.currentQuestion
											.getTrueAnswer())) {
								juegoActivity.answerButton3
										.setBackgroundResource(R.drawable.boton_rojo);
							}
						}
					}
				}

				// hasVibrator needs API 11. Vibration only happens when Settings.getVibrateEnabled()
				// returns "1".
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					if (juegoActivity.vibrator.hasVibrator()) {

						String language = Settings.getVibrateEnabled();

						if (language.equals("1")) {
							juegoActivity.vibrator.vibrate(50);
						}

					}
				}

			} else {

				// Resaltar correcta y vibrar
				if (juegoActivity.answerButton0.getText().toString()
						.equals(juegoActivity.currentQuestion.getTrueAnswer())) {
					// awardBonus adds a point only when answeredCorrectly is true, so this green
					// path still works after a miss.
					juegoActivity.answerButton0
							.setBackgroundResource(R.drawable.boton_verde);
					juegoActivity.awardBonus();
				} else {
					if (juegoActivity.answerButton1.getText().toString()
							.equals(juegoActivity.currentQuestion
									.getTrueAnswer())) {
						juegoActivity.answerButton1
								.setBackgroundResource(R.drawable.boton_verde);
						juegoActivity.awardBonus();
					} else {
						if (juegoActivity.answerButton2.getText().toString()
								.equals(juegoActivity.currentQuestion
										.getTrueAnswer())) {
							juegoActivity.answerButton2
									.setBackgroundResource(R.drawable.boton_verde);
							juegoActivity.awardBonus();
						} else {
							if (juegoActivity.answerButton3.getText().toString()
									.equals(juegoActivity.currentQuestion
											.getTrueAnswer())) {
								juegoActivity.answerButton3
										.setBackgroundResource(R.drawable.boton_verde);
								juegoActivity.awardBonus();
							}
						}
					}
				}

				// Marcar la respuesta errónea y vibrar
				if (!juegoActivity.answeredCorrectly) {
					// selectedIndex is the button index, 0 to 3, set through setSelectedIndex. Any other
					// value marks no button.
					if (juegoActivity.selectedIndex == 0) {
						juegoActivity.answerButton0
								.setBackgroundResource(R.drawable.boton_rojo);
					} else {
						if (juegoActivity.selectedIndex == 1) {
							juegoActivity.answerButton1
									.setBackgroundResource(R.drawable.boton_rojo);
						} else {
							if (juegoActivity.selectedIndex == 2) {
								juegoActivity.answerButton2
										.setBackgroundResource(R.drawable.boton_rojo);
							} else {
								if (juegoActivity.selectedIndex == 3) {
									juegoActivity.answerButton3
											.setBackgroundResource(R.drawable.boton_rojo);
								}
							}
						}
					}

					// In this branch, vibration happens only for a wrong answer, under the same
					// API and setting checks as above.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						if (juegoActivity.vibrator.hasVibrator()) {
							String language = Settings.getVibrateEnabled();

							if (language.equals("1")) {
								juegoActivity.vibrator.vibrate(50);
							}
						}
					}
				}

			}
			
			// checkResponse has normally cleared the timer already; a second cancel is harmless
			// because cancelTimer skips a null thread.
			cancelTimer();

			// Counted before the level check. With levelStepAlt 10, the tenth answer makes the
			// count 11, and that is what ends the level.
			juegoActivity.questionCount++;

			// Outside championship mode, lives never fall, so this branch needs isCampeonato as
			// well as a negative lives value.
			if (juegoActivity.isCampeonato && (juegoActivity.lives < 0)) {

				// Fin del campeonato: guardar la clasificación
				String countryId = AppConstants.countryCode;
				// When AppConstants.enabledFlag is set, the country id is encoded; that same value
				// is then stored locally and sent online.
				if (AppConstants.enabledFlag) {
					countryId = Utils.encode(countryId);
				}

				// Row values in order: player name, score as text, country, team, language code
				// and today's date from Utils.
				ClassificationRow clasificacion = new ClassificationRow( AppConstants.playerName,
						juegoActivity.score + "", countryId, AppConstants.teamName, AppConstants.languageCode,
						Utils.getCurrentDate());
				
				final ClassificationDatabase clasificacionDB = new ClassificationDatabase(juegoActivity.appContext);

				Logger.log("addClasificacion clasificacion: " + clasificacion.toString());
				
				int id = -1;

				Context context = clasificacionDB.context;
				// Replaces the static helper and database in ClassificationDatabase, which other
				// screens share, with ones opened for the "clasificacion" table.
				ClassificationDatabase.classificationHelper = new ClassificationDbHelper(clasificacionDB,
						context, "clasificacion", null);
				
				ClassificationDatabase.database = ClassificationDatabase.classificationHelper.getWritableDatabase();
				clasificacionDB.context = context;

				if (ClassificationDatabase.database != null) {
					ContentValues nuevoRegistro = new ContentValues();
				
					nuevoRegistro.put("nombre", clasificacion.nombre);
					nuevoRegistro.put("pais", clasificacion.pais);
					nuevoRegistro.put("equipo", clasificacion.equipo);
					nuevoRegistro.put("idioma", clasificacion.idioma);
					nuevoRegistro.put("puntos", clasificacion.puntos);
					nuevoRegistro.put("fecha", clasificacion.fecha);

					// Insertamos el registro en la base de datos
					id = (int) ClassificationDatabase.database.insert( "clasificacion", null, nuevoRegistro);

					// Closed straight after the insert, while the closed instance stays in the
					// static field, so later readers must reopen it first.
					ClassificationDatabase.database.close();
					
					if (id <= 0) {
						Logger.log("Error while adding new item to classificacion.");
					}

				}
				
				// Connectivity is checked again at the end of the game instead of reusing the
				// value from onCreate.
				juegoActivity.isOnline = Utils.isNetworkAvailable(juegoActivity.appContext);

				String languageCode = Resources.getSystem().getConfiguration().locale
						.getLanguage().toLowerCase();
				// Language comes from the device's system locale, lowercased and then passed
				// through Utils.normalizeLanguage.
				languageCode = Utils.normalizeLanguage(languageCode);

				// A score of 0 is saved locally but never sent.
				if (juegoActivity.isOnline && (juegoActivity.score > 0)) {
					// Task arguments in order: country id, encoded team id, player name, score,
					// language code and a fixed token string.
					new GameAddRankingTask(juegoActivity).execute(new String[] {countryId,
							Utils.encode(AppConstants.teamId), 
							AppConstants.playerName,
							juegoActivity.score + "", languageCode, "TOKEN"});
				}

				// Switches back to the system language, which onCreate had replaced with the last
				// game language, before leaving.
				juegoActivity.setLocale(true);
				
				// The podium opens whether or not the local insert or the ranking task succeeded.
				juegoActivity.goToPodium(juegoActivity.score + "");

			} else {
				// Still inside the level: for example, count 5 with levelStepAlt 10 starts
				// GameWaitForQuestionRunnable on a new background thread.
				if (juegoActivity.questionCount <= AppConstants.levelStepAlt){
					new Thread( new GameWaitForQuestionRunnable(juegoActivity) ).start();
				}
				else {
					//Cambio de NIVEL
					if (juegoActivity.isCampeonato) {
						// One extra life per completed level. The level number shown in the alert
						// is level + 2, e.g. level 0 shows 2.
						juegoActivity.lives++;
						
						// The alert text uses level + 2 and the lives after the bonus life, so
						// level 0 with 3 lives shows 2 and 4.
						String title = Strings.getString(juegoActivity.appContext, R.string.app_name);
						String description = Strings.getString(juegoActivity.appContext, R.string.enhorabuena) + " " +
								(AppConstants.level + 2) + ". " +
											 Strings.getString(juegoActivity.appContext, R.string.aciertos) + ": " + juegoActivity.score + ". " +
											 Strings.getString(juegoActivity.appContext, R.string.vida_regalo) + " " +  juegoActivity.lives + " " +
											 Strings.getString(juegoActivity.appContext, R.string.vidas_regalo);
						String okLabel = Strings.getString(juegoActivity.appContext, R.string.ok);
						
						// The level itself is not changed here. onAlertClosed starts
						// GameAdvanceLevelTask when the championship still has 0 or more lives.
						juegoActivity.showAlert(title, description, okLabel);
					} else {
						// Ir al podio
						juegoActivity.setLocale(true);
						juegoActivity.goToPodium(juegoActivity.score+"");
					}

				}

			}
		} else {
			// This second pass shows the question now held in currentQuestion.
			if (juegoActivity.answerState == 1) {
				juegoActivity.refreshQuestion();
			}

		}
	}

	/**
	 * The static accessors here and below take the activity as an argument, so helper classes in
	 * other packages can reach its private state.
	 */
	public static void setTimerValue(Juego juegoActivity, int timerValue) {
		juegoActivity.timerValue = timerValue;
	}

	public static void setNextQuestion(Juego juegoActivity, QuestionBean q) {
		juegoActivity.nextQuestion = q;
	}

	public static void setLastSentScore(Juego juegoActivity, String answer) {
		juegoActivity.lastSentScore = answer;
	}
	
	/**
	 * With live true, uses the device's system language; with false, uses the language stored as
	 * the last game language. It sets the JVM default locale and updates the base context's
	 * resources, so strings loaded afterwards follow that language.
	 */
	private void setLocale(boolean live) {
		String actualLanguage;

		appContext = getApplicationContext();

		if (live) {
			actualLanguage = Resources.getSystem().getConfiguration().locale
					.getLanguage();
		} else {
			actualLanguage = Settings.getLastGameLanguage();
		}

		Locale spanish = new Locale(actualLanguage);
		Locale.setDefault(spanish);
		Configuration config = new Configuration();
		config.locale = spanish;
		getBaseContext().getResources().updateConfiguration(config, null);
	}

	public static String getLastSentScore(Juego juegoActivity) {
		return juegoActivity.lastSentScore;
	}

	public static void setSelectedIndex(Juego juegoActivity, int i) {
		juegoActivity.selectedIndex = i;
	}

	public static void setCurrentQuestion(Juego juegoActivity, QuestionBean q) {
		juegoActivity.currentQuestion = q;
	}

	public static void setLastAnswer(Juego juegoActivity, String answer) {
		juegoActivity.lastAnswer = answer;
	}

	public static Context getAppContext(Juego juegoActivity) {
		return juegoActivity.appContext;
	}

	/**
	 * Compares the given text with the true answer by exact, case-sensitive equality. A match adds
	 * 1 to score; a miss costs a life only in championship mode.
	 */
	public static void checkResponse(Juego juegoActivity, String answer) {
		Logger.log("checkResponse: " + answer);
		
		juegoActivity.answeredCorrectly = false;
		
		// Stops the countdown before scoring, so a running timer cannot also count this question.
		cancelTimer();

		if (juegoActivity.currentQuestion.getTrueAnswer().equals(answer)) {
			juegoActivity.score++;
			juegoActivity.answeredCorrectly = true;

		} else {
			juegoActivity.answeredCorrectly = false;
			
			if (juegoActivity.isCampeonato) {
				juegoActivity.lives--;
			}
		}

		// Resets to the first stage before posting nextRunnable to the main-thread handler; views
		// are changed there, not on the caller's thread.
		juegoActivity.answerState = 0;
		juegoActivity.handler.post(juegoActivity.nextRunnable);

	}

	/** Método para mostrar un Toast, con el contenido del mensaje. */
	private void showToast(String texto) {

		// Obtenemos el contenido de la vista desde el layout
		LayoutInflater inflater = getLayoutInflater();
		// The custom_toast layout is inflated with the view found by custom_toast_layout_id as its
		// parent, when that view is in the current layout.
		View layout = inflater.inflate(R.layout.custom_toast,
				(ViewGroup) findViewById(R.id.custom_toast_layout_id));

		TextView text = (TextView) layout.findViewById(R.id.custom_toast_text);
		text.setText(texto);

		// Mostramos el custom_toast
		Toast toast = new Toast(getApplicationContext());
		// Shown at the top of the screen, offset 20 pixels across and 8 down, for the short
		// duration.
		toast.setGravity( Gravity.TOP, 20, 8);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

	}

	/**
	 * Raises the level and moves the question limit up by 10, for example from 10 to 20.
	 * questionCount is not reset, so counting continues from the previous level. The new level is
	 * saved through Utils.saveLevel, a new question is drawn, and the redraw runs through
	 * runOnUiThread, so a background caller is allowed.
	 */
	public static void advanceLevel(Juego juegoActivity) {
		AppConstants.level++;
		AppConstants.levelStepAlt += 10;
		
		Utils.saveLevel( AppConstants.level );
		
		juegoActivity.currentQuestion = juegoActivity.getQuestionNotAsked();

		juegoActivity.runOnUiThread(new GameRefreshQuestionRunnable(juegoActivity));
	}

	/**
	 * Exposes the private draw so helper classes can pick the next unique question.
	 */
	public static QuestionBean nextQuestionNotAsked(Juego juegoActivity) {
		return juegoActivity.getQuestionNotAsked();
	}

	@Override
	public void onBackPressed() {
		showConfirm(Strings.getString(appContext, R.string.app_name), 
				Strings.getString(appContext, R.string.salir_partida),
				Strings.getString(appContext, R.string.si), 
				Strings.getString(appContext, R.string.no));
	}

	/** Método llamado al crear la actividad. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Switches to the last game language before setContentView, so the layout and every later
		// string use it.
		setLocale(false);

		System.gc();
		System.gc();

		setContentView(R.layout.activity_juego);

		Intent intent = getIntent();

		// Without the extra, the screen starts in championship mode.
		isCampeonato = intent.getBooleanExtra("isCampeonato", true);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		configView = (TextView) findViewById(R.id.juego_configuracion);
		questionNumberView = (TextView) findViewById(R.id.num_pregunta);
		scoreView = (TextView) findViewById(R.id.aciertos);
		livesView = (TextView) findViewById(R.id.vidas);
		questionView = (TextView) findViewById(R.id.pregunta);

		answerButton0 = (Button) findViewById(R.id.respuesta_0);
		answerButton1 = (Button) findViewById(R.id.respuesta_1);
		answerButton2 = (Button) findViewById(R.id.respuesta_2);
		answerButton3 = (Button) findViewById(R.id.respuesta_3);

		lastSentScore = "0";
		
		Display display = getWindowManager().getDefaultDisplay();
		// Display.getWidth reports the width in pixels.
		int width = display.getWidth();

		if (width < 320){
			questionView.setTextSize(15);
		}
		
		if (AppConstants.teamName.equals("Todos") || 
			AppConstants.teamName.equals("All")) {
			AppConstants.teamName = Strings.getString(appContext, R.string.todos);
		}

		configView.setText(AppConstants.countryLabel + ": "
				+ AppConstants.teamName);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		isOnline = Utils.isNetworkAvailable(appContext);

		// The interstitial ad is created and loaded only when online; JuegoAdLoadListener receives
		// its load events.
		if (isOnline) {
			// Cargar la publicidad
			AppState.interstitialAd = new InterstitialAd(this);
			AppState.interstitialAd.setAdUnitId(AppConstants.interstitialAdId);
			AdRequest.Builder b = new AdRequest.Builder();
			b.addTestDevice(Utils.getTestDeviceId());
			b.addTestDevice( Utils.getTestDeviceId() );
			AppState.interstitialAd.setAdListener(new JuegoAdLoadListener(this));
			AppState.interstitialAd.loadAd(b.build());
		}

		// Preparar las preguntas
		currentQuestion = getQuestionNotAsked();

		// Mostrar la primera pregunta
		refreshQuestion();
	}

	/**
	 * Draws random questions until one has non-empty true, false and option A texts and a key not
	 * yet in AppState.askedQuestions. The list is reset when it is null, when it grows past
	 * AppConstants.maxCount, or after 5 consecutive misses.
	 */
	private QuestionBean getQuestionNotAsked() {
		Logger.log("getQuestionNotAsked");

		int level = 1;
		QuestionBean q = null;

		// Here level is only a loop flag, unrelated to AppConstants.level. The loop has no attempt
		// limit; it ends only when a question is accepted.
		while (level != 0) {
			int alea = Utils.randomQuestionType();
			
			// Utils.randomQuestionType chooses the question type number, which also becomes the
			// first part of the duplicate key.
			q = loadQuestion(alea);
			
			if ((q == null) || (q.getTrueAnswer() == null)
					|| (q.getTrueAnswer().length() == 0)
					|| (q.getFalseAnswer1() == null)
					|| (q.getFalseAnswer1().length() == 0)
					|| (q.getFalseAnswer2() == null)
					|| (q.getFalseAnswer2().length() == 0)
					|| (q.getFalseAnswer3() == null)
					|| (q.getFalseAnswer3().length() == 0)
					|| (q.getOptionA() == null) || (q.getOptionA().length() == 0)) {

				if (q != null) {
					Logger.log("Pregunta absurda anulada q: "
							+ q.toString());
				}

				numAskedFollow++;

				// A null asked list, one larger than AppConstants.maxCount, or the fifth straight
				// miss triggers Utils.resetAskedQuestions.
				if (AppState.askedQuestions == null
						|| ( (AppState.askedQuestions != null) &&
							 (AppState.askedQuestions.size() > AppConstants.maxCount)) ||
							 (numAskedFollow >= 5)) {
					Utils.resetAskedQuestions();
					numAskedFollow = 0;
				}
			} else {

				String keyQ = null;

				// Los tipos 8 y 14 comparten clave con los tipos 7 y 13
				if (alea == 8) {
					keyQ = (7 + "")
							+ AppConstants.countryCode + q.getTrueAnswer() + q.getOptionA();
				} else {
					if (alea == 14) {
						keyQ = (13 + "")
								+ AppConstants.countryCode + q.getTrueAnswer() + q.getOptionA();
					} else {
						// Key order differs by type. Type 3 with country X, option A "A" and true
						// answer "T" gives "3XAT", while type 8 with the same values gives "7XTA".
						keyQ = alea + AppConstants.countryCode + q.getOptionA() + q.getTrueAnswer();
					}
				}

				Logger.log("keyQ: " + keyQ);
				Logger.log("numAskedFollow: " + numAskedFollow);

				// The reset is checked again here, so askedQuestions is set before contains is
				// called.
				if ((AppState.askedQuestions == null)
						|| (AppState.askedQuestions.size() > AppConstants.maxCount)
						|| (numAskedFollow >= 5)) {
					Utils.resetAskedQuestions();
					numAskedFollow = 0;
				}

				// A new key is recorded, and Utils.registerQuestion also records it, before the
				// loop ends. A repeated key counts as a miss and another draw follows.
				if (!AppState.askedQuestions.contains(keyQ)) {
					numAskedFollow = 0;
					AppState.askedQuestions.add(keyQ);
					Utils.registerQuestion(alea, q);
					level = 0;
				} else {
					numAskedFollow++;
				}
			}
		}

		// q is non-null here, because the loop ends only after accepting a question.
		Logger.log("getQuestionNotAsked FIN question: " + q.toString());

		return q;
	}

	/** Método llamado al destruir la actividad. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	public static ProgressBar getProgressBar(Juego juegoActivity) {
		return juegoActivity.progressBar;
	}

	/**
	 * Fills the labels, places the answers, resets the progress bar, reopens answering and starts
	 * the load task and the countdown. It changes views, so it must run on the main thread.
	 */
	private void refreshQuestion() {
		questionNumberView
				.setText(Strings.getString(appContext, R.string.pregunta)
						+ ": " + questionCount + " / " + AppConstants.levelStepAlt );

		scoreView
				.setText((Strings.getString(appContext, R.string.aciertos) + ": ")
						+ score);

		livesView.setText(lives + "");

		questionView.setText(currentQuestion.getFullText());

		// Asignar las respuestas a los botones
		int right = new Random().nextInt(4);

		// Resetear fondos de los botones
		answerButton0.setBackgroundResource(R.drawable.boton_azul);
		answerButton1.setBackgroundResource(R.drawable.boton_azul);
		answerButton2.setBackgroundResource(R.drawable.boton_azul);
		answerButton3.setBackgroundResource(R.drawable.boton_azul);

		if (right == 0) {
			answerButton0.setText(currentQuestion.getTrueAnswer());
			answerButton1.setText(currentQuestion.getFalseAnswer1());
			answerButton2.setText(currentQuestion.getFalseAnswer2());
			answerButton3.setText(currentQuestion.getFalseAnswer3());
		} else {
			if (right == 1) {
				answerButton0.setText(currentQuestion.getFalseAnswer3());
				answerButton1.setText(currentQuestion.getTrueAnswer());
				answerButton2.setText(currentQuestion.getFalseAnswer1());
				answerButton3.setText(currentQuestion.getFalseAnswer2());
			} else {
				if (right == 2) {
					answerButton0.setText(currentQuestion.getFalseAnswer2());
					answerButton1.setText(currentQuestion.getFalseAnswer3());
					answerButton2.setText(currentQuestion.getTrueAnswer());
					answerButton3.setText(currentQuestion.getFalseAnswer1());
				} else {
					answerButton0.setText(currentQuestion.getFalseAnswer1());
					answerButton1.setText(currentQuestion.getFalseAnswer2());
					answerButton2.setText(currentQuestion.getFalseAnswer3());
					answerButton3.setText(currentQuestion.getTrueAnswer());
				}
			}
		}

		// The old countdown is stopped before the new one is stored, so timerThread refers only to
		// the current question's thread.
		cancelTimer();

		progressBar.setProgress(0);
		
		canAnswer = true;

		// A new GameLoadTask is started for each question shown.
		new GameLoadTask( this ).execute();

		(timerThread = new GameCountdownThread( this )).start();
	}

	/**
	 * Adds an extra point when AppState.isVip and progress is low enough: at most 17 up to
	 * level 6, at most 38 above. Together with checkResponse that makes +2; otherwise +1. Toasts
	 * are skipped while finishing.
	 */
	private void awardBonus() {
		// For a VIP at level 3, progress 15 earns the extra point, while at level 8 progress 40
		// earns only the normal point. A wrong answer earns nothing and shows no toast.
		if (answeredCorrectly) {

			if ((AppState.isVip)
					&& ((AppConstants.level <= 6 && progressBar
							.getProgress() <= 17) || (AppConstants.level > 6 && progressBar
							.getProgress() <= 38))) {

				score++;

				if (!isFinishing()) {
					showToast("+2");
				}
			} else {
				if (!isFinishing()) {
					showToast("+1");
				}
			}

		}
	}

	/** Método que provoca un fallo y resta una vida. */
	public static void failAnswer(Juego juegoActivity) {
		Logger.log("Provocar fallo y quitar vida...");

		// Ignored once processAnswer has closed the question, so a late call costs no life.
		if (juegoActivity.canAnswer) {
			Thread t = new Thread( new GameFailAnswerRunnable(juegoActivity) );
			t.start();
		}
	}

	/** Método al pulsar sobre la respuesta 0. */
	public void response0(View view) {
		// Each press that passes the canAnswer check runs its slot runnable on a new thread; the
		// other three methods do the same for their own slots.
		if (canAnswer) {
			Thread t = new Thread( new GameSetSlot0Runnable(this) );
			t.start();
		}
	}

	/** Método al pulsar sobre la respuesta 1. */
	public void response1(View view) {
		if (canAnswer) {
			Thread t = new Thread( new GameSetSlot1Runnable(this) );
			t.start();
		}
	}

	/** Método al pulsar sobre la respuesta 2. */
	public void response2(View view) {
		if (canAnswer) {
			Thread t = new Thread( new GameSetSlot2Runnable(this) );
			t.start();
		}
	}

	/** Método al pulsar sobre la respuesta 3. */
	public void response3(View view) {
		if (canAnswer) {
			Thread t = new Thread( new GameSetSlot3Runnable(this) );
			t.start();
		}
	}

	@Override
	public final void onPositiveChoice() {
		// Stops the countdown and restores the system language before the base back action leaves
		// the game.
		cancelTimer();
		
		setLocale( true );
		
		if ( !isFinishing() ) {
			super.onBackPressed();
		}
	}
	
	public static String getLastAnswer(Juego juegoActivity) {
		return juegoActivity.lastAnswer;
	}

	public static Button getAnswerButton0(Juego juegoActivity) {
		return juegoActivity.answerButton0;
	}

	public static Button getAnswerButton1(Juego juegoActivity) {
		return juegoActivity.answerButton1;
	}

	public static Button getAnswerButton2(Juego juegoActivity) {
		return juegoActivity.answerButton2;
	}

	public static Button getAnswerButton3(Juego juegoActivity) {
		return juegoActivity.answerButton3;
	}

	public static QuestionBean getNextQuestion(Juego juegoActivity) {
		return juegoActivity.nextQuestion;
	}

	public static QuestionBean getCurrentQuestion(Juego juegoActivity) {
		return juegoActivity.currentQuestion;
	}

	public static Handler getHandler(Juego juegoActivity) {
		return juegoActivity.handler;
	}

	public static int getTimer(Juego juegoActivity) {
		// Its argument is not used; the result depends only on AppConstants.level.
		Logger.log("getTimer selectedLevel: " + AppConstants.level);
		
		// Levels 0 to 11 map to values from 200 down to 20, for example level 4 gives 130. Any
		// other level, including 12 and above, gives 10.
		int seconds = 10;
		
		if (AppConstants.level == 0) {
			seconds = 200;
		} else {
			if (AppConstants.level == 1) {
				seconds = 190;
			} else {
				if (AppConstants.level == 2) {
					seconds = 170;
				} else {
					if (AppConstants.level == 3) {
						seconds = 150;
					} else {
						if (AppConstants.level == 4) {
							seconds = 130;
						} else {
							if (AppConstants.level == 5) {
								seconds = 110;
							} else {
								if (AppConstants.level == 6) {
									seconds = 90;
								} else {
									if (AppConstants.level == 7) {
										seconds = 80;
									} else {
										if (AppConstants.level == 8) {
											seconds = 60;
										} else {
											if (AppConstants.level == 9) {
												seconds = 40;
											} else {
												if (AppConstants.level == 10) {
													seconds = 30;
												} else {
													if (AppConstants.level == 11) {
														seconds = 20;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		return seconds;
	}

	/**
	 * Static and shared by all instances; exceptions from interrupt are swallowed and the slot
	 * stays as it was.
	 */
	private static void cancelTimer() {
		try {
			if (timerThread != null) {
				timerThread.interrupt();
				timerThread = null;
			}
		} catch (Exception e) {
		}
	}

	public static int getTimerValue(Juego juegoActivity) {
		return juegoActivity.timerValue;
	}

	/**
	 * Lets helper classes redraw the private question view.
	 */
	public static void refreshQuestionFor(Juego juegoActivity) {
		juegoActivity.refreshQuestion();
	}

	@Override
	public final void onAlertClosed() {
		
		// A championship with lives left runs GameAdvanceLevelTask again. Otherwise the game returns to
		// MainActivity with firstLaunch false, so it does not jump to multiplayer.
		if (isCampeonato && (lives >= 0)) {
			new GameAdvanceLevelTask(this).execute();
		} else {
			Logger.log("goToHome");
			System.gc();
			setLocale(true);

			// Clearing firstLaunch stops MainActivity from opening multiplayer by itself;
			// FLAG_ACTIVITY_CLEAR_TOP drops the screens above an existing MainActivity.
			AppState.firstLaunch = false;
			Intent i = new Intent(appContext, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}

	}
	
	/**
	 * Builds the score text for the podium, using the singular points label only when the score is
	 * exactly "1", for example "1" plus menu_punto but "12" plus menu_puntos. Opens Podium with
	 * FLAG_ACTIVITY_CLEAR_TOP.
	 */
	private void goToPodium(String score) {

		System.gc();

		String message = score + " "
				+ Strings.getString(appContext, R.string.menu_puntos);

		if (score.equals("1")) {
			message = score + " "
					+ Strings.getString(appContext, R.string.menu_punto);
		}

		Intent i = new Intent(appContext, Podium.class);
		i.putExtra("description", message);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

}
