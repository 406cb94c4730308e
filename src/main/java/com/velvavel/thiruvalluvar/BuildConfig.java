package com.velvavel.thiruvalluvar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velvavel.thiruvalluvar";
  public static final String BUILD_TYPE = "release";
  public static final String API_URL = System.getProperty("api.url", "https://www.verses-app.example/api/v3.0/");
  public static final String postdetails = API_URL + "postdetails.php?postid=";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.5";
}
