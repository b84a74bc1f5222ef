/*
 * Declares Retrofit calls to one PHP script, choosing the operation by its Flag query parameter.
 * Login and record lookup send form fields and parse a list of StreamingSingleModel. Sign-up sends
 * multipart text parts plus file parts and returns the raw body.
 */
package com.ay.streamingsingles.Rest;

import com.ay.streamingsingles.StreamingSingleModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface.
 */
public interface RestInterface {
    //Login
    @FormUrlEncoded
    @POST("streamingSingle.php?Flag=VerifyThroughEmail")
    Call<List<StreamingSingleModel>> doLogin(@Field("username") String userName, @Field("password") String password);

    //Sign Up
    @Multipart
    @POST("streamingSingle.php?Flag=newRegistration")
    Call<ResponseBody> signUp(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> file);

    //Get Records
    @FormUrlEncoded
    @POST("streamingSingle.php?Flag=getRecords")
    Call<List<StreamingSingleModel>> getRecords(@Field("gender") String gender);
}
