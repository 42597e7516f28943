/*
 * Handles a tap on a row of the finished-match list. With the network up, it reads the chosen
 * Match from MultiLista.getPartidasTerminadas. It then asks the activity to post a rematch
 * question, passing code "3" with the match id, language, rival, country id and team id. With no
 * network it shows a long toast, unless the activity is finishing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

final class RematchClickListener implements AdapterView.OnItemClickListener {
    private FetchMatchesTask loader;

    RematchClickListener(FetchMatchesTask loader) {
        this.loader = loader;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // the list has a header row
        position += -1;
        // The header row's -1 is clamped to 0, so tapping the header acts on the first finished
        // match.
        if (position < 0) {
            position = 0;
        }

        if (Utils.isNetworkAvailable(MultiLista.getAppContext(this.loader.activity))) {
            String idioma = ((Match) MultiLista.getPartidasTerminadas(this.loader.activity).get(position)).idioma;
            String rival = ((Match) MultiLista.getPartidasTerminadas(this.loader.activity).get(position)).rival;
            String idPais = ((Match) MultiLista.getPartidasTerminadas(this.loader.activity).get(position)).idPais;
            String idEquipo = ((Match) MultiLista.getPartidasTerminadas(this.loader.activity).get(position)).idEquipo;
            String idPartida = ((Match) MultiLista.getPartidasTerminadas(this.loader.activity).get(position)).idPartida;
            // The message is the localized prompt, a space, the rival's name and a question mark;
            // with rival Lions it ends in " Lions?".
            this.loader.activity.postResultado((Context) this.loader.activity, Strings.getString(MultiLista.getAppContext(this.loader.activity), R.string.app_name), Strings.getString(MultiLista.getAppContext(this.loader.activity), R.string.multi_listado_partidas_volver_a_jugar) + " " + rival + "?", "3", idPartida, idioma, rival, idPais, idEquipo);
        } else if (!this.loader.activity.isFinishing()) {
            Toast.makeText(MultiLista.getAppContext(this.loader.activity), Strings.getString(MultiLista.getAppContext(this.loader.activity), R.string.network_connection), Toast.LENGTH_LONG).show();
        }

    }
}
