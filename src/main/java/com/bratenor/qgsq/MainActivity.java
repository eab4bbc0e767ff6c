/*
 * Hosts a full-screen web portal inside a native shell and adds the native features the page
 * relies on. onCreate builds the web view, then checks storage permission; once storage is
 * available it creates a local folder, checks for an app update and, on the first path only, shows
 * a notice fetched from a server. The page reaches native code through a bridge object: it can
 * open a details screen, read the device id, and start a PDF upload whose result is passed back
 * into the page by calling a script function. File choosers started by the page go through an
 * image picker, and the picker result returns through onActivityResult. Update downloads are
 * checked against this app's package name and signatures before the installer is launched, and
 * HTTP requests are tagged with the activity so onDestroy can cancel them.
 */
package com.bratenor.qgsq;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bratenor.qgsq.dialog.LoadingDialog;
import com.bratenor.qgsq.dialog.NoticeDialog;
import com.bratenor.qgsq.dialog.UpdateDialog;
import com.bratenor.qgsq.bean.ApkBean;
import com.bratenor.qgsq.util.AppUtils;
import com.bratenor.qgsq.util.FilePathUtils;
import com.bratenor.qgsq.util.WebEnvInitializer;
import com.bratenor.qgsq.util.WebViewHelper;
import com.bratenor.qgsq.status_utils.StatusBarUtils;
import com.bratenor.qgsq.ui.activity.DetailsActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * 文件路径选择
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Only one of the two chooser callbacks is filled per request. onActivityResult answers the
     * array form first, and each callback is set to null after it is answered so the next chooser
     * starts clean.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;

    /**
     * 文件绝对路径
     */
    private String qgsqDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "QGSQ";
    /**
     * 上一次点击时间
     */
    private long lastBackPressTime = 0;
    /**
     * apk下载地址
     */
    private String downloadUrl = null;
    /**
     * Created in initWebView and destroyed in onDestroy. Key handling, uploads and page callbacks
     * all assume it is non-null, which holds once onCreate has run.
     */
    private X5WebView webView;
    private LoadingDialog loadingDialog;
    private LinearLayout contentLayout;
    /**
     * Set only by showUpdateDialog. The downloadApk callbacks write progress into it without a
     * null check, so a download is only started from paths that follow an update dialog.
     */
    private UpdateDialog updateDialog;

    /**
     * Read before initViews so the bridge and DetailsActivity already have a value when the first
     * page loads.
     */
    private String androidId;

    /**
     * Called just before the first loadUrl, so the portal always starts with no cached pages, no
     * back history and no old WebView database files. A failed database delete is only logged, so
     * startup continues.
     */
    private void clearWebCache() {
        webView.clearCache(true);
        webView.clearHistory();//清除历史记录
        webView.clearMatches();//清除匹配项
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 下载须知
     */
    private void loadArticle() {
        // Posts a fixed id and type. A notice dialog appears only when the reply has code "1" and
        // a data object. Any parse failure or HTTP error is dropped without a message.
        PostRequest<String> request = OkGo.<String>post("http://203.0.113.10:40002/admin/lgArticle/get")
                .tag(this)
                .params("id", "456789")
                .params("type", "2");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    // Turns each two-character sequence backslash-n in the raw reply text into a
                    // real newline before parsing, so line breaks reach the dialog content.
                    result = result.replace("\\n", "\n");
                    JSONObject jsonObject = new JSONObject(result);

                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            String title = data.getString("title");
                            String content = data.getString("content");
                            NoticeDialog noticeDialog = new NoticeDialog(MainActivity.this);
                            noticeDialog.show();
                            noticeDialog.setNoticeTitle(title);
                            noticeDialog.setNoticeContent(content);
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }


    /**
     * contentLayout has to be looked up before initWebView, because the new web view is added to
     * it as a child.
     */
    private void initViews() {
        contentLayout = findViewById(R.id.content_layout);
        StatusBarUtils.setStatusBarTranslucent(this, false);
        StatusBarUtils.setStatusBarDarkText(this, false);
        loadingDialog = new LoadingDialog(this, null);
        initWebView();
    }

    /**
     * Order matters here. The web environment is initialised before the view is built, and the
     * clients, bridge and settings are attached before loadUrl, so the first page already sees
     * them. The cache is cleared before the first load.
     */
    private void initWebView() {
        WebEnvInitializer.init(this);
        webView = new X5WebView(this, null);
        contentLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new MainWebViewClient());
        webView.setWebChromeClient(chromeClient);
        // The page calls the JavascriptBridge methods through the global name "android".
        webView.addJavascriptInterface(new JavascriptBridge(), "android");
        WebViewHelper.configure(this, webView);
        clearWebCache();
        webView.loadUrl("https://portal.example");
    }

    /**
     * Built by a field initializer, so it exists before onCreate calls initWebView and hands it to
     * the view.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The alert is confirmed as soon as the dialog is shown, so page script continues
            // without waiting for the button to be pressed.
            result.confirm();
            return true;
        }

        //For Android 5.0+
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true means this class must answer filePathCallback later. onActivityResult
            // does that for request code 188.
            uploadCallbackArray = filePathCallback;
            openPictureSelector();
            return true;
        }

        //For Android 4.1
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Older chooser hook that takes a single Uri. It is answered through the single-value
            // branch of onActivityResult.
            uploadCallback = uploadMsg;
            openPictureSelector();
        }
    };

    /**
     * 打开图片选择器
     */
    private void openPictureSelector() {
        // Opens the gallery for images only and applies the picker settings. The result comes back
        // to onActivityResult with request code 188.
        PictureSelectionModel selectionModel = PictureSelector.create(MainActivity.this)
                .openGallery(PictureMimeType.ofImage());
        selectionModel.theme(R.style.picture_WeChat_style);
        selectionModel.c(9);
        selectionModel.d(1);
        selectionModel.b(4);
        selectionModel.g(2);
        selectionModel.f(false);
        selectionModel.g(false);
        selectionModel.c(false);
        selectionModel.d(true);
        selectionModel.e(false);
        selectionModel.b(false);
        selectionModel.a(false);
        selectionModel.h(true);
        selectionModel.a(160, 160);
        selectionModel.e(100);
        selectionModel.f(600);
        selectionModel.forResult(188);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // 188 is the picker request code and 10000 is the document request sent by uploadPdf. Any
        // other code is ignored.
        if (requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(intent);
            // If no chooser is waiting (for example, after the activity was recreated), the picker
            // result is discarded.
            if (null == uploadCallback && null == uploadCallbackArray) {
                return;
            }
            if (uploadCallbackArray != null) {
                handleSelectedMedia(requestCode, resultCode, intent, result);
            } else if (uploadCallback != null) {
                if (result != null && result.size() > 0) {
                    // The single-value callback gets only the first picked item, with its raw path
                    // parsed as a Uri. Any further items are dropped.
                    uploadCallback.onReceiveValue(Uri.parse(result.get(0).getPath()));
                } else {
                    uploadCallback.onReceiveValue(null);
                }
                uploadCallback = null;
            }
        } else if (requestCode == 10000) {
            // A null intent, as on cancel, does nothing, so the page gets no callback for this
            // upload.
            if (intent != null) {
                try {
                    Uri fileUri = intent.getData();
                    // Two resolvers are tried in turn. The toast appears only when both give an
                    // empty path.
                    String filePath = FilePathUtils.getFilePath(this, fileUri);
                    if (TextUtils.isEmpty(filePath)) {
                        filePath = FilePathUtils.getFilePathFallback(this, fileUri);
                        if (TextUtils.isEmpty(filePath)) {
                            Toast.makeText(MainActivity.this, "获取文件失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The suffix test is case-sensitive, so "report.PDF" is rejected with the
                    // "please upload PDF" toast. A path that ends in .pdf but no longer exists is
                    // ignored without a message.
                    if (filePath.endsWith(".pdf")) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            uploadPdfFile(file);
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "请上传PDF文件", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "获取文件失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is set up before setContentView, and androidId is read before initViews
        // so the bridge can return it.
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this);
        setContentView(R.layout.activity_main);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        initViews();
        // When permission still has to be requested, folder creation and checkUpdate run later, in
        // the grant branch of onRequestPermissionsResult. loadArticle runs only on this direct
        // path.
        if (AppUtils.needsStoragePermission(this)) {
            AppUtils.requestStoragePermission(this);
        } else {
            File f = new File(qgsqDir);
            if (!f.exists()) {
                // mkdir makes only the last folder level and its result is not checked. Later code
                // does not depend on the folder here.
                f.mkdir();
            }
            checkUpdate();
            loadArticle();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears cookies and web storage on every destroy, so the next launch starts logged out.
        // Both SDK branches remove session and all cookies and differ only in how they flush.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        }
        WebStorage.getInstance().deleteAllData();
        // Cancels every request tagged with this activity, so their callbacks do not touch dialogs
        // or the web view after it is destroyed.
        OkGo.getInstance().cancelTag(this);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //能返回时返回上级页面，首页和登录页需再按一次才退出
                if (webView.canGoBack()) {
                    String url = webView.getUrl();
                    // These two addresses are exact string matches, so a query string or trailing
                    // difference falls into goBack instead.
                    if (url.equals("https://portal.example/#/") || url.equals("https://portal.example/#/login")) {
                        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                            finish();
                            return true;
                        }

                        lastBackPressTime = System.currentTimeMillis();
                        Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                    } else {
                        webView.goBack();
                    }
                    return false;
                } else {
                    if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                        finish();
                        return true;
                    }

                    lastBackPressTime = System.currentTimeMillis();
                    Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Set when the update button needs storage permission first. The grant handler reads it to
     * start the download after the grant.
     */
    private boolean pendingDownload = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 321:
                boolean allPermissionWasGranted = true;
                String noStr = "";
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        continue;
                    } else {
                        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                            noStr = "访问存储权限未授权";
                        }
                        allPermissionWasGranted = false;
                        break;
                    }
                }
                if (!allPermissionWasGranted) {
                    Toast.makeText(this, "没有获取权限:" + noStr + "\nAPP更新功能将无法正常使用", Toast.LENGTH_SHORT).show();
                    return;
                }
                File f = new File(qgsqDir);
                if (!f.exists()) {
                    f.mkdir();
                }
                // A download asked for before the grant starts first. checkUpdate then runs on
                // every grant, the same as the direct path in onCreate.
                if (pendingDownload) {
                    downloadApk();
                }
                checkUpdate();
                break;
        }
    }


    /**
     * 处理图片选择结果
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleSelectedMedia(int requestCode, int resultCode, Intent data, List<LocalMedia> result) {
        // Answers the array chooser. On RESULT_OK with items, each picked path becomes a content
        // Uri under the authority made from the package name plus ".provider", for example
        // "com.bratenor.qgsq.provider". Cancel or an empty pick sends null, so the page can open a
        // chooser again.
        if (requestCode == 188) {
            if (uploadCallbackArray != null) {
                if (resultCode == RESULT_OK) {
                    if (data != null && result.size() > 0) {
                        Uri[] uris = new Uri[result.size()];
                        for (int i = 0; i < result.size(); i++) {
                            File file = new File(result.get(i).getPath());
                            uris[i] = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                        }
                        uploadCallbackArray.onReceiveValue(uris);
                    } else {
                        uploadCallbackArray.onReceiveValue(null);
                    }
                } else {
                    uploadCallbackArray.onReceiveValue(null);
                }
                // Cleared whatever the outcome, so a later result with no chooser waiting stops at
                // the null check in onActivityResult.
                uploadCallbackArray = null;
            }
        }
    }


    /**
     * Sends the file as a multipart part named "file". The auth header comes from the common
     * headers that uploadPdf set before opening the document picker.
     */
    private void uploadPdfFile(File file) {
        PostRequest<String> request = OkGo.<String>post("https://portal.example/api/resource/upload/uploadFile")
                .tag(this)
                .params("file", file);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // The raw response text is placed directly as the argument of the page
                        // function getAndroidPDF, so the page receives the parsed JSON object. The
                        // success toast appears once the script call returns.
                        webView.evaluateJavascript("getAndroidPDF(" + result + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Toast.makeText(MainActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(MainActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(MainActivity.this, "作品上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 是否有更新
     */
    private void checkUpdate() {
        // Takes the first entry of the version list and compares its number with the installed
        // version name by plain string inequality. Any difference, including an older or
        // differently formatted number such as "1.2" against "1.2.0", opens the update dialog.
        PostRequest<String> request = OkGo.<String>post("https://portal.example/api/app/app/lgb/version/queryPage")
                .tag(this);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    Gson gson = new Gson();
                    ApkBean bean = gson.fromJson(result, ApkBean.class);
                    if (bean != null && "1".equals(bean.getCode())) {
                        List<ApkBean.DataBean> dataBeans = bean.getData();
                        if (dataBeans != null && dataBeans.size() > 0) {
                            ApkBean.DataBean dataBean = dataBeans.get(0);
                            String currentVersionName = AppUtils.getVersionName(MainActivity.this);
                            String newVersionName = dataBean.getNumber();
                            if (!currentVersionName.equals(newVersionName)) {
                                // Saved for downloadApk, which reads this field later rather than
                                // taking a parameter.
                                downloadUrl = dataBean.getInterlink();
                                showUpdateDialog(dataBean.getDescribe(), dataBean.getNumber());
                            }
                        }
                    }
                } catch (Exception exception) {
                }
            }
        });
    }


    /**
     * 显示更新
     */
    private void showUpdateDialog(String message, String newVerName) {
        // The version name is set after show(). Each call creates a new dialog and replaces the
        // reference that the download callbacks use.
        updateDialog = new UpdateDialog(MainActivity.this);
        updateDialog.setDescription(message);
        updateDialog.show();
        updateDialog.setVersionName(newVerName);
        updateDialog.setOnUpdateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without storage permission the download is deferred. pendingDownload tells the
                // permission result handler to start it.
                if (AppUtils.needsStoragePermission(MainActivity.this)) {
                    pendingDownload = true;
                    AppUtils.requestStoragePermission(MainActivity.this);
                } else {
                    downloadApk();
                }
            }
        });
    }

    /**
     * 下载安装
     */
    private void downloadApk() {
        // Downloads from the address saved by checkUpdate. Progress, errors and completion are all
        // shown through updateDialog.
        GetRequest<File> request = OkGo.<File>get(downloadUrl).tag(this);
        request.execute(new FileCallback() {
            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Byte counts are long values cast to int, so files over Integer.MAX_VALUE bytes
                // would wrap to negative values in the progress bar.
                updateDialog.setMaxProgress((int) progress.totalSize);
                updateDialog.setProgress((int) progress.currentSize);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                updateDialog.dismiss();
                Toast.makeText(MainActivity.this, "服务异常，状态码：" + response.code() + "\n具体错误：" + response.message() + "\n地址：" + downloadUrl, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                updateDialog.showProgress();
            }

            @Override
            public void onSuccess(Response<File> response) {
                try {
                    updateDialog.dismiss();
                    // The installer is started only when the downloaded archive has this app's
                    // package name and identical signatures.
                    if (!isSameAppAndSigner(response.body())) {
                        Toast.makeText(MainActivity.this, "安装失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From Android N on, the file is shared as a content Uri under the
                    // "com.bratenor.qgsq.fileprovider" authority with a read grant, because plain
                    // file Uris cannot be passed to other apps there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.bratenor.qgsq.fileprovider", response.body());
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//兼容Android 8.0
                        if (!getPackageManager().canRequestPackageInstalls()) {
                            Intent installIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);//跳转到允许安装应用的级别的设置界面
                            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(installIntent);
                            return;
                        }
                    } else {
                        // Below N the installer is given a plain file Uri.
                        intent.setDataAndType(Uri.fromFile(response.body()), "application/vnd.android.package-archive");
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "安装失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 安装包与当前应用包名及签名一致
     */
    private boolean isSameAppAndSigner(File apk) throws PackageManager.NameNotFoundException {
        // Returns false when the file is missing or unreadable as a package, has no signatures, or
        // names another package. Otherwise it compares the signature arrays element by element, so
        // a different signer, or a different number of signers, gives false. A
        // NameNotFoundException from the own-package lookup goes to the caller, which shows
        // "install failed".
        if (apk == null || !apk.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
    }

    /**
     * Methods exposed to page script under the name "android".
     */
    public class JavascriptBridge {

        @JavascriptInterface
        public void openDetails(String token, String id) {
            // The token is added to OkGo's global common headers, so every later request from the
            // app carries it, including uploadPdfFile.
            OkGo.getInstance().addCommonHeaders(new HttpHeaders("ttsxauthtoken", token));
            Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("androidId", androidId);
            startActivity(intent);
        }

        @JavascriptInterface
        public String transmissionId() {
            // Returns the ANDROID_ID read in onCreate, or null if the system gave none.
            return androidId;
        }

        @JavascriptInterface
        public void uploadPdf(String token) {
            OkGo.getInstance().addCommonHeaders(new HttpHeaders("ttsxauthtoken", token));
            // Any openable file can be picked here. The PDF check happens when request code 10000
            // comes back in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 10000);
        }
    }

    private class MainWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            //当页面加载完整后执行的操作
            loadingDialog.hideLoading();
            // Set after every page finish, so the web content resizes above the soft keyboard.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        /**
         * 指示主机应用程序页面已经开始加载。
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //页面开始加载执行的操作
            loadingDialog.show();

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Shown for any failed resource, not only the main page, so one broken image can also
            // show this toast.
            Toast.makeText(MainActivity.this, "网页加载出错！", Toast.LENGTH_LONG).show();
        }


        /**
         * 证书校验失败时取消加载。
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load, with no prompt and no way to continue.
            sslErrorHandler.cancel();
        }


        /**
         * 拦截微信链接，交给系统打开。
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url == null) {
                return false;
            }
            // The scheme check ignores case. The link is handed to the system, and startActivity
            // throws ActivityNotFoundException when no installed app handles the scheme.
            if (url.toLowerCase().startsWith("weixin://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return false;
        }

        /**
         * 资源加载时回调，交由默认处理
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // Every request is passed to the default handling unchanged.
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

}
