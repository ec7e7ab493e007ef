/*
 * Adapts OkHttp to FileDownloader's connection contract. Headers and the method collect on a
 * Request.Builder, execute() builds the request once and runs it synchronously, and the response
 * getters read the stored Response. Calls must come in order: configure, execute, read, then
 * ending(), which closes the response and lets the builder be built again. Creator lazily builds
 * one OkHttpClient, which every connection it makes shares.
 */
package com.wd.ad.utils;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * FileDownloader connection over OkHttp 3.
 */
public class OkHttp3Connection implements FileDownloadConnection {

    private final OkHttpClient mClient;
    private final Request.Builder mRequestBuilder;
    private Request mRequest;
    private Response mResponse;

    public OkHttp3Connection(String url, OkHttpClient client) {
        mClient = client;
        mRequestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        mRequestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // Always reports that it did not apply the etag or offset itself.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Reading before execute() fails with an IOException instead of a NullPointerException.
        if (mResponse == null) throw new IOException("not executed");
        ResponseBody body = mResponse.body();
        if (body == null) throw new IOException("no body");
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        // Before execute(), or after ending(), a fresh Request is built from the builder only to
        // read its headers.
        return (mRequest != null ? mRequest : mRequestBuilder.build()).headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return mResponse == null ? null : mResponse.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return mResponse == null ? null : mResponse.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        // Passing a null body sets only the method, so requests made here never carry a body.
        mRequestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        // The request is built only once, so headers added after the first execute() are ignored
        // until ending() clears it.
        if (mRequest == null) mRequest = mRequestBuilder.build();
        mResponse = mClient.newCall(mRequest).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (mResponse == null) throw new IOException("not executed");
        return mResponse.code();
    }

    @Override
    public void ending() {
        mRequest = null;
        // Closing releases the connection and the body stream, and the getters return null
        // afterwards.
        if (mResponse != null) mResponse.close();
        mResponse = null;
    }

    public static class Creator implements FileDownloadHelper.ConnectionCreator {

        private OkHttpClient mClient;
        private final OkHttpClient.Builder mBuilder;

        public Creator(OkHttpClient.Builder builder) {
            mBuilder = builder;
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            synchronized (this) {
                // Synchronized so that concurrent create() calls build only one client; a null
                // builder falls back to default OkHttpClient settings.
                if (mClient == null) mClient = mBuilder != null ? mBuilder.build() : new OkHttpClient();
            }
            return new OkHttp3Connection(url, mClient);
        }
    }
}
