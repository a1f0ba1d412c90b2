/*
 * Runs a POST off the main thread with AsyncTask. onPreExecute tells the listener the request
 * started, doInBackground sends the body as UTF-8 text and reads the reply, and onPostExecute on
 * the main thread reports success or failure. The failed field carries the outcome from the
 * background thread to onPostExecute.
 */
package app.network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs a body (params[1]) to a URL (params[0]) and hands the answer text to the listener.
 */
public class HttpPostTask extends AsyncTask<String, Void, String> {
    public final Context context;
    public final Listener listener;
    public boolean failed;

    public HttpPostTask(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        listener.start();
    }

    @Override
    public String doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params[1].getBytes(StandardCharsets.UTF_8));
            }
            // Any non-2xx status counts as failure, for example 404 / 100 = 4. The error body is
            // not read.
            if (connection.getResponseCode() / 100 != 2) {
                failed = true;
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads in 4 KB chunks until read returns -1. The text is decoded only after all
                // bytes arrive, so multi-byte characters split across chunks stay intact.
                for (int n; (n = in.read(buffer)) > 0; ) answer.write(buffer, 0, n);
            }
            return answer.toString("UTF-8");
        } catch (Exception e) {
            failed = true;
            return null;
        }
    }

    @Override
    public void onPostExecute(String content) {
        if (failed) {
            listener.onFailure();
        } else {
            // On this path content is the decoded reply and is never null, though it may be empty.
            listener.onSuccess(content);
        }
    }

    public interface Listener {
        void start();

        void onSuccess(String content);

        void onFailure();
    }
}
