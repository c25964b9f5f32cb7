package standin;

final class StartOps {
    static void register() {
    }
}
