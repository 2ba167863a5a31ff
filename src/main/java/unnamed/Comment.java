package unnamed;

public class Comment {
    public int id, post;
    public String author_name, date, content;
}
