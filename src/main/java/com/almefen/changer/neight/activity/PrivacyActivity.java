/*
 * Shows either the privacy policy or the user agreement in a WebView, picked by the int "type"
 * extra that showRule puts on the launch intent. The user agreement always comes from a bundled
 * asset page. The policy is fetched with a form POST, and the bundled privacy page is used instead
 * when the reply has a non-200 code, no body, empty content, or fails. When any page finishes
 * loading, the client runs two page-side JavaScript functions with the company-name and app-name
 * strings so the shown text names them.
 */
package com.almefen.changer.neight.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.base.BaseActivity;
import com.almefen.changer.neight.entity.PolicyModel;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Values for the "type" extra. Only ShowPolicy gets special handling in init; any other
     * number, 1 or not, shows the user agreement.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement = 1;

    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing extra reads as ShowPolicy (0), so launching without showRule shows the policy.
        int type = getIntent().getIntExtra("type", ShowPolicy);
        WebSettings webSettings = webView.getSettings();
        // 允许使用js脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The client is set before any load call, so onPageFinished runs for the asset page and
        // for HTML from the server alike.
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成时 回调
                super.onPageFinished(view, url);
                //改变主体名称
                String cpName = getString(R.string.companyname);
                // The result is ignored. The name is placed inside single quotes in the script,
                // and the call relies on the loaded page defining setCompany.
                webView.evaluateJavascript("setCompany('" + cpName + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                // Same pattern with the app name, relying on the page defining textModify.
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        // Example: type 0 takes the network path, and type 1 or 5 loads user_agreement.html
        // directly.
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener((view) -> {
            finish();
        });

    }

    /**
     * The request result is delivered through RxLife.toMain, so callbacks run on the main thread,
     * tied to this activity's lifecycle, which is why the WebView can be touched in them directly.
     */
    private void getPolicy() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicy")
                .add("umengid", "com.almefen.changer.neight")
                .asClass(PolicyModel.class)
                .to(RxLife.toMain(PrivacyActivity.this))
                .subscribe(new ResourceObserver<PolicyModel>() {
                    @Override
                    public void onNext(PolicyModel responseData) {
                        // hideLoading runs in onNext, onError and onComplete, so a successful
                        // reply reaches it twice; each terminal path clears the spinner.
                        hideLoading();
                        // Three nested checks share one fallback: code not 200, obj null, or
                        // privContent empty all load privacy_policy.html.
                        if (responseData.code == 200) {
                            if (responseData.obj != null) {
                                String content = responseData.obj.privContent;
                                if (!TextUtils.isEmpty(content)) {
                                    // fromHtml plus toString drops markup and decodes entities.
                                    // Escaped content like "&lt;p&gt;Hi&lt;/p&gt;" becomes
                                    // "<p>Hi</p>", which the WebView then renders as HTML; raw
                                    // tags would be stripped to plain text.
                                    CharSequence msgContent = Html.fromHtml(content);
                                    content = msgContent.toString();
                                    // With no base URL, the content is loaded as standalone HTML
                                    // in UTF-8, matching the default encoding set above.
                                    webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                                } else {
                                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                                }
                            } else {
                                webView.loadUrl("file:///android_asset/privacy_policy.html");
                            }
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });


    }


    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }

}
