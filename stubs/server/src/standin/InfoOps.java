package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The info screens: about us, privacy policy, FAQ categories, the contact offices, the users' feedback and the live chat. */
public final class InfoOps {
    private static final List<JsonObject> FEEDBACK = new ArrayList<>();
    private static final List<JsonObject> ENQUIRIES = new ArrayList<>();

    private InfoOps() {
    }

    static void register() {
        StandInServer.operation("getaboutus", request -> Data.json("info-aboutus.json"));
        StandInServer.operation("getprivacypolicy", request -> Data.json("info-privacypolicy.json"));
        StandInServer.operation("GetFAQCategory", request -> Data.json("info-faq.json"));
        StandInServer.operation("getcontactusdetails_mtc", request -> Data.json("info-offices.json"));
        StandInServer.operation("saveuserfeedback", InfoOps::saveFeedback);
        StandInServer.operation("/api/blog_api.php", InfoOps::blog);
        StandInServer.operation("/api/package/MobilePackageEnquiry", InfoOps::enquiry);
        StandInServer.operation("/api/Common/GetOutletList", request -> Data.json("info-outlets.json"));
        StandInServer.operation("/maps/api/distancematrix/json", InfoOps::distanceMatrix);
        StandInServer.operation("/chat/YOUR_PROPERTY_ID/default/", request -> "<html><body><p>Live chat stand-in</p></body></html>");
    }

    /** The general enquiries received so far, each with its EnquiryId, oldest first. */
    public static synchronized List<JsonObject> enquiries() {
        return new ArrayList<>(ENQUIRIES);
    }

    /** The feedback the app has sent, oldest first. */
    public static synchronized List<JsonObject> feedback() {
        return new ArrayList<>(FEEDBACK);
    }

    /** The blog: for=list counts the posts of each category, for=cp lists a category's posts, for=sp gives one post. */
    private static Object blog(Request request) throws Exception {
        JsonArray posts = Data.json("info-blogs.json").getAsJsonArray();
        String wanted = request.param("for");
        if ("list".equals(wanted)) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement post : posts) {
                counts.merge(post.getAsJsonObject().get("category").getAsString(), 1, Integer::sum);
            }
            JsonArray categories = new JsonArray();
            for (Map.Entry<String, Integer> category : counts.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("name", category.getKey());
                item.addProperty("count", category.getValue());
                categories.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("catagories", categories);
            return answer;
        }
        if ("cp".equals(wanted)) {
            String category = request.param("cat") == null ? "" : request.param("cat").trim();
            JsonArray found = new JsonArray();
            for (JsonElement post : posts) {
                if (post.getAsJsonObject().get("category").getAsString().equalsIgnoreCase(category)) {
                    JsonObject item = post.getAsJsonObject().deepCopy();
                    item.remove("post_content");
                    found.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("posts", found);
            return answer;
        }
        if ("sp".equals(wanted)) {
            for (JsonElement post : posts) {
                if (post.getAsJsonObject().get("ID").getAsString().equals(request.param("post_id"))) {
                    return post;
                }
            }
        }
        return new Reply(404, "{\"error\":\"no such blog page\"}");
    }

    /** The great-circle distance from the origin to the destination ("lat,lng" each), in miles for units=imperial, else km. */
    private static Object distanceMatrix(Request request) {
        JsonObject element = new JsonObject();
        try {
            String[] from = request.param("origins").split(",");
            String[] to = request.param("destinations").split(",");
            double lat1 = Math.toRadians(Double.parseDouble(from[0])), lat2 = Math.toRadians(Double.parseDouble(to[0]));
            double dLat = lat2 - lat1, dLng = Math.toRadians(Double.parseDouble(to[1]) - Double.parseDouble(from[1]));
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            double metres = 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            boolean miles = "imperial".equals(request.param("units"));
            JsonObject distance = new JsonObject();
            distance.addProperty("text", String.format(java.util.Locale.US, "%.1f %s", miles ? metres / 1609.344 : metres / 1000, miles ? "mi" : "km"));
            distance.addProperty("value", Math.round(metres));
            element.add("distance", distance);
            element.addProperty("status", "OK");
        } catch (RuntimeException e) {
            element.addProperty("status", "NOT_FOUND");
        }
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject row = new JsonObject();
        row.add("elements", elements);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        answer.addProperty("status", "OK");
        return answer;
    }

    /** Stores an enquiry and answers its number with status "0"; status "1" without a name, e-mail or message. */
    private static synchronized Object enquiry(Request request) {
        JsonObject enquiry = request.json();
        JsonObject answer = new JsonObject();
        if (enquiry == null || blank(enquiry, "FirstName") || blank(enquiry, "Email") || blank(enquiry, "Message")) {
            answer.addProperty("status", "1");
            answer.addProperty("message", "name, e-mail and message are required");
            return answer;
        }
        enquiry.addProperty("EnquiryId", "EQ" + (1001 + ENQUIRIES.size()));
        ENQUIRIES.add(enquiry);
        answer.addProperty("status", "0");
        answer.add("EnquiryId", enquiry.get("EnquiryId"));
        return answer;
    }

    private static boolean blank(JsonObject object, String key) {
        return !object.has(key) || object.get(key).isJsonNull() || object.get(key).getAsString().trim().isEmpty();
    }

    private static synchronized Object saveFeedback(Request request) {
        JsonObject body = request.json();
        JsonObject payload = body == null || !body.has("payload") ? null : body.getAsJsonObject("payload");
        if (payload == null || !payload.has("UserName") || !payload.has("FeedBackText")) {
            return new Reply(400, "{\"status\":\"failed\",\"message\":\"name and feedback text are required\"}");
        }
        FEEDBACK.add(payload);
        return "{\"status\":\"success\",\"FeedbackId\":" + FEEDBACK.size() + "}";
    }
}
