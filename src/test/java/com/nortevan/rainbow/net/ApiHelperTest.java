/*
 * Checks the API path end to end: a real JDK HttpServer on a loopback port answers with canned
 * envelopes, the app is pointed at it through the PROPERTY_API_BASE system property, and each test
 * calls a net/api method with an Answer listener. The listener runs on the main looper, so waitFor
 * idles that looper until the listener sets done. The answers map and the request log are shared
 * with the server's handler thread, which is why both use concurrent collections. Separate tests
 * cover success with an object, success with a list (including the token request and JSON cache),
 * failure with a code, and success with null data.
 */
package com.nortevan.rainbow.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nortevan.rainbow.manager.DaoManager;
import com.nortevan.rainbow.model.StartBanner;
import com.nortevan.rainbow.model.Teacher;
import com.nortevan.rainbow.net.api.LoadingApi;
import com.nortevan.rainbow.net.api.TeacherApi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The path every screen's data takes: a net/api call through ApiHelper and the Volley queue, sent
 * by the "rainbow.api.base" setting to an HTTP server on a loopback port, and the server's
 * envelope turned into the model or into onFailure.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    /**
     * The success envelope; %s is replaced with the raw JSON of data, for example "null" for an
     * empty result.
     */
    private static final String OK = "{\"success\":true,\"code\":\"0\",\"message\":\"\",\"data\":%s}";

    private HttpServer mServer;
    /** answer body by request path */
    private final Map<String, String> mAnswers = new ConcurrentHashMap<>();
    /** "METHOD uri" of each request the server got */
    private final List<String> mRequests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS choose a free port, which is read back below to build the base URL.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/restapi/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                mRequests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                // Looked up by path only, so a query string such as ?page=1&size=20 does not
                // change which answer is sent.
                String body = mAnswers.get(exchange.getRequestURI().getPath());
                byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                // A path with no stored answer gets an empty body; -1 tells HttpServer there is no
                // response body at all.
                exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        mServer.start();
        // Must be set before the first call so the requests go to this server rather than the
        // usual host.
        System.setProperty(VolleyRequestSingleton.PROPERTY_API_BASE,
                "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + mServer.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Cleared after each test so that a later test does not send requests to a server that is
        // already stopped.
        System.clearProperty(VolleyRequestSingleton.PROPERTY_API_BASE);
        mServer.stop(0);
    }

    @Test
    public void objectAndListAnswersAreParsedIntoModels() {
        mAnswers.put("/restapi/loading/getStartBanner", String.format(OK,
                "{\"id\":7,\"bannerType\":4,\"bannerUrl\":\"http://img.example/b7.png\",\"relationInfo\":\"钢琴考级\",\"channel\":\"\"}"));
        Answer<StartBanner> banner = new Answer<>();
        LoadingApi.getStartBanner(banner);
        waitFor(banner);
        // A null code means onSuccess ran, because only onFailure sets it.
        assertNull(banner.code);
        assertEquals(7, banner.data.id);
        assertEquals(4, banner.data.bannerType);
        assertEquals("钢琴考级", banner.data.relationInfo);
        assertTrue(mRequests.contains("GET /restapi/loading/getStartBanner"));

        mAnswers.put("/restapi/teacher/getTeachers", String.format(OK,
                "[{\"id\":1,\"name\":\"王老师\",\"title\":\"教授\",\"passportId\":9},{\"id\":2,\"name\":\"李老师\"}]"));
        // With no token stored yet, a list request first asks for a new account, then goes out.
        mAnswers.put("/restapi/account/createNew", String.format(OK, "{\"accessToken\":\"t1\",\"passportId\":5}"));
        Answer<List<Teacher>> teachers = new Answer<>();
        TeacherApi.getTeachers(1, 20, teachers);
        waitFor(teachers);
        assertNull(teachers.code);
        assertTrue(mRequests.contains("POST /restapi/account/createNew"));
        assertEquals(2, teachers.data.size());
        assertEquals("王老师", teachers.data.get(0).name);
        assertEquals(9, teachers.data.get(0).passportId);
        assertEquals(2, teachers.data.get(1).id);
        // Both page arguments go out as query parameters on a GET.
        assertTrue(mRequests.contains("GET /restapi/teacher/getTeachers?page=1&size=20"));

        // The list answer is also kept, whole, in the JSON cache under the URL as written.
        String cached = null;
        // The cache entry may not be written yet when the listener fires, so the lookup is polled
        // for up to 10 seconds, 20 ms apart.
        for (long end = System.currentTimeMillis() + 10000; cached == null && System.currentTimeMillis() < end; ) {
            // The cache key is the api.musiclesson.example URL, not the loopback one, with "null"
            // on the end, so it must match character for character.
            cached = DaoManager.queryJsonCacheContent(
                    "https://api.musiclesson.example/restapi/teacher/getTeachers?page=1&size=20null");
            sleep();
        }
        assertNotNull(cached);
        assertTrue(cached.contains("李老师"));
    }

    @Test
    public void unsuccessfulAnswerReachesOnFailureWithServerCodeAndMessage() {
        mAnswers.put("/restapi/loading/getStartBanner",
                "{\"success\":false,\"code\":\"-20\",\"message\":\"余额不足，请先充值\",\"data\":null}");
        Answer<StartBanner> answer = new Answer<>();
        LoadingApi.getStartBanner(answer);
        waitFor(answer);
        assertNull(answer.data);
        // The server's code string is passed through to the listener unchanged.
        assertEquals("-20", answer.code);
        assertEquals("余额不足，请先充值", answer.message);
    }

    @Test
    public void successWithoutDataIsReportedAsNoMoreData() {
        mAnswers.put("/restapi/loading/getStartBanner", String.format(OK, "null"));
        Answer<StartBanner> answer = new Answer<>();
        LoadingApi.getStartBanner(answer);
        waitFor(answer);
        assertNull(answer.data);
        // ERROR_NULL_DATA + "" turns the int constant into the string form that onFailure
        // receives.
        assertEquals(ApiHelper.ERROR_NULL_DATA + "", answer.code);
    }

    /** Volley answers on the main looper: run it until the listener has been called. */
    private static void waitFor(Answer<?> answer) {
        // Idles the main looper, which runs the posted Volley callbacks, until the listener has
        // run or 20 seconds have passed.
        for (long end = System.currentTimeMillis() + 20000; !answer.done && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue("no answer reached the listener", answer.done);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared, so the interruption is not
            // lost.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Records whichever callback ran; done is set last so the fields are filled when waitFor sees
     * it.
     */
    private static class Answer<T> implements ResponseListener<T> {
        boolean done;
        T data;
        String code;
        String message;

        @Override
        public void onSuccess(T bean) {
            data = bean;
            done = true;
        }

        @Override
        public void onFailure(String code, String errorMsg) {
            this.code = code;
            message = errorMsg;
            done = true;
        }
    }
}
