/*
 * Chooses an ad-wall name at random, builds the request URL for it, and fetches address text from
 * the server to show in a WebView. ShowStartAppWall and ShowExitAppWall store their pick in the
 * static name field, which can then be passed to GenerateURL. DownloadWebTask reads the response
 * in the background, then on the UI thread loads it into the WebView if it is an http or https
 * address.
 */
package com.mm.jiosim.free.sim.utils;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class GetUrl {
    private static String MYURL = "https://apps.example/MobApps/index.php";
    private static String getMYURL;
    private static final String apikey = "YOUR_API_KEY";
    private static int randomNum;
    public static String name;


    public static void ShowStartAppWall() {
        // Each of the two names is picked with equal odds.
        int randomNum = randInt(0, 1);
        if (randomNum == 1) {
            name = "start1";
        } else {
            name = "start2";
        }
    }

    public static void ShowExitAppWall() {
        int randomNum = randInt(0, 1);
        if (randomNum == 1) {
            name = "exit1";
        } else {
            name = "exit2";
        }
    }

    private static int randInt(int min, int max) {
        // nextInt(max - min + 1) + min gives an inclusive range. For (0, 1) that is nextInt(2),
        // which returns 0 or 1.
        Random rand = new Random();
        randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    public static String GenerateURL(String name) {
        // name is appended without URL encoding, so it must hold only query-safe characters.
        getMYURL = MYURL + "?api_key=" + apikey + "&name=" + name;
        return getMYURL;
    }


    public static class DownloadWebTask extends AsyncTask<String, Void, String> {
        StringBuilder sb = new StringBuilder();
        WebView webView;

        public DownloadWebTask(WebView webView) {
            this.webView = webView;
        }

        @Override
        protected String doInBackground(String... urls) {
            String urldisplay = urls[0];

            try {
                URL url = new URL(urldisplay);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));


                String response;
                sb = new StringBuilder();
                // readLine drops line breaks, so a multi-line response is joined with no
                // separator.
                while ((response = br.readLine()) != null) {

                    sb.append(response);

                }
                br.close();
                Log.d("TAG", sb.toString());

            } catch (Exception e) {
                // On failure, whatever text was read before the error is still returned.
                e.printStackTrace();
            }

            return sb.toString();

        }

        @Override
        protected void onPostExecute(String result) {
            // The downloaded response is used as the URL to show
            if (result == null) {
                return;
            }
            String scheme = Uri.parse(result).getScheme();
            // Only http and https addresses reach loadUrl; anything else is ignored.
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                webView.loadUrl(result);
            }
        }
    }
}
