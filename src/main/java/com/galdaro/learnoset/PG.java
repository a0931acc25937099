/*
 * Shows a full-screen WebView that loads a URL stored in SavedValues and displays a LoadingDialog
 * while each page loads. The activity closes in one of three ways: three seconds after a page
 * whose URL matches a decrypted marker has loaded, through the close button, or when back is
 * pressed with no WebView history left. The backPressed flag is shared with the WebViewClient:
 * once set, that client neither shows nor dismisses the dialog.
 */
package com.galdaro.learnoset;

import app.data.SavedValues;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.core.AppUtils;
import app.core.LoadingDialog;
import app.core.Strings;

import com.learnoset.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class PG extends AppCompatActivity {

    public WebView webView;
    public LoadingDialog loadingDialog;
    /**
     * Becomes true on the first back press and is never reset, so every later page load skips the
     * dialog.
     */
    public boolean backPressed = false;
    @Override
    public void onBackPressed() {
        backPressed = true;
        // The dialog is dismissed here because onPageFinished stops dismissing it once backPressed
        // is true.
        loadingDialog.dismiss();
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_p_g);

        ImageView closeBtn = findViewById(R.id.closeBtn);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // With LOAD_NO_CACHE every page is fetched from the network rather than from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // HTTPS pages may not load any HTTP sub-resources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies are accepted for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        // requireNonNull throws if the dialog has no window; the transparent background leaves
        // only the dialog's content visible.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismisses only while the dialog is showing and back has not been pressed.
                if (loadingDialog.isShowing() && !backPressed) {
                    loadingDialog.dismiss();
                }
                // close the screen after a short delay once a matching page has loaded
                if(url.contains(AppUtils.decrypt("9FVME9FqqI3bGhE2pXbGwg==", PG.this))) {
                    // The three-second (3000 ms) wait runs on a separate thread so the UI thread
                    // is not blocked while it sleeps.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                finish();
                            }
                            catch (InterruptedException e) {
                                // If the thread is interrupted, the stack trace is printed and
                                // finish is never reached.
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // After a back press, new page loads no longer show the dialog.
                if (!backPressed) {
                    loadingDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loads the requested URL in this same WebView, so links stay inside it; returning
                // false also lets the WebView carry on with the navigation.
                view.loadUrl(request.getUrl().toString());
                return false;
            }
        });
        // A fixed mobile browser identity is sent in place of the WebView's default user agent.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
        // If nothing is saved under the page-source key, the empty-string default is loaded.
        webView.loadUrl(SavedValues.getString(Strings.getPageSource(this), "", this));

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button finishes the activity at once, whatever the WebView's history.
                finish();
            }
        });
    }
}
