package drararen.myphoto.applocktwo;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Waits for the AsyncTasks started so far, then runs their onPostExecute on the main looper.
 */
public class BackgroundWork {
    public static void finish() throws Exception {
        // AsyncTask.execute runs its tasks one after another, so this one ends after them.
        FutureTask<Void> last = new FutureTask<Void>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        // A task that hangs makes this throw TimeoutException after 30 seconds, failing the test.
        last.get(30, TimeUnit.SECONDS);
        // onPostExecute is posted to the main looper; idling it runs those callbacks now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
