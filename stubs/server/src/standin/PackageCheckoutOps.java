package standin;

final class PackageCheckoutOps {
    static void register() {
    }
}
