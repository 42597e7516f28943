/*
 * Opens the "preguntas" database, creating its question table on first use and dropping and
 * recreating it on a version change.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MultiQuestionDbHelper extends SQLiteOpenHelper {

	public MultiQuestionDbHelper(MultiQuestionDao multiQuestionDao, Context context, String name, SQLiteDatabase.CursorFactory factory) {
		
		super(context, name, null, 20140413);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {

		Logger.log("DBMultiQuestionsHelper onCreate");
		// MultiQuestionDao never writes fecha, so SQLite fills it with CURRENT_TIMESTAMP, the
		// insertion time in UTC as "YYYY-MM-DD HH:MM:SS".
		db.execSQL("CREATE TABLE IF NOT EXISTS preguntas (_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, " + 
				   "idPartida VARCHAR, ronda VARCHAR, numPregunta VARCHAR, pregunta VARCHAR, respTrue VARCHAR, " +
				   "respFalse1 VARCHAR, respFalse2 VARCHAR, respFalse3 VARCHAR, fecha DATETIME DEFAULT CURRENT_TIMESTAMP, " +
				   "aux1 VARCHAR, aux2 VARCHAR, aux3 VARCHAR )");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Logger.log("DBMultiQuestionsHelper onUpgrade");

		// Dropping the table discards every saved question, whatever the old and new version
		// numbers are.
		db.execSQL("DROP TABLE IF EXISTS preguntas");
		db.execSQL("CREATE TABLE IF NOT EXISTS preguntas (_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, " + 
				   "idPartida VARCHAR, ronda VARCHAR, numPregunta VARCHAR, pregunta VARCHAR, respTrue VARCHAR, " +
				   "respFalse1 VARCHAR, respFalse2 VARCHAR, respFalse3 VARCHAR, fecha DATETIME DEFAULT CURRENT_TIMESTAMP, " +
				   "aux1 VARCHAR, aux2 VARCHAR, aux3 VARCHAR )");
	}
}
