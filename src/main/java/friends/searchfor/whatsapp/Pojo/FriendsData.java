/*
 * Gson fills status and value by field name from the friends JSON.
 */
package friends.searchfor.whatsapp.Pojo;

import java.util.ArrayList;

/**
 * The friends list answer: a status and the friends under "value".
 */
public class FriendsData {
    public String status;
    public ArrayList<Value> value;
}
