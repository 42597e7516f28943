/*
 * Stores country and team pairs in the "paisesEquipos" SQLite table and reads them back as
 * key/value lists: saveCountries replaces the whole table, getCountries lists distinct countries
 * and getTeamsByCountry lists one country's teams. The helper and database handles are static,
 * shared by every instance and by the static getCountries, so an instance must be constructed
 * before getCountries is called. Each method closes the database when done, and the readers reopen
 * it when it is null or closed.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridato.footballq.R;

import java.util.ArrayList;

public final class CountryTeamDao {

	private static SQLiteDatabase database;
	private static CountryTeamDbHelper countryTeamHelper;
	private Context context;

	public CountryTeamDao(Context context) {
		
		countryTeamHelper = new CountryTeamDbHelper(this, context, "paisesEquipos", null);
		this.context = context;
	}

	public final int saveCountries(ArrayList teams) {

		Logger.log("addMultiPreguntas");

		ContentValues values;
		Match multiBean;

		int ret = -1;

		countryTeamHelper = new CountryTeamDbHelper(this, context, "paisesEquipos", null);
		database = countryTeamHelper.getWritableDatabase();

		this.context = context;

		if (null != database) {

			database.beginTransaction();
			// Deleting inside the transaction means an exception during the inserts rolls back the
			// delete too, leaving the old rows in place.
			database.delete("paisesEquipos", null, null);

			try {
				for (int i = 0; i < teams.size(); i++) {

					values = new ContentValues();
					// Every element must be a Match, or this cast throws and the transaction is
					// rolled back.
					multiBean = (Match) teams.get(i);

					values.put("idPais", multiBean.idPais);
					values.put("nombrePais", multiBean.pais);
					values.put("idEquipo", multiBean.idEquipo);
					values.put("nombreEquipo", multiBean.equipo);

					database.insert("paisesEquipos", null, values);
				}

				database.setTransactionSuccessful();

			} finally {
				database.endTransaction();
			}

			database.close();
			ret = 1;
		}

		return ret;
	}

	public static FilterList getCountries() {

		Logger.log("getMultiEquipos");

		if (null == database || !database.isOpen())
			database = countryTeamHelper.getReadableDatabase();

		String sql;
		FilterList countries = new FilterList();
		Cursor cursor;

		sql = "SELECT DISTINCT idPais, nombrePais FROM paisesEquipos";
		cursor = database.rawQuery(sql, null);
		Utils.logQuery(sql, (String[]) null);

		if (cursor.moveToFirst()) {
			do {
				// The value holds the country id and the key holds the country name, added
				// pairwise so their indexes line up.
				countries.addValue(cursor.getString(0));
				countries.addKey(cursor.getString(1));
			} while (cursor.moveToNext());
		}

		cursor.close();
		database.close();

		return countries;
	}

	public final FilterList getTeamsByCountry(String idCountry) {

		Logger.log("getTeamsByCountry");

		if (null == database || !database.isOpen())
			database = countryTeamHelper.getReadableDatabase();

		String sql;
		String[] args;
		FilterList teams = new FilterList();
		Cursor cursor;

		teams.addKey(Strings.getString(context, R.string.todos));
		teams.addValue("");

		sql = "SELECT idEquipo, nombreEquipo FROM paisesEquipos WHERE idPais = ?";
		args = new String[]{idCountry};
		cursor = database.rawQuery(sql, args);
		Utils.logQuery(sql, (String[]) null);

		if (cursor.moveToFirst()) {
			do {
				teams.addValue(cursor.getString(0));
				teams.addKey(cursor.getString(1));
			} while (cursor.moveToNext());
		}

		cursor.close();
		database.close();

		return teams;
	}
}
