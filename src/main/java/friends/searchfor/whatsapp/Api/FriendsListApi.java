/*
 * Request body holding user_id and outhkey, sent as the @Body of RestApi.doFriendList.
 */
package friends.searchfor.whatsapp.Api;

public class FriendsListApi {
    public String user_id, outhkey;

}
