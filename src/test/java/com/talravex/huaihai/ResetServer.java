/*
 * A run listener that, before every test, posts an empty body to the server's reset endpoint and
 * blocks until it answers.
 */
package com.talravex.huaihai;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Surefire's listener: every test starts on the stand-in server's seed data, whatever the tests
 * before it stored (one server serves the whole run).
 */
public class ResetServer extends RunListener {
    /**
     * One client for the whole run, reused for every reset call.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void testStarted(Description description) throws Exception {
        Request reset = new Request.Builder().url("https://pc.mall.example/stub/reset").post(RequestBody.create(null, new byte[0])).build();
        // execute() is synchronous, so the test begins only after the reset has been answered.
        // Closing the response frees its connection.
        client.newCall(reset).execute().close();
    }
}
