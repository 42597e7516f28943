/*
 * Loads a match's round results off the UI thread and shows them in the results screen's list.
 * loadResults either sends the screen's points and fetches the results, or only fetches them. Each
 * way uses its own hash and the stored security key, and stores the returned list on the screen.
 * onPostExecute pads the list with placeholder rounds, appends the first entry again and builds
 * the adapter. For a finished match, it then asks whether to play the rival again.
 */
package unnamed;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridato.footballq.MultiResultado;
import com.pridato.footballq.R;

public final class ResultsLoadTask extends AsyncTask
{

	private MultiResultado screen;

    public ResultsLoadTask(MultiResultado resultado) {
        super();
        screen = resultado;
    }

    private Void loadResults() {
        try {
            // Pauses 20 ms before the request; an interruption only prints its stack trace and
            // loading goes on.
            Thread.sleep(20L);
        } catch (InterruptedException localInterruptedException) {
            localInterruptedException.printStackTrace();
        }
        MultiResultado.getContext(screen);
        String userName = Settings.getUserName();
        // A fixed constant goes in the slot named lang, while the device language, after
        // normalizing, goes in translatedLang.
        String lang = AppConstants.codeH;
        String translatedLang = Utils.normalizeLanguage(Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase());

        // For the send case the hash ends with the match id followed by the points, so match "7"
        // with points "40" adds "740" after the user part.
        String secretToken =  Utils.hash(AppConstants.codeG + AppConstants.codeF + AppConstants.codeE +
                                                userName + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE +
                                                MultiResultado.getMatchId(screen) + MultiResultado.getPoints(screen));

        MultiResultado.getContext(screen);
        String securityKey = Settings.getSecurityKey();

        // isSendResult picks between submitting the points with the round and a plain fetch, and
        // the plain fetch recomputes the hash without the points.
        if (MultiResultado.isSendResult(screen)) {
            MultiResultado.setResults(screen, ServerApi.sendAndGetResults(userName, lang, translatedLang, MultiResultado.getMatchId(screen), MultiResultado.getRound(screen), MultiResultado.getPoints(screen), secretToken, securityKey));
        } else {
            secretToken =  Utils.hash(AppConstants.codeG + AppConstants.codeF + AppConstants.codeE +
                    userName + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE +
                    MultiResultado.getMatchId(screen));

            MultiResultado.setResults(screen, ServerApi.getMatchResults(userName, lang, translatedLang, MultiResultado.getMatchId(screen), secretToken, securityKey));
        }

        return null;
    }

    protected final Object doInBackground(Object[] params) {
        return loadResults();
    }

    protected final void onPostExecute(Object paramObject)
    {
        // A null list means the request failed: only a toast is shown and the list view is left
        // unchanged.
        if (MultiResultado.getResults(screen) == null) {
            if (!screen.isFinishing()) {
                screen.hideProgress();
            }
            Toast toast = Toast.makeText(MultiResultado.getContext(screen), Strings.getString(MultiResultado.getContext(screen), R.string.network_problem), Toast.LENGTH_LONG);
            toast.show();
        } else if (MultiResultado.getResults(screen).size() >= 0) {
            int fake = MultiResultado.getResults(screen).size();
            // Pads with placeholder rounds numbered from size plus one up to levelStep, with "-"
            // for every score; if levelStep were 5, three results would gain rounds 4 and 5.
            for (int i = fake; i < AppConstants.levelStep; i++) {
                Match rock = new Match();
                rock.ronda = ("" + (i + 1));
                rock.puntos01 = "-";
                rock.puntos02 = "-";
                rock.puntosTotales01 = "-";
                rock.puntosTotales02 = "-";
                MultiResultado.getResults(screen).add(rock);
            }

            // The element at index 0 is added once more as the last row, as the same object rather
            // than a copy.
            MultiResultado.getResults(screen).add((Match) MultiResultado.getResults(screen).get(0));

            // The adapter is stored on the screen and then attached to its list view.
            MultiResultado.setResultData(screen, new SubResultAdapter(MultiResultado.getContext(screen), MultiResultado.getResults(screen)));

            MultiResultado.getMatchList(screen).setAdapter(MultiResultado.getResultData(screen));

            if (!screen.isFinishing()) {
                screen.hideProgress();
            }

            // For a finished match, asks whether to play the rival again, passing type "3" with
            // the match id, language, rival, country id and team id.
            if (MultiResultado.isFinished(screen)) {
                screen.showMessage(screen, Strings.getString(MultiResultado.getContext(screen),
                        R.string.app_name), Strings.getString(MultiResultado.getContext(screen),
                        R.string.multi_listado_partidas_volver_a_jugar) + " "
                        + MultiResultado.getRival(screen) + "?",
                        "3",
                        MultiResultado.getMatchId(screen),
                        MultiResultado.getLanguage(screen),
                        MultiResultado.getRival(screen),
                        MultiResultado.getCountryId(screen),
                        MultiResultado.getTeamId(screen));
            }
        }
    }

    protected final void onPreExecute()
    {
        if (!screen.isFinishing())
            screen.showProgress(Strings.getString(MultiResultado.getContext(screen), R.string.loading));
    }


}
