package activity;

import app.listeners.DrawerActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import ir.oilca.app.R;

public class WebActivity extends DrawerActivity
{
    public WebView webView;
    public ProgressBar progressBar;

    public String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The drawer is set up before the toolbar title is set below.
        setupDrawer();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // When "Title" is absent, the empty key is looked up instead, and Bundle.getString
            // returns null for a missing key.
            setToolbarTitle(bundle.getString(bundle.containsKey("Title") ? "Title" : ""));
            // Without extras, or without a "URL" key, finish() is called and url keeps its empty
            // default.
            if (bundle.containsKey("URL")) url = bundle.getString("URL");
            else finish();
        } else finish();

        webView = findViewById(R.id.wa_webView);
        progressBar = findViewById(R.id.wa_prgLoading);

        if (url.startsWith("oilca:"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            finish();
        } else if (url.startsWith("tg:"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            finish();
        } else if (url.startsWith("bazaar:") || url.startsWith("market:"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            finish();
        } else if (!url.startsWith("http")) url = "http://" + url;

        // تنظیمات
        WebSettings settings = webView.getSettings();
        // JavaScript is on. Overview mode with a wide viewport scales pages to fit the screen
        // width.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Set before loadUrl so the first page also toggles the progress bar. With a WebViewClient
        // set, link navigation stays inside this WebView.
        webView.setWebViewClient(new LoadingClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed()
    {
        // Walks back through pages visited in the WebView, and only then leaves the activity.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    /**
     * Inner class so it can reach the activity's progressBar directly.
     */
    public class LoadingClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
