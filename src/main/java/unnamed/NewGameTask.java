package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

/**
 * Creates a rival match on the server and tells the user how it went.
 */
public final class NewGameTask extends AsyncTask
{
  private MultiLista activity;
  private String result = null;

  public NewGameTask(MultiLista activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Expects four strings.
    String[] args = (String[])params;
    MultiLista.getContext(this.activity);
    String countryName = Settings.getCountryName();
    String code = GameConstants.codeH;
    String first = args[0];
    String second = args[1];
    String third = args[2];
    String fourth = args[3];
    // Hash covers the country name together with the third and fourth arguments. The first two are
    // sent unhashed.
    String hash = Utils.hash(new StringBuilder(String.valueOf(GameConstants.codeG)).append(GameConstants.codeF).append(GameConstants.codeE).append(countryName).append(GameConstants.codeG)
        .append(GameConstants.codeF).append(GameConstants.codeE).append(third).append(fourth).toString());
    MultiLista.getContext(this.activity);
    this.result = ServerApi.createRivalMatch(countryName, code, first, second, third, fourth, hash, Settings.getPushId());
    return null;
  }

  @Override
  protected final void onPostExecute(Object resultObject)
  {
    if (!this.activity.isFinishing())
      this.activity.hideProgress();
    // Result codes: null or "0" is a general error, "2" a credentials error, "3" the active-match
    // limit, and "1" success. Any other value is shown as a network problem.
    if ((this.result == null) || (this.result.equals("0")))
    {
      this.activity.showAlert(Strings.get(MultiLista.getContext(this.activity), R.string.app_name), Strings.get(MultiLista.getContext(this.activity), R.string.nueva_partida_error), Strings.get(MultiLista.getContext(this.activity), R.string.ok));
      return;
    }
    if (this.result.equals("2"))
    {
      this.activity.showAlert(Strings.get(MultiLista.getContext(this.activity), R.string.app_name), Strings.get(MultiLista.getContext(this.activity), R.string.error_credenciales), Strings.get(MultiLista.getContext(this.activity), R.string.ok));
      return;
    }
    if (this.result.equals("3"))
    {
      this.activity.showAlert(Strings.get(MultiLista.getContext(this.activity), R.string.app_name), Strings.get(MultiLista.getContext(this.activity), R.string.error_limite_partidas_activas), Strings.get(MultiLista.getContext(this.activity), R.string.ok));
      return;
    }
    if (this.result.equals("1"))
    {
      if (!this.activity.isFinishing())
        Toast.makeText(MultiLista.getContext(this.activity), Strings.get(MultiLista.getContext(this.activity), R.string.nueva_partida_exito), 1).show();
      new FetchMatchesTask(this.activity).execute(new String[0]);
      return;
    }
    this.activity.showAlert(Strings.get(MultiLista.getContext(this.activity), R.string.app_name), Strings.get(MultiLista.getContext(this.activity), R.string.network_problem), Strings.get(MultiLista.getContext(this.activity), R.string.ok));
  }

  @Override
  protected final void onPreExecute()
  {
    // The dialog is skipped when the activity is finishing.
    if (!this.activity.isFinishing())
      this.activity.showProgress(Strings.get(MultiLista.getContext(this.activity), R.string.loading));
  }
}
