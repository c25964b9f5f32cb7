package standin;

final class CartOps {
    static void register() {
    }
}
