package com.bratenor.qgsq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.os.Environment;
import android.widget.ProgressBar;

import com.bratenor.qgsq.dialog.*;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends Portal {

    static final String VERSION = "/api/app/app/lgb/version/queryPage";
    static final String NEWER = "{\"code\":\"1\",\"data\":[{\"number\":\"2.0.0\",\"interlink\":\"http://h/files/app.apk\",\"describe\":\"N\"}]}";

    @Test
    public void loadsThePortalWithTheBridgeAndHidesLoadingOncePageFinished() {
        start(true);
        assertEquals("https://portal.example", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(bridge());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "", null);
        assertNotNull(showing(LoadingDialog.class));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "");
        assertNull(showing(LoadingDialog.class));
    }

    @Test
    public void noticeShowsTheArticleOnlyOnCodeOne() throws Exception {
        answer("/admin/lgArticle/get", "{\"code\":\"1\",\"data\":{\"title\":\"T\",\"content\":\"a\\nb\"}}");
        start(true);
        NoticeDialog notice = showing(NoticeDialog.class);
        assertEquals("T", text(notice.findViewById(R.id.notice_title)));
        assertEquals("a\nb", text(notice.findViewById(R.id.notice_content)));
        server.takeRequest();
        assertEquals("id=456789&type=2", server.takeRequest().getBody().readUtf8());
        notice.dismiss();
        answer("/admin/lgArticle/get", "{\"code\":\"0\"}");
        start(true);
        assertNull(showing(NoticeDialog.class));
    }

    @Test
    public void updateDialogShowsOnlyForAnotherVersion() {
        answer(VERSION, "{\"code\":\"1\",\"data\":[{\"number\":\"1.0.0\"}]}");
        start(true);
        assertNull(showing(UpdateDialog.class));
        answer(VERSION, NEWER);
        start(true);
        assertEquals("2.0.0", text(showing(UpdateDialog.class).findViewById(R.id.update_version)));
        assertEquals("N", text(showing(UpdateDialog.class).findViewById(R.id.update_description)));
    }

    @Test
    public void downloadInstallsOnlyTheSameSignedApp() {
        answer(VERSION, NEWER);
        answer("/files/app.apk", "APK-BYTES");
        start(true);
        String apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk").getPath();
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.bratenor.qgsq";
        archive.signatures = new Signature[]{new Signature("0102")};
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk, archive);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.bratenor.qgsq").signatures = archive.signatures;
        assertEquals(9, ((ProgressBar) clickUpdate().findViewById(R.id.update_progress)).getProgress());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.bratenor.qgsq.fileprovider" + apk, install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotEquals(0, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        archive.signatures = new Signature[]{new Signature("0304")};
        start(true);
        clickUpdate();
        assertEquals("安装失败", toast());
        answers.remove("/files/app.apk");
        start(true);
        clickUpdate();
        assertNull(showing(UpdateDialog.class));
        assertTrue(toast().startsWith("服务异常，状态码：404"));
    }

    @Test
    public void permissionIsAskedFirstAndResumesTheDownloadOnGrant() throws Exception {
        answer(VERSION, NEWER);
        start(false);
        assertEquals(321, shadowOf(activity).getLastRequestedPermission().requestCode);
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertTrue(toast().startsWith("没有获取权限:访问存储权限未授权"));
        assertEquals(0, server.getRequestCount());

        app().grantPermissions(STORAGE);
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        app().denyPermissions(STORAGE);
        clickUpdate();
        assertEquals(1, server.getRequestCount());
        app().grantPermissions(STORAGE);
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        server.takeRequest();
        assertEquals("/files/app.apk", server.takeRequest().getPath());
    }

    private void answerPermissions(int result) {
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 321, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result}));
        ShadowLooper.idleMainLooper();
    }

    private static UpdateDialog clickUpdate() {
        UpdateDialog dialog = showing(UpdateDialog.class);
        dialog.findViewById(R.id.update_button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }
}
