/*
 * Shows one notice's detail: its title, time, origin, read count, abstract and HTML body, the body
 * in a WebView. initView reads the launching Intent's extras and branches on "id": with no id it
 * fills the views straight from the serialized NoticeBeanNew under "detail", otherwise
 * getContentNotice fetches the notice by id and fills the same views from the JSON reply. Both
 * paths wrap the body with getHtmlData and install webViewClient, so tapped links open inside the
 * same WebView. The personal view is filled only on the fetched path.
 */
package com.velvolor.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.NoticeBeanNew;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.personal)
    TextView personal;
    @BindView(R.id.orgin)
    TextView orgin;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.abstracts)
    TextView abstracts;
    /**
     * Created in initView and shown by getContentNotice; each request callback, success or error,
     * cancels it.
     */
    CustomProgressDialog dialog;
    /**
     * An empty or absent value selects the local path that uses the "detail" bean instead of a
     * request.
     */
    private String id;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_detail_notice;
    }

    @Override
    protected void initView() {
        // Has to exist before the branch below, because getContentNotice shows it straight away.
        dialog = new CustomProgressDialog(this, "", R.drawable.frame);
        Bundle bundle = getIntent().getExtras();
        // NoticeListActivity leaves this extra out when it sends only an id, so the bean is read
        // only in the empty-id branch.
        NoticeBeanNew list = (NoticeBeanNew) bundle.getSerializable("detail");
        id = bundle.getString("id");
        String title = bundle.getString("title");
        // titleName and leftBtnState are inherited from BaseActivity and are set here before any
        // content loads.
        titleName = title;
        leftBtnState = 0;
        WebSettings webSettings = webview.getSettings();
        // JavaScript is on for the loaded body, while the next three lines turn off file access
        // for it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // TextUtils.isEmpty treats null and "" alike, so a missing id and an empty id both take
        // the local path.
        if (TextUtils.isEmpty(id)) {
            // Items built by NoticeListActivity.getContentNotice2 never set content, so their body
            // comes from the nested CmsContenttxt text instead.
            if (TextUtils.isEmpty(list.getContent())) {
                // A null base URL loads the HTML string with no page origin of its own.
                webview.loadDataWithBaseURL(null, getHtmlData(list.getCmsContenttxt().getTxt()), "text/html", "utf-8", null);
            } else {
                webview.loadDataWithBaseURL(null, getHtmlData(list.getContent()), "text/html", "utf-8", null);
            }
            webview.setWebViewClient(new webViewClient());
            tv_title.setText(list.getTitle());
            time.setText(list.getCreateTime());
            // With no origin the label is still set, showing only the prefix.
            if (!TextUtils.isEmpty(list.getOrigin()) && null != list.getOrigin()) {
                orgin.setText("来源：" + list.getOrigin());
            } else {
                orgin.setText("来源：");
            }
            // An empty read count shows as zero rather than leaving the layout's default text.
            if (!TextUtils.isEmpty(list.getReads()) && null != list.getReads()) {
                number.setText("浏览:  " + list.getReads() + "次");
            } else {
                number.setText("浏览:  0次");
            }
            abstracts.setText(list.getAbstracts());
        } else {
            // The views stay as the layout defines them until the reply arrives.
            getContentNotice();
        }
    }

    /**
     * Nothing to do here: initView already starts whichever load is needed.
     */
    @Override
    protected void initData() {

    }

    private void getContentNotice() {
        // When Wang.isNetworkConnected returns false, no request is sent and only a toast is
        // shown.
        if (Wang.isNetworkConnected(NoticeDetailActivity.this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            Log.e("===============", JSON.toJSONString(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    JSON.toJSONString(map));
            // The request is a PUT to Comm.BaNoticeD with the JSON body {"id": id} and the
            // __vt_param__ header value kept by SPUserInfo.
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.BaNoticeD).requestBody(body).build().execute(
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            // Cancelled first, so the dialog closes whatever the reply holds.
                            dialog.cancel();
                            Log.e(Comm.BaNoticeD + "通知公告==", s.toString());
                            try {
                                // An empty body changes nothing on screen.
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    // httpCode comes from the JSON body, not the HTTP status:
                                    // "200" fills the views, "401" opens the login dialog, any
                                    // other value shows a failure toast.
                                    if ("200".equals(httpCode)) {
                                        JSONObject jsonData = jsonObject.optJSONObject("data").optJSONObject("notice");
                                        webview.loadDataWithBaseURL(null, getHtmlData(jsonData.optString("content")), "text/html", "utf-8", null);
                                        webview.setWebViewClient(new webViewClient());
                                        // Any exception thrown while filling the views is printed,
                                        // and fields set before it stay set.
                                        try {
                                            tv_title.setText(jsonData.optString("noticeTitle"));
                                            String timeString = jsonData.optString("sendTime");
                                            // Drops the seconds: a value such as 12:30:45 becomes
                                            // 12:30; with no colon, lastIndexOf gives -1,
                                            // substring throws, and the inner catch skips the
                                            // remaining fields.
                                            time.setText(timeString.substring(0, timeString.lastIndexOf(":")));
                                            // Origin, publisher and read count overwrite the
                                            // layout text only when the reply has a value for
                                            // them.
                                            if (!TextUtils.isEmpty(jsonData.optString("infoSources"))) {
                                                orgin.setText("来源:  " + jsonData.optString("infoSources"));
                                            }
                                            JSONObject jsonPer = jsonData.optJSONObject("publisherUser");
                                            if (jsonPer != null) {
                                                personal.setText("发布人:  " + jsonPer.optString("userName"));
                                            }
                                            if (!TextUtils.isEmpty(jsonData.optString("readerTimes"))) {
                                                number.setText("浏览:  " + jsonData.optString("readerTimes") + "次");
                                            }
                                            abstracts.setText(jsonData.optString("abstracts"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(NoticeDetailActivity.this);
                                    } else {
                                        ToastUtil.showShort(NoticeDetailActivity.this, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else
            ToastUtil.showShort(NoticeDetailActivity.this, "网络已断开，请重新连接");
    }

    /**
     * Inserts bodyHTML unescaped; the style caps images at the page width with their aspect ratio
     * kept, and a null argument becomes the text "null".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><style>img{max-width: 100%; width:auto; height: auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Loads every link the user follows in this same WebView and returns true, so the system does
     * not pass the URL to another app.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
