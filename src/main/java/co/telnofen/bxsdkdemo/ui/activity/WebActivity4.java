package co.telnofen.bxsdkdemo.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import co.bxvip.skin.utils.L;
import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseActivity;
import co.telnofen.bxsdkdemo.net.NetUtils;
import co.telnofen.bxsdkdemo.util.ProgressDialogUtil;

public class WebActivity4 extends BaseActivity {
    private WebView mWebView;
    boolean isfinish = false;

    private WebSettings mSettings;
    private TextView mTv_title;
    private String mUrl;
    private static final String DownUrl = "https://download.example/";
    private long exitTime = 0;

    private static final String url1 = "https://m.icaile.com/";
    private static final String url2 = "http://lotto.sina.cn/";
    private static final String url3 = "https://i.7y7.com/";
    private static final String url4 = "https://m.km28.com/";
    private static final String url5 = "https://m.1680268.com/html/public/home.html";
    private static final String url6 = "https://www.qiyuange.com/";
    private static final String url7 = "http://msports.eastday.com/";
    private static final String url8 = "https://m.cubegoal.com/";
    private static final String url9 = "https://m.sohu.com/c/28/?pvid=000115_3w_c";
    private static final String url10 = "https://m.yw11.com/xiaomingdaquan/";
    private static final String url11 = "https://3g.d1xz.net/yunshi/";
    private static final String url12 = "http://m.live.qq.com/match";
    private static final String url13 = "https://m.meiguoshenpo.com/dashi/";
    private static final String url14 = "https://m.meiguoshenpo.com/baike/";
    private static final String url15 = "http://m.woaihuahua.com/jiaocheng/ertong/";
    private static final String url16 = "http://m.kokojia.com/";


    private static String QQSERVICE = "1234567890";

    @Override
    protected int setStatusBarColor() {
        return 0;
    }
    @Override
    protected int layoutInit() {
        return R.layout.activity_web_1;
    }

    @Override
    protected void bindEvent() {

        if (!NetUtils.isConnected(this)) {
            Toast.makeText(this, "咦? 好像断网了, 请确定网络是否正常连接", Toast.LENGTH_SHORT).show();
        } else {
            ProgressDialogUtil.showLoading();
            mWebView = findViewById(R.id.web_interface);
            mSettings = mWebView.getSettings();
            mSettings.setJavaScriptEnabled(true);//支持js
            mSettings.setDomStorageEnabled(true);

            //启用数据库
            mSettings.setDatabaseEnabled(true);
            //启用缓存
            mSettings.setAppCacheEnabled(true);
            //设置缓存路径
            String appCaceDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
            mSettings.setAppCachePath(appCaceDir);

            mSettings.setBlockNetworkImage(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上开启混合模式加载 http 与 https 资源
                mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            mSettings.setUseWideViewPort(true);//用于页面适应屏幕
            mSettings.setSupportZoom(true);//支持缩放
            mSettings.setBuiltInZoomControls(true);//启用内置缩放
            mSettings.setDisplayZoomControls(false);
            mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mSettings.setLoadWithOverviewMode(true);

            mWebView.setHorizontalScrollBarEnabled(false);//滚动条
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.loadUrl(url16);

            mHandler.sendEmptyMessageDelayed(0, 200);
            mWebView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();//返回上一页面
                        }else
                        {
                            exit();
                        }
                        return true;
                    }
                    return false;
                }
            });
            mWebView.setWebViewClient(new WebViewClient(){
               @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                   L.e("qqqqqqqqqqqqqqqqqq"+url);
                    if(url.equals("http://m.ttyingqiu.com/#/login;backUrl=http:%2F%2Fm.ttyingqiu.com%2F%23%2FtjInterpretation%2F409800") || url.equals("http://m.ttyingqiu.com/#/login;backUrl=http:%2F%2Fm.ttyingqiu.com%2F%23%2FtjInterpretation%2F409948")){
                        return true;
                    }
                    return false;
                }

               @Override
               public void onPageFinished(WebView view, String url) {
                   super.onPageFinished(view, url);
                   ProgressDialogUtil.dismiss();
               }

               @Override
               public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                   super.onReceivedError(view, errorCode, description, failingUrl);
                   mWebView.setVisibility(View.GONE);
                   Toast.makeText(WebActivity4.this, "咦? 好像断网了, 请确定网络是否正常连接", Toast.LENGTH_SHORT).show();
               }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    handler.cancel();
                }
            });
        }
    }
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 页面未关闭时每200ms重新注入隐藏脚本
            if(!isfinish){
                remove(mWebView);
                mHandler.sendEmptyMessageDelayed(0, 200);
            }
        }
    };
    private void remove(WebView v) {
        // 注入脚本隐藏或改写页面中的部分元素
        String str1 = "javascript:function hideOther() {document.getElementsByClassName('common_bottom-tar')[0].getElementsByTagName('li')[3].style.display=\"none\";}";
        v.loadUrl(str1);
        v.loadUrl("javascript:hideOther();");
        String str1_1 = "javascript:function hideOther() {document.getElementsByClassName('login-sns')[0].style.display=\"none\";}";
        v.loadUrl(str1_1);
        v.loadUrl("javascript:hideOther();");
        String str1_2 = "javascript:function hideOther() {document.getElementsByClassName('b_tit')[0].innerHTML=\"免费资料\";}";
        v.loadUrl(str1_2);
        v.loadUrl("javascript:hideOther();");
        String str2 = "javascript:function hideOther() {document.getElementsByClassName('footer')[0].style.display=\"none\"}";
        v.loadUrl(str2);
        v.loadUrl("javascript:hideOther();");

        String str3 = "javascript:function hideOther() {document.getElementsByClassName('art_box wrapper')[2].style.display=\"none\"}";
        v.loadUrl(str3);
        v.loadUrl("javascript:hideOther();");
        String str4 = "javascript:function hideOther() {document.getElementsByClassName('art_box wrapper')[1].style.display=\"none\"}";
        v.loadUrl(str4);
        v.loadUrl("javascript:hideOther();");
        String str5 = "javascript:function hideOther() {document.getElementsByClassName('art_box wrapper')[0].style.display=\"none\"}";
        v.loadUrl(str5);
        v.loadUrl("javascript:hideOther();");
        String str6 = "javascript:function hideOther() {document.getElementsByClassName('fix_mzx xj_module')[0].style.display='none';}";
        v.loadUrl(str6);
        v.loadUrl("javascript:hideOther();");
        String str7 = "javascript:function hideOther() {document.getElementsByClassName('fix-xny')[0].style.display='none';}";
        v.loadUrl(str7);
        v.loadUrl("javascript:hideOther();");
        String str8 = "javascript:function hideOther() {document.getElementsByClassName('')[0].getElementsByTagName('')[0].style.display='none';document.getElementsByClassName('')[0].getElementsByTagName('')[0].style.display='none';}";
        v.loadUrl(str8);
        v.loadUrl("javascript:hideOther();");
        String str9 = "javascript:function hideOther() {var a = document.getElementsByClassName('carditems_list_dd');\n" +
                "        for(var i = 0; i < a.length; i++) {\n" +
                "                a[i].style.display='none';\n" +
                "        }}";
        v.loadUrl(str9);
        v.loadUrl("javascript:hideOther();");
        String str10 = "javascript:function hideOther() {var a = document.getElementsByClassName('news-box');\n" +
                "        for(var i = 0; i < a.length; i++) {\n" +
                "                a[i].style.display='none';\n" +
                "        }}";
        v.loadUrl(str10);
        v.loadUrl("javascript:hideOther();");
        //removeChild 删除节点
        String str11 = "javascript:function hideOther() {document.getElementsByTagName(\"\")[0].removeChild(document.getElementById(\"\"));}";
        v.loadUrl(str11);
        v.loadUrl("javascript:hideOther();");
        //隐藏iframe
        String str12 = "javascript:function hideOther() {var a = document.getElementsByTagName('iframe');\n" +
                "                for(var i = 0; i < a.length; i++) {\n" +
                "                \t   a[i].style.display='none';\n" +
                "                 }\n" +
                "}";
        v.loadUrl(str12);
        v.loadUrl("javascript:hideOther();");

    }
    /**
     * 判断手机是否安装了某个app
     * @param context
     * @param packageName
     * @return
     */
    private boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 双击返回退出
     */
    private void exit() {
        if ((System.currentTimeMillis() - exitTime) > 1000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        isfinish=true;
    }
}
