/*
 * Declares the Retrofit GET to kurallist.php used by the list screen; it sends language, cat_id
 * and startrow as query parameters and returns row models.
 */
package com.velvavel.thiruvalluvar.utils;

import com.velvavel.thiruvalluvar.kurallist.KuralList_Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface KuralListApi {

    @GET("kurallist.php")
    Call<List<KuralList_Model>> getMovies(@Query("language") String language,@Query("cat_id") String cat_id,
                                          @Query("startrow") int startrow);
}
