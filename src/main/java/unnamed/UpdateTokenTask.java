/*
 * Sends a push registration token to the server on a background thread. doInBackground hands its
 * arguments to sendToken, which reads the stored user name and security key, signs the request and
 * calls ServerApi.updateToken.
 */
package unnamed;

import android.os.AsyncTask;

import com.pridato.footballq.push.C2DMReceiver;

public final class UpdateTokenTask extends AsyncTask {

    private C2DMReceiver ctx;

    public UpdateTokenTask(C2DMReceiver receiver) {
        super();
        this.ctx = receiver;
    }

    private Void sendToken(String ... token) {
        try {
            C2DMReceiver.getContext(this.ctx);
            String user = Settings.getUserName();
            String password = AppConstants.codeH;
            String pushToken = token[0];
            // The signature is Utils.hash (MD5) of the user name with codeG, codeF and codeE both
            // before and after it, the same value AppRunner.signIn sends.
            String secure = Utils.hash(String.valueOf(AppConstants.codeG) + AppConstants.codeF + AppConstants.codeE + user + AppConstants.codeG + AppConstants.codeF + AppConstants.codeE);
            C2DMReceiver.getContext(this.ctx);
            String security = Settings.getSecurityKey();
            // Sends only when the name and key hold at least 6 characters and the token at least
            // 20; otherwise nothing is sent.
            if (user.length() >= 6 && security.length() >= 6 && pushToken.length() >= 20) {
                ServerApi.updateToken(user, password, pushToken, secure, security);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object ... params) {
        return this.sendToken((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
    }

    @Override
    protected final void onPreExecute() {
    }
}
