/*
 * Builds the list rows for matches. Each row shows country and team, round, players, score, date
 * and a colored state banner. Its tags carry the fields that MatchRowClickListener,
 * NotifyClickListener and DeleteClickListener split on ";;". The match state string picks the
 * colors and state text. It also decides whether the score and the win/draw/loss mark show and
 * whether the round area reacts to taps. Rows are recycled, so each visibility a state may hide is
 * reset before the state is applied.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridato.footballq.R;

import java.util.List;

public final class MatchAdapter extends BaseAdapter {
    /**
     * Package-visible so NotifyClickListener and NotifyRivalTask can read it for toasts and
     * strings.
     */
    Context context;
    /**
     * List of Match, read in place by every method here.
     */
    private List matches;

    public MatchAdapter(Context context, List list) {
        matches = list;
        this.context = context;
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    @Override
    public final int getCount() {
        return matches.size();
    }

    @Override
    public final Object getItem(int position) {
        return matches.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            // A recycled convertView skips inflation; only a new row is inflated, with a null
            // root.
            row = inflater.inflate(R.layout.sub_partidas, null);
        } else {
            row = convertView;
        }
        Match partida = (Match) matches.get(position);
        LinearLayout cabecera = (LinearLayout) row.findViewById(R.id.layout_cabecera);
        LinearLayout ronda = (LinearLayout) row.findViewById(R.id.layout_ronda);
        LinearLayout indicador = (LinearLayout) row.findViewById(R.id.indicador);
        LinearLayout campana = (LinearLayout) row.findViewById(R.id.campana);
        LinearLayout borrar = (LinearLayout) row.findViewById(R.id.borrar);
        TextView con = (TextView) row.findViewById(R.id.pais_equipo);
        TextView tr = (TextView) row.findViewById(R.id.ronda);
        TextView usuario = (TextView) row.findViewById(R.id.usuario_rival);
        TextView resultado = (TextView) row.findViewById(R.id.resultado);
        TextView fecha = (TextView) row.findViewById(R.id.tiempo);
        TextView estado = (TextView) row.findViewById(R.id.estado);
        TextView resultadoPartida = (TextView) row.findViewById(R.id.resultado_partida);
        con.setText(partida.pais + ": " + partida.equipo);
        tr.setText(partida.ronda);
        // In state "1" the rival is shown as "?", e.g. "user vs ?".
        usuario.setText(partida.usuario + " vs " + (partida.estado.equals("1") ? "?" : partida.rival));
        resultado.setText(partida.puntos01 + " - " + partida.puntos02);
        fecha.setText(partida.fechaOK);
        String idEquipo = partida.idEquipo;
        // An empty team id becomes "0" because split drops a trailing empty field and would leave
        // seven fields instead of eight.
        if (idEquipo == null || idEquipo.length() == 0) idEquipo = "0";
        // Tags hold ";;"-separated fields that the click listeners split again
        ronda.setTag(partida.idPartida + ";;" + partida.pais + ";;" + partida.equipo + ";;" + partida.usuario + ";;" + partida.rival + ";;" + partida.idioma + ";;" + partida.idPais + ";;" + idEquipo);
        // NotifyClickListener reads index 0 as the match id and index 1 as the rival name.
        campana.setTag(partida.idPartida + ";;" + partida.rival);
        // DeleteClickListener splits this the same way.
        borrar.setTag(partida.idPartida + ";;" + partida.rival);

        // The notify bell stays visible only in state "4". A recycled row may come with the bell,
        // mark, score or result hidden by an earlier match, so they are shown again first.
        campana.setVisibility(View.VISIBLE);
        indicador.setVisibility(View.VISIBLE);
        resultado.setVisibility(View.VISIBLE);
        resultadoPartida.setVisibility(View.VISIBLE);
        if (!partida.estado.equals("4")) {
            campana.setVisibility(View.GONE);
        }

        Logger.log("PartidasAdapter estado: " + partida.estado + ", puntos_01: " + partida.puntos01 + ", puntos_02: " + partida.puntos02);
        // Only states "3", "4" and "5" get a mark. Points "3" and "1" give ganar, "1" and "3" give
        // perder, and "2" and "2" give empatar.
        if (partida.estado.equals("3") || partida.estado.equals("4") || partida.estado.equals("5")) {
            try {
                int puntos01 = Integer.parseInt(partida.puntos01);
                int puntos02 = Integer.parseInt(partida.puntos02);
                if (puntos01 > puntos02) {
                    indicador.setBackgroundResource(R.drawable.ganar);
                } else if (puntos01 < puntos02) {
                    indicador.setBackgroundResource(R.drawable.perder);
                } else if (puntos01 == puntos02) {
                    indicador.setBackgroundResource(R.drawable.empatar);
                }
            } catch (Exception e) {
                // Points that are not integers, such as an empty string, hide the mark instead of
                // failing the row.
                indicador.setVisibility(View.GONE);
            }
        } else {
            indicador.setVisibility(View.GONE);
        }

        String str;
        if (partida.estado.equals("1")) {
            cabecera.setBackgroundResource(R.color.morado_oscuro_fosforito);
            ronda.setBackgroundResource(R.color.morado_fosforito);
            str = Strings.getString(context, R.string.multi_listado_partidas_estado_1);
            estado.setText(str);
            // States "1", "2" and "9" hide the score and keep resultadoPartida's space with
            // INVISIBLE rather than GONE.
            resultado.setVisibility(View.GONE);
            // A tag of "0" makes MatchRowClickListener ignore taps, so these rows do nothing when
            // the round is tapped.
            ronda.setTag("0");
            resultadoPartida.setVisibility(View.INVISIBLE);
        } else if (partida.estado.equals("2")) {
            cabecera.setBackgroundResource(R.color.morado_oscuro_fosforito);
            ronda.setBackgroundResource(R.color.morado_fosforito);
            str = Strings.getString(context, R.string.multi_listado_partidas_estado_2);
            estado.setText(str);
            resultado.setVisibility(View.GONE);
            ronda.setTag("0");
            resultadoPartida.setVisibility(View.INVISIBLE);
        } else if (partida.estado.equals("3")) {
            // States "3" to "5" keep the full tag and the score made visible above.
            cabecera.setBackgroundResource(R.color.azul_oscuro_fosforito);
            ronda.setBackgroundResource(R.color.azul_fosforito);
            str = Strings.getString(context, R.string.multi_listado_partidas_estado_3);
            estado.setText(str);
        } else if (partida.estado.equals("4")) {
            cabecera.setBackgroundResource(R.color.verde_oscuro_fosforito);
            ronda.setBackgroundResource(R.color.verde_fosforito);
            str = Strings.getString(context, R.string.multi_listado_partidas_estado_4);
            estado.setText(str);
        } else if (partida.estado.equals("5")) {
            cabecera.setBackgroundResource(R.color.rojo_oscuro_fosforito);
            ronda.setBackgroundResource(R.color.rojo_fosforito);
            str = Strings.getString(context, R.string.multi_listado_partidas_estado_5);
            estado.setText(str);
        } else if (partida.estado.equals("9")) {
            cabecera.setBackgroundResource(R.color.naranja_oscuro_fosforito);
            ronda.setBackgroundResource(R.color.naranja_fosforito);
            str = Strings.getString(context, R.string.multi_listado_partidas_estado_9);
            estado.setText(str);
            resultado.setVisibility(View.GONE);
            ronda.setTag("0");
            resultadoPartida.setVisibility(View.INVISIBLE);
        } else {
            // Any other state is only logged; banner colors and state text are left as the row
            // already had them.
            Logger.log("PartidasAdapter estado!!: " + partida.estado);
        }

        // Row data travels in the view tags, not in the listeners made here.
        ronda.setOnClickListener(new MatchRowClickListener(this));
        campana.setOnClickListener(new NotifyClickListener(this));
        borrar.setOnClickListener(new DeleteClickListener(this));
        return row;
    }
}
