package standin;

final class VisaOps {
    static void register() {
    }
}
