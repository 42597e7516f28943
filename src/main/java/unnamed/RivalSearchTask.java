/*
 * Searches the server for rivals matching the activity's search text in the background, then fills
 * the MultiBuscarRival list with the results on the UI thread. The request carries the user name,
 * a constant scope id, the system language, the search text, a hash over constants and the user
 * name, and the stored security key. Results are padded with empty strings to 100 rows, and taps
 * are handled by a RivalClickListener that reads this task's rivals field.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.pridato.footballq.MultiBuscarRival;
import com.pridato.footballq.R;

import java.util.ArrayList;

public final class RivalSearchTask extends AsyncTask<Object, Object, Object> {
	
	MultiBuscarRival activity;
	
	/**
	 * List from searchRivals; null shows the network_problem alert, otherwise it is padded and
	 * read later by RivalClickListener.
	 */
	ArrayList rivals = null;	
	
	public RivalSearchTask(final MultiBuscarRival activity) {
		this.activity = activity;
	}

	protected final void onPreExecute() {
		if (!activity.isFinishing()) {
			activity.showProgress(Strings.getString(MultiBuscarRival.getContext(activity), R.string.loading));
		}
		
	}
	
	protected final Object doInBackground(final Object... arg0) {		
		MultiBuscarRival.getContext(activity);
		String userName = Settings.getUserName();
		String ambitoId = AppConstants.codeH;
		Configuration sysConfig = Resources.getSystem().getConfiguration();
		String locCode =  sysConfig.locale.getLanguage().toLowerCase();
		locCode = Utils.normalizeLanguage(locCode);
		// The search text is read once when the background step starts, so later edits do not
		// change this query.
		String search = MultiBuscarRival.getTextoBuscar(activity).getText().toString();
		
        String hash = Utils.hash(AppConstants.codeG + AppConstants.codeF + AppConstants.codeE + userName + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE);
        
        MultiBuscarRival.getContext(activity);
        String securityKey = Settings.getSecurityKey();

        // Unlike getKnownRivals, searchRivals receives no country or team id.
        rivals = ServerApi.searchRivals(userName, ambitoId, locCode, search, hash, securityKey);
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected final void onPostExecute(final Object result) {
		if (!activity.isFinishing()) {
			activity.hideProgress();
		}
		
		if (rivals != null) {
			for (int i = 0; i < rivals.size(); i++) {
				Logger.log("i: " + i + " rival: " + (String) rivals.get(i));
			}
			// Pads to 100 entries: 3 matches get 97 empty strings, and 100 or more are left
			// unchanged.
			for (int i = rivals.size(); i < 100; i++) {
				rivals.add("");
			}
			MultiBuscarRival.setAdapter(activity, new RivalAdapter(MultiBuscarRival.getContext(activity), rivals));
			MultiBuscarRival.getListaUsuarios(activity).setAdapter(MultiBuscarRival.getAdapter(activity));
			// RivalClickListener keeps this task, so each tap reads this padded list by position.
			MultiBuscarRival.getListaUsuarios(activity).setOnItemClickListener(new RivalClickListener(this));		
		} else {
			activity.showAlert(Strings.getString(MultiBuscarRival.getContext(activity), R.string.app_name), Strings.getString(MultiBuscarRival.getContext(activity), R.string.network_problem), Strings.getString(MultiBuscarRival.getContext(activity), R.string.ok));
		}
	}		
}
