package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The shopping cart per user, the bookings made from it and the agents' credit limit. Other modules' operations add
 * cart lines and read bookings through the public static methods.
 * <p>
 * A cart line is a JsonObject in the cart list's "AllServiceType" shape (keys UserCartId, ServiceType "City Tour",
 * "Hotel" or "Visa", ServiceId, ServiceName, TourOption, TourOptionId, ProductType, CheckInDate, CheckOutDate,
 * NoOfAdults, NoOfChild, ServiceTotal, AgentBuyingPrice, ComboId, PackageId, LogicalFlag, ...). It may carry its rooms
 * as "RoomType" (array of the cart list's RoomType rows), its extra tour questions as "CartIndexItem" and their options
 * as "CartIndexControl"; the cart list hands them out in its top-level arrays of the same names.
 * <p>
 * A booking is a JsonObject: BookingId (int), ReferenceNo ("BK" + id), BookingDate (yyyy-MM-dd), GuestUserId,
 * UserName, AgentId, AgentName, PaymentMode ("Credit Limit"), Status ("Confirmed"), TotalAmount, Email, Mobile, Items
 * (the cart lines booked, each with ServiceTotal) and Passengers (as posted).
 */
public final class CartOps {
    private static final Map<String, List<JsonObject>> CARTS = new HashMap<>();
    private static final List<JsonObject> BOOKINGS = new ArrayList<>();
    private static final Map<String, Double> CREDIT_USED = new HashMap<>();
    private static int nextCartId = 1001;
    private static int nextBookingId = 100001;

    private CartOps() {
    }

    static void register() {
        StandInServer.operation("GetShoppingCartList", CartOps::cartList);
        StandInServer.operation("DeleteShoppingCartItem", CartOps::delete);
        StandInServer.operation("GetItemLatestRatesXMLV1", CartOps::latestRates);
        StandInServer.operation("UpdateUserShoppingCartItemv1", CartOps::updateItems);
        StandInServer.operation("updateusershoppingcarthotelitem", CartOps::updateItems);
        StandInServer.operation("getcancellationpolicy", CartOps::cancellationPolicy);
        StandInServer.operation("getallcancellationpolicy", CartOps::cancellationPolicy);
        StandInServer.operation("getcancellationpolicyxml", CartOps::hotelCancellationPolicy);
        StandInServer.operation("GetCancellationPolicyForHotelBedsAndTrvacoNew", CartOps::hotelCancellationPolicy);
        StandInServer.operation("GetCancellationPolicyForHotelBedsAndTrvaco", CartOps::hotelCancellationPolicy);
        StandInServer.operation("getofferstatus", CartOps::offerStatus);
        StandInServer.operation("UpdateOfferCartStatus", CartOps::clearOffer);
        StandInServer.operation("gettermsandcondition", request -> Data.json("cart-terms.json"));
        StandInServer.operation("GetCreditLimit", CartOps::creditLimit);
        StandInServer.operation("getcreditcardcharges", request -> Data.json("cart-settings.json"));
        StandInServer.operation("saveshoppingcartbookingcommon", CartOps::book);
        StandInServer.operation("SaveShoppingCartBookingCommonXMLV1", CartOps::book);
        StandInServer.operation("saveshoppingcartconc", CartOps::book);
        StandInServer.operation("/FortAPI/paymentPage", CartOps::cardPage);
        StandInServer.operation("/ncol/prod/orderstandard.asp", CartOps::cardPage);
    }

    // ---- cart API for other modules ----

    /** The cart owner of a request: its GuestUserId (or UserId), else the signed-in agent's GuestUserId, else "0". */
    public static String user(Request request) {
        String user = request.param("GuestUserId");
        if (user == null || user.isEmpty()) {
            user = request.param("UserId");
        }
        if ((user == null || user.isEmpty()) && BaseOps.agent(request) != null) {
            user = BaseOps.agent(request).get("GuestUserId").getAsString();
        }
        return user == null || user.isEmpty() ? "0" : user;
    }

    /** Adds a cart line for the user, gives it (and its rooms and questions) a new UserCartId and returns that id. */
    public static synchronized int addItem(String user, JsonObject item) {
        int id = nextCartId++;
        item.addProperty("UserCartId", id);
        for (String part : new String[]{"RoomType", "CartIndexItem", "CartIndexControl"}) {
            if (item.has(part) && item.get(part).isJsonArray()) {
                for (JsonElement row : item.getAsJsonArray(part)) {
                    row.getAsJsonObject().addProperty("UserCartId", id);
                }
            }
        }
        CARTS.computeIfAbsent(user, key -> new ArrayList<>()).add(item);
        return id;
    }

    /** The user's cart lines (live objects, in the order they were added). */
    public static synchronized List<JsonObject> items(String user) {
        return new ArrayList<>(CARTS.getOrDefault(user, new ArrayList<>()));
    }

    /** The user's cart line with this id, or null. */
    public static synchronized JsonObject item(String user, int userCartId) {
        for (JsonObject item : CARTS.getOrDefault(user, new ArrayList<>())) {
            if (item.get("UserCartId").getAsInt() == userCartId) {
                return item;
            }
        }
        return null;
    }

    /** Removes the user's cart line with this id; false when there is none. */
    public static synchronized boolean removeItem(String user, int userCartId) {
        return CARTS.getOrDefault(user, new ArrayList<>()).remove(item(user, userCartId));
    }

    /** Every booking made so far, oldest first. */
    public static synchronized List<JsonObject> bookings() {
        return new ArrayList<>(BOOKINGS);
    }

    /** The bookings of one agent (AgentId), oldest first. */
    public static synchronized List<JsonObject> bookings(String agentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject booking : BOOKINGS) {
            if (booking.get("AgentId").getAsString().equals(agentId)) {
                list.add(booking);
            }
        }
        return list;
    }

    /** The booking with this id or reference number, or null. */
    public static synchronized JsonObject booking(String idOrReference) {
        for (JsonObject booking : BOOKINGS) {
            if (booking.get("BookingId").getAsString().equals(idOrReference)
                    || booking.get("ReferenceNo").getAsString().equalsIgnoreCase(idOrReference)) {
                return booking;
            }
        }
        return null;
    }

    /** The credit limit of an agent (AgentId): its parent user's CreditLimit in agent-profiles.json, 0 when none. */
    public static double creditLimit(String agentId) throws IOException {
        JsonObject profiles = Data.json("agent-profiles.json").getAsJsonObject().getAsJsonObject("profiles");
        for (JsonElement element : BaseOps.agents()) {
            JsonObject agent = element.getAsJsonObject();
            if (agent.get("AgentId").getAsString().equals(agentId) && agent.get("IsParent").getAsBoolean()) {
                JsonObject profile = profiles.getAsJsonObject(agent.get("UserName").getAsString());
                return profile == null || !profile.has("CreditLimit") ? 0 : profile.get("CreditLimit").getAsDouble();
            }
        }
        return 0;
    }

    /** The part of an agent's (AgentId) credit limit that bookings have used. */
    public static synchronized double creditUsed(String agentId) {
        return CREDIT_USED.getOrDefault(agentId, 0.0);
    }

    // ---- bookings ----

    /**
     * Books the user's cart lines with these ids on the agent's credit: refused (null) when there is nothing to book
     * or the total passes the credit left. Otherwise the booking is stored, the lines leave the cart and the credit
     * used grows by the total.
     */
    static synchronized JsonObject bookOnCredit(String agentId, String user, List<Integer> userCartIds,
                                                JsonArray passengers, String email, String mobile) throws IOException {
        List<JsonObject> lines = new ArrayList<>();
        double total = 0;
        for (int id : userCartIds) {
            JsonObject item = item(user, id);
            if (item != null && !lines.contains(item)) {
                lines.add(item);
                total += lineTotal(item);
            }
        }
        if (lines.isEmpty() || creditUsed(agentId) + total > creditLimit(agentId)) {
            return null;
        }
        JsonObject agent = null;
        for (JsonElement element : BaseOps.agents()) {
            if (element.getAsJsonObject().get("AgentId").getAsString().equals(agentId)) {
                agent = element.getAsJsonObject();
                break;
            }
        }
        JsonObject booking = new JsonObject();
        int id = nextBookingId++;
        booking.addProperty("BookingId", id);
        booking.addProperty("ReferenceNo", "BK" + id);
        booking.addProperty("BookingDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
        booking.addProperty("GuestUserId", user);
        booking.addProperty("AgentId", agentId);
        booking.addProperty("AgentName", agent == null ? "" : agent.get("AgentName").getAsString());
        booking.addProperty("PaymentMode", "Credit Limit");
        booking.addProperty("Status", "Confirmed");
        booking.addProperty("TotalAmount", total);
        booking.addProperty("Email", email);
        booking.addProperty("Mobile", mobile);
        JsonArray items = new JsonArray();
        for (JsonObject line : lines) {
            items.add(line);
            removeItem(user, line.get("UserCartId").getAsInt());
        }
        booking.add("Items", items);
        booking.add("Passengers", passengers == null ? new JsonArray() : passengers);
        BOOKINGS.add(booking);
        CREDIT_USED.put(agentId, creditUsed(agentId) + total);
        return booking;
    }

    /** A line's total after an applied offer's discount. */
    static double lineTotal(JsonObject item) {
        return num(item, "ServiceTotal") - num(item, "Discount");
    }

    // ---- operations ----

    private static final String[][] LINE_DEFAULTS = {
            {"LogicalFlag", "1"}, {"ComboId", "0"}, {"PackageId", "0"}, {"CityId", "0"}, {"CountryId", "0"},
            {"NoOfAdults", "1"}, {"NoOfChild", "0"}, {"BookingStatus", "1"}, {"TourStatus", "Available"},
            {"ServiceName", ""}, {"TourOption", ""}, {"ProductType", ""}, {"PackageName", ""}, {"ComboName", ""},
            {"Infant", "0"}, {"StartTime", "00:00:00"}, {"TourStartTime", ""}, {"XMLHotelId", "0"},
            {"Provider", ""}, {"Nationality", ""}, {"Discount", "0"}, {"AgentBuyingPrice", "0"},
            {"SubAgentBuyingPrice", "0"}, {"Percentage", "0"}};

    /** The user's cart: its lines, their rooms and their questions. */
    private static synchronized Object cartList(Request request) {
        JsonObject answer = new JsonObject();
        JsonArray lines = new JsonArray();
        JsonArray rooms = new JsonArray();
        JsonArray questions = new JsonArray();
        JsonArray options = new JsonArray();
        for (JsonObject item : items(user(request))) {
            JsonObject line = item.deepCopy();
            for (String[] pair : LINE_DEFAULTS) {
                if (!line.has(pair[0]) || line.get(pair[0]).isJsonNull()) {
                    line.addProperty(pair[0], pair[1]);
                }
            }
            moveRows(line, "RoomType", rooms);
            moveRows(line, "CartIndexItem", questions);
            moveRows(line, "CartIndexControl", options);
            lines.add(line);
        }
        answer.add("AllServiceType", lines);
        answer.add("RoomType", rooms);
        answer.add("CartIndexItem", questions);
        answer.add("CartIndexControl", options);
        return answer;
    }

    private static void moveRows(JsonObject line, String name, JsonArray into) {
        if (line.has(name) && line.get(name).isJsonArray()) {
            into.addAll(line.getAsJsonArray(name));
        }
        line.remove(name);
    }

    /** Removes one line (UserCartId) or every line of a combo (ComboId with IsCombo). */
    private static synchronized Object delete(Request request) {
        String user = user(request);
        boolean removed = false;
        String comboId = request.param("ComboId");
        if ("true".equalsIgnoreCase(request.param("IsCombo")) && comboId != null && !comboId.equals("0")) {
            for (JsonObject item : items(user)) {
                if (item.has("ComboId") && item.get("ComboId").getAsString().equals(comboId)) {
                    removed |= removeItem(user, item.get("UserCartId").getAsInt());
                }
            }
        } else {
            String id = request.param("UserCartId");
            removed = id != null && id.matches("\\d+") && removeItem(user, Integer.parseInt(id));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", removed ? 1 : 0);
        answer.addProperty("Message", removed ? "Item removed from the cart" : "This item is no longer in the cart");
        return answer;
    }

    /** The latest rates of the posted items (ItemList): tours grouped by combo, hotel rooms and visas. */
    private static synchronized Object latestRates(Request request) {
        String user = user(request);
        JsonArray posted = array(request, "ItemList");
        Map<String, JsonObject> combos = new LinkedHashMap<>();
        JsonArray hotels = new JsonArray();
        JsonArray visas = new JsonArray();
        List<JsonObject> asked = new ArrayList<>();
        for (JsonElement element : posted) {
            JsonObject line = findLine(user, element.getAsJsonObject());
            if (line != null && !asked.contains(line)) {
                asked.add(line);
            }
        }
        for (JsonObject line : asked) {
            String type = line.get("ServiceType").getAsString();
            int id = line.get("UserCartId").getAsInt();
            if (type.equalsIgnoreCase("Visa")) {
                JsonObject visa = new JsonObject();
                int count = (int) num(line, "NoOfAdults");
                visa.addProperty("ServiceID", (int) num(line, "ServiceId"));
                visa.addProperty("OptionID", (int) num(line, "VisaOptionId"));
                visa.addProperty("NoOfAdult", count);
                visa.addProperty("CountryID", (int) num(line, "CountryId"));
                visa.addProperty("VisaType", str(line, "ProductType"));
                visa.addProperty("ServiceTotal", count == 0 ? 0 : num(line, "ServiceTotal") / count);
                visa.addProperty("Discount", 0);
                visa.addProperty("UserCartId", String.valueOf(id));
                visas.add(visa);
            } else if (type.equalsIgnoreCase("Hotel")) {
                JsonArray roomRows = line.has("RoomType") ? line.getAsJsonArray("RoomType") : new JsonArray();
                for (JsonElement element : roomRows) {
                    JsonObject room = element.getAsJsonObject();
                    JsonObject hotel = new JsonObject();
                    hotel.addProperty("UserCartId", id);
                    hotel.addProperty("UserCartDetailId", (int) num(room, "UserCartDetailId"));
                    hotel.addProperty("NoofAdults", (int) num(room, "RNoOfAdults"));
                    hotel.addProperty("NoofChild", (int) num(room, "RNoOfChild"));
                    hotel.addProperty("Child1Age", (int) num(room, "ChildAge1"));
                    hotel.addProperty("Child2Age", (int) num(room, "ChildAge2"));
                    JsonObject detail = new JsonObject();
                    detail.addProperty("RoomNo", str(room, "RoomNumber"));
                    detail.addProperty("RoomTypeName", str(room, "RoomType"));
                    detail.addProperty("RoomTypeId", str(room, "RoomTypeId"));
                    detail.addProperty("MealId", str(room, "MealId"));
                    detail.addProperty("SupplierName", str(line, "Provider"));
                    detail.addProperty("OwnsystemHotelId", str(line, "ServiceId"));
                    detail.addProperty("FinalSellingPrice", String.valueOf(num(room, "FinalSellingPrice")));
                    detail.addProperty("AgentBuyingPrice", String.valueOf(num(room, "FinalSellingPrice")));
                    detail.addProperty("AgentSellingPrice", String.valueOf(num(room, "FinalSellingPrice")));
                    detail.addProperty("SubAgentBuyingPice", String.valueOf(num(room, "FinalSellingPrice")));
                    JsonArray details = new JsonArray();
                    details.add(detail);
                    hotel.add("RoomDetails", details);
                    hotel.add("CancellationDetails", hotelPolicyRows(line, room));
                    hotel.add("HotelAllocations", new JsonArray());
                    hotel.add("HotelRateBreakup", new JsonArray());
                    hotels.add(hotel);
                }
            } else {
                String comboId = str(line, "ComboId").isEmpty() ? "0" : str(line, "ComboId");
                String key = comboId.equals("0") ? "line" + id : "combo" + comboId;
                JsonObject combo = combos.get(key);
                if (combo == null) {
                    combo = new JsonObject();
                    combo.addProperty("ComboID", Integer.parseInt(comboId));
                    combo.addProperty("NoOfAdult", (int) num(line, "NoOfAdults"));
                    combo.addProperty("NoOfChild", (int) num(line, "NoOfChild"));
                    combo.addProperty("Discount", num(line, "ComboDiscount"));
                    combo.add("TourTimeSlot", new JsonArray());
                    combo.add("Tourdata", new JsonArray());
                    combos.put(key, combo);
                }
                JsonObject rate = new JsonObject();
                rate.addProperty("CityTourID", str(line, "ServiceId"));
                rate.addProperty("UserCartId", String.valueOf(id));
                rate.addProperty("TransferPax", "1");
                rate.addProperty("AdultSellingPrice", String.valueOf(num(line, "AdultRate")));
                rate.addProperty("ChildSellingPrice", String.valueOf(num(line, "ChildRate")));
                for (String zero : new String[]{"AdultServicePrice", "ChildServicePrice", "FromPax", "ToPax", "IsDiscount",
                        "MinimumPrice", "MinimumPriceDiscount", "OptionDiscount", "OptionChildDiscount", "TransferDiscount",
                        "TransferChildDiscount", "TransferMinPax"}) {
                    rate.addProperty(zero, "0");
                }
                combo.getAsJsonArray("Tourdata").add(rate);
            }
        }
        JsonObject answer = new JsonObject();
        JsonArray tours = new JsonArray();
        combos.values().forEach(tours::add);
        answer.add("TourComboCart", tours);
        answer.add("HotelCart", hotels);
        answer.add("VisaCart", visas);
        return answer;
    }

    private static JsonObject findLine(String user, JsonObject posted) {
        String id = str(posted, "UserCartId");
        return id.matches("\\d+") ? item(user, Integer.parseInt(id)) : null;
    }

    /** Stores the rechecked prices of the posted lines (LstShoppingCart: UserCartId, ServiceTotal, AdultRate, ChildRate). */
    private static synchronized Object updateItems(Request request) {
        int updated = 0;
        String user = user(request);
        for (JsonElement element : array(request, "LstShoppingCart")) {
            JsonObject posted = element.getAsJsonObject();
            JsonObject line = findLine(user, posted);
            if (line == null) {
                line = findAnyLine(str(posted, "UserCartId"));
            }
            if (line != null && posted.has("ServiceTotal") && !str(posted, "ServiceTotal").isEmpty()) {
                line.addProperty("ServiceTotal", num(posted, "ServiceTotal"));
                updated++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", updated > 0 ? 1 : 0);
        answer.addProperty("Message", updated + " item(s) updated");
        return answer;
    }

    /** The line with this id in any cart (the rate update carries no user). */
    private static JsonObject findAnyLine(String id) {
        if (!id.matches("\\d+")) {
            return null;
        }
        for (String user : CARTS.keySet()) {
            JsonObject line = item(user, Integer.parseInt(id));
            if (line != null) {
                return line;
            }
        }
        return null;
    }

    /**
     * Tour and visa policies: free until the deadline (FreeCancellationHours before the travel date), then the
     * line's total. getcancellationpolicy asks for one line or a combo (IsCombo, UserCartId holding the combo id),
     * getallcancellationpolicy for the whole cart.
     */
    private static synchronized Object cancellationPolicy(Request request) throws IOException {
        String user = user(request);
        String id = request.param("UserCartId");
        boolean combo = "true".equalsIgnoreCase(request.param("IsCombo"));
        JsonArray rows = new JsonArray();
        for (JsonObject line : items(user)) {
            if (line.get("ServiceType").getAsString().equalsIgnoreCase("Hotel")) {
                continue;
            }
            boolean wanted = id == null
                    || (combo ? str(line, "ComboId").equals(id) : line.get("UserCartId").getAsString().equals(id));
            if (!wanted) {
                continue;
            }
            String travel = str(line, "CheckInDate").isEmpty() ? "2030-01-01T00:00:00" : str(line, "CheckInDate");
            String deadline = shift(travel, -hours());
            String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date());
            rows.add(policyRow(line, now, deadline, 0, 0));
            rows.add(policyRow(line, deadline, travel, lineTotal(line), 100));
        }
        JsonObject answer = new JsonObject();
        answer.add("AllServiceType", rows);
        answer.add("HotelService", new JsonArray());
        return answer;
    }

    private static JsonObject policyRow(JsonObject line, String from, String to, double amount, double percentage) {
        JsonObject row = new JsonObject();
        row.addProperty("UserCartId", line.get("UserCartId").getAsInt());
        row.addProperty("IsCombo", str(line, "ComboId").equals("0") || str(line, "ComboId").isEmpty() ? 0 : 1);
        row.addProperty("TourId", str(line, "ServiceId"));
        row.addProperty("TourName", str(line, "TourOption"));
        row.addProperty("FromDate", from);
        row.addProperty("ToDate", to);
        row.addProperty("CancellationAmount", amount);
        row.addProperty("CancellationPercentage", percentage);
        return row;
    }

    /** A hotel line's policy, room by room: free until the deadline before check-in, then the room's price. */
    private static synchronized Object hotelCancellationPolicy(Request request) {
        String user = user(request);
        JsonArray services = new JsonArray();
        String id = request.param("UserCartId");
        for (JsonObject line : items(user)) {
            if (!line.get("ServiceType").getAsString().equalsIgnoreCase("Hotel")
                    || (id != null && !id.equals("0") && !line.get("UserCartId").getAsString().equals(id))) {
                continue;
            }
            JsonArray rows = new JsonArray();
            for (JsonElement room : line.has("RoomType") ? line.getAsJsonArray("RoomType") : new JsonArray()) {
                rows.addAll(hotelPolicyRows(line, room.getAsJsonObject()));
            }
            JsonObject service = new JsonObject();
            service.add("HotelCancellst", rows);
            services.add(service);
        }
        JsonObject answer = new JsonObject();
        answer.add("AllServiceType", new JsonArray());
        answer.add("HotelService", services);
        return answer;
    }

    private static JsonArray hotelPolicyRows(JsonObject line, JsonObject room) {
        String checkIn = str(line, "CheckInDate").isEmpty() ? "2030-01-01T00:00:00" : str(line, "CheckInDate");
        String deadline = shift(checkIn, -hours());
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date());
        JsonArray rows = new JsonArray();
        rows.add(hotelPolicyRow(line, room, now, deadline, 0));
        rows.add(hotelPolicyRow(line, room, deadline, checkIn, num(room, "FinalSellingPrice")));
        return rows;
    }

    private static JsonObject hotelPolicyRow(JsonObject line, JsonObject room, String from, String to, double amount) {
        JsonObject row = new JsonObject();
        row.addProperty("RoomNo", str(room, "RoomNumber"));
        row.addProperty("RoomTypeId", str(room, "RoomTypeId"));
        row.addProperty("RoomTypeName", str(room, "RoomType"));
        row.addProperty("MealId", str(room, "MealId"));
        row.addProperty("BoardTypeID", str(room, "MealId"));
        row.addProperty("SupplierName", str(line, "Provider"));
        row.addProperty("OwnsystemHotelId", str(line, "ServiceId"));
        row.addProperty("FromDate", from);
        row.addProperty("ToDate", to);
        row.addProperty("AgentCancellationPrice", String.valueOf(amount));
        row.addProperty("CompanyCancellationPrice", String.valueOf(amount));
        return row;
    }

    private static int hours() {
        try {
            return Data.json("cart-settings.json").getAsJsonObject().get("FreeCancellationHours").getAsInt();
        } catch (IOException e) {
            return 24;
        }
    }

    private static String shift(String dateTime, int hours) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        try {
            return format.format(new Date(format.parse(dateTime).getTime() + hours * 3600_000L));
        } catch (java.text.ParseException e) {
            return dateTime;
        }
    }

    /**
     * Applies an offer code (cart-offers.json) to the user's tour lines: Status 0 with a message for an unknown code
     * or a cart under the offer's minimum; a card offer asks for the card first (IsCardOffer 1 with its card BINs)
     * until IsCardApply is "1". The discount is kept on the lines until UpdateOfferCartStatus clears it.
     */
    private static synchronized Object offerStatus(Request request) throws IOException {
        String user = request.param("CartId") != null ? request.param("CartId") : user(request);
        String code = request.param("OfferCode") == null ? "" : request.param("OfferCode").trim();
        JsonObject offer = null;
        for (JsonElement element : Data.json("cart-offers.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("OfferCode").getAsString().equalsIgnoreCase(code)) {
                offer = element.getAsJsonObject();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("IsCardOffer", 0);
        if (offer == null) {
            answer.addProperty("Status", 0);
            answer.addProperty("Message", "Please Enter Valid Promo Code");
            return answer;
        }
        List<JsonObject> lines = new ArrayList<>();
        double cartTotal = 0;
        for (JsonObject line : items(user)) {
            if (line.get("ServiceType").getAsString().equalsIgnoreCase(offer.get("ServiceType").getAsString())) {
                lines.add(line);
                cartTotal += num(line, "ServiceTotal");
            }
        }
        if (lines.isEmpty() || cartTotal < offer.get("MinimumAmount").getAsDouble()) {
            answer.addProperty("Status", 0);
            answer.addProperty("Message", "This promo code needs tours worth " + offer.get("MinimumAmount").getAsString()
                    + " or more in the cart");
            return answer;
        }
        boolean cardOffer = offer.get("IsCardOffer").getAsInt() == 1;
        if (cardOffer) {
            answer.addProperty("IsCardOffer", 1);
            answer.add("CardNoList", offer.get("CardNoList"));
            if (!"1".equals(request.param("IsCardApply"))) {
                answer.addProperty("Status", 0);
                answer.addProperty("Message", "Enter the card you will pay with");
                return answer;
            }
        }
        JsonArray tourList = new JsonArray();
        for (JsonObject line : lines) {
            double total = num(line, "ServiceTotal");
            double rate = offer.get("DiscountRate").getAsDouble();
            double discount = offer.get("DiscountType").getAsString().equalsIgnoreCase("percentage") ? total * rate / 100 : rate;
            discount = Math.min(Math.min(discount, offer.get("MaximumAmount").getAsDouble()), total);
            discount = Math.round(discount * 100) / 100.0;
            line.addProperty("Discount", discount);
            line.addProperty("OfferCode", offer.get("OfferCode").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("ComboId", (int) num(line, "ComboId"));
            row.addProperty("ServiceId", str(line, "ServiceId"));
            row.addProperty("UserCartId", line.get("UserCartId").getAsInt());
            row.addProperty("ServiceTotal", total);
            row.addProperty("DiscountPrice", discount);
            row.addProperty("Total", total - discount);
            tourList.add(row);
        }
        answer.addProperty("Status", 1);
        answer.addProperty("Message", "Promo code applied");
        answer.add("TourList", tourList);
        return answer;
    }

    /** Takes any applied offer off the user's cart. */
    private static synchronized Object clearOffer(Request request) {
        String user = request.param("CartId") != null ? request.param("CartId") : user(request);
        for (JsonObject line : items(user)) {
            line.remove("Discount");
            line.remove("OfferCode");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 1);
        answer.addProperty("Message", "Offer removed");
        return answer;
    }

    /** [{CreditLimit: [{CreditLimit, UtilizeLimit, AvailableLimit}]}] of the posted AgentId. */
    private static Object creditLimit(Request request) throws IOException {
        String agentId = request.param("AgentId") == null ? "0" : request.param("AgentId");
        double limit = creditLimit(agentId);
        double used = creditUsed(agentId);
        JsonObject row = new JsonObject();
        row.addProperty("CreditLimit", String.valueOf(limit));
        row.addProperty("UtilizeLimit", String.valueOf(used));
        row.addProperty("AvailableLimit", String.valueOf(limit - used));
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject holder = new JsonObject();
        holder.add("CreditLimit", rows);
        JsonArray answer = new JsonArray();
        answer.add(holder);
        return answer;
    }

    /**
     * Books the cart lines the passengers name (LstPassenger's UserCartId; the whole cart when none is named).
     * PaymentType "1" (card) needs a paid card payment, which the card stand-in never makes: refused. Otherwise it
     * is booked on the agent's credit limit, refused past it.
     */
    private static synchronized Object book(Request request) throws IOException {
        String user = user(request);
        JsonArray passengers = array(request, "LstPassenger");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement element : passengers) {
            String id = str(element.getAsJsonObject(), "UserCartId");
            if (id.matches("\\d+")) {
                ids.add(Integer.parseInt(id));
            }
        }
        if (ids.isEmpty()) {
            for (JsonObject line : items(user)) {
                ids.add(line.get("UserCartId").getAsInt());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 0);
        if ("1".equals(request.param("PaymentType"))) {
            answer.addProperty("Description", "Payment not received: the card payment was not completed");
            return answer;
        }
        if (items(user).isEmpty()) {
            answer.addProperty("Description", "Your shopping cart is empty");
            return answer;
        }
        String agentId = request.param("AgentId") == null ? "0" : request.param("AgentId");
        JsonObject booking = bookOnCredit(agentId, user, ids, passengers, request.param("PrimaryMailId"),
                request.param("PrimaryMobileNo"));
        if (booking == null) {
            answer.addProperty("Description", "In your credit limit not enough balance");
            return answer;
        }
        answer.addProperty("Status", 1);
        answer.addProperty("ReferenceNo", booking.get("ReferenceNo").getAsString());
        answer.addProperty("BookingId", booking.get("BookingId").getAsInt());
        answer.addProperty("TotalAmount", booking.get("TotalAmount").getAsDouble());
        answer.addProperty("Description", "Booking confirmed");
        return answer;
    }

    /** The card payment page: its ProcessPayment reports the payment back to the app as declined (never paid). */
    private static Object cardPage(Request request) {
        return "<html><body><p>Card payment</p><script>"
                + "function ProcessPayment(name, month, year, no, cvc, total, gateway, type, email, mobile) {"
                + " app.process('', '', 'DECLINE'); }"
                + "</script></body></html>";
    }

    // ---- helpers ----

    private static JsonArray array(Request request, String name) {
        String value = request.param(name);
        if (value == null || !value.trim().startsWith("[")) {
            return new JsonArray();
        }
        return com.google.gson.JsonParser.parseString(value).getAsJsonArray();
    }

    static double num(JsonObject object, String name) {
        String value = str(object, name);
        try {
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

}
