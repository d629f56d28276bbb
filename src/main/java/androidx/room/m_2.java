/*
 * Function, event and SDK initialization listener in one class. Method apply returns
 * isDbLockedByCurrentThread() of a SupportSQLiteDatabase as a boxed Boolean, invoke calls onLoaded
 * on a LoadCallback, and onSdkInitialized takes no action.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import app.ads3.LoadCallback;
import util.ListenerNotifier;

public final class m_2
        implements Function, ListenerNotifier.Event, AppLovinSdk.SdkInitializationListener {
    public static final m_2 a = new m_2(0);
    public static final m_2 b = new m_2(1);
    public static final m_2 c = new m_2(2);

    /**
     * The argument is not kept, so a, b and c behave the same.
     */
    public m_2(int i) {
    }

    @Override
    public final Object apply(Object object) {
        return ((SupportSQLiteDatabase) object).isDbLockedByCurrentThread();
    }

    @Override
    public final void invoke(Object object) {
        ((LoadCallback) object).onLoaded();
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    }
}
