/*
 * Declares the Retrofit endpoints as Rx Observables of raw ResponseBody, leaving parsing to
 * callers. ApiModel uses only post, while the two upload methods send multipart parts to one fixed
 * path.
 */
package com.galronex.android.hellojobs.api;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {
    @Multipart
    @POST("muying_api/s/api")
    Observable<ResponseBody> uploadImage(@QueryMap Map<String, String> map,
                                         @Part List<MultipartBody.Part> files);

    @Multipart
    @POST("muying_api/s/api")
    Observable<ResponseBody> uploadImageSingle(@QueryMap Map<String, String> map,
                                               @Part MultipartBody.Part file);

    /**
     * Each map entry becomes one form-encoded field in the POST body.
     */
    @FormUrlEncoded
    @POST(" ")
    Observable<ResponseBody> post(@FieldMap Map<String, String> params);

}
