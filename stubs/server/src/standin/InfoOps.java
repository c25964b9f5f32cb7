package standin;

final class InfoOps {
    static void register() {
    }
}
