package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The traveller's start: sign-in and sign-up, currencies, home offers, banners and coupons, device ids, crash logs. */
public final class StartOps {
    private static JsonObject people;
    private static final Map<String, String> REGISTRATION_IDS = new HashMap<>();
    private static final List<String> EXCEPTIONS = new ArrayList<>();

    private StartOps() {
    }

    static void register() {
        StandInServer.operation("/api/Authentication/SignIn", StartOps::signIn);
        StandInServer.operation("/api/Authentication/SignUp", StartOps::signUp);
        StandInServer.operation("/api/Authentication/ForgotPassword", StartOps::forgotPassword);
        StandInServer.operation("getcurrencylist", request -> currencyList());
        StandInServer.operation("/api/Common/GetCurrency", StartOps::currencyRate);
        StandInServer.operation("getalloffersbysite", request -> offers("Page", request.param("Page")));
        StandInServer.operation("GetFunctionResult1", request -> {
            JsonObject objParams = request.json() == null ? null : request.json().getAsJsonObject("objParams");
            return offers("ServiceTypeName", objParams == null || !objParams.has("ServiceType") ? null : objParams.get("ServiceType").getAsString());
        });
        StandInServer.operation("/api/Common/GetBannerImages", request -> Data.json("start-banners.json").getAsJsonObject().get("banners"));
        StandInServer.operation("/api/Booking/GetCouponCodeData", request -> coupons(request.param("CouponCode")));
        StandInServer.operation("GetTourId", StartOps::tourId);
        StandInServer.operation("/api/Booking/SetRegistrationId", StartOps::setRegistrationId);
        StandInServer.operation("addregid", StartOps::addRegId);
        StandInServer.operation("logexception", StartOps::logException);
    }

    /** The exception texts the app has logged, oldest first. */
    public static synchronized List<String> exceptions() {
        return new ArrayList<>(EXCEPTIONS);
    }

    /** The device registration id stored for a user (a device's own id for the device registration), or null. */
    public static synchronized String registrationId(String key) {
        return REGISTRATION_IDS.get(key);
    }

    private static synchronized JsonObject people() throws IOException {
        if (people == null) {
            people = Data.json("start-travellers.json").getAsJsonObject();
        }
        return people;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement element : list) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has(key) && entry.get(key).getAsString().equalsIgnoreCase(value)) {
                return entry;
            }
        }
        return null;
    }

    /** A sign-in, sign-up or forgot-password answer: errorCode 0 is success. */
    private static JsonObject signInAnswer(int errorCode, String errorDescription) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", errorCode);
        answer.addProperty("errorDescription", errorDescription);
        return answer;
    }

    /** E-mail and password, a concierge id with them, or a Facebook or Google id (which signs up a new e-mail). */
    private static synchronized Object signIn(Request request) throws IOException {
        String email = request.param("EmailId");
        String password = request.param("Password");
        String conciergeId = request.param("ConciergeId");
        if (conciergeId != null) {
            JsonObject concierge = find(people().getAsJsonArray("concierges"), "ConciergeId", conciergeId);
            if (concierge == null || !concierge.get("EmailId").getAsString().equalsIgnoreCase(email)
                    || !concierge.get("Password").getAsString().equals(password)) {
                return signInAnswer(1, "Invalid concierge id, email or password");
            }
            JsonObject answer = signInAnswer(0, "");
            answer.addProperty("id", concierge.get("id").getAsInt());
            answer.addProperty("hotelname", concierge.get("hotelname").getAsString());
            return answer;
        }
        JsonArray travellers = people().getAsJsonArray("travellers");
        JsonObject traveller = find(travellers, "EmailId", email);
        String socialKey = request.param("FacebookId") != null ? "FacebookId" : request.param("GoogleId") != null ? "GoogleId" : null;
        if (socialKey != null) {
            if (traveller == null) {
                traveller = newTraveller(travellers, email, email, "", "");
            }
            traveller.addProperty(socialKey, request.param(socialKey));
        } else if (traveller == null || password == null || password.isEmpty()
                || !traveller.get("Password").getAsString().equals(password)) {
            return signInAnswer(1, "Invalid email or password");
        }
        JsonObject answer = signInAnswer(0, "");
        answer.addProperty("id", traveller.get("id").getAsString());
        answer.addProperty("name", traveller.get("name").getAsString());
        return answer;
    }

    private static JsonObject newTraveller(JsonArray travellers, String name, String email, String password, String country) {
        int lastId = 5000;
        for (JsonElement element : travellers) {
            lastId = Math.max(lastId, element.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject traveller = new JsonObject();
        traveller.addProperty("id", String.valueOf(lastId + 1));
        traveller.addProperty("name", name);
        traveller.addProperty("EmailId", email);
        traveller.addProperty("Password", password);
        traveller.addProperty("Country", country);
        travellers.add(traveller);
        return traveller;
    }

    private static synchronized Object signUp(Request request) throws IOException {
        String email = request.param("EmailId");
        JsonArray travellers = people().getAsJsonArray("travellers");
        if (email == null || email.isEmpty() || request.param("Password") == null || request.param("Password").isEmpty()) {
            return signInAnswer(1, "Email and password are required");
        }
        if (find(travellers, "EmailId", email) != null) {
            return signInAnswer(1, "This email is already registered");
        }
        JsonObject traveller = newTraveller(travellers, request.param("Name"), email, request.param("Password"), request.param("Country"));
        JsonObject answer = signInAnswer(0, "");
        answer.addProperty("id", traveller.get("id").getAsString());
        return answer;
    }

    private static synchronized Object forgotPassword(Request request) throws IOException {
        String email = request.param("EmailId");
        if (find(people().getAsJsonArray("travellers"), "EmailId", email) == null) {
            return signInAnswer(1, "This email is not registered");
        }
        return signInAnswer(0, "Your password has been sent to " + email);
    }

    /** The currencies without their exchange amounts (the traveller's and the agents' currency lists). */
    static JsonArray currencyList() throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : Data.json("start-currencies.json").getAsJsonArray()) {
            JsonObject currency = element.getAsJsonObject();
            currency.remove("AmtToExch");
            list.add(currency);
        }
        return list;
    }

    /** The AED value of one unit of the asked currency. */
    private static Object currencyRate(Request request) throws IOException {
        String wanted = request.param("CurrencyId");
        for (JsonElement element : Data.json("start-currencies.json").getAsJsonArray()) {
            JsonObject currency = element.getAsJsonObject();
            if (currency.get("CurrencyShortname").getAsString().equalsIgnoreCase(wanted)) {
                JsonObject rate = new JsonObject();
                rate.addProperty("CurrencyId", currency.get("CurrencyShortname").getAsString());
                rate.addProperty("AmtToExch", currency.get("AmtToExch").getAsDouble());
                JsonArray answer = new JsonArray();
                answer.add(rate);
                return answer;
            }
        }
        return new Reply(404, "{\"Message\":\"Unknown currency " + wanted + "\"}");
    }

    /**
     * The offers whose field (a page list or the service type) holds the value; all offers when no value is asked. A tour
     * offer's AfterDiscountPrice is its tour's from price.
     */
    private static JsonObject offers(String field, String value) throws IOException {
        JsonObject data = Data.json("start-offers.json").getAsJsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            boolean matches = value == null;
            if (!matches && field.equals("Page")) {
                for (JsonElement page : offer.getAsJsonArray("Pages")) {
                    matches |= page.getAsString().equalsIgnoreCase(value);
                }
            } else if (!matches) {
                matches = offer.get(field).getAsString().equalsIgnoreCase(value);
            }
            if (matches) {
                offer.remove("Pages");
                if (offer.get("ServiceTypeName").getAsString().equals("Tour")) {
                    offer.addProperty("AfterDiscountPrice", String.valueOf(TourOps.fromPrice(TourOps.tour(offer.get("RaynaId").getAsString()))[0]));
                }
                list.add(offer);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("CdnPath", data.get("CdnPath").getAsString());
        answer.add("HotelOfferPromoClasslst", list);
        return answer;
    }

    private static JsonArray coupons(String code) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : Data.json("start-banners.json").getAsJsonObject().getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("CouponCode").getAsString().equalsIgnoreCase(code)) {
                coupon.remove("TourId");
                list.add(coupon);
            }
        }
        return list;
    }

    private static Object tourId(Request request) throws IOException {
        String code = request.param("couponcode");
        int tourId = 0;
        for (JsonElement element : Data.json("start-banners.json").getAsJsonObject().getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("CouponCode").getAsString().equalsIgnoreCase(code)) {
                tourId = coupon.get("TourId").getAsInt();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("TourId", tourId);
        return answer;
    }

    private static synchronized Object setRegistrationId(Request request) {
        String regId = request.param("RegistrationId");
        JsonObject answer = new JsonObject();
        if (regId == null || regId.isEmpty()) {
            answer.addProperty("Status", 0);
            answer.addProperty("Description", "RegistrationId is required");
        } else {
            REGISTRATION_IDS.put(regId, regId);
            answer.addProperty("ReferenceNo", String.valueOf(REGISTRATION_IDS.size()));
            answer.addProperty("Status", 1);
            answer.addProperty("Description", "Registered");
        }
        return answer;
    }

    private static synchronized Object addRegId(Request request) {
        String userId = request.param("UserId");
        String regId = request.param("RegId");
        JsonObject answer = new JsonObject();
        if (userId == null || regId == null) {
            answer.addProperty("Status", 0);
            answer.addProperty("Message", "UserId and RegId are required");
        } else {
            REGISTRATION_IDS.put(userId, regId);
            answer.addProperty("Status", 1);
            answer.addProperty("Message", "Registered");
        }
        return answer;
    }

    private static synchronized Object logException(Request request) {
        String exception = request.param("Exception");
        EXCEPTIONS.add(request.param("Type") + ": " + exception);
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 1);
        answer.addProperty("Message", "Logged");
        return answer;
    }
}
