/*
 * Binder interface whose stub registers a fixed descriptor string; asInterface returns the
 * in-process ObjectWrapper when queryLocalInterface finds one for that descriptor, and otherwise
 * wraps the binder in an ObjectWrapperProxy.
 */
package app.google.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import app.binder.BaseStub;

public interface ObjectWrapper extends IInterface {
 public static abstract class ObjectWrapperStub extends BaseStub implements ObjectWrapper {
    public ObjectWrapperStub() {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    @RecentlyNonNull
    public static ObjectWrapper asInterface(@RecentlyNonNull IBinder binder) {
      // A null binder yields null.
      if(binder == null) {
        return null;
      } else {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        return (ObjectWrapper)(localInterface instanceof ObjectWrapper?(ObjectWrapper)localInterface: new ObjectWrapperProxy(binder));
      }
    }

  }
}
