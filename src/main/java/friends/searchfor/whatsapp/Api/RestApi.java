/*
 * Retrofit interface declaring one POST call that returns FriendsData for a user id.
 */
package friends.searchfor.whatsapp.Api;

import friends.searchfor.whatsapp.Pojo.FriendsData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RestApi {


    String BASE_URL = "http://api.example:8001/";

    /**
     * The {id} segment is filled from doFriendList's id argument, so id 5 gives
     * api/findall_user/5.
     */
    String FriendList = "api/findall_user/{id}";

    @POST(FriendList)
    Call<FriendsData> doFriendList(@Path("id") int id, @Body FriendsListApi model);



}
