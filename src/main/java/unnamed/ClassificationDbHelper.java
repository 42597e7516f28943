/*
 * Creates the "clasificacion" table of named, scored entries on first open and drops and recreates
 * it whenever the schema version changes.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ClassificationDbHelper extends SQLiteOpenHelper {

	public ClassificationDbHelper(ClassificationDatabase classificationDatabase, Context context, String name, SQLiteDatabase.CursorFactory factory) {
		
		// The fixed version passed here is compared with the one stored in the database file;
		// raising it makes SQLiteOpenHelper call onUpgrade on the next open.
		super(context, name, null, 20131027);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		
		Logger.log("DBClasificacionHelper onCreate");
		db.execSQL("CREATE TABLE IF NOT EXISTS clasificacion (_ID INTEGER PRIMARY KEY  AUTOINCREMENT  " +
				   "NOT NULL, nombre VARCHAR, pais VARCHAR, equipo VARCHAR, idioma VARCHAR, puntos INTEGER, fecha VARCHAR, aux1 VARCHAR, aux2 VARCHAR, aux3 VARCHAR )");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		Logger.log("DBClasificacionHelper onUpgrade");

		// Dropping before recreating discards every stored row, so an upgrade always starts from
		// an empty table.
		db.execSQL("DROP TABLE IF EXISTS clasificacion");
		db.execSQL("CREATE TABLE IF NOT EXISTS clasificacion (_ID INTEGER PRIMARY KEY  AUTOINCREMENT  " +
				   "NOT NULL, nombre VARCHAR, pais VARCHAR, equipo VARCHAR, idioma VARCHAR, puntos INTEGER, fecha VARCHAR, aux1 VARCHAR, aux2 VARCHAR, aux3 VARCHAR )");
	}
}
