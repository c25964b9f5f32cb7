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
 * A cart line is a JsonObject in the cart list's "AllServiceType" shape: UserCartId (given by addItem), ServiceType
 * ("City Tour", "Hotel" or "Visa"), ServiceId, ServiceName, CheckInDate / CheckOutDate (yyyy-MM-dd'T'HH:mm:ss),
 * NoOfAdults, NoOfChild, ServiceTotal (the line's price), AgentBuyingPrice; tours also TourOption (option name),
 * TourOptionId, ProductType (transfer), ComboId / ComboName / ComboDiscount (0 when not a combo; the combo's first
 * line has LogicalFlag 1, the others 2), AdultRate / ChildRate (per person), PackageId / PackageName for holiday
 * tours; hotels also NoofNights, HotelCity, Provider, MappingId, XMLHotelId, XMLCityId, LivingId, JsonDataForHotel and
 * their rooms as "RoomType" (rows: UserCartDetailId, RoomNumber, RNoOfAdults, RNoOfChild, ChildAge1, ChildAge2,
 * RoomType, RoomTypeId, MealId, MealPlanCode, FinalSellingPrice, ...); visas NoOfAdults (visas), TourOption (option
 * name), VisaOptionId, CountryId, ProductType (processing), LivingId, TourDuration, Nationality. A tour line may carry
 * its extra questions as "CartIndexItem" (rows: TourIndexId, IndexName, ControlType spinner / calendar / checkbox /
 * edittext / radio) and their options as "CartIndexControl" (rows: TourIndexId, ControlValue). Missing display
 * fields get defaults in the cart list.
 * <p>
 * A booking is a JsonObject: BookingId (int), ReferenceNo ("BK" + id), BookingDate (yyyy-MM-dd), GuestUserId,
 * AgentId, AgentName, PaymentMode ("Credit Limit"), Status ("Confirmed"), TotalAmount, Email, Mobile, Items (the cart
 * lines booked) and Passengers (as posted: LstPassenger rows with UserCartId, FirstName, LastName, ...).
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
        StandInServer.operation("saveshoppingcartconc", CartOps::addTours);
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
        JsonObject agent = BaseOps.agent(request);
        if ((user == null || user.isEmpty()) && agent != null) {
            user = agent.get("GuestUserId").getAsString();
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

    /** The part of an agent's (AgentId) credit limit that bookings, and held bookings vouchered since, have used. */
    public static synchronized double creditUsed(String agentId) {
        return CREDIT_USED.getOrDefault(agentId, 0.0) + ReportOps.heldCreditUsed(agentId);
    }

    /** A credit row as the app reads it: CreditLimit, UtilizeLimit and AvailableLimit, as text. */
    static JsonObject credit(double limit, double used) {
        JsonObject row = new JsonObject();
        row.addProperty("CreditLimit", String.valueOf(limit));
        row.addProperty("UtilizeLimit", String.valueOf(used));
        row.addProperty("AvailableLimit", String.valueOf(limit - used));
        return row;
    }

    // ---- bookings ----

    /**
     * Books the user's cart lines with these ids on the agent's credit, at the total the app sent (the lines' sum
     * when it sent none): refused (null) when there is nothing to book or the total passes the credit left.
     * Otherwise the booking is stored, the lines leave the cart and the credit used grows by the total.
     */
    static synchronized JsonObject bookOnCredit(String agentId, String user, List<Integer> userCartIds,
                                                JsonArray passengers, String email, String mobile,
                                                String sentTotal) throws IOException {
        List<JsonObject> lines = new ArrayList<>();
        double total = 0;
        for (int id : userCartIds) {
            for (JsonObject item : items(user)) {
                // A combo's travellers name the combo id rather than a line's.
                boolean named = item.get("UserCartId").getAsInt() == id
                        || (item(user, id) == null && (int) num(item, "ComboId") == id);
                if (named && !lines.contains(item)) {
                    lines.add(item);
                    total += lineTotal(item);
                }
            }
        }
        if (sentTotal != null) {
            total = Double.parseDouble(sentTotal);
        }
        if (lines.isEmpty() || creditUsed(agentId) + total > creditLimit(agentId)) {
            return null;
        }
        JsonObject agent = AgentOps.agentById(agentId);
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
        return num(item, "ServiceTotal") - num(item, "OfferDiscount");
    }

    // ---- operations ----

    private static final String[][] LINE_DEFAULTS = {
            {"LogicalFlag", "1"}, {"ComboId", "0"}, {"PackageId", "0"}, {"CityId", "0"}, {"CountryId", "0"},
            {"NoOfAdults", "1"}, {"NoOfChild", "0"}, {"BookingStatus", "1"}, {"TourStatus", "Available"},
            {"ServiceName", ""}, {"TourOption", ""}, {"ProductType", ""}, {"PackageName", ""}, {"ComboName", ""},
            {"Infant", "0"}, {"StartTime", "00:00:00"}, {"TourStartTime", ""}, {"XMLHotelId", "0"},
            {"Provider", ""}, {"Nationality", ""}, {"AgentBuyingPrice", "0"},
            {"SubAgentBuyingPrice", "0"}, {"Percentage", "0"}, {"Multipletimeslot", "false"}};

    /** The user's cart: its lines, their rooms and their questions. */
    private static synchronized Object cartList(Request request) {
        JsonObject answer = new JsonObject();
        JsonArray lines = new JsonArray();
        JsonArray rooms = new JsonArray();
        JsonArray questions = new JsonArray();
        JsonArray options = new JsonArray();
        for (JsonObject item : items(user(request))) {
            JsonObject line = item.deepCopy();
            line.addProperty("Discount", num(item, "ComboDiscount"));
            for (String[] pair : LINE_DEFAULTS) {
                if (!line.has(pair[0]) || line.get(pair[0]).isJsonNull()) {
                    line.addProperty(pair[0], pair[1]);
                }
            }
            numbers(line, LINE_NUMBERS);
            if (line.has("RoomType") && line.get("RoomType").isJsonArray()) {
                for (JsonElement room : line.getAsJsonArray("RoomType")) {
                    numbers(room.getAsJsonObject(), ROOM_NUMBERS);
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

    private static final String[] LINE_NUMBERS = {"UserCartId", "LogicalFlag", "ComboId", "PackageId", "CityId",
            "CountryId", "NoOfAdults", "NoOfChild", "MappingId", "VisaOptionId", "A", "C", "GuestUserId", "TourOptionId",
            "ServiceTotal", "BaseServiceTotal", "AgentBuyingPrice", "SubAgentBuyingPrice", "Discount", "AdultRate",
            "ChildRate", "BaseAdultRate", "BaseChildRate", "SubTotal", "Total", "Percentage"};
    private static final String[] ROOM_NUMBERS = {"UserCartId", "UserCartDetailId", "RoomNumber", "RNoOfAdults",
            "RNoOfChild", "FinalSellingPrice", "RoomTypeRate"};

    /** The cart list's numeric fields as numbers: a blank or non-numeric value is left out. */
    private static void numbers(JsonObject object, String[] names) {
        for (String name : names) {
            if (object.has(name) && object.get(name).isJsonPrimitive() && !object.get(name).getAsJsonPrimitive().isNumber()) {
                try {
                    double value = Double.parseDouble(object.get(name).getAsString());
                    if (value == Math.rint(value)) {
                        object.addProperty(name, (long) value);
                    } else {
                        object.addProperty(name, value);
                    }
                } catch (NumberFormatException e) {
                    object.remove(name);
                }
            }
        }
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
            if (line == null) {
                line = findAnyLine(str(element.getAsJsonObject(), "UserCartId"));
            }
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
                double people = num(line, "NoOfAdults") + num(line, "NoOfChild");
                double perPerson = people == 0 ? lineTotal(line) : num(line, "ServiceTotal") / people;
                // A combo's lines hold prices after its discount; the rates are before it, as the app takes it off.
                double undiscounted = 1 - num(line, "ComboDiscount") / 100;
                rate.addProperty("AdultSellingPrice", String.valueOf((line.has("AdultRate") ? num(line, "AdultRate") : perPerson) / undiscounted));
                rate.addProperty("ChildSellingPrice", String.valueOf((line.has("ChildRate") ? num(line, "ChildRate") : perPerson) / undiscounted));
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

    /**
     * Adds the posted tour lines (lstShoppingCart, from the tour options screen) to the cart as "City Tour" lines; the
     * first line of a combo leads it (LogicalFlag 1), the others follow (2), with the option's and the transfer's names
     * as the tour data holds them. Status 0 is success, as the app reads it.
     */
    private static synchronized Object addTours(Request request) throws IOException {
        String requestUser = user(request);
        Map<String, Boolean> combosLed = new HashMap<>();
        int added = 0;
        for (JsonElement element : array(request, "LstShoppingCart")) {
            JsonObject posted = element.getAsJsonObject();
            String user = str(posted, "GuestUserId").isEmpty() ? requestUser : str(posted, "GuestUserId");
            JsonObject line = new JsonObject();
            line.addProperty("ServiceType", "City Tour");
            line.addProperty("ServiceId", str(posted, "ServiceId"));
            line.addProperty("ServiceName", str(posted, "ServiceName"));
            line.addProperty("TourOption", str(posted, "ServiceName"));
            String comboId = str(posted, "ComboId").isEmpty() ? "0" : str(posted, "ComboId");
            line.addProperty("ComboId", Integer.parseInt(comboId));
            line.addProperty("ComboName", comboId.equals("0") ? "" : "Combo " + comboId);
            line.addProperty("ComboDiscount", num(posted, "Discount"));
            line.addProperty("LogicalFlag", comboId.equals("0") || combosLed.put(user + "/" + comboId, true) == null ? 1 : 2);
            line.addProperty("TourStatus", "Available");
            line.addProperty("CityId", (int) num(posted, "CityId"));
            line.addProperty("CountryId", (int) num(posted, "CountryId"));
            line.addProperty("Provider", str(posted, "Provider"));
            line.addProperty("XMLHotelId", str(posted, "XMLHotelId"));
            line.addProperty("TourStartTime", str(posted, "TourStartTime"));
            applyTourFields(line, posted);
            JsonObject tour = TourOps.tour(str(posted, "ServiceId"));
            JsonObject option = tour == null ? null : TourOps.option(tour, str(posted, "TourOptionId"));
            if (option != null) {
                line.add("TourOption", option.get("TourOptionName"));
                for (JsonElement rate : option.getAsJsonArray("Rates")) {
                    if (str(rate.getAsJsonObject(), "TransferId").equals(str(posted, "TransferType"))) {
                        line.add("ProductType", rate.getAsJsonObject().get("TransferName"));
                    }
                }
            }
            addItem(user, line);
            added++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", added > 0 ? 0 : 1);
        answer.addProperty("Message", added > 0 ? "Added to the shopping cart" : "Nothing was added to the shopping cart");
        return answer;
    }

    /** Copies the counts, date, time slot, option, transfer and total a tour line posts onto a cart line. */
    private static void applyTourFields(JsonObject line, JsonObject posted) {
        if (posted.has("TourOptionId")) {
            line.addProperty("TourOptionId", (int) num(posted, "TourOptionId"));
        }
        if (posted.has("TransferType")) {
            line.addProperty("ProductType", str(posted, "TransferType"));
        }
        if (posted.has("NoOfAdults")) {
            line.addProperty("NoOfAdults", (int) num(posted, "NoOfAdults"));
        }
        if (posted.has("NoOfChilds")) {
            line.addProperty("NoOfChild", (int) num(posted, "NoOfChilds"));
        }
        if (posted.has("Infant")) {
            line.addProperty("Infant", str(posted, "Infant"));
        }
        if (num(posted, "OwnTourTimeSlotId") != 0) {
            line.addProperty("StartTime", str(posted, "TourStartTime"));
        }
        String travel = str(posted, "TravelDate");
        if (!travel.isEmpty()) {
            String time = travelTime(travel);
            line.addProperty("CheckInDate", time == null ? travel : time);
        }
        double total = num(posted, "ServiceTotal");
        line.addProperty("ServiceTotal", total);
        line.addProperty("AgentBuyingPrice", Math.round(total / (1 + num(posted, "Percentage") / 100) * 100) / 100.0);
        int people = (int) (num(line, "NoOfAdults") + num(line, "NoOfChild"));
        line.addProperty("AdultRate", people == 0 ? total : total / people);
        line.addProperty("ChildRate", people == 0 ? total : total / people);
    }

    /** The app's travel date (yyyy/MM/dd/HH/mm) in the cart's form (yyyy-MM-dd'T'HH:mm:ss), or null when unreadable. */
    static String travelTime(String travelDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(
                    new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).parse(travelDate));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /**
     * Stores the posted lines (LstShoppingCart, UserCartId of each) over the cart's: the rechecked prices from the
     * cart, or the new counts, date and total of a tour edited from the cart. Status 0 is success.
     */
    private static synchronized Object updateItems(Request request) {
        int updated = 0;
        String user = user(request);
        for (JsonElement element : array(request, "LstShoppingCart")) {
            JsonObject posted = element.getAsJsonObject();
            JsonObject line = findLine(user, posted);
            if (line == null) {
                line = findAnyLine(str(posted, "UserCartId"));
            }
            if (line != null && !str(posted, "ServiceTotal").isEmpty()) {
                if (line.get("ServiceType").getAsString().equalsIgnoreCase("City Tour")) {
                    applyTourFields(line, posted);
                } else {
                    line.addProperty("ServiceTotal", num(posted, "ServiceTotal"));
                }
                updated++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", updated > 0 ? 0 : 1);
        answer.addProperty("Message", updated > 0 ? "Shopping cart updated" : "These items are no longer in the cart");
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

    /**
     * A hotel's policy, room by room: free until the deadline before check-in, then the room's price. The hotel is
     * the cart line (UserCartId, or the posted HotelSearch's HotelID among the user's hotel lines); a hotel not yet in
     * the cart (the room choice) is priced from the posted room (Roomprice, RoomNo, RoomTypeID, ShortName).
     */
    private static synchronized Object hotelCancellationPolicy(Request request) {
        String user = user(request);
        String id = request.param("UserCartId");
        JsonArray search = array(request, "HotelSearch");
        if (search.size() == 0) {
            search = array(request, "HotelSearchlst");
        }
        JsonObject stay = search.size() > 0 ? search.get(0).getAsJsonObject() : new JsonObject();
        JsonArray services = new JsonArray();
        for (JsonObject line : items(user)) {
            boolean wanted = id != null && !id.equals("0") ? line.get("UserCartId").getAsString().equals(id)
                    : str(line, "ServiceId").equals(str(stay, "HotelID"));
            if (!line.get("ServiceType").getAsString().equalsIgnoreCase("Hotel") || !wanted) {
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
        if (services.size() == 0) {
            JsonObject line = new JsonObject();
            line.addProperty("ServiceId", str(stay, "HotelID").isEmpty() ? request.param("ServiceId") : str(stay, "HotelID"));
            line.addProperty("Provider", request.param("SupplierName"));
            line.addProperty("CheckInDate", dayTime(str(stay, "CheckInDate")));
            JsonObject room = new JsonObject();
            room.addProperty("RoomNumber", request.param("RoomNo"));
            room.addProperty("RoomTypeId", request.param("RoomTypeID"));
            room.addProperty("RoomType", request.param("RoomTypeName") == null ? "" : request.param("RoomTypeName"));
            room.addProperty("MealId", request.param("ShortName"));
            room.addProperty("FinalSellingPrice", request.param("Roomprice"));
            JsonObject service = new JsonObject();
            service.add("HotelCancellst", hotelPolicyRows(line, room));
            services.add(service);
        }
        JsonObject answer = new JsonObject();
        answer.add("AllServiceType", new JsonArray());
        answer.add("HotelService", services);
        return answer;
    }

    /** A posted stay date (MM-dd-yyyy, yyyy-MM-dd, MM/dd/yyyy or dd-MMM-yyyy) as yyyy-MM-dd'T'HH:mm:ss. */
    private static String dayTime(String day) {
        Date date = Data.date(day, "yyyy-MM-dd'T'HH:mm:ss", "MM-dd-yyyy", "yyyy-MM-dd", "MM/dd/yyyy", "dd-MMM-yyyy");
        return date == null ? "2030-01-01T00:00:00" : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(date);
    }

    private static JsonArray hotelPolicyRows(JsonObject line, JsonObject room) {
        String checkIn = str(line, "CheckInDate").isEmpty() ? "2030-01-01T00:00:00" : dayTime(str(line, "CheckInDate"));
        String deadline = shift(checkIn, -hours());
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date());
        JsonArray rows = new JsonArray();
        rows.add(hotelPolicyRow(line, room, now, deadline, 0));
        rows.add(hotelPolicyRow(line, room, deadline, checkIn, num(room, "FinalSellingPrice")));
        return rows;
    }

    /** One hotel policy row; its dates as the hotel screens read them (MM/dd/yyyy hh:mm:ss a). */
    private static JsonObject hotelPolicyRow(JsonObject line, JsonObject room, String from, String to, double amount) {
        JsonObject row = new JsonObject();
        row.addProperty("RoomNo", str(room, "RoomNumber"));
        row.addProperty("RoomTypeId", str(room, "RoomTypeId"));
        row.addProperty("RoomTypeName", str(room, "RoomType"));
        row.addProperty("MealId", str(room, "MealId"));
        row.addProperty("BoardTypeID", str(room, "MealId"));
        row.addProperty("SupplierName", str(line, "Provider"));
        row.addProperty("OwnsystemHotelId", str(line, "ServiceId"));
        row.addProperty("FromDate", hotelDate(from));
        row.addProperty("ToDate", hotelDate(to));
        row.addProperty("AgentCancellationPrice", String.valueOf(amount));
        row.addProperty("CompanyCancellationPrice", String.valueOf(amount));
        return row;
    }

    private static String hotelDate(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(dateTime);
            return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH).format(date);
        } catch (java.text.ParseException e) {
            return dateTime;
        }
    }

    /** The hours before travel that a booking can still be cancelled free (cart-settings.json, 24 if unread). */
    static int hours() {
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
            line.addProperty("OfferDiscount", discount);
            line.addProperty("OfferCode", offer.get("OfferCode").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("ComboId", (int) num(line, "ComboId"));
            row.addProperty("ServiceId", str(line, "ServiceId"));
            row.addProperty("UserCartId", line.get("UserCartId").getAsInt());
            row.addProperty("ServiceTotal", total - discount);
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
            line.remove("OfferDiscount");
            line.remove("OfferCode");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 1);
        answer.addProperty("Message", "Offer removed");
        return answer;
    }

    /** [{CreditLimit: [{CreditLimit, UtilizeLimit, AvailableLimit}]}] of the posted AgentId. */
    private static Object creditLimit(Request request) throws IOException {
        String agentId = creditAgent(request);
        JsonArray rows = new JsonArray();
        rows.add(credit(creditLimit(agentId), creditUsed(agentId)));
        JsonObject holder = new JsonObject();
        holder.add("CreditLimit", rows);
        JsonArray answer = new JsonArray();
        answer.add(holder);
        return answer;
    }

    /**
     * Books the cart lines the passengers name (LstPassenger's UserCartId; the whole cart when none is named).
     * PaymentType "1" (card) needs a paid card payment, which the card stand-in never makes: refused. Otherwise it
     * is booked on the agent's credit limit at the posted TotalAmount, refused past it.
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
        boolean named = false;
        for (JsonObject line : items(user)) {
            named |= ids.contains(line.get("UserCartId").getAsInt()) || ids.contains((int) num(line, "ComboId"));
        }
        if (!named) {
            answer.addProperty("Description", "These items are no longer in the cart");
            return answer;
        }
        String agentId = creditAgent(request);
        JsonObject booking = bookOnCredit(agentId, user, ids, passengers, request.param("PrimaryMailId"),
                request.param("PrimaryMobileNo"), request.param("TotalAmount"));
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

    /**
     * The agent whose credit a request draws on: the signed-in agent's (its sub-users book on their agent's
     * credit), or for a sub-agent and an unsigned request the posted AgentId (a sub-agent posts its parent's).
     */
    static String creditAgent(Request request) {
        JsonObject agent = BaseOps.agent(request);
        if (agent != null && !agent.get("UserType").getAsString().equalsIgnoreCase("SubAgent")) {
            return agent.get("AgentId").getAsString();
        }
        return request.param("AgentId") == null ? "0" : request.param("AgentId");
    }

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
