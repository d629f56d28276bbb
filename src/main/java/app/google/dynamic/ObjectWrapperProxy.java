/*
 * Wraps a remote IBinder as an ObjectWrapper under the same descriptor the stub registers.
 */
package app.google.dynamic;

import android.os.IBinder;

import app.binder.BaseProxy;

public final class ObjectWrapperProxy extends BaseProxy implements ObjectWrapper {
  public ObjectWrapperProxy(IBinder binder) {
    super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
  }
}
