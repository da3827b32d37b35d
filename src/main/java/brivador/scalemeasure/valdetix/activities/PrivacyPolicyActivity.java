/*
 * Shows the privacy policy in a WebView, loading a remote page when the device is online and a
 * bundled asset page otherwise, with a progress dialog covering the load. The screen is kept on
 * and full screen, and the back image runs the activity's back handling.
 */
package brivador.scalemeasure.valdetix.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import brivador.scalemeasure.valdetix.R;

import app.valdetix.ui.NetworkChecker;

public class PrivacyPolicyActivity extends Activity {
    public ImageView backButton;
    public ProgressDialog progressDialog;
    public WebView webView;

    public class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            PrivacyPolicyActivity.this.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scaleactivity_privacy_policy);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The dialog can be cancelled by back or a touch outside, so it may close before the page
        // finishes loading.
        this.progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCancelable(true);
        this.progressDialog.setCanceledOnTouchOutside(true);
        this.backButton = (ImageView) findViewById(R.id.fback);
        this.webView = (WebView) findViewById(R.id.webView1);

        this.backButton.setOnClickListener(new BackButtonListener());

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Closing the dialog here, when any page finishes, ends the wait for both the
                // remote and the asset page.
                progressDialog.dismiss();
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // A load error is shown only as a short toast with its description.
                Toast.makeText(PrivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        // The connectivity result is stored on the shared NetworkChecker instance, so other
        // code can read it. If the check throws, the last known state is used.
        boolean connected = NetworkChecker.instance.isConnected(getApplicationContext());
        // The dialog is shown before either load starts; each path where loadUrl throws dismisses
        // it.
        this.progressDialog.show();
        if (connected) {
            try {
                this.webView.loadUrl("http://policy.example/2018/01/privacy-policy.html");
                // Returning here keeps the offline toast below from appearing when online.
                return;
            } catch (Exception e) {
                this.progressDialog.dismiss();
                return;
            }
        }
        try {
            this.webView.loadUrl("file:///android_asset/Privacypolicy.html");
        } catch (Exception e) {
            this.progressDialog.dismiss();
        }
        // Reached only when offline, after the asset page was requested.
        Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_SHORT).show();
    }
}
