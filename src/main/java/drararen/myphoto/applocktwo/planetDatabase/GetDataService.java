/*
 * Fetches a theme list from a server when DBHelper.checkData returns 0, and shows a warning dialog
 * when there is no network. Each start request runs onStart, which builds a new DBHelper, reads
 * checkData and, if online and the value is 0, launches PrefetchThemeData. That task checks again
 * on its worker thread and calls getThemeDetail, which posts a token, parses the JSON reply and
 * inserts one table_finger_detail row per theme. When offline, a system-alert dialog is shown
 * instead. The raw body of the latest reply is kept in the static lastResponse.
 */
package drararen.myphoto.applocktwo.planetDatabase;

import android.app.Dialog;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import drararen.myphoto.applocktwo.R;

public class GetDataService extends Service {
    /**
     * Default SharedPreferences key of the theme server's address.
     */
    public static final String PREF_THEME_SERVER_URL = "theme_server_url";
    DBHelper dbHelper;
    Context context;
    byte[] byte_image, byte_back, byte_dis_back;
    byte[] byte_icon;
    String theme_name, theme_back, theme_image, theme_icon, display_image;
    Bitmap bit_image, bit_back, bit_icon, bit_display_back;
    String str_my = "", str_sub = "";
    int checkCount = 0;
    /**
     * Compresses the bitmap into an in-memory stream and returns the bytes; PNG is lossless, so
     * the quality argument of 0 does not lower the image quality.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * Returning null means clients cannot bind, so the service can only be used through start
     * requests.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * A network that is still connecting counts as online here, unlike
     * MyUtils.isInternetConnected, which requires a completed connection.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The context and a new DBHelper are set on every start, before the background task that
        // reads dbHelper can run.
        context = getApplicationContext();
        dbHelper = new DBHelper(context);
        checkCount = dbHelper.checkData();

        if (isOnline()) {
            // Any non-zero value from checkData skips the download entirely.
            if (checkCount == 0) {
                new PrefetchThemeData().execute();

            }
        } else {
            // A service has no activity window, so the dialog is built on the application context
            // and needs the system-alert window type to be shown.
            final Dialog dialog = new Dialog(getApplicationContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.setContentView(R.layout.no_internet_dialog_planet);
            dialog.getWindow().setBackgroundDrawable(
                    (new ColorDrawable(android.graphics.Color.TRANSPARENT)));
            dialog.setCanceledOnTouchOutside(true);
            Button btnTryAgain = dialog
                    .findViewById(R.id.btn_try_again);

            // The button only closes the dialog and does not repeat the network check; fetching
            // again needs another start of the service.
            btnTryAgain.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so it is shared across instances; it holds "blank" until the first reply arrives and
     * is overwritten by every reply, including those whose success value is not 1.
     */
    public static String lastResponse = "blank";


    // Fetches the theme list from the server and stores each entry in the local database.
    private void getThemeDetail() {

        HttpClient httpclient = new DefaultHttpClient();
        // The server address comes from default SharedPreferences under PREF_THEME_SERVER_URL,
        // falling back to the built-in address when that key is unset.
        HttpPost httppost = new HttpPost(PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_THEME_SERVER_URL,
                "https://service.example/connectingdots_adservice/get_photovideo_hide_data.php"));
        // Network, protocol and JSON failures are caught below and end the method with no result
        // reported to the caller; rows inserted before a failure stay stored.
        try {

            JSONObject jsonResult,jsonChildNode;
            int finger_id;
            String finger_back,display_image;
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(3);
            nameValuePair.add(new BasicNameValuePair("atoken","<ATOKEN>"));
            // The token is sent as the single form-encoded field "atoken"; the list's capacity of
            // 3 is only an initial size.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
            HttpResponse response =  httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            String result =EntityUtils.toString(entity);
            lastResponse = result;
            Log.i("Response : ",""+result);
            // The reply must be an object with an integer "success"; for example
            // {"success":1,"data":[{"theme_id":5,"full_image":"a","disp_image":"b"}]} stores one
            // row with finger_id 5, finger_back "a", finger_display "b" and download_flag 0.
            jsonResult = new JSONObject(result);
            int success = jsonResult.getInt("success");
            // Any success value other than 1 stores nothing.
            if (success == 1) {
                JSONArray result_array = jsonResult.getJSONArray("data");

                Log.i("Result Json : ",""+result_array);
                for (int i = 0; i < result_array.length(); i++) {
                    jsonChildNode = result_array.getJSONObject(i);
                    finger_id =  jsonChildNode.getInt("theme_id");
                    finger_back = jsonChildNode.getString("full_image");
                    display_image = jsonChildNode.getString("disp_image");

                    ContentValues cv = new ContentValues();
                    cv.put("finger_id", finger_id);
                    cv.put("finger_back", finger_back);
                    cv.put("finger_display",display_image);
                    cv.put("download_flag", 0);
                    dbHelper.insertRecord("table_finger_detail", cv);
                }
            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        catch (JSONException e) {
        }
    }

    /**
     * Moves the network request and database inserts off the main thread; its pre- and
     * post-execute steps add nothing to the superclass behaviour.
     */
    private class PrefetchThemeData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Tasks run one at a time, so a second start made before the first download stored
            // its rows finds them here and downloads nothing.
            if (dbHelper.checkData() == 0) {
                getThemeDetail();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

}
