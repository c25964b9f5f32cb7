package standin;

/** An answer with another HTTP status than 200. */
public class Reply {
    final int status;
    final Object body;

    public Reply(int status, Object body) {
        this.status = status;
        this.body = body;
    }
}
