/*
 * Developer screen that lists twelve fixed question strings in a ListView and hands item clicks to
 * QuestionItemClickListener. The listener gets this activity. Through the static getQuestions and
 * getAnswerFor it can read the array and look up a stored question. Each lookup opens and closes
 * its own QuestionDatabase.
 */
package com.pridato.footballq;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import unnamed.Logger;
import unnamed.QuestionDatabase;
import unnamed.QuestionItemClickListener;

public class Desarrollador extends Activity_Base {
    private ListView questionList;
    private String[] questions;

    /**
     * Builds a new QuestionDatabase on each call and returns the lookup result's toString. Any
     * exception is printed and "" is returned. If the lookup throws, the close below is skipped.
     */
    private String getAnswer(int questionNumber) {
        String result = "";

        Logger.log("questionNumber: " + questionNumber);

        QuestionDatabase database = new QuestionDatabase(Desarrollador.this);

        try {
            database.checkAndUpdateDatabase();
            database.openDatabase();
            result = database.getQuestion(questionNumber).toString();
            // Closes the database opened above, so calls do not hold a connection open between
            // clicks.
            database.database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public static String getAnswerFor(Desarrollador dev, int questionNumber) {
        return dev.getAnswer(questionNumber);
    }

    public static String[] getQuestions(Desarrollador dev) {
        return dev.questions;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desarrollador);

        this.questionList = (ListView) this.findViewById(R.id.questionsList);

        // Array order fixes the list positions: position 0 shows the entry numbered 1.
        this.questions = new String[]{
                "1) ¿En qué equipo de fútbol juega Leo Messi?",
                "2) ¿En qué demarcación juega Leo Messi?",
                "3) ¿Con qué número juega Leo Messi?",
                "4) ¿Qué equipo de fútbol ganó la Liga de España la temporada 2009/2010?",
                "5) ¿Cuál es el año de fundación del FC Barcelona?",
                "6) ¿Cuál es el presidente del FC Barcelona?",
                "7) ¿En qué estadio juega el FC Barcelona?",
                "8) ¿Qué equipo juega en el Camp Nou?",
                "9) ¿Qué capacidad tiene el estadio Camp Nou?",
                "10) ¿Cuántos socios tiene el FC Barcelona?",
                "11) ¿Cuál es la marca deportiva del FC Barcelona?",
                "12) ¿En qué ciudad juega el RCD Espanyol?"
        };

        // The platform's one-line row layout puts each string into its text1 TextView.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, this.questions);
        this.questionList.setAdapter(arrayAdapter);
        this.questionList.setOnItemClickListener(new QuestionItemClickListener(this));
    }
}
