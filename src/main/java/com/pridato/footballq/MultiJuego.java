package com.pridato.footballq;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import unnamed.AnswerFourRunnable;
import unnamed.AnswerOneRunnable;
import unnamed.AnswerThreeRunnable;
import unnamed.AnswerTwoRunnable;
import unnamed.ForceFailureRunnable;
import unnamed.CountdownThread;
import unnamed.AppConstants;
import unnamed.ProcessAnswerRunnable;
import unnamed.Logger;
import unnamed.QuestionBean;
import unnamed.Settings;
import unnamed.NextQuestionRunnable;
import unnamed.Strings;
import unnamed.Utils;

/**
 * Plays one three-question multiplayer round. The questions arrive as intent extras and are shown
 * in order. After the third, the result screen opens with the hit count.
 */
public class MultiJuego extends Activity_Base {

	private Context context;
	
	// Indicador de pregunta actual
	private int questionNumber = 1;

    /**
     * Aciertos del usuario actual
     */   
	private int hits = 0;

    /**
     * Vibrador para comunicar aciertos/fallos
     */
	private Vibrator vibrator;
	
	// Objeto TextView con la pregunta actual
	private TextView preguntaView;

	private TextView numPregunta;
	
	// Objetos Button con el numero de respuesta asociado al indice de array
	// y con un rectangulo asociado
	private Button respuesta0;
	private Button respuesta1;
	private Button respuesta2;
	private Button respuesta3;

	/**
	 * Objeto ProgressBar asociado al cronometro de cada pregunta
	 */
	private ProgressBar progressBar;

	/**
	 * Objeto Thread asociado al cronometro
	 */
	private static Thread timerThread = null;

	/**
	 * Valor del cronometro
	 */
	private int timerValue = 9;

	/**
	 * Objeto TextView que contiene la configuracion de dificultad y equipo elegido para jugar
	 */
	private TextView juegoConfiguracion;
	
    /**
     * Ultima pregunta formulada al usuario
     */
    private QuestionBean currentQuestion;

    /**
     * Handler para actualizar la interfaz
     */
	private final Handler handler = new Handler();

	/**
	 * Tarea que se publica en el handler tras comprobar una respuesta
	 */
	public final Runnable refreshRunnable = new ProcessAnswerRunnable(this);
	
	/**
	 * Se ejecuta cuando se trata de ir hacia atrás
	 */
	@Override
	public void onBackPressed() {
		// Precaución: no dejar volver atrás desde el juego
		
	}
	
	@Override
	protected void onDestroy() {
		
		System.gc();
		
		super.onDestroy();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);

    	System.gc();
		System.gc();
		
        setContentView(R.layout.activity_multi_juego);

        // Obtener valores iniciales del juego
        gameId = getIntent().getStringExtra("idPartida");
        round = getIntent().getStringExtra("ronda");
        country = getIntent().getStringExtra("pais");
        team = getIntent().getStringExtra("equipo");
        user = getIntent().getStringExtra("usuario");
        rival = getIntent().getStringExtra("rival");
        language = getIntent().getStringExtra("idioma");
        countryId = getIntent().getStringExtra("idPais");
        teamId = getIntent().getStringExtra("idEquipo");
        
		// Exactly three questions are built, from pregunta1..3 with respTrueN and respFalseN1..N3.
		// The " / 3" label and the end-of-round check in processAnswer assume this count. A
		// missing extra leaves that field null.
		questions = new ArrayList();
		
		QuestionBean question1 = new QuestionBean();
		question1.setFullText(getIntent().getStringExtra("pregunta1"));
		question1.setTrueAnswer(getIntent().getStringExtra("respTrue1"));
		question1.setFalseAnswer1(getIntent().getStringExtra("respFalse11"));
		question1.setFalseAnswer2(getIntent().getStringExtra("respFalse12"));
		question1.setFalseAnswer3(getIntent().getStringExtra("respFalse13"));
		questions.add(question1);

		QuestionBean question2 = new QuestionBean();
		question2.setFullText(getIntent().getStringExtra("pregunta2"));
		question2.setTrueAnswer(getIntent().getStringExtra("respTrue2"));
		question2.setFalseAnswer1(getIntent().getStringExtra("respFalse21"));
		question2.setFalseAnswer2(getIntent().getStringExtra("respFalse22"));
		question2.setFalseAnswer3(getIntent().getStringExtra("respFalse23"));
		questions.add(question2);
		
		QuestionBean question3 = new QuestionBean();
		question3.setFullText(getIntent().getStringExtra("pregunta3"));
		question3.setTrueAnswer(getIntent().getStringExtra("respTrue3"));
		question3.setFalseAnswer1(getIntent().getStringExtra("respFalse31"));
		question3.setFalseAnswer2(getIntent().getStringExtra("respFalse32"));
		question3.setFalseAnswer3(getIntent().getStringExtra("respFalse33"));
		questions.add(question3);

        context = this.getApplicationContext();
		
		// Obtener la barra de progreso
	    progressBar = (ProgressBar) findViewById(R.id.progress_bar);
	    
        juegoConfiguracion = ((TextView) findViewById(R.id.juego_configuracion));

		// Obtener los num. de pregunta asociados a la pantalla
		numPregunta = (TextView) findViewById(R.id.num_pregunta);
		
		aciertosView = (TextView) findViewById(R.id.aciertos);
		
		// Obtener la pregunta asociada a la pantalla
		preguntaView = (TextView) findViewById(R.id.pregunta);
		
		// Obtener la respuesta asociada a la pantalla
		respuesta0 = (Button) findViewById(R.id.respuesta_0);
		respuesta1 = (Button) findViewById(R.id.respuesta_1);
		respuesta2 = (Button) findViewById(R.id.respuesta_2);
		respuesta3 = (Button) findViewById(R.id.respuesta_3);
		
		// Si la anchura de la pantalla es menor de 320, reducir el texto de la pregunta
		if (getWindowManager().getDefaultDisplay().getWidth() < 320){
			preguntaView.setTextSize(15);
		}
		
		// Si la opcion de Desarrollo esta en Todos
		if (AppConstants.teamName.equals("Todos") || AppConstants.teamName.equals("All"))		
			AppConstants.teamName = Strings.getString(context, R.string.todos);
		
		juegoConfiguracion.setText(country + ": " + team);
		
		// Recuperar el vibrator del sistema
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		Utils.isNetworkAvailable(context);

		// Mostrar pregunta y responder
		currentQuestion = loadQuestion();
		// This call and loadQuestion above need questions and every view already set, so they stay
		// last in onCreate.
		showQuestion();
    	
	}

    /**
     * Returns the question for the current questionNumber without changing currentQuestion.
     * Callers store it with setCurrentQuestion.
     */
    public static QuestionBean getQuestion(MultiJuego activity) {

        return activity.loadQuestion();

    }

    /**
     * Two-phase step driven by answerState. In state 0 it marks the answer and locks input. The
     * correct button goes red on a timeout, otherwise green, and a wrong pick goes red. It then
     * advances questionNumber. In state 1 it only shows currentQuestion. Buttons are matched by
     * text, so the first one equal to getTrueAnswer is coloured. Vibration needs SDK 11 or later,
     * because hasVibrator exists from API 11, and also needs Settings.getVibrateEnabled() to equal
     * "1".
     */
    public static void processAnswer(MultiJuego activity) {

        // Mostrar el numero de aciertos
        activity.aciertosView.setText(Strings.getString(activity.context, R.string.aciertos) + ": " + activity.hits);

        // Si no se ha terminado de mostrar la respuesta correcta todavia...
        if (activity.answerState == 0) {

            // Muestra la respuesta correcta
            activity.answerState = 1;
            // With canAnswer false, response0 to response3 and forceFailure ignore input while the
            // colours are shown, until showQuestion turns it back on.
            activity.canAnswer = false;

            // Si se ha fallado por tiempo, colocar el botón que tenga la respuesta correcta en rojo y hacer vibrar el dispositivo
            if (activity.selectedAnswer.equals("-a-a-a-a-a-a-a-a-")) {

                // Poner de color rojo la respuesta correcta
                if (activity.respuesta0.getText().toString().equals(activity.currentQuestion.getTrueAnswer()))
                    activity.respuesta0.setBackgroundResource(R.drawable.boton_rojo);
                else if (activity.respuesta1.getText().toString().equals(activity.currentQuestion.getTrueAnswer()))
                    activity.respuesta1.setBackgroundResource(R.drawable.boton_rojo);
                else if (activity.respuesta2.getText().toString().equals(activity.currentQuestion.getTrueAnswer()))
                    activity.respuesta2.setBackgroundResource(R.drawable.boton_rojo);
                else if (activity.respuesta3.getText().toString().equals(activity.currentQuestion.getTrueAnswer()))
                    activity.respuesta3.setBackgroundResource(R.drawable.boton_rojo);

                // Ejecutar una vibracion si se ha seleccionado la opcion correspondiente en la configuracion del usuario
                // y en el caso de que dispositivo lo soporte
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && activity.vibrator.hasVibrator())
                    if (Settings.getVibrateEnabled().equals("1"))
                        activity.vibrator.vibrate(50);

            } else { // No se ha fallado por tiempo

                // Poner de color verde la opcion correcta, sea acierto o error

                if (activity.respuesta0.getText().toString().equals(activity.currentQuestion.getTrueAnswer()))
                    activity.respuesta0.setBackgroundResource(R.drawable.boton_verde);
                else if (activity.respuesta1.getText().toString().equals(activity.currentQuestion.getTrueAnswer()))
                    activity.respuesta1.setBackgroundResource(R.drawable.boton_verde);
                else if (activity.respuesta2.getText().toString().equals(activity.currentQuestion.getTrueAnswer()))
                    activity.respuesta2.setBackgroundResource(R.drawable.boton_verde);
                else if (activity.respuesta3.getText().toString().equals(activity.currentQuestion.getTrueAnswer()))
                    activity.respuesta3.setBackgroundResource(R.drawable.boton_verde);

                // Accion dependiendo de si se ha acertado o no

                if (activity.lastAnswerCorrect == false) { // Se ha fallado

                    // Poner de color rojo la opcion seleccionada a sabiendas de que es incorrecta
                    if (activity.selectedIndex == 0)
                        activity.respuesta0.setBackgroundResource(R.drawable.boton_rojo);
                    else if (activity.selectedIndex == 1)
                        activity.respuesta1.setBackgroundResource(R.drawable.boton_rojo);
                    else if (activity.selectedIndex == 2)
                        activity.respuesta2.setBackgroundResource(R.drawable.boton_rojo);
                    else if (activity.selectedIndex == 3)
                        activity.respuesta3.setBackgroundResource(R.drawable.boton_rojo);

                    // Ejecutar una vibracion si se ha seleccionado la opcion correspondiente en la configuracion del usuario
                    // y en el caso de que dispositivo lo soporte
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && activity.vibrator.hasVibrator())
                        if (Settings.getVibrateEnabled().equals("1"))
                            activity.vibrator.vibrate(50);

                }

            }

            // The countdown is stopped before advancing so it does not keep running into the next
            // question or the result screen.
            cancelTimer();

            // Ir a la siguiente pregunta...
            activity.questionNumber++;

            // After the increment, questionNumber 2 or 3 gives 1 or 2 here and loads the next
            // question. 4 gives 3, which ends the round.
            if (activity.questionNumber - 1 < 3)

                // Pasar a la siguiente pregunta del array
                new Thread(new NextQuestionRunnable(activity)).start();

            else { // Se ha terminado de jugar, pasar a la ventana de resumen...

                Utils.isNetworkAvailable(activity.context);

                System.gc();

                // Goto resumen del juego...
                Intent i = new Intent(activity.context, MultiResultado.class);

                // Pasar parmetros del juego de resumen
                i.putExtra("idPartida", activity.gameId);
                i.putExtra("pais", activity.country);
                i.putExtra("equipo", activity.team);
                i.putExtra("usuario", activity.user);
                i.putExtra("rival", activity.rival);
                i.putExtra("idioma", activity.language);
                i.putExtra("idPais", activity.countryId);
                i.putExtra("idEquipo", activity.teamId);
                i.putExtra("ronda", activity.round);
                // Points are the hit count as text, "0" to "3".
                i.putExtra("puntos", "" + activity.hits);
                i.putExtra("enviar", true);

                // Arrancar la actividad...
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TOP: if MultiResultado is already in the task, everything above it is
                // finished, this screen included.
                activity.startActivity(i);

            }

        } else if (activity.answerState == 1) {

            // Pasar a la siguiente pregunta del array
            activity.showQuestion();

        }

    }

    public static void setTimerValue(MultiJuego activity, int timerValue) {

        activity.timerValue = timerValue;

    }

    public static void setCurrentQuestion(MultiJuego activity, QuestionBean question) {

        activity.currentQuestion = question;

    }

    /**
     * processAnswer reads the value "-a-a-a-a-a-a-a-a-" as a timeout. Any other value counts as
     * a chosen answer.
     */
    public static void setSelectedAnswer(MultiJuego activity, String selectedAnswer) {

        activity.selectedAnswer = selectedAnswer;

    }

    public static void setSelectedIndex(MultiJuego activity, int selectedIndex) {

        activity.selectedIndex = selectedIndex;

    }

    /**
     * Comprueba si la respuesta elegida es la correcta y actualiza la pantalla
     * @param activity Actividad del juego
     * @param response Respuesta elegida por el usuario
     */
    public static void checkResponse(MultiJuego activity, String response) {

        Logger.log("checkResponse: " + response);

        activity.lastAnswerCorrect = false;

        // The countdown is stopped first so it cannot fire while this answer is scored.
        cancelTimer();

        // Exact string equality with getTrueAnswer. hits rises by at most 1 per call, so it ends
        // between 0 and 3.
        if (activity.currentQuestion.getTrueAnswer().equals(response)) {
            activity.hits++;
            activity.lastAnswerCorrect = true;
        } else {
            activity.lastAnswerCorrect = false;
        }

        // Resetting to 0 sends the next processAnswer call into its marking branch. The handler
        // was created with the activity on the main thread, so the posted refresh runs there even
        // when checkResponse is called from another thread.
        activity.answerState = 0;

        activity.handler.post(activity.refreshRunnable);

    }

    public static int getTimerValue(MultiJuego activity) {

        return activity.timerValue;

    }

    public static ProgressBar getProgressBar(MultiJuego activity) {

        return activity.progressBar;

    }

    /**
     * Provoca un fallo en la pregunta actual si todavia se puede responder
     * @param activity Actividad del juego
     */
    public static void forceFailure(MultiJuego activity) {

        Logger.log("Provocar fallo y quitar vida...");

        // A timeout only counts while input is open. Once processAnswer has locked the answers,
        // a late call does nothing.
        if (activity.canAnswer) {
            new Thread(new ForceFailureRunnable(activity)).start();
        }

    }

    public static String getSelectedAnswer(MultiJuego activity) {

        return activity.selectedAnswer;

    }

    public static Button getRespuesta0(MultiJuego activity) {

        return activity.respuesta0;

    }

    public static Button getRespuesta1(MultiJuego activity) {

        return activity.respuesta1;

    }

    public static Button getRespuesta2(MultiJuego activity) {

        return activity.respuesta2;

    }

    public static Button getRespuesta3(MultiJuego activity) {

        return activity.respuesta3;

    }

    public static Handler getHandler(MultiJuego activity) {

        return activity.handler;

    }

    /**
	 * Cancela el cronometro y vuelve atras
	 */
	@Override
	public final void onPositiveChoice() {

		// The countdown is cancelled so it does not outlive the screen. super.onBackPressed is
		// used because this class's onBackPressed does nothing.
		cancelTimer();
		
		if (!isFinishing())
			super.onBackPressed();
		
	}
	
    /**
     * Ultimo indice de opcion seleccionada mediante el usuario (0 - 3)
     */
	private int selectedIndex = 0;
	
    /**
     * Ultima respuesta seleccionada por el usuario
     */
	private String selectedAnswer = "";
	
    /**
     * Si la ultima respuesta fue correcta o no
     */
	private boolean lastAnswerCorrect = false;
	
	/**
	 * Estado de respuestas
	 * 0: esperando mientras se teclea la respuesta
	 * 1: mostando en verde respuesta correcta y en rojo incorrecta
	 */
	private int answerState = 0;
	
	/**
	 * Permite pulsar sobre las respuestas o no
	 */
	private boolean canAnswer = true;
	
	/**
	 * timerThread is static, so this stops a countdown left by any instance, including one from an
	 * earlier screen. Clearing the field keeps a second call from interrupting again. Exceptions
	 * are swallowed.
	 */
	private static void cancelTimer() {

		try {
			
			if (timerThread != null){
				timerThread.interrupt();
				timerThread = null;
			}
		
		} catch (Exception e){}
		
	}
	
	/**
	 * Id de la partida a consultar en la base de datos
	 */
	private String gameId = "0";

	/**
	 * Ronda del juego
	 */
	private String round = "0";

	/**
	 * Nombre del país elegido por el usuario
	 */
	private String country = "";
	
	/**
	 * Nombre del equipo seleccionado
	 */
	private String team = "";

	/**
	 * Usuario
	 */
	private String user = "";

	/**
	 * Rival vs. el que se ha jugado
	 */
	private String rival = "";
	
	/**
	 * Idioma elegido por el usuario
	 */
	private String language = "";
	
	/**
	 * Id del pais elegido por el usuario
	 */
	private String countryId = "";
	
	/**
	 * Id del equipo elegido por el usuario
	 */
	private String teamId = "";

	/**
     * Objeto ArrayList (0-n) general de preguntas del juego
     */
	private ArrayList questions = null;

	private TextView aciertosView;

	/**
	 * Each button starts its own runnable on a new thread only while canAnswer is true. Taps while
	 * answers are marked are dropped.
	 */
	public void response0(View view){
		
		if (canAnswer){
			
			new Thread(new AnswerOneRunnable(this)).start();
		
		}
		
	}

	public void response1(View view){
		
		if (canAnswer){
			
			new Thread(new AnswerTwoRunnable(this)).start();
		
		}
		
	}
	
	public void response2(View view){
		
		if (canAnswer){
		
			new Thread(new AnswerThreeRunnable(this)).start();
			
		}
		
	}
	
	public void response3(View view){
		
		if (canAnswer){
			
			new Thread(new AnswerFourRunnable(this)).start();

		}

	}
	
	/**
	 * Obtiene una pregunta para formular al usuario y que todavia no ha sido mostrada
	 * @return Objeto con la pregunta elegida
	 */
    private QuestionBean loadQuestion() {
    	
    	Logger.log("getQuestionNotAsked");

    	// Presigna 3 preguntas para cada partida (numero fijo)
    	// El mecanismo consiste en coger todas las preguntas en el orden en el que vienen
    	// y mostrarlas en orden

    	QuestionBean result = new QuestionBean();
    	
    	try {
    		
    		// questionNumber is 1-based, so question 3 reads index 2. Any failure, such as an
    		// index past the list, is printed, and an empty QuestionBean is returned instead of
    		// throwing.
    		result = (QuestionBean) questions.get(questionNumber - 1);
    		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
		Logger.log("getQuestionNotAsked FIN question: " + result.toString());

		return result;
    	
    }

    /**
     * Obtiene el tiempo de cada pregunta segun la ronda de la partida
     * @param activity Actividad del juego
     * @return Tiempo de la pregunta
     */
    public static int getTimer(MultiJuego activity) {

		// round is compared as exact text. "1" to "10" give 200, then 20 less per round down to 40
		// at "18", 30 at "19" and 20 at "20". Anything else, including the default "0", "21" or
		// "05", gives 10.
		Logger.log("getTimer ronda: " + activity.round);

		// Si se trata de rondas inicales, alargar el periodo antes de que termine la pregunta
		if (activity.round.equals("1")
				|| activity.round.equals("2")
				|| activity.round.equals("3")
				|| activity.round.equals("4")
				|| activity.round.equals("5")
				|| activity.round.equals("6")
				|| activity.round.equals("7")
				|| activity.round.equals("8")
				|| activity.round.equals("9")
				|| activity.round.equals("10"))
			return 200;
		else if (activity.round.equals("11")) return 180;
		else if (activity.round.equals("12")) return 160;
		else if (activity.round.equals("13")) return 140;
		else if (activity.round.equals("14")) return 120;
		else if (activity.round.equals("15")) return 100;
		else if (activity.round.equals("16")) return 80;
		else if (activity.round.equals("17")) return 60;
		else if (activity.round.equals("18")) return 40;
		else if (activity.round.equals("19")) return 30;
		else if (activity.round.equals("20")) return 20;
		else return 10;
		
    }
    
	/**
	 * Redraws the current question. Buttons turn blue, the true answer goes to a random position,
	 * progress resets to 0, input reopens and a new countdown starts.
	 */
	private void showQuestion(){

		// Mostrar mensaje de números de pregunta, pregunta y respuestas
		numPregunta.setText(Strings.getString(context, R.string.pregunta) + ": " + questionNumber + " / 3");
		aciertosView.setText(Strings.getString(context, R.string.aciertos) + ": " + hits);
		preguntaView.setText(currentQuestion.getFullText());
		
		// Obtener un random para colocar la respuesta verdadera en uno de los cuatro botones
    	Random random = new Random();
    	// nextInt(4) returns 0 to 3, one value per button. The false answers keep the cyclic order
    	// F1, F2, F3 after the true one. With 2, the buttons read F2, F3, True, F1.
    	int random_answer = random.nextInt(4);

    	// Poner todos los botones en azul
    	respuesta0.setBackgroundResource(R.drawable.boton_azul);
		respuesta1.setBackgroundResource(R.drawable.boton_azul);
		respuesta2.setBackgroundResource(R.drawable.boton_azul);
		respuesta3.setBackgroundResource(R.drawable.boton_azul);
    		
		// Cargar respuestas en cada botón
		if (random_answer == 0){
			
			respuesta0.setText(currentQuestion.getTrueAnswer());
			respuesta1.setText(currentQuestion.getFalseAnswer1());
			respuesta2.setText(currentQuestion.getFalseAnswer2());
			respuesta3.setText(currentQuestion.getFalseAnswer3());
    		
		}else if (random_answer == 1){
			
			respuesta0.setText(currentQuestion.getFalseAnswer3());
			respuesta1.setText(currentQuestion.getTrueAnswer());
			respuesta2.setText(currentQuestion.getFalseAnswer1());
			respuesta3.setText(currentQuestion.getFalseAnswer2());
			
		}else if (random_answer == 2){
			
			respuesta0.setText(currentQuestion.getFalseAnswer2());
			respuesta1.setText(currentQuestion.getFalseAnswer3());
			respuesta2.setText(currentQuestion.getTrueAnswer());
			respuesta3.setText(currentQuestion.getFalseAnswer1());
			
		}else{
			
			respuesta0.setText(currentQuestion.getFalseAnswer1());
			respuesta1.setText(currentQuestion.getFalseAnswer2());
			respuesta2.setText(currentQuestion.getFalseAnswer3());
			respuesta3.setText(currentQuestion.getTrueAnswer());
			
		}
		
		// Cancelar el timer actual
		cancelTimer();

		// Poner la progressBar a 0 -> es decir, sin progreso
		progressBar.setProgress(0);

		// Cambiar el valor de sentencia para dar paso a posibles respuestas
		canAnswer = true;

		// Timer del juego
		timerThread = new CountdownThread(this);
		// The previous countdown was cancelled above, so timerThread refers to only one
		// CountdownThread at a time. canAnswer is already true when it starts.
		timerThread.start();
	}

}
