/*
 * Declares the Retrofit calls for an image-hosting HTTP API: counting and paging account images
 * and albums, and reading single images, albums and gallery entries. It also covers creating,
 * updating and deleting albums, uploading from a file or a URL, deleting images and refreshing the
 * OAuth token. Every call except refreshToken sends the caller's Authorization value as given.
 * Every call returns the raw ResponseBody, so JSON parsing is left to the caller.
 */
package app.api;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ImageApi {
    @GET("/3/account/{username}/images/count")
    Call<ResponseBody> getImagesCount(@Header("Authorization") String authorization, @Path("username") String username);

    /**
     * The page number is placed in the path, so callers fetch one call per page index.
     */
    @GET("/3/account/{username}/images/{page}")
    Call<ResponseBody> getImagesPage(@Header("Authorization") String authorization, @Path("username") String username, @Path("page") int page);

    @GET("/3/image/{id}")
    Call<ResponseBody> getImage(@Header("Authorization") String authorization, @Path("id") String id);

    @GET("/3/account/{username}/albums/count")
    Call<ResponseBody> getAlbumCount(@Header("Authorization") String authorization, @Path("username") String username);

    @GET("/3/account/{username}/albums/{page}")
    Call<ResponseBody> getAlbumsPage(@Header("Authorization") String authorization, @Path("username") String username, @Path("page") int page);

    @GET("/3/album/{id}")
    Call<ResponseBody> getAlbum(@Header("Authorization") String authorization, @Path("id") String id);

    @GET("/3/gallery/{id}")
    Call<ResponseBody> getGallery(@Header("Authorization") String authorization, @Path("id") String id);

    @DELETE("/3/account/{username}/album/{id}")
    Call<ResponseBody> deleteAlbum(@Header("Authorization") String authorization, @Path("username") String username, @Path("id") String id);

    /**
     * Each entry of deleteHashes becomes its own repeated deletehashes[] form field; privacy is
     * sent as given.
     */
    @FormUrlEncoded
    @POST("/3/album")
    Call<ResponseBody> createAlbum(@Header("Authorization") String authorization, @Field("title") String title, @Field("deletehashes[]") List<String> deleteHashes, @Field("privacy") String privacy);

    @FormUrlEncoded
    @POST("/3/album/{albumHash}")
    Call<ResponseBody> updateAlbum(@Header("Authorization") String authorization, @Path("albumHash") String albumHash, @Field("title") String title, @Field("privacy") String privacy, @Field("ids[]") List<String> ids);

    /**
     * Multipart upload; an UploadRequestBody can serve as the image part to report progress while
     * its bytes are written.
     */
    @Multipart
    @POST("/3/image")
    Call<ResponseBody> uploadImageFile(@Header("Authorization") String authorization, @Part("image") RequestBody image, @Part("album") RequestBody album);

    @FormUrlEncoded
    @POST("/3/image")
    Call<ResponseBody> uploadImageUrl(@Header("Authorization") String authorization, @Field("image") String image, @Field("album") String album, @Field("type") String type);

    /**
     * The path takes a delete hash, not an image id.
     */
    @DELETE("/3/image/{deleteHash}")
    Call<ResponseBody> deleteImage(@Header("Authorization") String authorization, @Path("deleteHash") String deleteHash);

    /**
     * This is the only call without an Authorization header; the client credentials and grant type
     * travel as form fields.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    Call<ResponseBody> refreshToken(@Field("refresh_token") String refreshToken, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType);
}
