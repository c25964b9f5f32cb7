package standin;

final class TourOps {
    static void register() {
    }
}
