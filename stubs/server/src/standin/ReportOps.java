package standin;

final class ReportOps {
    static void register() {
    }
}
