// A stand-in for Fast Android Networking (com.androidnetworking), written from the app's calls:
// the request as built (headers, query, JSON body or multipart form), sent through OkHttp.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String method;
    private final String url;
    private final boolean multipart;
    private final Map<String, String> headers;
    private final Map<String, String> queryParameters;
    private final JSONObject jsonBody;
    private final Map<String, String> multipartParameters;
    private final Map<String, File> multipartFiles;

    protected ANRequest(Builder<?> builder) {
        method = builder.method;
        url = builder.url;
        multipart = builder.multipart;
        headers = builder.headers;
        queryParameters = builder.queryParameters;
        jsonBody = builder.jsonBody;
        multipartParameters = builder.multipartParameters;
        multipartFiles = builder.multipartFiles;
    }

    Request toOkHttpRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> q : queryParameters.entrySet()) {
            urlBuilder.addQueryParameter(q.getKey(), q.getValue());
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> h : headers.entrySet()) {
            request.addHeader(h.getKey(), h.getValue());
        }
        if (multipart) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : multipartParameters.entrySet()) {
                form.addFormDataPart(p.getKey(), p.getValue());
            }
            for (Map.Entry<String, File> f : multipartFiles.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(f.getValue().getName());
                form.addFormDataPart(f.getKey(), f.getValue().getName(), RequestBody.create(
                        MediaType.parse(type != null ? type : "application/octet-stream"), f.getValue()));
            }
            request.post(form.build());
        } else if ("POST".equals(method)) {
            request.post(jsonBody != null ? RequestBody.create(JSON, jsonBody.toString())
                    : RequestBody.create(null, new byte[0]));
        }
        return request.build();
    }

    /** The body of a 2xx answer; any other answer or a failed connection is an ANError. */
    protected String executeForString() throws ANError {
        try (Response response = AndroidNetworking.getClient().newCall(toOkHttpRequest()).execute()) {
            return bodyOf(response);
        } catch (IOException e) {
            throw new ANError("connectionError", e);
        }
    }

    private static String bodyOf(Response response) throws IOException, ANError {
        String body = response.body() != null ? response.body().string() : null;
        if (!response.isSuccessful()) {
            throw new ANError(response.code(), body);
        }
        return body;
    }

    /** Sends the request off the main thread and answers the listener on the main thread. */
    public void getAsJSONObject(JSONObjectRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        AndroidNetworking.getClient().newCall(toOkHttpRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new ANError("connectionError", e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    JSONObject json = new JSONObject(bodyOf(r));
                    main.post(() -> listener.onResponse(json));
                } catch (ANError e) {
                    main.post(() -> listener.onError(e));
                } catch (IOException e) {
                    main.post(() -> listener.onError(new ANError("connectionError", e)));
                } catch (Exception e) {
                    main.post(() -> listener.onError(new ANError("parseError", e)));
                }
            }
        });
    }

    /** What every builder of the library offers; B is the builder's own type, for chaining. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        final String method;
        final String url;
        final boolean multipart;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> queryParameters = new LinkedHashMap<>();
        JSONObject jsonBody;
        final Map<String, String> multipartParameters = new LinkedHashMap<>();
        final Map<String, File> multipartFiles = new LinkedHashMap<>();

        protected Builder(String method, String url, boolean multipart) {
            this.method = method;
            this.url = url;
            this.multipart = multipart;
        }

        public B addHeaders(Map<String, String> headerMap) {
            if (headerMap != null) {
                headers.putAll(headerMap);
            }
            return (B) this;
        }

        public B addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return (B) this;
        }

        public B addJSONObjectBody(JSONObject jsonObject) {
            jsonBody = jsonObject;
            return (B) this;
        }

        public B addMultipartParameter(String key, String value) {
            multipartParameters.put(key, value);
            return (B) this;
        }

        public B addMultipartFile(String key, File file) {
            multipartFiles.put(key, file);
            return (B) this;
        }

        /**
         * The tag is ignored here. In the library, the tag marks the request so that it can later
         * be cancelled by that tag.
         */
        public B setTag(Object tag) {
            return (B) this;
        }

        /**
         * The priority is ignored here: each request goes straight to OkHttp. In the library, the
         * priority orders requests waiting in its queue.
         */
        public B setPriority(Priority priority) {
            return (B) this;
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {

        public PostRequestBuilder(String url) {
            super("POST", url, false);
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
