/*
 * Checks how SingleRepository turns failed HTTP calls into ApiResult messages of the form
 * "[status] text". One test uses the error answers of the StandIn server. The others point a
 * Retrofit ImageApi at a local JDK HttpServer that replies from a queue of canned answers, taking
 * one per request. The queue's order is therefore the order of responses a call sees. The retry
 * test queues a 503 and then a 200, so "ok" shows that the call went back to the server after the
 * 503.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.api.ImageApi;
import app.api.UploadRequestBody;
import app.api.typeref.ImageResultType;
import app.api.SingleRepository;
import app.ui.Holder;
import app.ui.support.Strings;
import app.upload.ApiResult;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

import okhttp3.MediaType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import c.g.a.c.w.AppHelpers;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class ApiErrorTest {
    private SingleRepository repository;
    private HttpServer fake;
    /** Answers of the fake server, in order: status, then one header line or "", then the body. */
    private final Deque<String[]> answers = new ArrayDeque<>();

    @Before
    public void start() throws IOException {
        RuntimeEnvironment.getApplication();
        StandIn.SERVER.port();
        repository = SingleRepository.Companion.getInstance();
        // Port 0 lets the system pick a free port, which getImageFromFake reads back.
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            // Each request takes the next queued answer.
            String[] answer = answers.poll();
            if (!answer[1].isEmpty()) {
                // A header line such as "X-RateLimit-UserRemaining: 0" is split on ": " into name
                // and value.
                exchange.getResponseHeaders().set(answer[1].split(": ")[0], answer[1].split(": ")[1]);
            }
            byte[] body = answer[2].getBytes(StandardCharsets.UTF_8);
            // The status is the answer's first field, and the declared length is the byte count of
            // its UTF-8 body.
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
    }

    @After
    public void stop() {
        fake.stop(0);
    }

    private String getImageFromFake() {
        ImageApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + fake.getAddress().getPort())
                .client(AppHelpers.okHttpClient()).build().create(ImageApi.class);
        ApiResult error = new ApiResult();
        // Returns "ok" when execute yields a result, and otherwise the message it wrote into
        // error.
        Object result = repository.execute(new ImageResultType().getType(), new Holder<>(api.getImage("Client-ID x", "id")), error, true);
        return result == null ? error.message : "ok";
    }

    @Test
    public void standInErrorShapesReachTheCaller() {
        ApiResult error = new ApiResult();
        assertNull(repository.getImage("missing", error));
        // A 404 carries the server's text after the status in brackets.
        assertEquals("[404] Unable to find an image with the id, missing", error.message);
        UploadRequestBody notAnImage = new UploadRequestBody(MediaType.get("image/*"), new byte[] {1, 2, 3}, (total, current) -> { });
        assertNull(repository.execute(new ImageResultType().getType(),
                new Holder<>(AppHelpers.imageApi().uploadImageFile(repository.getAuthorization(0), notAnImage, null)), error, true));
        // Three bytes that are not an image are refused with a 400.
        assertEquals("[400] File type invalid (1)", error.message);
        assertNull(repository.execute(new ImageResultType().getType(), new Holder<>(AppHelpers.imageApi().getImage(null, "missing")), error, true));
        // A call with no authorization gives a 401.
        assertEquals("[401] Authentication required", error.message);
    }

    @Test
    public void errorsListShapeAndUnknownBodies() {
        answers.add(new String[] {"400", "", "{\"errors\":[{\"id\":\"1\",\"code\":\"400\",\"status\":\"Bad\",\"detail\":\"Bad request detail\"}]}"});
        assertEquals("[400] Bad request detail", getImageFromFake());
        answers.add(new String[] {"403", "", "{\"something\":1}"});
        // A body with neither "data" nor "errors" maps to Strings.unrecognizedResult.
        assertEquals("[403] " + Strings.unrecognizedResult, getImageFromFake());
        answers.add(new String[] {"403", "", ""});
        // An empty error body gets its own message.
        assertEquals("[403] Error response body is empty.", getImageFromFake());
    }

    @Test
    public void serverErrorIsRetriedUntilItSucceeds() {
        answers.add(new String[] {"503", "", "busy"});
        answers.add(new String[] {"200", "", "{\"data\":{\"id\":\"id\",\"link\":\"http://x/id.png\"},\"success\":true,\"status\":200}"});
        assertEquals("ok", getImageFromFake());
    }

    @Test
    public void exhaustedRateLimitIsReportedWithoutRetry() {
        answers.add(new String[] {"429", "X-RateLimit-UserRemaining: 0", "{\"errors\":[{\"detail\":\"Too Many Requests\"}]}"});
        // UserRemaining of 0 gives Strings.apiExhausted. Only one answer is queued, so a second
        // request would find none.
        assertEquals("[429] " + Strings.apiExhausted, getImageFromFake());
    }
}
