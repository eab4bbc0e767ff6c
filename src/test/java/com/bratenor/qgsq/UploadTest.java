package com.bratenor.qgsq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

public class UploadTest extends Portal {

    static final String UPLOAD = "/api/resource/upload/uploadFile";
    final List<Object> received = new ArrayList<>();

    <T> ValueCallback<T> page() {
        return new ValueCallback<T>() {
            @Override
            public void onReceiveValue(T value) {
                received.add(value);
            }
        };
    }

    void pick(int requestCode, int resultCode, Intent data) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, resultCode, data);
        ShadowLooper.idleMainLooper();
    }

    Uri file(String name) throws Exception {
        return Uri.fromFile(Files.write(new File(activity.getFilesDir(), name).toPath(), "%PDF".getBytes()).toFile());
    }

    @Test
    public void pickedPicturesReachThePageAsProviderUris() throws Exception {
        start(true);
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", file("a.jpg")));
        data.getClipData().addItem(new ClipData.Item(file("b.jpg")));
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, this.<Uri[]>page(), null);
        pick(188, Activity.RESULT_OK, data);
        Uri[] uris = (Uri[]) received.get(0);
        assertEquals(2, uris.length);
        assertEquals("content://com.bratenor.qgsq.provider" + file("a.jpg").getPath(), uris[0].toString());

        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, this.<Uri[]>page(), null);
        pick(188, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(188, Activity.RESULT_OK, data);
        shadowOf(webView).getWebChromeClient().openFileChooser(this.<Uri>page(), "image/*", "");
        pick(188, Activity.RESULT_OK, new Intent().setData(file("a.jpg")));
        assertArrayEquals(new Object[]{uris, null, Uri.parse(file("a.jpg").getPath())}, received.toArray());
    }

    @Test
    public void pdfIsUploadedWithTheTokenAndHandedToThePage() throws Exception {
        answer(UPLOAD, "{\"code\":\"1\"}");
        start(true);
        bridge().uploadPdf("t0k");
        pick(10000, Activity.RESULT_OK, new Intent().setData(file("f.pdf")));
        RecordedRequest upload = third();
        assertEquals("t0k", upload.getHeader("ttsxauthtoken"));
        assertTrue(upload.getBody().readUtf8().contains("name=\"file\"; filename=\"f.pdf\""));
        assertEquals("getAndroidPDF({\"code\":\"1\"})", shadowOf(webView).getLastEvaluatedJavascript());
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertEquals("上传成功", toast());

        answer(UPLOAD, "{\"code\":\"0\"}");
        String provider = "content://com.bratenor.qgsq.fileprovider";
        bridge().uploadPdf("");
        pick(10000, Activity.RESULT_OK, new Intent().setData(Uri.parse(provider + file("g.pdf").getPath())));
        assertTrue(new File(activity.getCacheDir(), "g.pdf").exists());
        assertEquals("上传失败", toast());
        bridge().uploadPdf("");
        pick(10000, Activity.RESULT_OK, new Intent().setData(file("notes.txt")));
        assertEquals("请上传PDF文件", toast());
        bridge().uploadPdf("");
        pick(10000, Activity.RESULT_OK, new Intent().setData(Uri.parse(provider + "/missing.pdf")));
        assertEquals("获取文件失败", toast());
        assertEquals(4, server.getRequestCount());
    }
}
