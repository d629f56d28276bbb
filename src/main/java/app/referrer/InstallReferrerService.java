/*
 * Binder interface with one call, which sends a Bundle to a remote service and returns the Bundle
 * it replies with. Stub.Proxy makes that call over mRemote, writing the request into a Parcel and
 * reading the reply from a Parcel by hand.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.binder.BinderBase;
import app.binder.BinderConstants;
import app.binder.BinderProxy;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public abstract class Stub extends BinderBase implements InstallReferrerService {
        public static final int transactionCode = 0;

        public static class Proxy extends BinderProxy implements InstallReferrerService {
            public Proxy(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                parcelObtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                int defaultFlag = BinderConstants.DEFAULT;
                // The 1 marks that a non-null Bundle follows; bundle must not be null, because it
                // is written next.
                parcelObtain.writeInt(1);
                bundle.writeToParcel(parcelObtain, 0);
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    // Transaction 1 with flags 0 is a blocking two-way call, and readException
                    // rethrows any exception the remote side reported.
                    mRemote.transact(1, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } catch (RuntimeException e) {
                    parcelObtain2.recycle();
                    throw e;
                } finally {
                    // The request parcel is freed on every path; the reply is freed here only for
                    // a RuntimeException, and otherwise after it has been read.
                    parcelObtain.recycle();
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // A leading 0 in the reply means there is no Bundle, and null is returned.
                Bundle bundle2 = parcelObtain2.readInt() == 0 ? null : creator.createFromParcel(parcelObtain2);
                parcelObtain2.recycle();
                return bundle2;
            }
        }
    }
}
