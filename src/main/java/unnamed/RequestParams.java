/*
 * Builds the string maps sent as query parameters or form fields to the comments endpoint; numbers
 * become decimal strings.
 */
package unnamed;

import java.util.HashMap;

public class RequestParams {

    public static HashMap<String, String> commentParams(int postId, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post", String.valueOf(postId));
        params.put("page", String.valueOf(page));
        return params;
    }

    /**
     * HashMap iteration does not follow insertion order, so the encoded form body lists fields in
     * the map's own order, not the order of the put calls.
     */
    public static HashMap<String, String> addCommentParams(int postId, String name, String email, String comment) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post", String.valueOf(postId));
        params.put("author_name", name);
        params.put("author_email", email);
        params.put("content", comment);
        return params;
    }
}
