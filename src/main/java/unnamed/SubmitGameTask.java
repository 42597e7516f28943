package unnamed;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.pridato.footballq.MultiLista;

/**
 * Sends a match confirmation to the server, then reloads the match list.
 */
public final class SubmitGameTask extends AsyncTask
{
  private MultiLista activity;

  public SubmitGameTask(MultiLista activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    String[] args = (String[])params;
    MultiLista.getAppContext(this.activity);
    String userName = Settings.getUserName();
    String code = AppConstants.codeH;
    // Language comes from the system locale, lowercased and then normalized.
    String language = Utils.normalizeLanguage(Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase());
    String first = args[0];
    String second = args[1];
    String third = args[2];
    // Only the country name and the first argument are hashed. The second and third are sent
    // unhashed.
    String hash = Utils.hash(new StringBuilder(String.valueOf(AppConstants.codeG)).append(AppConstants.codeF).append(AppConstants.codeE).append(userName).append(AppConstants.codeG)
        .append(AppConstants.codeF).append(AppConstants.codeE).append(first).toString());
    MultiLista.getAppContext(this.activity);
    ServerApi.confirmMatch(userName, code, language, first, second, third, hash, Settings.getSecurityKey());
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // The reload runs regardless of what the server answered.
    new FetchMatchesTask(this.activity).execute(new String[0]);
  }

  @Override
  protected final void onPreExecute()
  {
  }
}
