/*
 * Client-side wrapper around a remote binder, made by ObjectWrapperStub.asInterface when no local
 * object exists.
 */
package unnamed;

import android.os.IBinder;

final class ObjectWrapperProxy implements ObjectWrapper {
    private IBinder remote;

    ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
