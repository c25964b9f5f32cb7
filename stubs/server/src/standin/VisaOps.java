package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Visas (stubs/server/data/visa-countries.json): the visa countries, their nationalities and living-in countries, the
 * visa types with their rates, a type's detail for a nationality, visas saved to and updated in the cart (CartOps),
 * visa enquiries, and travellers' documents stored against the booked visa line. Country names come from the
 * countries of agent-countries.json (AgentOps), or the nationality table.
 */
final class VisaOps {
    private static final String NORMAL = "1", EXPRESS = "2";
    private static final List<JsonObject> ENQUIRIES = new ArrayList<>();

    private VisaOps() {
    }

    static void register() {
        StandInServer.operation("GetAllCountry", request -> allCountries());
        StandInServer.operation("VisaListCountryWise", request -> nationalities(request.param("CountryId")));
        StandInServer.operation("getvisaoptiontype", request -> options(request.param("CountryId")));
        StandInServer.operation("getvisadetail", VisaOps::detail);
        StandInServer.operation("SaveShoppingCart", VisaOps::saveToCart);
        StandInServer.operation("UpdateUserShoppingCartItem", VisaOps::saveToCart);
        StandInServer.operation("sendvisainquiry", VisaOps::enquiry);
        StandInServer.operation("SaveUserVisaDocumentNew", VisaOps::documents);
    }

    /** The visa enquiries received so far (FirstName, Email, CountryId, VisaData, EnquiryId, ...). */
    static synchronized List<JsonObject> enquiries() {
        return new ArrayList<>(ENQUIRIES);
    }

    private static JsonArray countries() throws IOException {
        return Data.json("visa-countries.json").getAsJsonObject().getAsJsonArray("countries");
    }

    private static JsonObject country(String countryId) throws IOException {
        for (JsonElement element : countries()) {
            if (element.getAsJsonObject().get("CountryId").getAsString().equals(countryId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A country's name from AgentOps' country list (agent-countries.json), else from the nationality table. */
    private static String countryName(String countryId) throws IOException {
        JsonObject country = AgentOps.country(countryId);
        if (country != null) {
            return country.get("GroupValue").getAsString();
        }
        for (JsonElement element : Data.json("visa-countries.json").getAsJsonObject().getAsJsonArray("nationalities")) {
            if (element.getAsJsonObject().get("NationalityId").getAsString().equals(countryId)) {
                return element.getAsJsonObject().get("CountryName").getAsString();
            }
        }
        return "";
    }

    private static JsonObject option(JsonObject country, String visaOptionId) {
        if (country != null) {
            for (JsonElement element : country.getAsJsonArray("Options")) {
                if (element.getAsJsonObject().get("VisaOptionId").getAsString().equals(visaOptionId)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean hasExpress(JsonObject option) {
        return option.has("ExpressVisaRate") && !option.get("ExpressVisaRate").isJsonNull();
    }

    /** GetAllCountry: the countries that have visas, by name. */
    private static Object allCountries() throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : countries()) {
            JsonObject country = element.getAsJsonObject();
            JsonObject visa = new JsonObject();
            visa.add("CountryId", country.get("CountryId"));
            visa.addProperty("CountryName", countryName(country.get("CountryId").getAsString()));
            visa.add("ImagePath", country.get("ImagePath"));
            list.add(visa);
        }
        list.sort((a, b) -> a.get("CountryName").getAsString().compareToIgnoreCase(b.get("CountryName").getAsString()));
        JsonArray visas = new JsonArray();
        list.forEach(visas::add);
        JsonObject answer = new JsonObject();
        answer.add("listofvisa", visas);
        return answer;
    }

    /** VisaListCountryWise: the nationalities the country takes and the countries one may live in (AgentOps' list). */
    private static Object nationalities(String countryId) throws IOException {
        JsonObject country = country(countryId);
        JsonObject answer = new JsonObject();
        answer.addProperty("CountryId", country == null ? 0 : country.get("CountryId").getAsInt());
        JsonArray nationalities = new JsonArray();
        if (country != null) {
            for (JsonElement element : Data.json("visa-countries.json").getAsJsonObject().getAsJsonArray("nationalities")) {
                if (country.getAsJsonArray("Nationalities").contains(element.getAsJsonObject().get("NationalityId"))) {
                    nationalities.add(element);
                }
            }
        }
        JsonArray living = new JsonArray();
        if (country != null) {
            for (JsonElement element : Data.json("agent-countries.json").getAsJsonArray()) {
                JsonObject row = new JsonObject();
                row.addProperty("CountryId", countryId);
                row.addProperty("LivingId", element.getAsJsonObject().get("Id").getAsString());
                row.addProperty("LivingName", element.getAsJsonObject().get("GroupValue").getAsString());
                living.add(row);
            }
        }
        answer.add("lstNationlity", nationalities);
        answer.add("lstLiving", living);
        return answer;
    }

    /** getvisaoptiontype: the country's visa types with their normal and express rates. */
    private static Object options(String countryId) throws IOException {
        JsonObject country = country(countryId);
        JsonArray answer = new JsonArray();
        int srno = 1;
        for (JsonElement element : country == null ? new JsonArray() : country.getAsJsonArray("Options")) {
            JsonObject option = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("VisaOptionId", option.get("VisaOptionId"));
            row.addProperty("srno", srno++);
            row.add("VisaOptionName", option.get("VisaOptionName"));
            row.add("ProcessingTime", option.get("ProcessingTime"));
            row.add("ExpressProcessingTime", option.get("ExpressProcessingTime"));
            row.add("VisaRate", option.get("VisaRate"));
            row.add("FinalVisaRate", option.get("VisaRate"));
            if (hasExpress(option)) {
                row.add("ExpressVisaRate", option.get("ExpressVisaRate"));
                row.add("FinalExpressVisaRate", option.get("ExpressVisaRate"));
            }
            row.add("VisaId", option.get("VisaId"));
            row.add("VisaTypeImage", country.get("ImagePath"));
            answer.add(row);
        }
        return answer;
    }

    /**
     * getvisadetail: the visa type's detail, rates, reviews and texts; an empty list when the country has no such type
     * or does not take the nationality.
     */
    private static Object detail(Request request) throws IOException {
        String countryId = request.param("CountryId");
        JsonObject country = country(countryId);
        JsonObject option = option(country, request.param("VisaOptionId"));
        JsonArray answer = new JsonArray();
        String nationality = request.param("Nationality");
        if (option == null || !contains(country.getAsJsonArray("Nationalities"), nationality)
                || contains(option.getAsJsonArray("Restricted"), nationality)) {
            return answer;
        }
        String visaName = countryName(countryId) + " " + option.get("VisaOptionName").getAsString();
        JsonObject detail = new JsonObject();
        detail.addProperty("Url", "");
        detail.add("ImagePath", country.get("ImagePath"));
        detail.addProperty("CDNImagePath", "https://images.example");
        detail.addProperty("CountryName", countryName(countryId));
        detail.add("CountryId", country.get("CountryId"));
        detail.add("VisaId", option.get("VisaId"));
        detail.addProperty("VisaName", visaName);
        detail.add("VisatypeName", option.get("VisaOptionName"));
        JsonArray types = new JsonArray();
        JsonArray rates = new JsonArray();
        types.add(processingType(NORMAL, "Normal"));
        rates.add(rate(option, visaName, "Normal", option.get("VisaRate").getAsString()));
        if (hasExpress(option)) {
            types.add(processingType(EXPRESS, "Express"));
            rates.add(rate(option, visaName, "Express", option.get("ExpressVisaRate").getAsString()));
        }
        detail.add("VisaProcessingType", types);
        detail.add("VisaRates", rates);
        detail.add("VisaReview", option.get("Reviews"));
        detail.addProperty("AverageRating", average(option.getAsJsonArray("Reviews")));
        JsonObject texts = new JsonObject();
        texts.add("VisaDescription", titled("Description", option.getAsJsonArray("Description")));
        texts.add("VisitorDocuments", titled("Documents", option.getAsJsonArray("Documents")));
        texts.add("GuarantorDocuments", new JsonArray());
        texts.add("VisaInclution", titled("Inclusions", option.getAsJsonArray("Inclusions")));
        texts.add("TermConditions", titled("Terms", option.getAsJsonArray("Terms")));
        texts.add("HolidayList", option.get("Holidays"));
        detail.add("visaAllDescription", texts);
        answer.add(detail);
        return answer;
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement element : ids) {
            if (element.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject processingType(String id, String name) {
        JsonObject type = new JsonObject();
        type.addProperty("ProcessingTypeId", id);
        type.addProperty("ProcessingType", name);
        return type;
    }

    private static JsonObject rate(JsonObject option, String visaName, String type, String finalRate) {
        JsonObject rate = new JsonObject();
        rate.add("VisaId", option.get("VisaId"));
        rate.addProperty("VisaName", visaName);
        rate.addProperty("ProcessingTypeName", type);
        rate.add("NormalProcessTime", option.get("ProcessingTime"));
        rate.add("ExpressProcessTime", option.get("ExpressProcessingTime"));
        rate.addProperty("VisaSellingRate", finalRate);
        rate.addProperty("VisaDiscountRate", "0");
        rate.addProperty("FinalVisaRate", finalRate);
        if (hasExpress(option)) {
            rate.add("FinalExpressVisaRate", option.get("ExpressVisaRate"));
        }
        return rate;
    }

    private static JsonArray titled(String title, JsonArray texts) {
        JsonArray list = new JsonArray();
        for (JsonElement text : texts) {
            JsonObject item = new JsonObject();
            item.addProperty("Title", title);
            item.add("Description", text);
            list.add(item);
        }
        return list;
    }

    private static int average(JsonArray reviews) {
        double sum = 0;
        for (JsonElement review : reviews) {
            sum += review.getAsJsonObject().get("Rating").getAsDouble();
        }
        return reviews.size() == 0 ? 0 : (int) Math.round(sum / reviews.size());
    }

    /**
     * SaveShoppingCart adds each posted visa line to the cart; UpdateUserShoppingCartItem (with UserCartId) replaces the
     * line. The price is the data's rate for the visa type and processing type (ExpressVisa: 1 normal, 2 express) times
     * the number of visas; Status 1 when the type, processing type, count or line is not found.
     */
    private static synchronized Object saveToCart(Request request) throws IOException {
        JsonObject payload = request.json() == null ? null : request.json().getAsJsonObject("payload");
        JsonArray lines = payload == null || !payload.has("lstShoppingCart") ? new JsonArray() : payload.getAsJsonArray("lstShoppingCart");
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 1);
        answer.addProperty("Message", "The visa could not be added to the cart");
        for (JsonElement element : lines) {
            JsonObject posted = element.getAsJsonObject();
            String countryId = CartOps.str(posted, "CountryId");
            JsonObject country = country(countryId);
            JsonObject option = option(country, CartOps.str(posted, "VisaOptionId"));
            String processing = CartOps.str(posted, "ExpressVisa");
            int count = (int) CartOps.num(posted, "NoOfAdults");
            if (option == null || count < 1 || !(processing.equals(NORMAL) || processing.equals(EXPRESS) && hasExpress(option))) {
                return answer;
            }
            boolean express = processing.equals(EXPRESS);
            double rate = option.get(express ? "ExpressVisaRate" : "VisaRate").getAsDouble();
            String user = CartOps.str(posted, "GuestUserId").isEmpty() ? CartOps.user(request) : CartOps.str(posted, "GuestUserId");
            JsonObject line = new JsonObject();
            line.addProperty("ServiceType", "Visa");
            line.add("ServiceId", option.get("VisaId"));
            line.addProperty("ServiceName", countryName(countryId) + " " + option.get("VisaOptionName").getAsString());
            line.add("TourOption", option.get("VisaOptionName"));
            line.add("VisaOptionId", option.get("VisaOptionId"));
            line.addProperty("CountryId", countryId);
            line.addProperty("ProductType", express ? "Express" : "Normal");
            line.addProperty("ExpressVisa", processing);
            line.add("TourDuration", option.get(express ? "ExpressProcessingTime" : "ProcessingTime"));
            line.addProperty("LivingId", CartOps.str(posted, "LivingId"));
            line.addProperty("Nationality", CartOps.str(posted, "Nationality"));
            line.addProperty("NoOfAdults", count);
            line.addProperty("NoOfChild", 0);
            line.addProperty("AdultRate", rate);
            line.addProperty("ServiceTotal", rate * count);
            line.addProperty("AgentBuyingPrice", rate * count);
            line.addProperty("CheckInDate", date(CartOps.str(posted, "TravelDate")));
            line.addProperty("CheckOutDate", date(CartOps.str(posted, "TravelDate")));
            line.add("ImagePath", country.get("ImagePath"));
            if (CartOps.str(posted, "UserCartId").isEmpty()) {
                CartOps.addItem(user, line);
                answer.addProperty("Message", "Visa added to the cart");
            } else {
                JsonObject old = CartOps.item(user, (int) CartOps.num(posted, "UserCartId"));
                if (old == null) {
                    return answer;
                }
                for (String key : line.keySet()) {
                    old.add(key, line.get(key));
                }
                answer.addProperty("Message", "Visa updated in the cart");
            }
        }
        answer.addProperty("Status", lines.size() == 0 ? 1 : 0);
        return answer;
    }

    /** The app's travel date (yyyy/MM/dd/HH/mm) in the cart's form (yyyy-MM-dd'T'HH:mm:ss); blank when unreadable. */
    private static String date(String travelDate) {
        String time = CartOps.travelTime(travelDate);
        return time == null ? "" : time;
    }

    /** sendvisainquiry: stores the enquiry and answers its number; status 1 without a name, email or visa country. */
    private static synchronized Object enquiry(Request request) throws IOException {
        JsonObject answer = new JsonObject();
        JsonObject payload = request.json() == null ? null : request.json().getAsJsonObject("payload");
        if (payload == null || CartOps.str(payload, "FirstName").isEmpty() || CartOps.str(payload, "Email").isEmpty()
                || country(CartOps.str(payload, "CountryId")) == null) {
            answer.addProperty("status", "1");
            return answer;
        }
        JsonObject enquiry = payload.deepCopy();
        enquiry.addProperty("EnquiryId", "VE" + (1001 + ENQUIRIES.size()));
        ENQUIRIES.add(enquiry);
        answer.addProperty("status", "0");
        answer.add("EnquiryId", enquiry.get("EnquiryId"));
        return answer;
    }

    /**
     * SaveUserVisaDocumentNew: stores each posted document (lstVisa) on the visa line of the booking it names (RefNo or
     * BookingId, ReportOps), under "VisaDocuments". Each document comes back with Status 0 when stored, 1 when its booking
     * has no visa line or the file is empty.
     */
    private static synchronized Object documents(Request request) throws IOException {
        JsonObject payload = request.json() == null ? null : request.json().getAsJsonObject("payload");
        JsonArray documents = payload == null || !payload.has("lstVisa") ? new JsonArray() : payload.getAsJsonArray("lstVisa");
        JsonArray answer = new JsonArray();
        for (JsonElement element : documents) {
            JsonObject document = element.getAsJsonObject();
            JsonObject booking = ReportOps.booking(CartOps.str(document, "RefNo"));
            if (booking == null) {
                booking = ReportOps.booking(CartOps.str(document, "BookingId"));
            }
            JsonObject visaLine = null;
            if (booking != null) {
                for (JsonElement item : booking.getAsJsonArray("Items")) {
                    if (CartOps.str(item.getAsJsonObject(), "ServiceType").equalsIgnoreCase("Visa")) {
                        visaLine = item.getAsJsonObject();
                        break;
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("FileName", document.get("FileName"));
            result.add("PassportNo", document.get("PassportNo"));
            result.add("RefNo", document.get("RefNo"));
            if (visaLine == null || CartOps.str(document, "ByteString").isEmpty()) {
                result.addProperty("Status", 1);
            } else {
                if (!visaLine.has("VisaDocuments")) {
                    visaLine.add("VisaDocuments", new JsonArray());
                }
                visaLine.getAsJsonArray("VisaDocuments").add(document);
                result.addProperty("Status", 0);
            }
            answer.add(result);
        }
        return answer;
    }
}
