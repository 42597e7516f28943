/*
 * Fetches the user's known rivals in the background and fills the MultiBuscarRival list with them
 * on the UI thread. The request sends the user name, a constant scope id, the system language, a
 * hash, the stored security key, and the activity's country and team ids. The list is padded with
 * empty strings to 100 rows before it becomes the adapter, and taps go to a RivalItemClickListener
 * that reads this task's rivals field.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.pridato.footballq.MultiBuscarRival;
import com.pridato.footballq.R;

import java.util.ArrayList;

public final class RivalListTask extends AsyncTask<Object, Object, Object> {

	MultiBuscarRival activity;
	
	/**
	 * Raw list from getKnownRivals; null shows the network_problem alert, and a non-null list is
	 * read by RivalItemClickListener after padding.
	 */
	ArrayList rivals = null;	
	
	public RivalListTask(final MultiBuscarRival activity) {
		this.activity = activity;
	}
	
	protected final void onPreExecute() {
		if (!activity.isFinishing()) {
			activity.showProgress(Strings.getString(MultiBuscarRival.getContext(activity), R.string.loading));
		}
	}

	protected final Object doInBackground(final Object...params) {
		MultiBuscarRival.getContext(activity);
		String userName = Settings.getUserName();
		String ambitoId = AppConstants.codeH;
		Configuration sysConfig = Resources.getSystem().getConfiguration();
		// The system locale is used, not the app's; its language code is lowercased before
		// normalizeLanguage.
		String locCode =  sysConfig.locale.getLanguage().toLowerCase();
		locCode = Utils.normalizeLanguage(locCode);
		
        // Hash input: the three constants, the user name, then the same three constants, with no
        // country or team id.
        String hash = Utils.hash(AppConstants.codeG + AppConstants.codeF + AppConstants.codeE + userName + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE);
        
        MultiBuscarRival.getContext(activity);
        String securityKey = Settings.getSecurityKey();

        rivals = ServerApi.getKnownRivals(userName, ambitoId, locCode, hash, securityKey, MultiBuscarRival.getIdPais(activity), MultiBuscarRival.getIdEquipo(activity));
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
			// Pads to 100 entries: 7 rivals get 93 empty strings, and 100 or more are left as they
			// are.
			for (int i = rivals.size(); i < 100; i++) {
				rivals.add("");
			}
			MultiBuscarRival.setAdapter(activity, new RivalAdapter(MultiBuscarRival.getContext(activity), rivals));
			MultiBuscarRival.getListaUsuarios(activity).setAdapter(MultiBuscarRival.getAdapter(activity));
			// The listener keeps this task, so each tap indexes into this padded list.
			MultiBuscarRival.getListaUsuarios(activity).setOnItemClickListener(new RivalItemClickListener(this));		
		} else {
			activity.showAlert(Strings.getString(MultiBuscarRival.getContext(activity), R.string.app_name), Strings.getString(MultiBuscarRival.getContext(activity), R.string.network_problem), Strings.getString(MultiBuscarRival.getContext(activity), R.string.ok));
		}
	}		

}
