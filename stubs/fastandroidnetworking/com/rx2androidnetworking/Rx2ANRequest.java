// A stand-in for Fast Android Networking's Rx2 flavour (com.rx2androidnetworking), written from
// the app's calls: the request runs when subscribed to (on the subscriber's scheduler); a 2xx
// body is parsed with Gson, anything else is an ANError.
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;

public class Rx2ANRequest extends ANRequest {

    private static final Gson GSON = new Gson();

    private Rx2ANRequest(Builder<?> builder) {
        super(builder);
    }

    public <T> Observable<T> getObjectObservable(Class<T> objectClass) {
        return Observable.fromCallable(() -> parse(executeForString(), objectClass));
    }

    private static <T> T parse(String body, Class<T> objectClass) throws ANError {
        try {
            return GSON.fromJson(body, objectClass);
        } catch (RuntimeException e) {
            throw new ANError("parseError", e);
        }
    }

    public Single<String> getStringSingle() {
        return Single.fromCallable(this::executeForString);
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {

        public GetRequestBuilder(String url) {
            super("GET", url, false);
        }

        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {

        public PostRequestBuilder(String url) {
            super("POST", url, false);
        }

        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }

    public static class MultiPartBuilder extends Builder<MultiPartBuilder> {

        public MultiPartBuilder(String url) {
            super("POST", url, true);
        }

        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }
}
