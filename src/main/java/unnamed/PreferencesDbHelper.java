/*
 * Opens the on-device SQLite database that holds the preferencias key/value table. It creates the
 * table on first use and rebuilds it empty when the schema version changes.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PreferencesDbHelper extends SQLiteOpenHelper
{

	public PreferencesDbHelper(PreferencesManager preferencesManager, Context context, String name,
			SQLiteDatabase.CursorFactory factory)
	{
		// The preferencesManager, name and factory arguments are ignored. The database name is
		// fixed to preferencias, with version 20140420 and a null cursor factory.
		super(context, "preferencias", null, 20140420);
	}

	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabaseInput)
	{
		Logger.log("DBMultiQuestionsHelper onCreate");
		String create = "CREATE TABLE IF NOT EXISTS preferencias"
				+ " (_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, key INTEGER, value VARCHAR)";
		sqLiteDatabaseInput.execSQL(create);
	}// end on Create

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.log("DBMultiQuestionsHelper onUpgrade");
		// Dropping the table first means that an upgrade discards every stored row.
		db.execSQL("DROP TABLE IF EXISTS preferencias");
		String create = "CREATE TABLE IF NOT EXISTS preferencias"
				+ " (_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, key INTEGER, value VARCHAR)";
		db.execSQL(create);
	}// end on upgrade
}
