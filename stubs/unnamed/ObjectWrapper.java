// Stand-in for the Play-services dynamic object-wrapper interface that ObjectWrapperStub and
// ObjectWrapperProxy implement: a binder interface with no calls of its own.
package unnamed;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
