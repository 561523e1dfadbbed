/*
 * Static helpers that finish OkHttp requests and fill TextViews from a StringBuilder the caller
 * has already started. Request code chains them: addHeader sets a header and hands back a fresh
 * builder for the next value, setUrl joins MyApp.getBaseUrl with a path, and newCall sets the
 * method and creates the call. The text helpers append a number or a formatted string plus a
 * suffix to the caller's builder, so whatever it already holds becomes the prefix. For example, a
 * builder holding "Total: " with n 3 and suffix " items" shows "Total: 3 items".
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import activity.ProductDetailsActivity;
import ir.oilca.app.MyApp;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Small helpers shared by the screens, the adapters and the request code.
 */
public final class ViewUtils {

    /**
     * Never instantiated; every member is static.
     */
    private ViewUtils() {
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    /** Adds the header; the returned builder starts the value of the next {@link #appendHeader}. */
    public static StringBuilder addHeader(Request.Builder builder, String name, String value) {
        builder.addHeader(name, value);
        return new StringBuilder();
    }

    public static void appendHeader(StringBuilder sb, int id, String suffix, Request.Builder builder, String name) {
        builder.addHeader(name, sb.append(id).append(suffix).toString());
    }

    public static void setUrl(StringBuilder sb, String prefix, String path, Request.Builder builder) {
        // Any text already in sb comes before the base URL. With an empty builder the URL is base
        // URL + prefix + path.
        builder.url(sb.append(MyApp.getBaseUrl()).append(prefix).append(path).toString());
    }

    public static OkHttpClient buildClient(OkHttpClient.Builder builder, long timeout, TimeUnit unit, OkHttpClient.Builder same) {
        builder.readTimeout(timeout, unit);
        // The timeout reaches the built client only when builder and same are one object.
        return same.build();
    }

    public static Call newCall(Request.Builder builder, String method, RequestBody body, OkHttpClient client) {
        // OkHttp throws IllegalArgumentException here for a GET or HEAD with a body, and for a
        // POST or PUT without one.
        builder.method(method, body);
        return client.newCall(builder.build());
    }

    public static Request buildRequest(String url) {
        return new Request.Builder().url(url).build();
    }

    /** No tag counts as false: a new row's heart has none yet when the bind cancels its animation (Lottie 6 then also reports an end). */
    public static boolean isTagTrue(View view) {
        // A tag that is not a Boolean, even the string "true", also counts as false.
        return Boolean.TRUE.equals(view.getTag());
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void setFormattedText(String format, Object[] args, StringBuilder sb, String suffix, TextView textView) {
        textView.setText(sb.append(String.format(format, args)).append(suffix).toString());
    }

    public static void setTextWithSuffix(StringBuilder sb, int n, String suffix, TextView textView) {
        textView.setText(sb.append(n).append(suffix).toString());
    }

    public static void appendCountAndShowWith(StringBuilder sb, int n, String suffix, TextView textView, ProductDetailsActivity activity) {
        setTextWithSuffix(sb, n, suffix, textView);
        activity.refreshLayout();
    }

    public static void appendNumberAndShow(StringBuilder sb, Integer n, TextView textView) {
        // A null n appends the text "null".
        textView.setText(sb.append(n).toString());
    }

    public static void appendAndShow(StringBuilder sb, String s, TextView textView) {
        textView.setText(sb.append(s).toString());
    }

    public static String appendFileName(File file, StringBuilder sb) {
        return sb.append(file.getName()).toString();
    }

    public static Typeface loadTypeface(View view, String assetPath) {
        return Typeface.createFromAsset(view.getContext().getAssets(), assetPath);
    }

    public static String concat(StringBuilder sb, int n, String s) {
        return sb.append(n).append(s).toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
