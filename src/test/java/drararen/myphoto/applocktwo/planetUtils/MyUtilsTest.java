/*
 * Checks MyUtils.isInternetConnected against three states of the active network, set through
 * Robolectric's ConnectivityManager shadow. A connected wifi network gives true, a network that is
 * available but still connecting gives false, and no active network gives false.
 */
package drararen.myphoto.applocktwo.planetUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MyUtilsTest {

    @Test
    public void connectedOnlyWhenTheActiveNetworkIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Arguments are detailed state, network type, subtype 0, available true and state.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(MyUtils.isInternetConnected(context));

        // Still available, so the false result shows availability alone is not enough; the state
        // must be CONNECTED.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(MyUtils.isInternetConnected(context));

        // No active network at all must give false, not an exception.
        connectivity.setActiveNetworkInfo(null);
        assertFalse(MyUtils.isInternetConnected(context));
    }
}
