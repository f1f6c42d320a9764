package quabebex.peanutbutterjellytimechallenge.model;

/**
 * One row of the ranking: the database key of the player's node, the name and the best time in
 * milliseconds.
 */
public class User {

    private String key;

    private String userName;

    private Long score;

    public User(String key, String userName, Long score) {
        this.key = key;
        this.userName = userName;
        this.score = score;
    }

    public String getKey() {
        return key;
    }

    public String getUsername() {
        return userName;
    }

    public Long getScore() {
        return score;
    }
}
