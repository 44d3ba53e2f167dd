// Stand-in for Aliyun VOD's upload client: sends queued files by HTTP PUT (OkHttp) to their upload address.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Files go one after another to the upload address: base64 JSON {Endpoint, Bucket, FileName} means
 * Endpoint/Bucket/FileName, a plain http(s) URL is used as it is. The upload auth (base64 JSON) only adds its
 * SecurityToken header. Callbacks run on the main thread.
 */
public class VODUploadClientImpl {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private final Map<UploadFileInfo, String[]> auths = new HashMap<>();
    private VODUploadCallback callback;
    private long partSize = 1024 * 1024;
    private int next;
    private boolean uploading;

    public VODUploadClientImpl(Context context) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    /**
     * Here the part size only sets how often progress is reported, and the whole file still goes
     * in a single PUT, whereas the real client uploads the file in parts of this size.
     */
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        auths.put(info, new String[]{uploadAuth, uploadAddress});
    }

    public void start() {
        main.post(() -> {
            if (!uploading) uploadNext();
        });
    }

    private void uploadNext() {
        if (next >= files.size()) {
            uploading = false;
            return;
        }
        uploading = true;
        UploadFileInfo info = files.get(next++);
        callback.onUploadStarted(info);
        String[] auth = auths.get(info);
        File file = new File(info.getFilePath());
        String url = auth == null ? null : uploadUrl(auth[1]);
        if (url == null || !file.isFile()) {
            callback.onUploadFailed(info, url == null ? "InvalidUploadAddress" : "FileNotExist",
                    url == null ? "no usable upload address" : "file not found: " + info.getFilePath());
            uploadNext();
            return;
        }
        Request.Builder request = new Request.Builder().url(url).put(new ProgressBody(info, file));
        JSONObject credentials = decode(auth[0]);
        String token = credentials == null ? null : credentials.getString("SecurityToken");
        if (token != null) request.header("x-oss-security-token", token);
        // A failed upload is reported once and the queue moves on to the next file; this stub
        // never retries and never calls onUploadRetry, onUploadRetryResume or
        // onUploadTokenExpired, which the real client's retry and expiry handling can call.
        HTTP.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callback.onUploadFailed(info, "NetworkError", String.valueOf(e.getMessage()));
                    uploadNext();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String message = response.message();
                response.close();
                main.post(() -> {
                    if (code / 100 == 2) callback.onUploadSucceed(info);
                    else callback.onUploadFailed(info, String.valueOf(code), message);
                    uploadNext();
                });
            }
        });
    }

    private static String uploadUrl(String address) {
        if (address == null) return null;
        if (address.startsWith("http://") || address.startsWith("https://")) return address;
        JSONObject o = decode(address);
        if (o == null || o.getString("Endpoint") == null || o.getString("FileName") == null) return null;
        String endpoint = o.getString("Endpoint");
        if (!endpoint.contains("://")) endpoint = "http://" + endpoint;
        if (endpoint.endsWith("/")) endpoint = endpoint.substring(0, endpoint.length() - 1);
        String bucket = o.getString("Bucket");
        return endpoint + (bucket == null || bucket.isEmpty() ? "" : "/" + bucket) + "/" + o.getString("FileName");
    }

    private static JSONObject decode(String base64Json) {
        try {
            return JSON.parseObject(new String(Base64.decode(base64Json, Base64.DEFAULT), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The file as the request body, written in parts of partSize with a progress callback after each part. */
    private class ProgressBody extends RequestBody {
        private final UploadFileInfo info;
        private final File file;

        ProgressBody(UploadFileInfo info, File file) {
            this.info = info;
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return null; // the store guesses the type from the file name
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length(), done = 0, part = 0;
            try (Source source = Okio.source(file)) {
                for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                    done += n;
                    part += n;
                    if (part >= partSize) {
                        part = 0;
                        progress(sink, done, total);
                    }
                }
            }
            if (part > 0) progress(sink, done, total);
        }

        private void progress(BufferedSink sink, long uploaded, long total) throws IOException {
            sink.flush();
            main.post(() -> callback.onUploadProgress(info, uploaded, total));
        }
    }
}
