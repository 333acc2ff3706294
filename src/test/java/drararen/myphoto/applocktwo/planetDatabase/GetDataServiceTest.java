/*
 * Drives GetDataService directly and checks what it leaves in the database. Against a ThemeServer
 * it stores one row per catalogue entry, in order and with download flag 0, and a second start
 * adds none. A reply whose success is 0 stores nothing. With no active network it stores nothing
 * and shows a dialog that its try-again button dismisses. The server address reaches the service
 * through the PREF_THEME_SERVER_URL key in the default shared preferences.
 */
package drararen.myphoto.applocktwo.planetDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import drararen.myphoto.applocktwo.BackgroundWork;
import drararen.myphoto.applocktwo.R;
import themeserver.ThemeServer;

@RunWith(RobolectricTestRunner.class)
public class GetDataServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the service as MainActivity_planet does, against the given server, and waits for its download. */
    private List<BackgroundDetail> startService(String serverUrl) throws Exception {
        // commit writes synchronously, so the address is in place before onStartCommand runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(GetDataService.PREF_THEME_SERVER_URL, serverUrl).commit();
        // startCommand(0, 1) passes flags 0 and start id 1, the same as a first plain
        // startService.
        Robolectric.buildService(GetDataService.class).create().startCommand(0, 1);
        // The download runs in an AsyncTask; this waits for it and runs its onPostExecute before
        // the database is read.
        BackgroundWork.finish();
        return new DBHelper(context).getAllFingerDetail();
    }

    @Test
    public void downloadsCatalogueOnceWhileOnline() throws Exception {
        // Expected values come from the ThemeServer.CATALOGUE file rather than literals.
        JSONArray catalogue = new JSONArray(new String(Files.readAllBytes(Paths.get(ThemeServer.CATALOGUE))));
        ThemeServer server = new ThemeServer(0);
        try {
            List<BackgroundDetail> themes = startService(server.url());
            assertEquals(catalogue.length(), themes.size());
            for (int i = 0; i < themes.size(); i++) {
                // Row i is matched to catalogue entry i, so both the order and the values are
                // checked.
                assertEquals(catalogue.getJSONObject(i).getInt("theme_id"), themes.get(i).getFinger_id());
                assertEquals(catalogue.getJSONObject(i).getString("disp_image"), themes.get(i).getFinger_display());
                assertEquals(0, themes.get(i).getDownload_flag());
            }
            // A second start against the same server must leave the count the same, with no
            // duplicated themes.
            assertEquals(catalogue.length(), startService(server.url()).size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void replyWithoutSuccessStoresNothing() throws Exception {
        // Bound to loopback on a free port; backlog 0 means the system default.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            // Every path answers HTTP 200 with success 0, so an empty result shows the service
            // reads the success field and not only the status.
            byte[] body = "{\"success\":0}".getBytes();
            // The content length is the exact body length, so the client can read the reply to its
            // end.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        try {
            assertTrue(startService("http://127.0.0.1:" + refusing.getAddress().getPort() + "/").isEmpty());
        } finally {
            refusing.stop(0);
        }
    }

    @Test
    public void offlineShowsDialogThatTryAgainDismisses() throws Exception {
        // A null active network is the offline case that MyUtilsTest covers.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(startService("http://127.0.0.1:9/").isEmpty());
        // The service's offline dialog is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Try again must close the dialog.
        dialog.findViewById(R.id.btn_try_again).performClick();
        assertFalse(dialog.isShowing());
    }
}
