/*
 * Retrofit GET of ApNotices, relative to the base URL, parsed as a ListResponse.
 */
package com.mny.plnt.api

import com.mny.plnt.model.ListResponse
import retrofit2.Call
import retrofit2.http.GET

interface ApiInterface {
    @GET("ApNotices")
    fun getNotifications(): Call<ListResponse>
}
