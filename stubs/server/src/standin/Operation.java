package standin;

/** One operation of the stand-in server: answers a request (String, byte[], Reply, or an object Gson writes). */
public interface Operation {
    Object answer(Request request) throws Exception;
}
