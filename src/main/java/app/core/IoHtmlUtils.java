/*
 * Two static helpers: one reads a text stream into one string, the other converts HTML into styled
 * text on any Android version.
 */
package app.core;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IoHtmlUtils {

    /**
     * readLine drops line terminators, so lines are joined with no separator and "a\nb" becomes
     * "ab". The stream is left open for the caller.
     */
    public static String readStream(InputStream in) {
        InputStreamReader is = new InputStreamReader(in);
        BufferedReader bf = new BufferedReader(is);
        try {
            StringBuilder sb = new StringBuilder();
            String s;
            while (true) {
                s = bf.readLine();
                if (s == null)
                    break;
                else
                    sb.append(s);
            }
            return sb.toString();
        } catch (IOException e) {
            // A read error discards everything already read and returns an empty string.
            e.printStackTrace();
        }
        return "";
    }

    public static Spanned toSpanned(String html) {
        // The flags overload exists only from API 24; older versions use the one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }
}
