/*
 * Opens the "paisesEquipos" database, creating its table of country and team ids and names on
 * first use and dropping and recreating it when the version passed to the superclass changes.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CountryTeamDbHelper extends SQLiteOpenHelper {

	public CountryTeamDbHelper(CountryTeamDao countryTeamDao, Context context, String name, SQLiteDatabase.CursorFactory factory) {

		super(context, name, null, 20140501);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {

		Logger.log("DBMultiPaisesEquiposHelper onCreate");
		db.execSQL("CREATE TABLE IF NOT EXISTS paisesEquipos (_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, "
				+ "idPais VARCHAR, nombrePais VARCHAR, idEquipo VARCHAR, nombreEquipo VARCHAR )");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Logger.log("DBMultiPaisesEquiposHelper onUpgrade");

		// An upgrade loses all stored pairs; saveCountries refills the table by replacing its
		// contents.
		db.execSQL("DROP TABLE IF EXISTS paisesEquipos");
		db.execSQL("CREATE TABLE IF NOT EXISTS paisesEquipos (_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, "
				+ "idPais VARCHAR, nombrePais VARCHAR, idEquipo VARCHAR, nombreEquipo VARCHAR )");
	}
}
