/*
 * Tests TaskManger and CommonModel against a loopback HttpServer. setUp starts the server with
 * three routes: /echo replies with JSON describing the request it got, /bad replies with HTML, and
 * /slow blocks until the test releases it. setUp also initializes TaskManger with a DataProcessor
 * that records the errors it is given. Each test submits a model with a Back callback and then
 * runs the main looper through await, because replies are posted there. tearDown releases any
 * blocked /slow handler before stopping the server.
 */
package com.lornelio.xbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.TaskManger;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.DataProcessor;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.qk.model.CommonModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** TaskManger against a loopback HTTP server that echoes what it received. */
@RunWith(RobolectricTestRunner.class)
public class TaskMangerTest {

    /**
     * Its four fields match the keys the /echo handler writes, and the tests expect each reply to
     * arrive parsed into this type.
     */
    public static class Echo {
        public String method;
        public String query;
        public String type;
        public String body;
    }

    /**
     * Records the outcome of one request, and the tests poll these fields; onStart does nothing.
     */
    static class Back extends RequestBack<Echo> {
        Echo data;
        ERR err;
        boolean cancelled;

        @Override
        public void onFailed(ERR err) {
            this.err = err;
        }

        @Override
        public void onSuccess(Echo data) {
            this.data = data;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onCancel() {
            cancelled = true;
        }
    }

    private HttpServer server;
    private String base;
    /**
     * Handler threads of the cached pool write to these lists while the test thread reads them,
     * hence CopyOnWriteArrayList.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final List<ERR> processorErrs = new CopyOnWriteArrayList<>();
    /**
     * The /slow handler counts down slowArrived when it is entered, then waits on slowRelease, so
     * a test can act while that request is still in flight.
     */
    private final CountDownLatch slowArrived = new CountDownLatch(1);
    private final CountDownLatch slowRelease = new CountDownLatch(1);

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when base is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            JSONObject echo = new JSONObject();
            echo.put("method", ex.getRequestMethod());
            echo.put("query", ex.getRequestURI().getRawQuery());
            echo.put("type", ex.getRequestHeaders().getFirst("Content-Type"));
            echo.put("body", new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            received.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            reply(ex, echo.toJSONString());
        });
        server.createContext("/bad", ex -> reply(ex, "<html>not json</html>"));
        server.createContext("/slow", ex -> {
            slowArrived.countDown();
            try {
                // The wait is bounded at 10 seconds, so a release that never comes still lets the
                // handler reply and finish.
                slowRelease.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            reply(ex, "{}");
        });
        // A cached pool lets a blocked /slow handler coexist with other requests instead of
        // stalling them.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        TaskManger.init(null, new DataProcessor() {
            @Override
            public void onErr(ERR err) {
                // reportsFailures checks this list to see which failures reach the processor.
                processorErrs.add(err);
            }

            @Override
            public void sendProcess(CommonModel model) {
            }

            @Override
            public boolean onReceive(String data, Object object) {
                return false;
            }
        }, null);
    }

    @After
    public void tearDown() {
        // Releases the /slow handler first so that stopping the server does not leave it waiting.
        slowRelease.countDown();
        server.stop(0);
    }

    private static void reply(HttpExchange ex, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        // The exact byte length is sent as the content length, before the body is written.
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private CommonModel model(String path, CommonModel.Method method) {
        CommonModel model = new CommonModel();
        model.setUrl(base + path);
        model.setMethod(method);
        return model;
    }

    /** Results are posted to the main looper: run it until the callback has been delivered. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Fails the test if no callback arrives within 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no callback");
            }
            // idle runs the tasks already queued on the main looper, and the sleep gives the
            // worker threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private Echo send(CommonModel model) throws InterruptedException {
        Back back = new Back();
        model.submit(back);
        // Waits for either outcome, then asserts there was no error, so a failed request is
        // reported as a non-null err.
        await(() -> back.data != null || back.err != null);
        assertNull(back.err);
        return back.data;
    }

    @Test
    public void sendsEachMethodAndDeliversTheParsedReply() throws Exception {
        CommonModel get = model("/echo", CommonModel.Method.GET);
        // The space is expected to be form-encoded, giving the query kw=x+y.
        get.put("kw", "x y");
        Echo echo = send(get);
        assertEquals("GET", echo.method);
        assertEquals("kw=x+y", echo.query);
        // the same model sent again carries its parameters once
        assertEquals("kw=x+y", send(get).query);

        CommonModel form = model("/echo", CommonModel.Method.POST);
        form.setContentType(CommonModel.ContentType.form);
        form.put("page", 2);
        echo = send(form);
        assertEquals("POST", echo.method);
        assertTrue(echo.type.startsWith("application/x-www-form-urlencoded"));
        assertEquals("page=2", echo.body);

        CommonModel json = model("/echo", CommonModel.Method.POST);
        // No content type is set here, and the test expects a JSON body with the int array
        // serialized as [1,2].
        json.put("ids", new int[]{1, 2});
        echo = send(json);
        assertTrue(echo.type.startsWith("application/json"));
        assertEquals("{\"ids\":[1,2]}", echo.body);

        File file = File.createTempFile("pay", ".txt");
        Files.write(file.toPath(), "receipt-bytes".getBytes(StandardCharsets.UTF_8));
        CommonModel multipart = model("/echo", CommonModel.Method.POST);
        multipart.put("order_id", "A7");
        // Putting a File value is expected to make the model send multipart/form-data with both a
        // plain field and a file part.
        multipart.put("img", file);
        echo = send(multipart);
        assertTrue(echo.type.startsWith("multipart/form-data"));
        assertTrue(echo.body.contains("name=\"order_id\"") && echo.body.contains("A7"));
        assertTrue(echo.body.contains("filename=\"" + file.getName() + "\"") && echo.body.contains("receipt-bytes"));

        CommonModel put = model("/echo", CommonModel.Method.PUT);
        // The raw JSON text given here is expected to be the request body verbatim.
        put.setJson("{\"id\":7,\"name\":\"n\"}");
        echo = send(put);
        assertEquals("PUT", echo.method);
        assertEquals("{\"id\":7,\"name\":\"n\"}", echo.body);

        CommonModel delete = model("/echo", CommonModel.Method.DELETE);
        delete.put("id", 7);
        echo = send(delete);
        assertEquals("DELETE", echo.method);
        assertEquals("id=7", echo.query);
        // As with GET, sending the model a second time must not repeat its parameters.
        assertEquals("id=7", send(delete).query);
    }

    @Test
    public void reportsFailures() throws Exception {
        Back bad = new Back();
        // The HTML reply cannot be parsed, so both the callback and the processor are expected to
        // receive ERR_DATA.
        model("/bad", CommonModel.Method.GET).submit(bad);
        await(() -> bad.err != null);
        assertEquals(ERR.ERR_DATA, bad.err);
        assertEquals(List.of(ERR.ERR_DATA), processorErrs);

        int closedPort;
        // The socket is opened and closed at once, so the port it had is one with nothing
        // listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        CommonModel unreachable = new CommonModel();
        unreachable.setUrl("http://127.0.0.1:" + closedPort + "/x");
        Back down = new Back();
        unreachable.submit(down);
        await(() -> down.err != null);
        assertEquals(ERR.ERR_NET, down.err);
        assertNull(down.data);
        // A network failure is not a data error, so the processor is not told of it.
        assertEquals(1, processorErrs.size());
    }

    @Test
    public void cancelsByTagId() throws Exception {
        CommonModel slow = model("/slow", CommonModel.Method.GET);
        slow.setTagId("page-1");
        Back back = new Back();
        slow.submit(back);
        // Waits until the request has reached the server, so the cancel hits a call that is in
        // flight.
        assertTrue(slowArrived.await(10, TimeUnit.SECONDS));
        TaskManger.getInstance().cancelCall("page-1");
        // A cancelled call is expected to end in onCancel alone, with neither data nor an error.
        await(() -> back.cancelled);
        assertNull(back.data);
        assertNull(back.err);
    }

    @Test
    public void dropsASupersededTaggedRequest() throws Exception {
        CommonModel first = model("/echo", CommonModel.Method.GET);
        first.put("kw", "a");
        // Both requests share the "search" tag and the same second argument, and the first is
        // submitted 20 ms before the second.
        first.setTag("search", 300);
        Back firstBack = new Back();
        first.submit(firstBack);
        Thread.sleep(20);
        CommonModel second = model("/echo", CommonModel.Method.GET);
        second.put("kw", "ab");
        second.setTag("search", 300);
        Back secondBack = new Back();
        second.submit(secondBack);

        await(() -> secondBack.data != null);
        // Waits a little longer and idles the looper again, so a late delivery for the first
        // request would show up before it is asserted absent.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("kw=ab", secondBack.data.query);
        assertNull(firstBack.data);
        assertNull(firstBack.err);
        // Only the second request may reach the server, which shows the first was dropped before
        // it was sent.
        assertEquals(List.of("GET /echo?kw=ab"), received);
    }
}
