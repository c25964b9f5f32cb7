package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Hotels (stubs/server/data/hotel-data.json): cities with hotels, the hotel search priced per night from the rooms'
 * rates for the asked dates and occupancy, a hotel's rooms with their nightly rates and cancellation policies, the
 * search preferences, adding a hotel to the cart and the users' favourites.
 */
public final class HotelOps {
    private static final String DAY = "MM-dd-yyyy";
    private static final String STAMP = "MM/dd/yyyy hh:mm:ss a";
    private static final Map<String, Set<String>> FAVOURITES = new HashMap<>();
    private static final Map<String, JsonObject> SEARCH_PREFERENCES = new HashMap<>();
    private static JsonObject data;

    private HotelOps() {
    }

    static void register() {
        StandInServer.operation("getcitieswithhotel", HotelOps::cities);
        StandInServer.operation("gethotelsearchapp", HotelOps::searchPreferences);
        StandInServer.operation("getallhotellistasync", HotelOps::search);
        StandInServer.operation("GetHotelRoomDetailsDataNew", HotelOps::rooms);
        StandInServer.operation("getessentialInfoforhotelbeds", HotelOps::essentialInformation);
        StandInServer.operation("SaveHotelShoppingInCartXMLV1", HotelOps::addToCart);
        StandInServer.operation("GetAddFavorite", HotelOps::addFavourite);
        StandInServer.operation("removefavoritefromlist", HotelOps::removeFavourite);
    }

    static synchronized JsonObject data() throws IOException {
        if (data == null) {
            data = Data.json("hotel-data.json").getAsJsonObject();
        }
        return data;
    }

    /** The stored hotel of that id, or null. */
    public static JsonObject hotel(String hotelId) throws IOException {
        for (JsonElement hotel : data().getAsJsonArray("hotels")) {
            if (hotel.getAsJsonObject().get("HotelId").getAsString().equals(hotelId)) {
                return hotel.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject city(int cityId) throws IOException {
        for (JsonElement city : data().getAsJsonArray("cities")) {
            if (city.getAsJsonObject().get("Id").getAsInt() == cityId) {
                return city.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user the favourites and preferences belong to: the signed-in agent, else the service token's agent. */
    private static String user(Request request) {
        JsonObject agent = BaseOps.agent(request);
        if (agent != null) {
            return agent.get("IsSubuser").getAsBoolean() ? "sub-" + agent.get("SubUserID").getAsString() : agent.get("AgentId").getAsString();
        }
        return String.valueOf(BaseOps.serviceAgentId(request));
    }

    /** The cities whose name holds the typed prefix and that have hotels, as [[city, ...]]. */
    private static Object cities(Request request) throws IOException {
        String prefix = request.param("prefix") == null ? "" : request.param("prefix").toLowerCase(Locale.ENGLISH);
        JsonArray found = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            int hotels = 0;
            for (JsonElement hotel : data().getAsJsonArray("hotels")) {
                if (hotel.getAsJsonObject().get("CityId").getAsInt() == city.get("Id").getAsInt()) {
                    hotels++;
                }
            }
            if (hotels > 0 && city.get("Name").getAsString().toLowerCase(Locale.ENGLISH).contains(prefix)) {
                JsonObject destination = new JsonObject();
                destination.add("Id", city.get("Id"));
                destination.add("Name", city.get("Name"));
                destination.addProperty("TypeId", "city");
                destination.add("DetailId", city.get("Id"));
                destination.addProperty("HotelCount", hotels);
                destination.add("Country", city.get("Country"));
                destination.add("CountryId", city.get("CountryId"));
                found.add(destination);
            }
        }
        JsonArray answer = new JsonArray();
        answer.add(found);
        return answer;
    }

    /**
     * Stores the user's hotel search defaults in gethotelsearchapp's shape (ModelHotelDetails: Markup, CityList,
     * StarRatingList, Supplier, Nationality, ...), for the operation that saves them (saveupdatehotelsearchapp).
     */
    public static synchronized void saveSearchPreferences(Request request, JsonObject preferences) {
        SEARCH_PREFERENCES.put(user(request), preferences.deepCopy());
    }

    /** The user's hotel search defaults: as saved, else no markup, every star and every supplier. */
    private static synchronized Object searchPreferences(Request request) {
        JsonObject saved = SEARCH_PREFERENCES.get(user(request));
        if (saved != null) {
            return saved.deepCopy();
        }
        JsonObject answer = new JsonObject();
        JsonObject agent = BaseOps.agent(request);
        answer.addProperty("AgentID", agent != null ? agent.get("AgentId").getAsInt() : BaseOps.serviceAgentId(request));
        answer.addProperty("Markup", 0);
        answer.addProperty("CurrencyID", 1);
        answer.addProperty("CurrencyShortName", "AED");
        answer.addProperty("Nationality", "United Arab Emirates");
        answer.add("CityList", new JsonArray());
        JsonArray stars = new JsonArray();
        for (int star = 1; star <= 5; star++) {
            JsonObject rating = new JsonObject();
            rating.addProperty("StarRatings", star);
            stars.add(rating);
        }
        answer.add("StarRatingList", stars);
        answer.addProperty("Supplier", "All");
        return answer;
    }

    /** One stay: the nights from check-in to check-out and the rooms asked for (adults, children). */
    private static final class Stay {
        final List<Date> nights = new ArrayList<>();
        final List<int[]> rooms = new ArrayList<>();
        Date checkIn;

        Stay(JsonObject payload) throws ParseException {
            SimpleDateFormat day = new SimpleDateFormat(DAY, Locale.ENGLISH);
            checkIn = day.parse(payload.get("CheckInDate").getAsString());
            Date checkOut = day.parse(payload.get("CheckOutDate").getAsString());
            Calendar night = Calendar.getInstance();
            night.setTime(checkIn);
            while (night.getTime().before(checkOut)) {
                nights.add(night.getTime());
                night.add(Calendar.DATE, 1);
            }
            for (JsonElement element : payload.getAsJsonArray("Rooms")) {
                JsonObject room = element.getAsJsonObject();
                rooms.add(new int[]{number(room, "NoofAdults"), number(room, "NoOfChild")});
            }
        }

        private static int number(JsonObject object, String key) {
            JsonElement value = object.get(key);
            return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : Integer.parseInt(value.getAsString());
        }
    }

    /** The room type's rate for that night, or -1 when no rate period covers it. */
    private static double rate(JsonObject roomType, Date night) throws ParseException {
        SimpleDateFormat day = new SimpleDateFormat(DAY, Locale.ENGLISH);
        for (JsonElement element : roomType.getAsJsonArray("Rates")) {
            JsonObject period = element.getAsJsonObject();
            if (!night.before(day.parse(period.get("From").getAsString())) && !night.after(day.parse(period.get("To").getAsString()))) {
                return period.get("Rate").getAsDouble();
            }
        }
        return -1;
    }

    private static boolean fits(JsonObject roomType, int[] guests) {
        return guests[0] <= roomType.get("Adults").getAsInt() && guests[1] <= roomType.get("Children").getAsInt();
    }

    /** The stay's room-only price of the room type, or -1 when a night has no rate. */
    private static double stayPrice(JsonObject roomType, Stay stay) throws ParseException {
        double total = 0;
        for (Date night : stay.nights) {
            double rate = rate(roomType, night);
            if (rate < 0) {
                return -1;
            }
            total += rate;
        }
        return total;
    }

    private static double discounted(JsonObject hotel, double price) {
        int discount = hotel.has("Discount") ? hotel.get("Discount").getAsInt() : 0;
        return round(price * (100 - discount) / 100.0);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * The hotel's price per night for the whole stay: each asked room at its cheapest fitting room type and meal plan,
     * or -1 when a room can't be had (no fitting type, or a night without a rate).
     */
    private static double pricePerNight(JsonObject hotel, Stay stay) throws ParseException {
        if (stay.nights.isEmpty() || stay.rooms.isEmpty()) {
            return -1;
        }
        double total = 0;
        for (int[] guests : stay.rooms) {
            double cheapest = -1;
            for (JsonElement element : hotel.getAsJsonArray("Rooms")) {
                JsonObject roomType = element.getAsJsonObject();
                double price = fits(roomType, guests) ? stayPrice(roomType, stay) : -1;
                if (price >= 0) {
                    double meal = Double.MAX_VALUE;
                    for (JsonElement plan : roomType.getAsJsonArray("Meals")) {
                        meal = Math.min(meal, plan.getAsJsonObject().get("Supplement").getAsDouble());
                    }
                    price += meal * stay.nights.size();
                    cheapest = cheapest < 0 ? price : Math.min(cheapest, price);
                }
            }
            if (cheapest < 0) {
                return -1;
            }
            total += cheapest;
        }
        return total / stay.nights.size();
    }

    /** A hotel as the list and the detail read it (LstHotelDetail). */
    private static JsonObject hotelDetail(Request request, JsonObject hotel, double gross, Stay stay) throws IOException {
        JsonObject city = city(hotel.get("CityId").getAsInt());
        String id = hotel.get("HotelId").getAsString();
        double price = discounted(hotel, gross);
        JsonObject detail = new JsonObject();
        detail.addProperty("HotelName", hotel.get("Name").getAsString());
        detail.addProperty("OwnsystemHotelId", id);
        detail.addProperty("RaynaId", id);
        detail.addProperty("MappingId", id);
        detail.addProperty("XMLHotelCode", id);
        detail.addProperty("latitude", hotel.get("Latitude").getAsString());
        detail.addProperty("longitute", hotel.get("Longitude").getAsString());
        detail.addProperty("Location", hotel.get("Location").getAsString());
        detail.addProperty("Address", hotel.get("Address").getAsString());
        detail.addProperty("Rating", hotel.get("Rating").getAsInt());
        detail.addProperty("CityId", String.valueOf(hotel.get("CityId").getAsInt()));
        detail.addProperty("XMLCity", String.valueOf(hotel.get("CityId").getAsInt()));
        detail.addProperty("XmlHotelCity", String.valueOf(hotel.get("CityId").getAsInt()));
        detail.addProperty("CountryId", city.get("CountryId").getAsString());
        detail.addProperty("XMLCountry", city.get("CountryCode").getAsString());
        detail.addProperty("SupplierName", hotel.get("Supplier").getAsString());
        detail.addProperty("ContractID", Integer.parseInt(id));
        detail.addProperty("ContractName", "Contract " + id);
        detail.addProperty("OfficeID", "1");
        detail.addProperty("BookingStatus", "Available");
        detail.addProperty("IsRefundable", true);
        detail.addProperty("AvailToken", token(id, stay));
        detail.addProperty("EchoToken", "echo-" + id);
        detail.addProperty("SessionId", "session-" + id);
        detail.addProperty("Description", hotel.get("Description").getAsString());
        detail.addProperty("CompanyBuyingPrice", round(price * 0.85));
        detail.addProperty("CompanySellingPrice", price);
        detail.addProperty("AgentBuyingPrice", price);
        detail.addProperty("SubAgentBuyingPice", price);
        detail.addProperty("AgentSellingPrice", (int) Math.round(price));
        detail.addProperty("FinalSellingPrice", price);
        detail.addProperty("BeforeDiscountPrice", round(gross));
        detail.addProperty("OfferText", text(hotel, "OfferText"));
        detail.addProperty("Favorite", favourites(request).contains(id) ? 1 : 0);
        detail.addProperty("Reviews", 0);
        detail.addProperty("ReviewCount", 0);
        JsonArray images = new JsonArray();
        int number = 1;
        for (JsonElement path : hotel.getAsJsonArray("Images")) {
            JsonObject image = new JsonObject();
            image.addProperty("ImageID", number++);
            image.add("ImagePath", path);
            image.add("SmallImagePath", path);
            image.addProperty("ImageCaption", hotel.get("Name").getAsString());
            images.add(image);
        }
        detail.add("lstHotelImages", images);
        if (images.size() > 0) {
            detail.add("HotelFrontImage", hotel.getAsJsonArray("Images").get(0));
        }
        return detail;
    }

    private static String token(String hotelId, Stay stay) {
        return hotelId + "-" + new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(stay.checkIn) + "-" + stay.nights.size();
    }

    /**
     * getallhotellistasync: the hotels of the city (or the one asked by HotelID) within the star range, own contracts
     * only when IsRayna is 1, that have rooms for every asked room on every night, priced per night.
     */
    private static Object search(Request request) throws Exception {
        JsonObject payload = request.json().getAsJsonObject("payload");
        Stay stay = new Stay(payload);
        int cityId = Integer.parseInt(payload.get("CityID").getAsString());
        String hotelId = payload.has("HotelID") ? payload.get("HotelID").getAsString() : "0";
        int starStart = payload.has("StarStart") ? Integer.parseInt(payload.get("StarStart").getAsString()) : 1;
        int starEnd = payload.has("StarEnd") ? Integer.parseInt(payload.get("StarEnd").getAsString()) : 5;
        boolean ownOnly = payload.has("IsRayna") && payload.get("IsRayna").getAsInt() == 1;
        JsonArray found = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("hotels")) {
            JsonObject hotel = element.getAsJsonObject();
            int rating = hotel.get("Rating").getAsInt();
            if (hotel.get("CityId").getAsInt() != cityId || rating < starStart || rating > starEnd
                    || (!hotelId.equals("0") && !hotelId.isEmpty() && !hotelId.equals(hotel.get("HotelId").getAsString()))
                    || (ownOnly && !hotel.get("Supplier").getAsString().equalsIgnoreCase("oth"))) {
                continue;
            }
            double perNight = pricePerNight(hotel, stay);
            if (perNight >= 0) {
                found.add(hotelDetail(request, hotel, perNight, stay));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("HotelDetails", found);
        return answer;
    }

    /**
     * GetHotelRoomDetailsDataNew: the hotel, and for each asked room every fitting room type and meal plan with its
     * price for the stay, nightly rates, allocations and cancellation policy, plus facilities and policies. Rooms of
     * other suppliers (IsHitOther) are none: the data holds each hotel's own contract only.
     */
    private static Object rooms(Request request) throws Exception {
        JsonObject payload = request.json().getAsJsonObject("payload");
        Stay stay = new Stay(payload);
        JsonObject hotel = hotel(payload.get("HotelID").getAsString());
        JsonObject answer = new JsonObject();
        JsonArray hotels = new JsonArray();
        JsonArray rooms = new JsonArray();
        JsonArray rates = new JsonArray();
        JsonArray policies = new JsonArray();
        JsonArray allocations = new JsonArray();
        JsonArray facilities = new JsonArray();
        JsonArray commonInfo = new JsonArray();
        double perNight = hotel == null ? -1 : pricePerNight(hotel, stay);
        boolean otherSuppliers = payload.has("IsHitOther") && payload.get("IsHitOther").getAsBoolean();
        if (perNight >= 0) {
            String id = hotel.get("HotelId").getAsString();
            hotels.add(hotelDetail(request, hotel, perNight, stay));
            for (int roomNo = 1; roomNo <= stay.rooms.size() && !otherSuppliers; roomNo++) {
                for (JsonElement element : hotel.getAsJsonArray("Rooms")) {
                    JsonObject roomType = element.getAsJsonObject();
                    if (fits(roomType, stay.rooms.get(roomNo - 1)) && stayPrice(roomType, stay) >= 0) {
                        for (JsonElement plan : roomType.getAsJsonArray("Meals")) {
                            addRoom(hotel, roomType, plan.getAsJsonObject(), roomNo, stay, rooms, rates, policies, allocations);
                        }
                    }
                }
            }
            for (JsonElement element : hotel.getAsJsonArray("Facilities")) {
                JsonObject facility = element.getAsJsonObject();
                JsonObject complementary = new JsonObject();
                complementary.addProperty("OwnsystemHotelId", id);
                complementary.add("ComplementaryName", facility.get("Name"));
                complementary.add("ComplementaryText", facility.get("Text"));
                complementary.add("ImagePath", facility.get("Image"));
                facilities.add(complementary);
            }
            for (JsonElement element : hotel.getAsJsonArray("Policies")) {
                JsonObject policy = element.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("OwnsystemHotelId", id);
                info.add("CommonPolicyName", policy.get("Name"));
                info.add("CommonPolicyManagementText", policy.get("Text"));
                commonInfo.add(info);
            }
        }
        answer.add("HotelDetails", hotels);
        answer.add("RoomDetails", rooms);
        answer.add("RoomRateDetails", rates);
        answer.add("CancellationDetails", policies);
        answer.add("HotelAllocations", allocations);
        answer.add("ComplementaryDetails", facilities);
        answer.add("HotelCommonInfo", commonInfo);
        return answer;
    }

    /** One room offer (LstRoomDetail) with its nightly rates (room and meal plan) and its cancellation policy. */
    private static void addRoom(JsonObject hotel, JsonObject roomType, JsonObject meal, int roomNo, Stay stay,
                                JsonArray rooms, JsonArray rates, JsonArray policies, JsonArray allocations) throws Exception {
        String id = hotel.get("HotelId").getAsString();
        String supplier = hotel.get("Supplier").getAsString();
        String typeId = roomType.get("RoomTypeId").getAsString();
        String mealId = meal.get("MealId").getAsString();
        double supplement = meal.get("Supplement").getAsDouble();
        double gross = stayPrice(roomType, stay) + supplement * stay.nights.size();
        double price = discounted(hotel, gross);
        SimpleDateFormat stamp = new SimpleDateFormat(STAMP, Locale.ENGLISH);
        JsonObject room = new JsonObject();
        room.addProperty("OwnsystemHotelId", id);
        room.addProperty("RoomNo", roomNo);
        room.addProperty("RoomTypeId", typeId);
        room.add("RoomTypeName", roomType.get("Name"));
        room.addProperty("RoomTypeCode", typeId);
        room.addProperty("MealId", mealId);
        room.add("MealName", meal.get("Name"));
        room.addProperty("BoardTypeId", mealId);
        room.addProperty("Board", mealId);
        room.add("BoardType", meal.get("Name"));
        room.addProperty("Characteristic", "");
        room.addProperty("Type", "room");
        room.addProperty("SupplierName", supplier);
        room.addProperty("ContractID", id);
        room.addProperty("ContractName", "Contract " + id);
        room.addProperty("OfficeID", "1");
        room.addProperty("CityId", String.valueOf(hotel.get("CityId").getAsInt()));
        room.addProperty("CountryId", city(hotel.get("CityId").getAsInt()).get("CountryId").getAsString());
        room.addProperty("XMLHotelCode", id);
        room.addProperty("XmlHotelCity", String.valueOf(hotel.get("CityId").getAsInt()));
        room.addProperty("AvailToken", token(id, stay));
        room.addProperty("EchoToken", "echo-" + id);
        room.addProperty("SessionId", "session-" + id);
        room.addProperty("SHRUI", id + "-" + typeId + "-" + mealId + "-" + roomNo);
        room.addProperty("AdultsOccupancy", roomType.get("Adults").getAsString());
        room.addProperty("ChildOccupancy", roomType.get("Children").getAsString());
        room.addProperty("MaxExtrabed", roomType.get("Extrabed").getAsString());
        room.addProperty("BookingStatus", "Available");
        room.addProperty("AllocationDetails", typeId);
        room.addProperty("RoomRateSlabId", typeId);
        room.addProperty("CompanyBuyingPrice", String.valueOf(round(price * 0.85)));
        room.addProperty("CompanySellingPrice", String.valueOf(price));
        room.addProperty("AgentBuyingPrice", String.valueOf(price));
        room.addProperty("AgentSellingPrice", String.valueOf(price));
        room.addProperty("SubAgentBuyingPice", String.valueOf(price));
        room.addProperty("SubAgentSellingPrice", String.valueOf(price));
        room.addProperty("FinalSellingPrice", String.valueOf(price));
        room.addProperty("GrossWitohutDiscount", price < gross ? String.valueOf(round(gross)) : "");
        room.addProperty("IncudedOfferDiscount", String.valueOf(round(gross - price)));
        room.addProperty("OfferCode", text(hotel, "OfferText"));
        room.addProperty("OfferDescription", text(hotel, "OfferText"));
        room.addProperty("EssentialInfo", hotel.has("EssentialInformation") ? "ThirdPartyRoomItemEssentialInformationText" : "");
        rooms.add(room);

        for (Date night : stay.nights) {
            rates.add(rate(room, stamp.format(night), "A Rate", discounted(hotel, rate(roomType, night) + supplement)));
            JsonObject allocation = new JsonObject();
            allocation.addProperty("OwnsystemHotelId", id);
            allocation.addProperty("RoomNo", roomNo);
            allocation.addProperty("AllocationSlabID", Integer.parseInt(typeId));
            allocation.addProperty("AllocationDate", stamp.format(night));
            allocation.addProperty("RoomTypeId", typeId);
            allocations.add(allocation);
        }

        for (JsonObject period : cancellation(roomType, stay, price / stay.nights.size())) {
            period.add("OwnsystemHotelId", room.get("OwnsystemHotelId"));
            period.addProperty("RoomNo", String.valueOf(roomNo));
            period.add("RoomTypeId", room.get("RoomTypeId"));
            period.add("RoomTypeName", room.get("RoomTypeName"));
            period.add("MealId", room.get("MealId"));
            period.add("BoardTypeID", room.get("MealId"));
            period.add("SupplierName", room.get("SupplierName"));
            policies.add(period);
        }
    }

    private static JsonObject rate(JsonObject room, String date, String rateType, double amount) {
        JsonObject rate = new JsonObject();
        for (String key : new String[]{"OwnsystemHotelId", "RoomNo", "RoomTypeId", "RoomTypeName", "MealId", "ContractID", "SupplierName"}) {
            rate.add(key, room.get(key));
        }
        rate.addProperty("Date", date);
        rate.addProperty("RateType", rateType);
        rate.addProperty("Rate", String.valueOf(amount));
        return rate;
    }

    /**
     * The room's cancellation periods from today to check-in: free until FreeCancelDays before check-in, then one
     * night's price; a room without free days (or past them) is charged one night's price from today.
     */
    private static List<JsonObject> cancellation(JsonObject roomType, Stay stay, double nightPrice) {
        SimpleDateFormat stamp = new SimpleDateFormat(STAMP, Locale.ENGLISH);
        List<JsonObject> periods = new ArrayList<>();
        Date today = new Date();
        Date charged = today;
        JsonElement freeDays = roomType.get("FreeCancelDays");
        if (freeDays != null && !freeDays.isJsonNull()) {
            Calendar deadline = Calendar.getInstance();
            deadline.setTime(stay.checkIn);
            deadline.add(Calendar.DATE, -freeDays.getAsInt());
            if (deadline.getTime().after(today)) {
                periods.add(period(stamp.format(today), stamp.format(deadline.getTime()), 0));
                charged = deadline.getTime();
            }
        }
        periods.add(period(stamp.format(charged), stamp.format(stay.checkIn), round(nightPrice)));
        return periods;
    }

    private static JsonObject period(String from, String to, double charge) {
        JsonObject period = new JsonObject();
        period.addProperty("FromDate", from);
        period.addProperty("ToDate", to);
        period.addProperty("AgentCancellationPrice", String.valueOf(charge));
        period.addProperty("CompanyCancellationPrice", String.valueOf(charge));
        return period;
    }

    /** The hotel's essential information for a third-party supplier's room. */
    private static Object essentialInformation(Request request) throws IOException {
        JsonObject hotel = hotel(request.param("OwnsystemHotelId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("EssentialInformation", hotel != null && hotel.has("EssentialInformation")
                ? hotel.get("EssentialInformation").getAsString() : "No Essential information available");
        return answer;
    }

    /**
     * SaveHotelShoppingInCartXMLV1: each posted room (ShoppingCartDetails) must still be offered for its guests on
     * every night; then the hotel goes into the user's cart as one line with a RoomType row per room, priced from the
     * rates of the room type and meal plan.
     */
    private static Object addToCart(Request request) throws Exception {
        JsonObject payload = request.json().getAsJsonObject("payload");
        SimpleDateFormat day = new SimpleDateFormat(DAY, Locale.ENGLISH);
        SimpleDateFormat cartDay = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.ENGLISH);
        SimpleDateFormat shownDay = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        JsonObject answer = new JsonObject();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement element : payload.getAsJsonArray("lstShoppingCartData")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject hotel = hotel(text(entry, "ServiceId"));
            JsonArray details = entry.getAsJsonArray("ShoppingCartDetails");
            JsonObject stayJson = new JsonObject();
            stayJson.add("CheckInDate", entry.get("CheckInDate"));
            stayJson.add("CheckOutDate", entry.get("CheckOutDate"));
            JsonArray guests = new JsonArray();
            for (JsonElement detail : details) {
                JsonObject room = new JsonObject();
                room.add("NoofAdults", detail.getAsJsonObject().get("NoofAdults"));
                room.add("NoOfChild", detail.getAsJsonObject().get("NoofChild"));
                guests.add(room);
            }
            stayJson.add("Rooms", guests);
            Stay stay = new Stay(stayJson);
            JsonArray roomRows = new JsonArray();
            double total = 0;
            for (int index = 0; index < details.size(); index++) {
                JsonObject detail = details.get(index).getAsJsonObject();
                double price = hotel == null || stay.nights.isEmpty() ? -1
                        : roomPrice(hotel, text(detail, "RoomTypeId"), text(detail, "MealPlanCode"), stay, stay.rooms.get(index));
                if (price < 0) {
                    answer.addProperty("Status", 1);
                    answer.addProperty("Message", "The selected room is no longer available");
                    return answer;
                }
                total += price;
                JsonObject row = new JsonObject();
                row.addProperty("UserCartDetailId", index + 1);
                row.addProperty("RoomNumber", String.valueOf(index + 1));
                row.addProperty("RNoOfAdults", stay.rooms.get(index)[0]);
                row.addProperty("RNoOfChild", stay.rooms.get(index)[1]);
                row.addProperty("ChildAge1", text(detail, "Child1Age"));
                row.addProperty("ChildAge2", text(detail, "Child2Age"));
                row.addProperty("RoomType", text(detail, "RoomName"));
                row.addProperty("RoomTypeId", text(detail, "RoomTypeId"));
                row.addProperty("ContractID", text(detail, "ContractId"));
                row.addProperty("EachoToken", text(detail, "EachoToken"));
                row.addProperty("MealId", text(detail, "MealPlanCode"));
                row.addProperty("MealPlanCode", text(detail, "MealPlanCode"));
                row.addProperty("Occupancy", text(detail, "Occupancy"));
                row.addProperty("CompanyBuyingPrice", round(price * 0.85));
                row.addProperty("FinalSellingPrice", price);
                row.addProperty("RoomTypeRate", round(price / stay.nights.size()));
                roomRows.add(row);
            }
            JsonObject line = new JsonObject();
            line.addProperty("ServiceType", "Hotel");
            line.addProperty("ServiceId", text(entry, "ServiceId"));
            line.addProperty("ServiceName", hotel.get("Name").getAsString());
            line.addProperty("ImagePath", text(entry, "ImagePath"));
            line.addProperty("CheckInDate", cartDay.format(day.parse(text(entry, "CheckInDate"))));
            line.addProperty("CheckOutDate", cartDay.format(day.parse(text(entry, "CheckOutDate"))));
            line.addProperty("StrCheckInDate", shownDay.format(day.parse(text(entry, "CheckInDate"))));
            line.addProperty("StrCheckOutDate", shownDay.format(day.parse(text(entry, "CheckOutDate"))));
            line.addProperty("NoofNights", stay.nights.size());
            line.addProperty("NoOfAdults", text(entry, "NoOfAdults"));
            line.addProperty("NoOfChild", text(entry, "NoOfChild"));
            line.addProperty("CityId", hotel.get("CityId").getAsInt());
            line.addProperty("CountryId", city(hotel.get("CityId").getAsInt()).get("CountryId").getAsInt());
            line.addProperty("HotelCity", city(hotel.get("CityId").getAsInt()).get("Name").getAsString());
            line.addProperty("XMLHotelId", text(entry, "ServiceId"));
            line.addProperty("XMLCityId", String.valueOf(hotel.get("CityId").getAsInt()));
            line.addProperty("MappingId", text(entry, "GiataId"));
            line.addProperty("Provider", hotel.get("Supplier").getAsString());
            line.addProperty("Nationality", text(entry, "Nationality"));
            line.addProperty("GuestUserId", text(entry, "GuestUserId"));
            line.addProperty("BookingStatus", "1");
            line.addProperty("ServiceTotal", round(total));
            line.addProperty("AgentBuyingPrice", round(total));
            line.addProperty("SubAgentBuyingPrice", round(total));
            line.addProperty("AdultRate", round(total));
            line.addProperty("ChildRate", 0);
            line.addProperty("Percentage", text(entry, "Percentage"));
            JsonObject extra = new JsonObject();
            for (String key : new String[]{"AvailableToken", "Board", "BoardType", "Characteristic", "CityCode", "ContractName",
                    "OfficeId", "RoomTypeCode", "ServiceId", "SessionId", "ShortName", "SupplierName", "Type", "Roomprice", "SHRUI", "XMLHotelId"}) {
                extra.addProperty(key, text(entry, key));
            }
            JsonObject firstRoom = details.get(0).getAsJsonObject();
            extra.addProperty("EchoToken", text(firstRoom, "EachoToken"));
            extra.addProperty("RoomNo", "1");
            extra.addProperty("RoomTypeID", text(firstRoom, "RoomTypeId"));
            extra.addProperty("Ispackage", text(entry, "ispackage"));
            line.addProperty("JsonDataForHotel", extra.toString());
            line.add("RoomType", roomRows);
            lines.add(line);
        }
        for (JsonObject line : lines) {
            String user = line.get("GuestUserId").getAsString();
            CartOps.addItem(user.isEmpty() || user.equals("0") ? CartOps.user(request) : user, line);
        }
        answer.addProperty("Status", 0);
        answer.addProperty("Message", "Hotel added to cart successfully");
        return answer;
    }

    /** The stay's price of the room type with that meal plan for the room's guests, or -1 when it can't be had. */
    private static double roomPrice(JsonObject hotel, String roomTypeId, String mealId, Stay stay, int[] guests) throws ParseException {
        for (JsonElement element : hotel.getAsJsonArray("Rooms")) {
            JsonObject roomType = element.getAsJsonObject();
            if (roomType.get("RoomTypeId").getAsString().equals(roomTypeId) && fits(roomType, guests) && stayPrice(roomType, stay) >= 0) {
                for (JsonElement plan : roomType.getAsJsonArray("Meals")) {
                    if (plan.getAsJsonObject().get("MealId").getAsString().equals(mealId)) {
                        return discounted(hotel, stayPrice(roomType, stay) + plan.getAsJsonObject().get("Supplement").getAsDouble() * stay.nights.size());
                    }
                }
            }
        }
        return -1;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The service ids (hotels and tours) the request's user marked as favourite. */
    public static synchronized Set<String> favourites(Request request) {
        return FAVOURITES.computeIfAbsent(user(request), key -> new HashSet<>());
    }

    private static synchronized Object addFavourite(Request request) {
        JsonObject answer = new JsonObject();
        boolean added = favourites(request).add(request.param("ServiceId"));
        answer.addProperty("status", added ? "0" : "1");
        answer.addProperty("message", added ? "Added to favourites" : "Already in favourites");
        return answer;
    }

    private static synchronized Object removeFavourite(Request request) {
        JsonObject answer = new JsonObject();
        boolean removed = favourites(request).remove(request.param("ServiceId"));
        answer.addProperty("status", removed ? "0" : "1");
        answer.addProperty("message", removed ? "Removed from favourites" : "Not in favourites");
        return answer;
    }
}
