package standin;

final class HotelOps {
    static void register() {
    }
}
