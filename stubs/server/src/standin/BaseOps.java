/*
 * Stands in for the token, white-label and sign-in operations by checking posted credentials
 * against whitelabel.json services or the stored agents, and issuing a random UUID token for each
 * match. Tokens live in the static maps for the server's life: a service token maps to its
 * AgentId, which whiteLabel uses when no AgentId is posted; an agent token maps to the live agent
 * object, which other operations look up through agent(). Agent codes and user names match
 * ignoring case, passwords exactly; the stored agents load once on first use.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The token, the white-label settings, the agents' sign-in and the caller's address. */
public final class BaseOps {
    private static JsonArray agents;
    private static final Map<String, Integer> SERVICE_TOKENS = new HashMap<>();
    private static final Map<String, JsonObject> AGENT_TOKENS = new HashMap<>();

    private BaseOps() {
    }

    static void register() {
        StandInServer.operation("/api/Authentication/GetToken", BaseOps::token);
        StandInServer.operation("GetWhiteLabelConfigSetting", BaseOps::whiteLabel);
        StandInServer.operation("SignIn_MT", BaseOps::signIn);
        StandInServer.operation("/json", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("ip", request.remoteAddress());
            return answer;
        });
    }

    /** The stored agents and users (live: changes stay for the server's life). */
    public static synchronized JsonArray agents() throws IOException {
        if (agents == null) {
            agents = Data.json("agents.json").getAsJsonArray();
        }
        return agents;
    }

    /** The agent or user signed in with the request's token, or null. */
    public static synchronized JsonObject agent(Request request) {
        String token = request.param("token");
        return token == null ? null : AGENT_TOKENS.get(token);
    }

    /** The white-label agent id the request's service token was given for, or 0. */
    public static synchronized int serviceAgentId(Request request) {
        String token = request.param("token");
        Integer agentId = token == null ? null : SERVICE_TOKENS.get(token);
        return agentId == null ? 0 : agentId;
    }

    private static synchronized Object token(Request request) throws IOException {
        JsonObject answer = new JsonObject();
        for (JsonElement element : Data.json("whitelabel.json").getAsJsonObject().getAsJsonArray("services")) {
            JsonObject service = element.getAsJsonObject();
            if (service.get("UserName").getAsString().equals(request.param("UserName"))
                    && service.get("Password").getAsString().equals(request.param("Password"))) {
                String token = UUID.randomUUID().toString();
                SERVICE_TOKENS.put(token, service.get("AgentId").getAsInt());
                answer.addProperty("Token", token);
                answer.addProperty("AgentId", service.get("AgentId").getAsInt());
                answer.addProperty("IsMoEngage", 0);
                answer.add("isForceFullyUpdate", service.get("isForceFullyUpdate"));
                answer.add("isTempOff", service.get("isTempOff"));
                return answer;
            }
        }
        answer.addProperty("Token", "");
        answer.addProperty("AgentId", 0);
        answer.addProperty("Message", "Invalid user name or password");
        return answer;
    }

    /** The settings of the white label named by the payload's AgentId, else of the token's white label. */
    private static Object whiteLabel(Request request) throws IOException {
        String agentId = request.param("AgentId");
        int wanted = agentId != null && !agentId.isEmpty() ? Integer.parseInt(agentId) : serviceAgentId(request);
        for (JsonElement element : Data.json("whitelabel.json").getAsJsonObject().getAsJsonArray("configs")) {
            JsonObject config = element.getAsJsonObject();
            for (JsonElement id : config.getAsJsonArray("AgentIds")) {
                if (id.getAsInt() == wanted) {
                    JsonObject answer = config.getAsJsonObject("Setting");
                    answer.addProperty("Status", 0);
                    return answer;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 1);
        answer.addProperty("Message", "No white label settings for agent " + wanted);
        return answer;
    }

    /** Checks the agent code, user name and password against the stored agents. */
    private static synchronized Object signIn(Request request) throws IOException {
        String agentCode = request.param("AgentCode");
        String userName = request.param("UserName");
        String password = request.param("Password");
        for (JsonElement element : agents()) {
            JsonObject agent = element.getAsJsonObject();
            if (agent.get("AgentCode").getAsString().equalsIgnoreCase(agentCode)
                    && agent.get("UserName").getAsString().equalsIgnoreCase(userName)
                    && agent.get("Password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString();
                AGENT_TOKENS.put(token, agent);
                JsonObject answer = agent.deepCopy();
                answer.remove("Password");
                answer.addProperty("Status", 0);
                answer.addProperty("Message", "Success");
                answer.addProperty("Token", token);
                return answer;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 1);
        answer.addProperty("Message", "Invalid Agent Code, User Name or Password");
        return answer;
    }
}
