/*
 * Retrofit definition of a form-encoded POST to /sendupdate. It carries eight string fields: type
 * id, comma-joined parameter keys, env, platform, app version, phone, user name and device.
 */
package com.lanvitor.android.sdk.lubanmonitor.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LubanNormativeService {
    @FormUrlEncoded
    @POST("/sendupdate")
    Call<String> report(@Field("type_id") String type, @Field("param_key") String data, @Field("env")
            String env, @Field("platform") String platform,
                        @Field("version") String version,
                        @Field("user_phone") String phone,
                        @Field("user_name") String userName,
                        @Field("device") String device);
}
