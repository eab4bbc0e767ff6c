package com.bratenor.qgsq;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.common.util.concurrent.MoreExecutors;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.*;
import okhttp3.mockwebserver.*;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// MainActivity against MockWebServer, answering each path as the test says (404 otherwise).
@RunWith(RobolectricTestRunner.class)
public abstract class Portal extends okhttp3.mockwebserver.Dispatcher {

    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Rule
    public final MockWebServer server = new MockWebServer();
    final Map<String, MockResponse> answers = new HashMap<>();
    MainActivity activity;
    WebView webView;

    // the client that the host sets on OkGo: every request to the given portal, on the calling thread
    static void connect(final HttpUrl portal) {
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                .dispatcher(new okhttp3.Dispatcher(MoreExecutors.newDirectExecutorService()))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        HttpUrl url = chain.request().url().newBuilder().host(portal.host()).port(portal.port()).scheme("http").build();
                        return chain.proceed(chain.request().newBuilder().url(url).build());
                    }
                }).build());
    }

    @Before
    public void connect() {
        server.setDispatcher(this);
        connect(server.url("/"));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        MockResponse answer = answers.get(request.getPath());
        return answer != null ? answer : new MockResponse().setResponseCode(404);
    }

    void answer(String path, String body) {
        answers.put(path, new MockResponse().setBody(body));
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    void start(boolean granted) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1d");
        if (granted) {
            app().grantPermissions(STORAGE);
        }
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = (WebView) ((ViewGroup) activity.findViewById(R.id.content_layout)).getChildAt(0);
    }

    // the request after the start's version query and notice
    RecordedRequest third() throws InterruptedException {
        server.takeRequest();
        server.takeRequest();
        return server.takeRequest();
    }

    MainActivity.JavascriptBridge bridge() {
        return (MainActivity.JavascriptBridge) shadowOf(webView).getJavascriptInterface("android");
    }

    static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
