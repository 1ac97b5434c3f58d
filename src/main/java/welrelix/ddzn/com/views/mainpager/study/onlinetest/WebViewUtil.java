package welrelix.ddzn.com.views.mainpager.study.onlinetest;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Chrome client of the exam WebView; setWebClient keeps links inside the WebView and loads the page. */
public class WebViewUtil extends WebChromeClient {
    private Context mContext;
    private WebView mWebView;
    private String mUrl;

    public WebViewUtil(Context context, WebView webView, String url) {
        mContext = context;
        mWebView = webView;
        mUrl = url;
    }

    public void setWebClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(mUrl);
    }
}
