/*
 * Downloads one match round's questions, stores them locally and then opens the game screen.
 * doInBackground unpacks nine string arguments and fetches questions through
 * ServerApi.getMatchQuestions, using a hash over the user and the match id. It saves them under
 * the match id with MultiQuestionDao. onPostExecute hides the progress dialog and passes the
 * questions and match details to MultiLista.openJuego.
 */
package unnamed;

import android.os.AsyncTask;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

import java.util.ArrayList;

public final class LoadMatchTask extends AsyncTask
{
  private MultiLista activity;
  /**
   * Null until doInBackground stores the server result. openJuego receives whatever this holds.
   */
  private ArrayList matches = null;
  private String rival = "";
  private String matchId = "";
  private String round = "";
  private String country = "";
  private String team = "";
  private String user = "";
  /**
   * doInBackground overwrites every one of these defaults from its arguments.
   */
  private String language = "es";
  private String countryId = "es";
  private String teamId = "";

  public LoadMatchTask(MultiLista activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Expects nine strings: rival, match id, round, country, team, user, language,
    // country id, team id. Fewer throws ArrayIndexOutOfBoundsException.
    String[] args = (String[])params;
    this.rival = args[0];
    this.matchId = args[1];
    this.round = args[2];
    this.country = args[3];
    this.team = args[4];
    this.user = args[5];
    this.language = args[6];
    this.countryId = args[7];
    this.teamId = args[8];
    MultiQuestionDao dao = new MultiQuestionDao(MultiLista.getAppContext(this.activity));
    String password = AppConstants.codeH;
    // Hash input is codeG, codeF, codeE, user, then codeG, codeF, codeE again and the match id.
    String hash = Utils.hash(new StringBuilder(String.valueOf(AppConstants.codeG)).append(AppConstants.codeF).append(AppConstants.codeE).append(this.user).append(AppConstants.codeG)
        .append(AppConstants.codeF).append(AppConstants.codeE).append(this.matchId).toString());
    MultiLista.getAppContext(this.activity);
    String securityKey = Settings.getSecurityKey();
    this.matches = ServerApi.getMatchQuestions(this.user, password, this.language, this.matchId, this.round, hash, securityKey);
    dao.saveQuestions(this.matches, this.matchId);
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // The isFinishing check keeps the progress dialog of a closing activity untouched.
    if (!this.activity.isFinishing())
      this.activity.dismissProgress();
    MultiLista.openJuego(this.activity, this.matches, this.matchId, this.round, this.country, this.team, this.user, this.rival, this.language, this.countryId, this.teamId);
  }

  @Override
  protected final void onPreExecute()
  {
    if (!this.activity.isFinishing())
      this.activity.showProgress(Strings.getString(MultiLista.getAppContext(this.activity), R.string.loading));
  }
}
