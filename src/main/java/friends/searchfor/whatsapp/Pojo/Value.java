/*
 * One friend's four strings. Gson fills each field from the snake_case JSON key of the same name,
 * and the getters return the fields unchanged.
 */
package friends.searchfor.whatsapp.Pojo;

/**
 * One friend as the API sends it.
 */
public class Value {
    public String name, user_gender, mobile_no, short_message;

    public String getName() {
        return name;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getShort_message() {
        return short_message;
    }
}
