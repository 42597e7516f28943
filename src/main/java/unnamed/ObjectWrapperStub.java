/*
 * Local side of an ObjectWrapper over Binder. The constructor registers the descriptor so
 * asInterface can find this object in the same process; otherwise asInterface wraps the binder in
 * ObjectWrapperProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for the "com.google.android.gms.dynamic.IObjectWrapper" interface.
 */
public abstract class ObjectWrapperStub extends Binder implements ObjectWrapper {
    public ObjectWrapperStub() {
        // Registering makes queryLocalInterface on this binder return this object for the same
        // descriptor.
        attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
    }

    /**
     * Returns the local {@link ObjectWrapper} behind {@code binder}, or a proxy for a remote one.
     */
    public static ObjectWrapper asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface localIInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        // A local interface of another type falls back to a proxy.
        if (localIInterface != null && (localIInterface instanceof ObjectWrapper)) {
            return (ObjectWrapper) localIInterface;
        }
        return new ObjectWrapperProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers the descriptor query; every other code goes to Binder's default handling.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.gms.dynamic.IObjectWrapper");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
