/*
 * Declares a Retrofit GET to athigarangal.php that takes language and startrow query parameters
 * and returns category models.
 */
package com.velvavel.thiruvalluvar.utils;

import com.velvavel.thiruvalluvar.Categories_Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoriesApi {

    @GET("athigarangal.php")
    Call<List<Categories_Model>> getMovies(@Query("language") String language,@Query("startrow") int startrow);
}
