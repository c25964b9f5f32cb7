package standin;

final class HolidayOps {
    static void register() {
    }
}
