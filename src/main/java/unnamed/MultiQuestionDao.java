/*
 * Appends a match's questions, each with one true and three false answers, to the "preguntas"
 * table, tagging every row with the given match id. The inserts run in one transaction on a
 * freshly built static helper, and the database is closed afterwards.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class MultiQuestionDao {

	public static SQLiteDatabase database;
	public static MultiQuestionDbHelper multiQuestionHelper;
	private Context context;

	public MultiQuestionDao(Context context) {
		
		multiQuestionHelper = new MultiQuestionDbHelper(this, context, "preguntas", null);
		this.context = context;
	}

	public final int saveQuestions(ArrayList questions, String idMatch) {

		Logger.log("addMultiPreguntas");

		ContentValues values;
		Match multiBean;

		int ret = -1;

		// A null or empty list counts as success (1) without opening the database.
		if (questions == null || questions.size() == 0)
			ret = 1;

		else {

			multiQuestionHelper = new MultiQuestionDbHelper(this, context, "preguntas", null);
			database = multiQuestionHelper.getWritableDatabase();

			this.context = context;

			if (null != database) {

				database.beginTransaction();

				try {

					for (int i = 0; i < questions.size(); i++) {

						values = new ContentValues();
						// Each element must be a Match; rows are only added, never deleted, so
						// saving the same match twice stores its questions twice.
						multiBean = (Match) questions.get(i);

						values.put("idPartida", idMatch);
						values.put("ronda", multiBean.ronda);
						values.put("numPregunta", multiBean.numPregunta);
						values.put("pregunta", multiBean.pregunta);
						values.put("respTrue", multiBean.respTrue);
						values.put("respFalse1", multiBean.respFalse1);
						values.put("respFalse2", multiBean.respFalse2);
						values.put("respFalse3", multiBean.respFalse3);

						database.insert("preguntas", null, values);
					}

					database.setTransactionSuccessful();

				} finally {
					database.endTransaction();
				}

				database.close();
				ret = 1;
			}
		}

		return ret;
	}
}
