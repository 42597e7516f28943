/*
 * Copies the Settings fields to and from the preferencias table, one row per field, with an
 * integer key naming the field. loadPreferences reads every row into Settings, then fills defaults
 * for an empty team, language, country and nickname. savePreferences wipes the table and writes
 * the current Settings values back. The helper and the database handle are static, so all
 * instances share them, and defaults filled on load reach storage only when savePreferences runs
 * later.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Random;

public final class PreferencesManager
{
	private Context context;

	/**
	 * Shared by every instance. Both methods close the database when they finish, so the next call
	 * must reopen it.
	 */
	private static PreferencesDbHelper dbHelper;
	private static SQLiteDatabase database;

	public PreferencesManager(Context context)
	{
		dbHelper = new PreferencesDbHelper(this, context, "preferencias", null);
		this.context = context;
	}

	public final void loadPreferences()
	{
		Logger.log("loadPreferencias");
		// A handle closed by an earlier load or save fails isOpen and is reopened here.
		if ((database == null) || (!database.isOpen()))
		{
			database = dbHelper.getReadableDatabase();
		}

		// Every row is read. If the table held the same key twice, the later row in cursor order
		// wins.
		String query = "SELECT key, value FROM preferencias WHERE _ID >= 0;";
		Cursor cursor = database.rawQuery(query,null);

		Utils.logQuery(query, (String[]) null);

		int k;
		String v;

		if (cursor.moveToFirst())
		{
			do
			{
				k = cursor.getInt(0);
				v = cursor.getString(1);
				// A NULL column, as written by savePreferences for a null Settings field, comes
				// back as an empty string. Settings fields set from the table are therefore never
				// null.
				if (v == null)
					v = "";

				// Keys 0 to 12 and 14 to 19 map to Settings fields, matching savePreferences. Key
				// 13 and any other value fall through and are ignored.
				switch (k)
				{
				case 0:
					Settings.sessionId = v;
					break;
				case 1:
					Settings.lastGameCountry = v;
					break;
				case 2:
					Settings.lastGameTeam = v;
					break;
				case 3:
					Settings.lastGameLanguage = v;
					break;
				case 4:
					Settings.lastGameLevel = v;
					break;
				case 5:
					Settings.gender = v;
					break;
				case 6:
					Settings.vibrateEnabled = v;
					break;
				case 7:
					Settings.ratingPromptDone = v;
					break;
				case 8:
					Settings.deviceToken = v;
					break;
				case 9:
					Settings.nickname = v;
					break;
				case 10:
					Settings.registrationId = v;
					break;
				case 11:
					Settings.statusFlag = v;
					break;
				case 12:
					Settings.userName = v;
					break;
				case 14:
					Settings.securityKey = v;
					break;
				case 15:
					Settings.lastUpdate = v;
					break;
				case 16:
					Settings.pushEnabled = v;
					break;
				case 17:
					Settings.pushSound = v;
					break;
				case 18:
					Settings.pushVibrate = v;
					break;
				case 19:
					Settings.pushLights = v;
					break;
				}
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		database.close();

		// The checks below call equals on Settings fields, so those fields must be non-null even
		// when their row is missing.
		if (Settings.lastGameTeam.equals(""))
		{
			Settings.lastGameTeam = "0";
		}

		if (Settings.lastGameLanguage.equals(""))
		{
			// The language comes from the locale of the system resources, while the country below
			// uses the context's resources. If the lowercased code fails isValidLanguage, the
			// fallback language is used instead.
			String locale = Resources.getSystem().getConfiguration().locale.getLanguage()
					.toLowerCase();
			Settings.lastGameLanguage = locale;
			Logger.log("1 lastGameLanguage: " + Settings.lastGameLanguage);
			if (!Utils.isValidLanguage(context, Settings.lastGameLanguage))
				Settings.lastGameLanguage = AppConstants.fallbackLanguage;
			Logger.log("2 lastGameLanguage: " + Settings.lastGameLanguage);
		}// end if

		// Filled from the context locale country in lowercase. If isValidCountry rejects it,
		// AppConstants.defaultCountry is used.
		if (Settings.lastGameCountry.equals(""))
		{
			String country = context.getResources().getConfiguration().locale.getCountry()
					.toLowerCase();
			Settings.lastGameCountry = country;
			Logger.log("1 lastGameCountry: " + Settings.lastGameCountry);
			if (!Utils.isValidCountry(context, Settings.lastGameCountry))
				Settings.lastGameCountry = AppConstants.defaultCountry;
			Logger.log("2 lastGameCountry: " + Settings.lastGameCountry);
		}// end if

		if (Settings.nickname.equals(""))
		{
			Random r = new Random();
			// nextInt(99999999) gives 0 to 99999998, so a nickname looks like User 4821, with no
			// padding.
			int i = r.nextInt(99999999);
			Settings.nickname = "User " + i;
		}
	}// end LoadPreferencias

	public final void savePreferences()
	{
		Logger.log("savePreferencias");
		// open writeable preferences
		Context tmpContext = this.context;
		// A fresh helper replaces the static one on every save, and the handle it opens is
		// writable.
		dbHelper = new PreferencesDbHelper(this, tmpContext, "preferencias", null);
		database = dbHelper.getWritableDatabase();
		this.context = tmpContext;

		if (database != null)
		{
			// Deleting all rows first leaves exactly one row per key after the inserts below.
			database.delete("preferencias", null, null);
			// set values
			ContentValues values = new ContentValues();

			// One ContentValues object is reused: each pair of put calls overwrites both columns
			// before the next insert.
			values.put("key", 0);
			values.put("value", Settings.sessionId);
			database.insert("preferencias", null, values);

			values.put("key", 1);
			values.put("value", Settings.lastGameCountry);
			database.insert("preferencias", null, values);

			values.put("key", 2);
			values.put("value", Settings.lastGameTeam);
			database.insert("preferencias", null, values);

			values.put("key", 3);
			values.put("value", Settings.lastGameLanguage);
			database.insert("preferencias", null, values);

			values.put("key", 4);
			values.put("value", Settings.lastGameLevel);
			database.insert("preferencias", null, values);

			values.put("key", 5);
			values.put("value", Settings.gender);
			database.insert("preferencias", null, values);

			values.put("key", 6);
			values.put("value", Settings.vibrateEnabled);
			database.insert("preferencias", null, values);

			values.put("key", 7);
			values.put("value", Settings.ratingPromptDone);
			database.insert("preferencias", null, values);

			values.put("key", 8);
			values.put("value", Settings.deviceToken);
			database.insert("preferencias", null, values);

			values.put("key", 9);
			values.put("value", Settings.nickname);
			database.insert("preferencias", null, values);

			values.put("key", 10);
			values.put("value", Settings.registrationId);
			database.insert("preferencias", null, values);

			values.put("key", 11);
			values.put("value", Settings.statusFlag);
			database.insert("preferencias", null, values);

			values.put("key", 12);
			values.put("value", Settings.userName);
			database.insert("preferencias", null, values);

			// Key 13 is skipped here, as it is in loadPreferences.
			values.put("key", 14);
			values.put("value", Settings.securityKey);
			database.insert("preferencias", null, values);

			values.put("key", 15);
			values.put("value", Settings.lastUpdate);
			database.insert("preferencias", null, values);

			values.put("key", 16);
			values.put("value", Settings.pushEnabled);
			database.insert("preferencias", null, values);

			values.put("key", 17);
			values.put("value", Settings.pushSound);
			database.insert("preferencias", null, values);

			values.put("key", 18);
			values.put("value", Settings.pushVibrate);
			database.insert("preferencias", null, values);

			values.put("key", 19);
			values.put("value", Settings.pushLights);
			database.insert("preferencias", null, values);

			// Closing here leaves the static handle closed, which loadPreferences detects and
			// reopens.
			database.close();
		}
	}
}// end PreferencesManager
