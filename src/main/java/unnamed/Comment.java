/*
 * Gson target for one comment; field names match the JSON keys.
 */
package unnamed;

public class Comment {
    public String author_name, date, content;
}
