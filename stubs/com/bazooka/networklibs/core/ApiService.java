package com.bazooka.networklibs.core;

import com.bazooka.networklibs.core.model.ListMoreApp;
import com.bazooka.networklibs.core.network.NetResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Stand-in for the maker's more-apps client (not served by any registry): the server's API, read by Retrofit.
 */
public interface ApiService {
    @GET("moreapp")
    Call<NetResponse<ListMoreApp>> getListMoreApp(@Query("package_name") String packageName,
                                                  @Query("language") String language);
}
