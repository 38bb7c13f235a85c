/*
 * Makes real HTTP round trips against a local JDK HttpServer, sending through CCSDKHttpEnginer and
 * storing each callback as a string in answers. Callbacks arrive on the main looper, so await
 * sleeps and idles it until enough have come. hits counts requests per path, which shows retries
 * and shared downloads; it is static, so tests that read it clear it first.
 */
package com.valnetec.android.http;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valnetec.sdkmodel.http.CCBaseSDKResponseHandler;
import com.valnetec.sdkmodel.http.CCHttpURLs;
import com.valnetec.sdkmodel.http.CCSDKDownloadHttpGet;
import com.valnetec.sdkmodel.http.CCSDKDownloadResponseHandler;
import com.valnetec.sdkmodel.http.CCSDKHttpEnginer;
import com.valnetec.sdkmodel.http.CCSDKHttpPost;
import com.valnetec.sdkmodel.http.CCSDKStandardHttpPost;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CCHttpEngineTest {
    private static HttpServer server;
    private static String base;
    private static final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final List<String> answers = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws IOException {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /echo answers with the method and the raw request body, so each test can see exactly
        // what was sent.
        server.createContext("/echo", ex -> reply(ex, 200, ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        // /enc answers with status 212 and a ckEncode body, which the client must decode.
        server.createContext("/enc", ex -> reply(ex, 212, CCHttpURLs.ckEncode("{\"res\":\"secret\"}")));
        server.createContext("/fail", ex -> reply(ex, 500, ""));
        server.createContext("/file", ex -> reply(ex, 200, "x".repeat(100)));
        // /file serves 100 bytes and /small 24 bytes for the download test.
        server.createContext("/small", ex -> reply(ex, 200, "x".repeat(24)));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        // Counted before replying, so every attempt is recorded, retries included.
        hits.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
        byte[] bytes = body.getBytes(UTF_8);
        // -1 tells HttpServer there is no body; 0 would mean chunked encoding.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private void send(CCHttpRequest request) {
        CCSDKHttpEnginer.sendNetworkRequest(request, new CCBaseSDKResponseHandler() {
            @Override
            public void onCallBack(int errorCode, String responseString) {
                // Stored as "code:body", so "0:GET " is code 0 with the body "GET ".
                answers.add(errorCode + ":" + responseString);
            }
        });
    }

    /**
     * Downloads are stored as "path status:result".
     */
    private void download(String path, File file) {
        CCSDKHttpEnginer.SendDownloadNetWorkRequest(new CCSDKDownloadHttpGet(base + path, file.getPath()), new CCSDKDownloadResponseHandler() {
            @Override
            public void onCallBack(int status, int result) {
                answers.add(path + " " + status + ":" + result);
            }
        });
    }

    /** Runs the main looper, where the answers arrive, until n have come. */
    private void await(int n) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 seconds, then the exact count is checked, so
        // extra callbacks fail the test too.
        for (int i = 0; i < 1000 && answers.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(n, answers.size());
    }

    @Test
    public void requestsAnswerOnTheMainLooper() throws Exception {
        File file = File.createTempFile("post", ".txt");
        Files.writeString(file.toPath(), "file body");
        List<NameValuePair> pairs = List.of(new BasicNameValuePair("a", "1 2"), new BasicNameValuePair("b", "é"));
        // A GET sends no body, so the echo is "GET " with a trailing space.
        send(new CCHttpGet(base + "/echo"));
        send(new CCSDKHttpPost(base + "/echo", pairs));
        send(new CCSDKHttpPost(base + "/echo", new JSONObject("{\"k\":\"v\"}")));
        send(new CCSDKHttpPost(base + "/echo", file.getPath()));
        send(new CCSDKHttpPost(base + "/echo", "raw".getBytes(UTF_8)));
        // CCSDKHttpPost sends pairs unencoded ("a=1 2&b=é") while CCSDKStandardHttpPost
        // form-encodes them ("a=1+2&b=%C3%A9").
        send(new CCSDKStandardHttpPost(base + "/echo", pairs));
        // The 212 body comes back decoded as the original JSON.
        send(new CCHttpGet(base + "/enc"));
        await(7);
        // Compared as a set because the request threads may finish in any order.
        assertEquals(Set.of("0:GET ", "0:POST a=1 2&b=é", "0:POST {\"k\":\"v\"}", "0:POST file body", "0:POST raw",
                "0:POST a=1+2&b=%C3%A9", "0:{\"res\":\"secret\"}"), Set.copyOf(answers));
        // Every finished task has called complete and left mTasks.
        assertTrue(CCHttpEngine.getEngine().mTasks.isEmpty());
        // Neither the decoded secret nor any echoed POST body may appear in the log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("secret") || l.msg.contains("POST ")));
    }

    @Test
    public void failuresAreRetriedThenReported() throws Exception {
        hits.clear();
        send(new CCHttpGet(base + "/fail"));
        // Nothing listens on port 1, so there is no HTTP status; the failure is reported as 400.
        send(new CCHttpGet("http://127.0.0.1:1/"));
        await(2);
        assertEquals(Set.of("500:", "400:"), Set.copyOf(answers));
        // /fail is tried 3 times, matching CCHttpRequest.RETRY_COUNT, before the 500 is reported.
        assertEquals(3, (int) hits.get("/fail"));
    }

    @Test
    public void downloadsAreSavedAndShared() throws Exception {
        hits.clear();
        File saved = File.createTempFile("down", ".bin");
        download("/file", saved);
        // The same URL and file twice: both callbacks report success, but the server is hit only
        // once.
        download("/file", saved);
        download("/small", File.createTempFile("small", ".bin"));
        download("/fail", File.createTempFile("fail", ".bin"));
        await(4);
        assertEquals(List.of("/file 0:0", "/file 0:0"), answers.stream().filter(a -> a.startsWith("/file")).toList());
        // /small reports status 0 yet result -1; /fail reports 500 and -1.
        assertTrue(answers.containsAll(List.of("/small 0:-1", "/fail 500:-1")));
        assertEquals(1, (int) hits.get("/file"));
        // The saved file holds all 100 bytes.
        assertEquals(100, saved.length());
    }
}
