package c.a.a.b;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

/**
 * Parcelable wrapper that carries a result-receiver binder across processes in field d.
 */
@SuppressLint("BanParcelableUsage")
public class b_2 implements Parcelable {
    public IResultReceiver d;

    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    public void a(int resultCode, Bundle resultData) {

    }

    /**
     * Rebuilds d from the binder written by writeToParcel, so both sides refer to the same
     * receiver.
     */
    public b_2(Parcel parcel) {
        IBinder iBinder = parcel.readStrongBinder();
        IResultReceiver resultReceiverStub = null;
        // A null binder leaves d null; writeToParcel later replaces it with a fresh local stub.
        if (iBinder == null) {
            resultReceiverStub = null;
        } else {
            // In the same process the original object comes back and is used directly. Otherwise
            // calls go through a proxy wrapping the binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (queryLocalInterface != null && (queryLocalInterface instanceof IResultReceiver)) {
                resultReceiverStub = (IResultReceiver) queryLocalInterface;
            } else {
                resultReceiverStub = IResultReceiver.Stub.asInterface(iBinder);
            }
        }
        this.d = resultReceiverStub;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Locking makes concurrent writes create at most one stub, so every parcel carries the
        // same binder.
        synchronized (this) {
            if (this.d == null) {
                this.d = new b_3();
            }
            parcel.writeStrongBinder(this.d.asBinder());
        }
    }

    public class b_3 extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            a(resultCode, resultData);
        }
    }
}
