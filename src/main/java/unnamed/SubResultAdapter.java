/*
 * Lists the per-round points of two players, followed by a totals row. Rows alternate two
 * backgrounds by position. The last row instead shows the total label and the last Match's total
 * points in bold, on its own background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridato.footballq.R;

import java.util.List;

public final class SubResultAdapter extends BaseAdapter {
    /**
     * List of Match; its last element also supplies the totals.
     */
    private List matches;
    private Context context;

    public SubResultAdapter(Context context, List partidas) {
        matches = partidas;
        this.context = context;
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    @Override
    public final int getCount() {
        // An empty list gives no rows, so the totals row appears only when there is at least one
        // Match.
        return matches.size();
    }

    @Override
    public final Object getItem(int position) {
        return matches.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            row = inflater.inflate(R.layout.sub_resultado, null);
        } else {
            row = convertView;
        }
        LinearLayout subresult = (LinearLayout) row.findViewById(R.id.layout_subresult);
        TextView tr = (TextView) row.findViewById(R.id.ronda);
        TextView puntos01 = (TextView) row.findViewById(R.id.puntos_usuario01);
        TextView puntos02 = (TextView) row.findViewById(R.id.puntos_usuario02);
        if (position % 2 == 1) {
            subresult.setBackgroundResource(R.color.cl_body_background);
        } else {
            subresult.setBackgroundResource(R.color.cl_body_background2);
        }
        // The last row shows the totals
        if (position < matches.size() - 1) {
            // Round numbers start at 1.
            tr.setText("" + (position + 1));
            puntos01.setText(((Match) matches.get(position)).puntos01);
            puntos02.setText(((Match) matches.get(position)).puntos02);
            // A recycled totals row comes bold.
            tr.setTypeface(Typeface.DEFAULT);
            puntos01.setTypeface(Typeface.DEFAULT);
            puntos02.setTypeface(Typeface.DEFAULT);
        } else {
            tr.setText(Strings.getString(context, R.string.multi_resultado_total));
            // Totals come from the puntosTotales fields, not from summing the rows here.
            puntos01.setText(((Match) matches.get(position)).puntosTotales01);
            puntos02.setText(((Match) matches.get(position)).puntosTotales02);
            tr.setTypeface(Typeface.DEFAULT_BOLD);
            puntos01.setTypeface(Typeface.DEFAULT_BOLD);
            puntos02.setTypeface(Typeface.DEFAULT_BOLD);
            // Overrides the alternating color picked above.
            subresult.setBackgroundResource(R.color.rojo_oscuro_fosforito);
        }
        return row;
    }
}
