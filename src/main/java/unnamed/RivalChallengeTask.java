/*
 * Asks the server to create a match against a named rival while a loading dialog is shown. The
 * background step hashes constants, the user name and the activity's country and team ids, then
 * stores the server's reply string in a field. onPostExecute turns that reply into an alert, or on
 * "1" into a toast followed by a switch to the MultiLista screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridato.footballq.MultiBuscarRival;
import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

public final class RivalChallengeTask extends AsyncTask<Object, Object, Object> {
	
	/**
	 * Reply from createRivalMatch, written on the background thread and read in onPostExecute; it
	 * stays null when the call returns null.
	 */
	private String resultado = null;	
	private MultiBuscarRival activity;
	
	public RivalChallengeTask(final MultiBuscarRival activity) {
		this.activity = activity;
	}

	
	protected final void onPreExecute() {
		if (!activity.isFinishing()) {
			activity.showProgress(Strings.getString(MultiBuscarRival.getContext(activity), R.string.loading));
		}			
	}

		
	protected final Object doInBackground(final Object...params) {
		// Only the first string is used as the rival name; params must be a String[] or the cast
		// throws.
		String rivalName = ((String[]) params)[0];
		
		MultiBuscarRival.getContext(activity);
		String userName = Settings.getUserName();
		String ambitoId = AppConstants.codeH;
        // Order matters: the three constants, the user name, the same three constants again, then
        // country id and team id, joined before hashing.
        String hash = Utils.hash(AppConstants.codeG + AppConstants.codeF + AppConstants.codeE + userName + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE + MultiBuscarRival.getIdPais(activity) + MultiBuscarRival.getIdEquipo(activity));
		
		MultiBuscarRival.getContext(activity);
		String securityKey = Settings.getSecurityKey();
        // The language, country id and team id all come from the activity; ambitoId is a fixed
        // constant.
        resultado = ServerApi.createRivalMatch(userName, ambitoId, MultiBuscarRival.getIdioma(activity), rivalName, MultiBuscarRival.getIdPais(activity), MultiBuscarRival.getIdEquipo(activity), hash, securityKey);			

		return null;
	}
	
	protected final void onPostExecute(final Object result) {
		if (!activity.isFinishing()) {
			activity.hideProgress();
		}
		
		// A null reply and "0" both show the nueva_partida_error alert.
		if (resultado == null || (resultado != null && resultado.equals("0"))) {
			activity.showAlert(Strings.getString(MultiBuscarRival.getContext(activity), R.string.app_name), Strings.getString(MultiBuscarRival.getContext(activity), R.string.nueva_partida_error), Strings.getString(MultiBuscarRival.getContext(activity), R.string.ok));			
		} else {
			// Other replies: "2" shows error_credenciales, "3" shows
			// error_limite_partidas_activas, "1" counts as success, and anything else shows
			// network_problem.
			if (resultado.equals("2")) {
				activity.showAlert(Strings.getString(MultiBuscarRival.getContext(activity), R.string.app_name), Strings.getString(MultiBuscarRival.getContext(activity), R.string.error_credenciales), Strings.getString(MultiBuscarRival.getContext(activity), R.string.ok));
			} else if (resultado.equals("3")) {
				activity.showAlert(Strings.getString(MultiBuscarRival.getContext(activity), R.string.app_name), Strings.getString(MultiBuscarRival.getContext(activity), R.string.error_limite_partidas_activas), Strings.getString(MultiBuscarRival.getContext(activity), R.string.ok));								
			} else if (resultado.equals("1")) {
				// Only the toast depends on the activity still running; MultiLista is started in
				// either case.
				if (!activity.isFinishing()) {
					Context context = MultiBuscarRival.getContext(activity);
					String message = Strings.getString(MultiBuscarRival.getContext(activity), R.string.nueva_partida_exito);
					int duration = android.widget.Toast.LENGTH_LONG;
					Toast.makeText(context, message, duration).show();
				}
				Intent intent = new android.content.Intent(MultiBuscarRival.getContext(activity), MultiLista.class);
				activity.startActivity(intent);
			} else {
				activity.showAlert(Strings.getString(MultiBuscarRival.getContext(activity), R.string.app_name), Strings.getString(MultiBuscarRival.getContext(activity), R.string.network_problem), Strings.getString(MultiBuscarRival.getContext(activity), R.string.ok));			
			}
		}
	}
}
