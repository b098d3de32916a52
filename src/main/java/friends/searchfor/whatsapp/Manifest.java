/*
 * Holds one permission name as a string constant in a nested permission class, so code can refer
 * to it by name instead of repeating the string.
 */
package friends.searchfor.whatsapp;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "friend.search.friendsearchtool.girlsnumber.friendsearch.nearbywhatsappfriend.permission.C2D_MESSAGE";
    }
}
