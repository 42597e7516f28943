/*
 * Builds the open helper for the "clasificacion" database and keeps the context; the helper field
 * is static, so each new instance replaces it for every user.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ClassificationDatabase {

	public static SQLiteDatabase database;
	public static ClassificationDbHelper classificationHelper;
	public Context context;

	public ClassificationDatabase(Context context) {

		classificationHelper = new ClassificationDbHelper(this, context, "clasificacion", null);
		this.context = context;
	}
}
