package standin;

final class AgentOps {
    static void register() {
    }
}
