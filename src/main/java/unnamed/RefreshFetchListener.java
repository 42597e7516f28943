/*
 * On pull-to-refresh, starts a new FetchMatchesTask for the activity held by the given loader if
 * the network is available. Otherwise it shows a long network toast, unless the activity is
 * already finishing.
 */
package unnamed;

import android.widget.Toast;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshFetchListener implements PullToRefreshBase.OnRefreshListener {

    private FetchMatchesTask loader;

    RefreshFetchListener(FetchMatchesTask loader) {
        this.loader = loader;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        // The loader passed in is not rerun; a new task is built for each refresh and gets an
        // empty String array as its arguments.
        if (Utils.isNetworkAvailable(MultiLista.getAppContext(this.loader.activity))) {
            (new FetchMatchesTask(this.loader.activity)).execute(new String[0]);
        } else if (!this.loader.activity.isFinishing()) {
            Toast.makeText(MultiLista.getAppContext(this.loader.activity), Strings.getString(MultiLista.getAppContext(this.loader.activity), R.string.network_connection), Toast.LENGTH_LONG).show();
        }
    }
}
