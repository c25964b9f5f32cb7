package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Tours: the cities with tours, a city's tour list, a tour's (or combo's) detail with its option rates, time slots,
 * cancellation policy and duration, and the wish list of tours and hotels (the favourite ids live in HotelOps).
 */
public final class TourOps {
    private static final String CDN_PATH = "https://webapi.example/";
    private static JsonObject data;

    private TourOps() {
    }

    static void register() {
        StandInServer.operation("gettoursearchapp", TourOps::searchDetails);
        StandInServer.operation("GetAllCityTourListFromCache", TourOps::cities);
        StandInServer.operation("GetAllCityTourListFromCache_MT", TourOps::cities);
        StandInServer.operation("getTourlist", TourOps::tourList);
        StandInServer.operation("getTourlistmt", TourOps::tourList);
        StandInServer.operation("GetAllToursFromCache", TourOps::tourList);
        StandInServer.operation("gettourdetails", TourOps::tourDetails);
        StandInServer.operation("gettourtimeslot", TourOps::timeSlots);
        StandInServer.operation("gettourcanlpoliytimeduration", TourOps::policyAndDuration);
        StandInServer.operation("SaveTourInWishList", TourOps::saveInWishList);
        StandInServer.operation("GetFavoriteLists", TourOps::favouriteList);
        StandInServer.operation("RemoveFavoriteService", TourOps::removeFavourite);
    }

    static synchronized JsonObject data() throws IOException {
        if (data == null) {
            data = Data.json("tour-tours.json").getAsJsonObject();
        }
        return data;
    }

    /** The stored tour of that id, or null. */
    public static JsonObject tour(String tourId) throws IOException {
        return find(data().getAsJsonArray("tours"), tourId);
    }

    /** The stored combo of that id, or null. */
    public static JsonObject combo(String comboId) throws IOException {
        return find(data().getAsJsonArray("combos"), comboId);
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("CityTourID").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static double number(JsonObject object, String key) {
        return object.has(key) && !object.get(key).getAsString().isEmpty() ? Double.parseDouble(object.get(key).getAsString()) : 0;
    }

    /** The lowest adult price of a tour over its options and transfers: {discounted, without discount}. */
    static double[] fromPrice(JsonObject tour) {
        double[] best = null;
        for (JsonElement option : tour.getAsJsonArray("Options")) {
            for (JsonElement element : option.getAsJsonObject().getAsJsonArray("Rates")) {
                JsonObject rate = element.getAsJsonObject();
                double full = price(rate, "Adult");
                double discounted = full - number(rate, "OptionDiscount") - number(rate, "TransferDiscount");
                if (best == null || discounted < best[0]) {
                    best = new double[]{discounted, full};
                }
            }
        }
        return best == null ? new double[]{0, 0} : best;
    }

    /**
     * The price of one adult (who "Adult") or child ("Child") on a rate: the tour's own price (service price) plus the
     * transfer's (selling price), which is per person for sharing transfers ("1"), per vehicle of up to ToPax people for
     * private ones ("2") and none without transfer ("0").
     */
    static double price(JsonObject rate, String who) {
        String kind = rate.get("TransferPax").getAsString();
        double selling = number(rate, who + "SellingPrice");
        double transfer = kind.equals("0") ? 0 : kind.equals("2") ? selling / Math.max(1, number(rate, "ToPax")) : selling;
        return number(rate, who + "ServicePrice") + transfer;
    }

    /** A combo's price: the sum of its tours' prices less the combo discount (a percentage). */
    private static double[] comboPrice(JsonObject combo) throws IOException {
        double full = 0;
        for (JsonElement id : combo.getAsJsonArray("Tours")) {
            full += fromPrice(tour(id.getAsString()))[0];
        }
        return new double[]{full * (1 - number(combo, "ComboDiscount") / 100), full};
    }

    private static String rating(JsonObject tour) {
        JsonArray reviews = tour.getAsJsonArray("Reviews");
        double sum = 0;
        for (JsonElement review : reviews) {
            sum += number(review.getAsJsonObject(), "Rating");
        }
        return reviews.size() == 0 ? "0" : String.valueOf(Math.round(sum / reviews.size() * 10) / 10.0);
    }

    /** The markup percentage of the signed-in agent (0 for travellers and guests). */
    private static String markup(Request request) {
        JsonObject agent = BaseOps.agent(request);
        return agent != null && agent.has("Percentage") ? agent.get("Percentage").getAsString() : "0";
    }

    /** The tour search details of the signed-in agent: its id, tour markup, currency and the tour destinations. */
    private static Object searchDetails(Request request) throws IOException {
        JsonObject agent = BaseOps.agent(request);
        JsonObject answer = new JsonObject();
        answer.addProperty("AgentID", agent != null ? agent.get("AgentId").getAsInt() : BaseOps.serviceAgentId(request));
        answer.addProperty("Markup", (int) Double.parseDouble(markup(request)));
        answer.addProperty("CurrencyId", agent != null && agent.has("SelectCurrencyID") ? agent.get("SelectCurrencyID").getAsInt() : 1);
        JsonArray destinations = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            JsonObject destination = new JsonObject();
            destination.add("CityId", city.get("CityId"));
            destination.add("CityName", city.get("CityName"));
            destination.addProperty("CountryId", city.get("CountryId").getAsInt());
            destination.add("CountryName", city.get("CountryName"));
            destination.addProperty("Selected", false);
            destinations.add(destination);
        }
        answer.add("DestList", destinations);
        return answer;
    }

    /** The cities that have tours, each with its tour count and lowest tour price. */
    private static Object cities(Request request) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject().deepCopy();
            int count = 0;
            double minPrice = 0;
            for (JsonElement tour : data().getAsJsonArray("tours")) {
                if (tour.getAsJsonObject().get("CityID").getAsString().equals(city.get("CityId").getAsString())) {
                    double price = fromPrice(tour.getAsJsonObject())[0];
                    minPrice = count == 0 ? price : Math.min(minPrice, price);
                    count++;
                }
            }
            if (count > 0) {
                city.addProperty("Count", count);
                city.addProperty("MinPrice", minPrice);
                list.add(city);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("CdnPath", CDN_PATH);
        answer.addProperty("Markup", markup(request));
        answer.add("lstCityTour", list);
        return answer;
    }

    /** One row of a city's tour list, for a tour or a combo. */
    private static JsonObject listRow(JsonObject tour, double[] price, String discount, Set<String> favourites) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"CityTourTypeID", "CityTourTypeName", "CityTourID", "TourName", "Duration", "MainImage", "Type", "SupplierName"}) {
            row.add(key, tour.get(key));
        }
        row.addProperty("BookingCode", CartOps.str(tour, "BookingCode"));
        row.addProperty("FinalAdultAmount", price[0]);
        row.addProperty("FinalAdultAmountWithoutDiscount", price[1]);
        row.addProperty("Rating", tour.has("Reviews") ? rating(tour) : "0");
        row.addProperty("ReviewCount", String.valueOf(tour.has("Reviews") ? tour.getAsJsonArray("Reviews").size() : 0));
        row.addProperty("IsDiscount", price[0] < price[1] ? "1" : "0");
        row.addProperty("IsPercentage", "0");
        row.addProperty("Discount", discount);
        row.addProperty("DiscountType", "0");
        row.addProperty("DiscountName", price[0] < price[1] ? "Offer" : "");
        row.addProperty("OptionDiscount", "0");
        row.addProperty("TransferDiscount", "0");
        row.addProperty("Rpoint", tour.has("Rpoint") ? tour.get("Rpoint").getAsString() : "0");
        row.addProperty("Favorite", favourites.contains(tour.get("CityTourID").getAsString()) ? "1" : "0");
        JsonArray names = new JsonArray();
        if (tour.has("Options")) {
            List<String> seen = new ArrayList<>();
            for (JsonElement option : tour.getAsJsonArray("Options")) {
                for (JsonElement rate : option.getAsJsonObject().getAsJsonArray("Rates")) {
                    String name = rate.getAsJsonObject().get("TransferName").getAsString();
                    if (!seen.contains(name)) {
                        seen.add(name);
                        JsonObject transferName = new JsonObject();
                        transferName.addProperty("TransferName", name);
                        names.add(transferName);
                    }
                }
            }
        }
        JsonObject transfers = new JsonObject();
        transfers.add("TourId", tour.get("CityTourID"));
        transfers.add("TransferName", names);
        JsonArray lstTransfers = new JsonArray();
        lstTransfers.add(transfers);
        row.add("lstTransfers", lstTransfers);
        return row;
    }

    /**
     * The tours (and, unless ShowCombo is "0", the combos) of the asked city, of the asked tour type when one other
     * than "0" is given, cheapest first.
     */
    private static Object tourList(Request request) throws IOException {
        String cityId = request.param("CityId");
        String typeId = request.param("TourTypeId");
        boolean combos = !"0".equals(request.param("ShowCombo"));
        Set<String> favourites = HotelOps.favourites(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("tours")) {
            JsonObject tour = element.getAsJsonObject();
            if (matches(tour, cityId, typeId)) {
                double[] price = fromPrice(tour);
                rows.add(listRow(tour, price, String.valueOf((int) (price[1] - price[0])), favourites));
            }
        }
        if (combos) {
            for (JsonElement element : data().getAsJsonArray("combos")) {
                JsonObject combo = element.getAsJsonObject();
                if (matches(combo, cityId, typeId)) {
                    rows.add(listRow(combo, comboPrice(combo), combo.get("ComboDiscount").getAsString(), favourites));
                }
            }
        }
        rows.sort(Comparator.comparingDouble(row -> row.get("FinalAdultAmount").getAsDouble()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("TourList", list);
        return answer;
    }

    private static boolean matches(JsonObject tour, String cityId, String typeId) {
        return (cityId == null || tour.get("CityID").getAsString().equals(cityId))
                && (typeId == null || typeId.isEmpty() || "0".equals(typeId) || tour.get("CityTourTypeID").getAsString().equals(typeId));
    }

    /**
     * The main detail, option rows (one per option and transfer), images and reviews of a tour, or of each tour of a
     * combo (IsCombo true: TourID is the combo's id). An unknown id gives empty lists.
     */
    private static Object tourDetails(Request request) throws IOException {
        String id = request.param("TourID");
        List<JsonObject> tours = new ArrayList<>();
        JsonObject combo = Boolean.parseBoolean(request.param("IsCombo")) ? combo(id) : null;
        if (combo != null) {
            for (JsonElement tourId : combo.getAsJsonArray("Tours")) {
                tours.add(tour(tourId.getAsString()));
            }
        } else if (tour(id) != null) {
            tours.add(tour(id));
        }
        JsonArray mainDetails = new JsonArray();
        JsonArray details = new JsonArray();
        JsonArray images = new JsonArray();
        JsonArray reviews = new JsonArray();
        String infantCapacity = "1";
        for (JsonObject tour : tours) {
            String tourId = tour.get("CityTourID").getAsString();
            infantCapacity = tour.get("InfantCapacity").getAsString();
            JsonObject main = new JsonObject();
            main.addProperty("CityTourID", tourId);
            for (String key : new String[]{"CountryID", "CityID", "TourName", "TourDescription", "TourInclusion", "MainImage",
                    "CancellationName", "Duration", "DeparturePoint", "ReportingTime", "TourLanguage", "Meals"}) {
                main.add(key, tour.get(key));
            }
            main.addProperty("Rating", rating(tour));
            main.addProperty("ReviewCount", String.valueOf(tour.getAsJsonArray("Reviews").size()));
            mainDetails.add(main);
            for (JsonElement option : tour.getAsJsonArray("Options")) {
                for (JsonElement rate : option.getAsJsonObject().getAsJsonArray("Rates")) {
                    details.add(detailRow(tour, option.getAsJsonObject(), rate.getAsJsonObject(), combo));
                }
            }
            int imageId = 1;
            for (JsonElement path : tour.getAsJsonArray("Images")) {
                JsonObject image = new JsonObject();
                image.addProperty("CityTourId", tourId);
                image.add("ImagePath", path);
                image.addProperty("ImageId", tourId + "-" + imageId++);
                images.add(image);
            }
            for (JsonElement element : tour.getAsJsonArray("Reviews")) {
                JsonObject review = element.getAsJsonObject().deepCopy();
                review.addProperty("TourId", tourId);
                reviews.add(review);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("TourMainDetail", mainDetails);
        answer.add("Detail", details);
        answer.add("TourTransferDetails", new JsonArray());
        answer.add("CityTourImageList", images);
        answer.add("CityTourReview", reviews);
        answer.addProperty("InfantCapacity", infantCapacity);
        return answer;
    }

    private static JsonObject detailRow(JsonObject tour, JsonObject option, JsonObject rate, JsonObject combo) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"CityTourID", "CountryID", "CityID", "TourName", "Duration", "DeparturePoint", "ReportingTime",
                "TourLanguage", "Meals", "ChildAge", "InfantAge", "SupplierName", "IsXMLSupplier", "BookingCode", "Rpoint"}) {
            row.add(key, tour.get(key));
        }
        row.addProperty("IsTourGuide", Boolean.parseBoolean(tour.get("IsTourGuide").getAsString()));
        for (String key : option.keySet()) {
            if (!key.equals("Rates") && !key.equals("Slots")) {
                row.add(key, option.get(key));
            }
        }
        for (String key : rate.keySet()) {
            row.add(key, rate.get(key));
        }
        double full = price(rate, "Adult");
        double discount = number(rate, "OptionDiscount") + number(rate, "TransferDiscount");
        row.addProperty("FinalAdultAmount", String.valueOf(full - discount));
        row.addProperty("FinalAdultAmountWithoutDiscount", String.valueOf(full));
        row.addProperty("IsDiscount", discount > 0 ? "1" : "0");
        row.addProperty("IsPercentage", "0");
        row.addProperty("DiscountType", "0");
        row.addProperty("DiscountName", discount > 0 ? "Offer" : "");
        row.addProperty("MinimumPrice", "0");
        row.addProperty("MinimumPriceDiscount", "0");
        row.addProperty("MaxPrice", String.valueOf(full));
        row.addProperty("DateFlag", "0");
        if (!row.has("SupplierTourOptionId")) {
            row.addProperty("SupplierTourOptionId", "0");
        }
        if (!row.has("ResourceId")) {
            row.addProperty("ResourceId", "");
        }
        row.addProperty("SupplierEventId", "0");
        if (combo != null) {
            row.add("ComboName", combo.get("TourName"));
            row.add("ComboDiscount", combo.get("ComboDiscount"));
        }
        return row;
    }

    static JsonObject option(JsonObject tour, String optionId) {
        for (JsonElement option : tour.getAsJsonArray("Options")) {
            if (option.getAsJsonObject().get("TourTimeOptionId").getAsString().equals(optionId)) {
                return option.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The time slots of a tour option on the selected date (dd-MMM-yyyy): each slot's free places, status "0" (open)
     * or "2" (sold out). A past date, an unknown tour or option gives no slots.
     */
    private static Object timeSlots(Request request) throws IOException, ParseException {
        JsonArray slots = new JsonArray();
        JsonObject tour = tour(request.param("TourID"));
        JsonObject option = tour == null ? null : option(tour, request.param("TourTimeOptionId"));
        Date date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(request.param("SelectedDate"));
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (option != null && option.has("Slots") && !date.before(today.getTime())) {
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
            int index = 1;
            for (JsonElement element : option.getAsJsonArray("Slots")) {
                JsonObject slot = element.getAsJsonObject();
                int available = slot.get("Capacity").getAsInt();
                String time = slot.get("Time").getAsString();
                JsonObject answer = new JsonObject();
                answer.add("TourTimeOptionId", option.get("TourTimeOptionId"));
                answer.addProperty("StartDateTime", day + "T" + time + ":00");
                answer.addProperty("Available", String.valueOf(available));
                answer.addProperty("Status", available > 0 ? "0" : "2");
                answer.addProperty("EventID", option.get("TourTimeOptionId").getAsString() + "-" + day.replace("-", "") + "-" + time.replace(":", ""));
                answer.addProperty("OwnTourTimeSlotId", String.valueOf(option.get("TourTimeOptionId").getAsInt() * 100 + index++));
                slots.add(answer);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("TimeSlot", slots);
        return answer;
    }

    /** The duration and timing, and the cancellation and child policy, of a tour option. */
    private static Object policyAndDuration(Request request) throws IOException {
        JsonArray durations = new JsonArray();
        JsonArray policies = new JsonArray();
        JsonObject tour = tour(request.param("TourID"));
        JsonObject option = tour == null ? null : option(tour, request.param("TourTimeOptionId"));
        if (option != null) {
            JsonObject duration = new JsonObject();
            duration.add("CityTourID", tour.get("CityTourID"));
            duration.add("TourTimeOptionid", option.get("TourTimeOptionId"));
            duration.add("TourOptionDepartureTime", option.get("TourOptionDepartureTime"));
            duration.add("Duration", tour.get("Duration"));
            duration.add("TourOptionDescription", option.get("TourOptionDescription"));
            durations.add(duration);
            JsonObject policy = new JsonObject();
            policy.add("CityTourID", tour.get("CityTourID"));
            policy.add("TourTimeOptionid", option.get("TourTimeOptionId"));
            policy.add("CancellationName", option.get("CancellationName"));
            policy.add("CancellationNameDescription", option.get("CancellationNameDescription"));
            policy.add("ChildPolicyDescription", option.get("ChildPolicyDescription"));
            policies.add(policy);
        }
        JsonObject answer = new JsonObject();
        answer.add("TourTimeDuration", durations);
        answer.add("TourCanlPoliy", policies);
        return answer;
    }

    private static JsonObject status(boolean done, String yes, String no) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", done ? "0" : "1");
        answer.addProperty("message", done ? yes : no);
        return answer;
    }

    /** Marks the payload's tour (TourId) as the user's favourite. */
    private static Object saveInWishList(Request request) throws IOException {
        String tourId = request.param("TourId");
        if (tour(tourId) == null && combo(tourId) == null) {
            return status(false, "", "No such tour");
        }
        return status(HotelOps.favourites(request).add(tourId), "Added to favourites", "Already in favourites");
    }

    /** The user's favourite tours and combos (ServiceType "Tour") or hotels (any other), as Favlst. */
    private static Object favouriteList(Request request) throws IOException {
        boolean tours = "tour".equalsIgnoreCase(request.param("ServiceType"));
        List<String> ids = new ArrayList<>(HotelOps.favourites(request));
        ids.sort(Comparator.naturalOrder());
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject entry = new JsonObject();
            JsonObject tour = tours ? tour(id) : null;
            JsonObject combo = tours && tour == null ? combo(id) : null;
            JsonObject hotel = tours ? null : HotelOps.hotel(id);
            if (tour != null || combo != null) {
                JsonObject item = tour != null ? tour : combo;
                entry.add("TourName", item.get("TourName"));
                entry.add("ImagePath", item.get("MainImage"));
                entry.addProperty("SupplierName", tour != null ? tour.get("SupplierName").getAsString() : "combo");
                entry.addProperty("CityId", item.get("CityID").getAsInt());
            } else if (hotel != null) {
                entry.add("HotelName", hotel.get("Name"));
                JsonArray images = hotel.has("Images") ? hotel.getAsJsonArray("Images") : new JsonArray();
                entry.addProperty("ImagePath", images.size() > 0 ? images.get(0).getAsString() : "images/hotel-" + id + ".png");
                entry.addProperty("CityId", hotel.get("CityId").getAsInt());
            } else {
                continue;
            }
            entry.addProperty("Id", Integer.parseInt(id));
            entry.addProperty("FavoriteId", Integer.parseInt(id));
            list.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("Favlst", list);
        return answer;
    }

    /** Removes the wish-list entry of that Id. */
    private static Object removeFavourite(Request request) {
        return status(HotelOps.favourites(request).remove(request.param("Id")), "Removed from favourites", "Not in favourites");
    }
}
