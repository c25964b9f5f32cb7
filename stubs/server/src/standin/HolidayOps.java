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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holiday packages (stubs/server/data/holiday-packages.json): the cities that have packages, a city's packages priced
 * for the asked date and travellers, a package's detail, hotels and tours, its itinerary days, enquiries (stored) and
 * a configured package added to the cart (CartOps).
 */
final class HolidayOps {
    private static JsonObject data;
    private static final List<JsonObject> ENQUIRIES = new ArrayList<>();
    private static int nextEnquiry = 3001;

    private HolidayOps() {
    }

    static void register() {
        StandInServer.operation("GetAllPackage", HolidayOps::allPackages);
        StandInServer.operation("GetPackageList", HolidayOps::packageList);
        StandInServer.operation("getpackagelistpricev1", HolidayOps::packagePrices);
        StandInServer.operation("GetPackageDetail", HolidayOps::packageDetail);
        StandInServer.operation("GetPackageHotelXmlDetails", HolidayOps::hotelsAndTours);
        StandInServer.operation("GetItenararyDetailByDay", HolidayOps::itineraryDay);
        StandInServer.operation("SavePackageInquiry", HolidayOps::saveEnquiry);
        StandInServer.operation("saveshoppingcartpackage", HolidayOps::addToCart);
        StandInServer.operation("SavePackageShopCartItem", HolidayOps::bookPackage);
        StandInServer.operation("/quotation", HolidayOps::quotation);
    }

    private static synchronized JsonObject data() throws IOException {
        if (data == null) {
            data = Data.json("holiday-packages.json").getAsJsonObject();
        }
        return data;
    }

    /** The stored package of that id, or null. */
    static JsonObject holidayPackage(String packageId) throws IOException {
        for (JsonElement element : data().getAsJsonArray("packages")) {
            if (element.getAsJsonObject().get("PackageId").getAsString().equals(packageId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The enquiries stored so far, oldest first. */
    static synchronized List<JsonObject> enquiries() {
        return new ArrayList<>(ENQUIRIES);
    }

    /** One row per city that has packages, with how many it has. */
    private static Object allPackages(Request request) throws IOException {
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        for (JsonElement element : data().getAsJsonArray("packages")) {
            JsonObject pkg = element.getAsJsonObject();
            JsonObject city = cities.get(pkg.get("CityId").getAsString());
            if (city == null) {
                city = new JsonObject();
                city.add("CityId", pkg.get("CityId"));
                city.add("CityName", pkg.get("CityName"));
                city.add("CountryId", pkg.get("CountryId"));
                city.add("CountryName", pkg.get("CountryName"));
                String image = pkg.get("ImagePath").getAsString();
                city.addProperty("ImagePath", image.substring(image.lastIndexOf('/') + 1));
                city.addProperty("PackageCount", 0);
                cities.put(pkg.get("CityId").getAsString(), city);
            }
            city.addProperty("PackageCount", city.get("PackageCount").getAsInt() + 1);
        }
        JsonArray list = new JsonArray();
        cities.values().forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("CityPackagelst", list);
        return answer;
    }

    private static List<JsonObject> cityPackages(Request request) throws IOException {
        String cityId = request.param("CityId");
        String countryId = request.param("CountryId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("packages")) {
            JsonObject pkg = element.getAsJsonObject();
            if ((cityId == null || pkg.get("CityId").getAsString().equals(cityId))
                    && (countryId == null || countryId.isEmpty() || pkg.get("CountryId").getAsString().equals(countryId))) {
                list.add(pkg);
            }
        }
        list.sort(Comparator.comparing(pkg -> pkg.get("PackageName").getAsString()));
        return list;
    }

    /** A city's packages (the prices come with getpackagelistpricev1). */
    private static Object packageList(Request request) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject pkg : cityPackages(request)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"PackageId", "PackageName", "NoOfNights"}) {
                row.add(key, pkg.get(key));
            }
            row.addProperty("ImagePath", data().get("cdnImagePath").getAsString() + pkg.get("ImagePath").getAsString());
            row.addProperty("TotalPrice", 0.0);
            list.add(row);
        }
        return list;
    }

    /**
     * Each package of the city priced for the check-in date and the rooms' travellers: adults times the season's
     * adult rate plus children times its child rate. A package with no season on that date costs 0 (not available).
     */
    private static Object packagePrices(Request request) throws IOException {
        Date checkIn = parseDate(request.param("CheckInDate"));
        int[] travellers = travellers(request);
        JsonArray prices = new JsonArray();
        for (JsonObject pkg : cityPackages(request)) {
            JsonObject row = new JsonObject();
            row.add("PackageId", pkg.get("PackageId"));
            row.addProperty("TotalPrice", price(pkg, checkIn, travellers[0], travellers[1]));
            prices.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("PackagePrice", prices);
        return answer;
    }

    /** Adults and children of the posted rooms (SearchPara1 or SearchPara), or 2 and 0 when none are posted. */
    private static int[] travellers(Request request) {
        JsonObject payload = request.json() == null ? null : request.json().getAsJsonObject("payload");
        JsonArray rooms = null;
        for (String key : new String[]{"SearchPara1", "SearchPara"}) {
            if (payload != null && payload.has(key) && payload.getAsJsonObject(key).has("Rooms")) {
                rooms = payload.getAsJsonObject(key).getAsJsonArray("Rooms");
                break;
            }
        }
        if (rooms == null || rooms.size() == 0) {
            return new int[]{2, 0};
        }
        int adults = 0;
        int children = 0;
        for (JsonElement room : rooms) {
            adults += room.getAsJsonObject().get("NoofAdults").getAsInt();
            children += room.getAsJsonObject().get("NoofChild").getAsInt();
        }
        return new int[]{adults, children};
    }

    static double price(JsonObject pkg, Date checkIn, int adults, int children) {
        JsonObject season = season(pkg, checkIn);
        if (season == null) {
            return 0.0;
        }
        return adults * season.get("AdultRate").getAsDouble() + children * season.get("ChildRate").getAsDouble();
    }

    private static JsonObject season(JsonObject pkg, Date date) {
        if (date == null) {
            return null;
        }
        for (JsonElement element : pkg.getAsJsonArray("Seasons")) {
            JsonObject season = element.getAsJsonObject();
            Date from = parseDate(season.get("From").getAsString());
            Date to = parseDate(season.get("To").getAsString());
            if (!date.before(from) && !date.after(to)) {
                return season;
            }
        }
        return null;
    }

    /** Build Package's page: each package with its rates per person in today's season. */
    private static Object quotation(Request request) throws IOException {
        StringBuilder page = new StringBuilder("<html><body><h1>Quotation</h1><table border=\"1\">"
                + "<tr><th>Package</th><th>City</th><th>Nights</th><th>Adult (AED)</th><th>Child (AED)</th></tr>");
        for (JsonElement element : data().getAsJsonArray("packages")) {
            JsonObject pkg = element.getAsJsonObject();
            JsonObject season = season(pkg, new Date());
            page.append("<tr><td>").append(pkg.get("PackageName").getAsString()).append("</td><td>")
                    .append(pkg.get("CityName").getAsString()).append("</td><td>").append(pkg.get("NoOfNights").getAsInt())
                    .append(season == null ? "</td><td colspan=\"2\">Not available"
                            : "</td><td>" + season.get("AdultRate").getAsString() + "</td><td>" + season.get("ChildRate").getAsString())
                    .append("</td></tr>");
        }
        return page.append("</table></body></html>").toString();
    }

    static Date parseDate(String text) {
        return text == null ? null
                : Data.date(text.trim().split(" ")[0], "yyyy/MM/dd", "yyyy-MM-dd", "dd-MMM-yyyy", "MM/dd/yyyy", "MM-dd-yyyy");
    }

    /** The package's details, gallery and reviews; its rating is the mean of the reviews. */
    private static Object packageDetail(Request request) throws IOException {
        JsonObject pkg = holidayPackage(request.param("PackageId"));
        JsonObject answer = new JsonObject();
        answer.add("CDNImagePath", data().get("cdnImagePath"));
        JsonArray details = new JsonArray();
        JsonArray images = new JsonArray();
        JsonArray reviews = new JsonArray();
        if (pkg != null) {
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"PackageId", "PackageName", "ShortDesc", "Inclusion", "TermCondition",
                    "CancellationPolicy", "ChildPolicy", "UseFulInformation", "FAQDetail"}) {
                detail.add(key, pkg.get(key));
            }
            double sum = 0;
            for (JsonElement review : pkg.getAsJsonArray("Reviews")) {
                sum += review.getAsJsonObject().get("Rating").getAsDouble();
                reviews.add(review);
            }
            detail.addProperty("ReviewCount", reviews.size());
            detail.addProperty("Rating", reviews.size() == 0 ? 0 : sum / reviews.size());
            details.add(detail);
            for (JsonElement image : pkg.getAsJsonArray("Images")) {
                JsonObject row = new JsonObject();
                row.addProperty("ImagePath", data().get("cdnImagePath").getAsString() + image.getAsString());
                images.add(row);
            }
        }
        answer.add("PackageDetail", details);
        answer.add("Images", images);
        answer.add("PackageReview", reviews);
        return answer;
    }

    /**
     * A package's hotels priced for its nights and rooms (nightly rate plus the room's supplement, per room and
     * night), its tours with their options by transfer type (from the tours' data), the transfers and the
     * cancellation bands counted back from the check-in date.
     */
    private static Object hotelsAndTours(Request request) throws IOException {
        JsonObject pkg = holidayPackage(request.param("PackageId"));
        JsonObject answer = new JsonObject();
        JsonArray hotels = new JsonArray();
        JsonArray tours = new JsonArray();
        JsonArray packageTours = new JsonArray();
        JsonArray hotelPolicies = new JsonArray();
        JsonArray tourPolicies = new JsonArray();
        if (pkg != null) {
            int nights = pkg.get("NoOfNights").getAsInt();
            JsonArray rooms = request.json().getAsJsonObject("payload") == null ? null
                    : request.json().getAsJsonObject("payload").getAsJsonArray("Rooms");
            int roomCount = rooms == null || rooms.size() == 0 ? 1 : rooms.size();
            Date checkIn = parseDate(request.param("CheckInDate"));
            for (JsonElement element : pkg.getAsJsonArray("Hotels")) {
                JsonObject stored = element.getAsJsonObject();
                hotels.add(hotel(stored, nights, roomCount, pkg));
                hotelPolicies.add(policy(checkIn, stored.get("HotelId").getAsString(), "Hotel",
                        stored.get("NightlyRate").getAsDouble() * nights * roomCount));
            }
            for (JsonElement element : pkg.getAsJsonArray("Tours")) {
                JsonObject stored = element.getAsJsonObject();
                JsonObject tour = TourOps.tour(stored.get("TourId").getAsString());
                if (tour == null) {
                    continue;
                }
                tours.add(packageTour(tour, stored.get("Day").getAsInt()));
                JsonObject packageTour = new JsonObject();
                packageTour.add("ItenararyId", itineraryId(pkg, stored.get("Day").getAsInt()));
                packageTour.addProperty("ItenararyDay", "Day" + stored.get("Day").getAsInt());
                packageTour.add("TourId", stored.get("TourId"));
                packageTours.add(packageTour);
                tourPolicies.add(policy(checkIn, stored.get("TourId").getAsString(), "Tour", 0));
            }
        }
        answer.add("HotelDetails", hotels);
        answer.add("LstPackageHotels", hotels);
        answer.add("TourList", tours);
        answer.add("LstPackageTourDetail", tours);
        answer.add("TransferDetails", data().get("transfers"));
        answer.add("LstPackageTour", packageTours);
        answer.add("LstTour", packageTours);
        answer.add("LstPackageHotelDetail", new JsonArray());
        answer.add("LstPackageHotelCancelpolicy", hotelPolicies);
        answer.add("LstPackageTourCancelpolicy", tourPolicies);
        return answer;
    }

    private static JsonElement itineraryId(JsonObject pkg, int day) {
        for (JsonElement element : pkg.getAsJsonArray("Itinerary")) {
            if (element.getAsJsonObject().get("Day").getAsInt() == day) {
                return element.getAsJsonObject().get("ItenararyId");
            }
        }
        return pkg.get("PackageId");
    }

    /**
     * A package hotel (a hotel of the hotels' data) priced at the package's nightly rate for its nights and rooms.
     * Its rooms come with the room search (GetHotelRoomDetailsDataNew).
     */
    private static JsonObject hotel(JsonObject stored, int nights, int roomCount, JsonObject pkg) throws IOException {
        JsonObject data = HotelOps.hotel(stored.get("HotelId").getAsString());
        JsonObject hotel = new JsonObject();
        double price = stored.get("NightlyRate").getAsDouble() * nights * roomCount;
        hotel.add("HotelName", data.get("Name"));
        hotel.add("Address", data.get("Address"));
        hotel.add("Location", data.get("Location"));
        hotel.add("Rating", data.get("Rating"));
        hotel.add("Latitude", data.get("Latitude"));
        hotel.add("Longitute", data.get("Longitude"));
        hotel.add("OwnsystemHotelId", stored.get("HotelId"));
        hotel.add("RaynaId", stored.get("HotelId"));
        hotel.add("MappingId", stored.get("HotelId"));
        hotel.add("SupplierName", data.get("Supplier"));
        hotel.addProperty("XmlHotelCity", pkg.get("CityId").getAsString());
        hotel.addProperty("XMLHotelCode", stored.get("HotelId").getAsString());
        hotel.addProperty("HotelFrontImage", data().get("cdnImagePath").getAsString() + "hotels/" + stored.get("HotelId").getAsString() + ".png");
        hotel.addProperty("BookingStatus", "1");
        hotel.addProperty("FinalSellingPrice", price);
        hotel.addProperty("Price", price);
        return hotel;
    }

    /** A package tour with its options grouped by transfer type, as the tour option screens read them. */
    private static JsonObject packageTour(JsonObject tour, int day) {
        JsonObject row = new JsonObject();
        row.add("TourId", tour.get("CityTourID"));
        row.add("CityTourID", tour.get("CityTourID"));
        row.add("TourName", tour.get("TourName"));
        row.add("MainImage", tour.get("MainImage"));
        row.addProperty("Day", String.valueOf(day));
        row.addProperty("UniqueDayId", day);
        JsonArray sharing = new JsonArray();
        JsonArray privateRates = new JsonArray();
        JsonArray without = new JsonArray();
        double cheapest = 0;
        for (JsonElement element : tour.getAsJsonArray("Options")) {
            JsonObject option = element.getAsJsonObject();
            for (JsonElement rateElement : option.getAsJsonArray("Rates")) {
                JsonObject rate = rateElement.getAsJsonObject();
                JsonObject detail = new JsonObject();
                detail.add("TourId", tour.get("CityTourID"));
                detail.add("TourOptionId", option.get("TourTimeOptionId"));
                detail.add("TourOptionName", option.get("TourOptionName"));
                detail.add("StartTime", option.get("StartTime"));
                detail.addProperty("Duration", tour.get("Duration").getAsString());
                detail.add("SupplierName", tour.get("SupplierName"));
                detail.addProperty("IsXMLSupplier", "0");
                detail.addProperty("Multipletimeslot", Boolean.parseBoolean(option.get("Multipletimeslot").getAsString()) ? 1 : 0);
                detail.addProperty("IsDiscount", "0");
                detail.addProperty("MinimumPrice", "0");
                detail.addProperty("MinimumPriceDiscount", "0");
                for (String key : new String[]{"TransferId", "TransferPax", "TransferMinPax", "FromPax", "ToPax", "AdultSellingPrice",
                        "ChildSellingPrice", "AdultServicePrice", "ChildServicePrice", "OptionDiscount", "OptionChildDiscount",
                        "TransferDiscount", "TransferChildDiscount"}) {
                    detail.add(key, rate.get(key));
                }
                double adult = rate.get("AdultSellingPrice").getAsDouble();
                cheapest = cheapest == 0 ? adult : Math.min(cheapest, adult);
                String transfer = rate.get("TransferName").getAsString();
                (transfer.startsWith("Private") ? privateRates : transfer.startsWith("Without") ? without : sharing).add(detail);
            }
        }
        row.add("SharingoptionDetailList", sharing);
        row.add("PrivateoptionDetailList", privateRates);
        row.add("WithoutoptionDetailList", without);
        row.addProperty("FinalAdultAmount", cheapest);
        row.addProperty("TotalPrice", String.valueOf(cheapest));
        return row;
    }

    /** The cancellation band of a package service: free until 7 days before check-in, then the full amount. */
    private static JsonObject policy(Date checkIn, String serviceId, String serviceType, double amount) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        Calendar from = Calendar.getInstance();
        if (checkIn != null) {
            from.setTime(checkIn);
        }
        from.add(Calendar.DATE, -7);
        Calendar to = Calendar.getInstance();
        to.setTime(checkIn == null ? new Date() : checkIn);
        JsonObject policy = new JsonObject();
        policy.addProperty("FromDate", format.format(from.getTime()));
        policy.addProperty("ToDate", format.format(to.getTime()));
        policy.addProperty("BaseCharges", amount);
        policy.addProperty("Charges", amount);
        policy.addProperty("RoomNo", 1);
        policy.addProperty("BoardTypeId", 1);
        policy.addProperty("ServiceTypeId", serviceId);
        policy.addProperty("ServiceDetailId", Integer.parseInt(serviceId));
        policy.addProperty("ServiceTypeName", serviceType);
        return policy;
    }

    /** The itinerary entry of that id (ItenararyId) of the package, or of the day when the id is a day number. */
    private static Object itineraryDay(Request request) throws IOException {
        JsonObject pkg = holidayPackage(request.param("PackageId"));
        String id = request.param("ItenararyId");
        JsonArray days = new JsonArray();
        if (pkg != null && id != null) {
            for (JsonElement element : pkg.getAsJsonArray("Itinerary")) {
                JsonObject day = element.getAsJsonObject();
                if (day.get("ItenararyId").getAsString().equals(id) || day.get("Day").getAsString().equals(id)) {
                    JsonObject row = new JsonObject();
                    row.add("ItenararyId", day.get("ItenararyId"));
                    row.addProperty("DayHeading", "Day " + day.get("Day").getAsInt());
                    row.add("ItenararyName", day.get("Name"));
                    row.add("Description", day.get("Description"));
                    row.addProperty("ImagePath", data().get("cdnImagePath").getAsString() + pkg.get("ImagePath").getAsString());
                    days.add(row);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("LstItenary", days);
        return answer;
    }

    /** Stores an enquiry and answers its number; without a name or email it answers an empty status. */
    private static Object saveEnquiry(Request request) {
        JsonObject answer = new JsonObject();
        String firstName = request.param("FirstName");
        String email = request.param("Email");
        if (firstName == null || firstName.isEmpty() || email == null || !email.contains("@")) {
            answer.addProperty("Status", "");
            return answer;
        }
        JsonObject enquiry = request.json().getAsJsonObject("payload").deepCopy();
        synchronized (HolidayOps.class) {
            String number = "ENQ" + nextEnquiry++;
            enquiry.addProperty("EnquiryNo", number);
            ENQUIRIES.add(enquiry);
            answer.addProperty("Status", number);
        }
        return answer;
    }

    /**
     * Adds a configured package's lines (its hotel and tours) to the user's cart. A package already in the cart is
     * refused; a travel date on which the package has no season is refused.
     */
    private static Object addToCart(Request request) throws IOException {
        JsonObject payload = request.json().getAsJsonObject("payload");
        String user = CartOps.user(request);
        String packageId = payload.get("PackageId").getAsString();
        JsonObject answer = new JsonObject();
        for (JsonObject item : CartOps.items(user)) {
            if (item.has("PackageId") && item.get("PackageId").getAsString().equals(packageId)) {
                answer.addProperty("Status", "1");
                answer.addProperty("Message", "This Package has already exist in cart.");
                return answer;
            }
        }
        JsonObject pkg = holidayPackage(packageId);
        JsonArray lines = payload.getAsJsonArray("LstShoppingCartData");
        if (pkg == null || lines == null || lines.size() == 0) {
            answer.addProperty("Status", "1");
            answer.addProperty("Message", "Package not found");
            return answer;
        }
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            line.addProperty("PackageId", Integer.parseInt(packageId));
            line.add("PackageName", pkg.get("PackageName"));
            line.addProperty("ComboId", 0);
            cartShape(line, pkg);
            CartOps.addItem(user, line);
        }
        answer.addProperty("Status", "0");
        answer.addProperty("Message", "Package added to cart successfully");
        return answer;
    }

    /**
     * A posted package line in the cart list's shape (CartOps): a tour stands alone (LogicalFlag 1) with its option,
     * transfer name and day; a hotel has its rooms as RoomType rows, its stay days and nights.
     */
    private static void cartShape(JsonObject line, JsonObject pkg) throws IOException {
        line.addProperty("LogicalFlag", 1);
        line.add("AgentBuyingPrice", line.get("ServiceTotal"));
        line.add("SubAgentBuyingPrice", line.get("ServiceTotal"));
        if (!line.get("ServiceType").getAsString().equalsIgnoreCase("Hotel")) {
            line.add("TourOption", line.get("ServiceName"));
            line.addProperty("NoOfChild", line.has("NoOfChilds") ? line.get("NoOfChilds").getAsString() : "0");
            for (JsonElement transfer : data().getAsJsonArray("transfers")) {
                if (transfer.getAsJsonObject().get("TransferId").getAsString().equals(line.get("TransferType").getAsString())) {
                    line.add("ProductType", transfer.getAsJsonObject().get("TransferName"));
                }
            }
            String start = line.has("TourStartTime") ? line.get("TourStartTime").getAsString() : "00:00:00";
            line.addProperty("CheckInDate", cartDay(line.get("TravelDate").getAsString(), start));
            return;
        }
        JsonArray rooms = new JsonArray();
        for (JsonElement element : line.getAsJsonArray("ShoppingCartDetails")) {
            JsonObject detail = element.getAsJsonObject();
            JsonObject room = new JsonObject();
            String[][] names = {{"RoomNumber", "RoomNo"}, {"RNoOfAdults", "NoofAdults"}, {"RNoOfChild", "NoofChild"},
                    {"ChildAge1", "Child1Age"}, {"ChildAge2", "Child2Age"}, {"RoomType", "RoomName"}, {"RoomTypeId", "RoomTypeId"},
                    {"MealId", "MealPlanCode"}, {"MealPlanCode", "MealPlanCode"}, {"Occupancy", "Occupancy"},
                    {"FinalSellingPrice", "FinalSellingPrice"}};
            for (String[] name : names) {
                room.add(name[0], detail.get(name[1]));
            }
            rooms.add(room);
        }
        line.add("RoomType", rooms);
        line.remove("ShoppingCartDetails");
        String checkIn = cartDay(line.get("CheckInDate").getAsString(), "00:00:00");
        String checkOut = cartDay(line.get("CheckOutDate").getAsString(), "00:00:00");
        line.addProperty("CheckInDate", checkIn);
        line.addProperty("CheckOutDate", checkOut);
        line.addProperty("NoofNights", java.time.temporal.ChronoUnit.DAYS.between(
                java.time.LocalDateTime.parse(checkIn).toLocalDate(), java.time.LocalDateTime.parse(checkOut).toLocalDate()));
        line.add("HotelCity", pkg.get("CityName"));
    }

    /** A posted day (MM-dd-yyyy or MM/dd/yyyy) at that time as yyyy-MM-dd'T'HH:mm:ss; a day that doesn't parse is kept. */
    private static String cartDay(String day, String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'", Locale.ENGLISH).format(new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
                    .parse(day.replace('-', '/'))) + time;
        } catch (ParseException e) {
            return day;
        }
    }

    /**
     * Books a paid package (after the card payment): the booking gets a reference number and the package's price for
     * its date and travellers.
     */
    private static Object bookPackage(Request request) throws IOException {
        JsonObject payload = request.json().getAsJsonObject("Payload");
        JsonObject pkg = holidayPackage(payload.get("PackageId").getAsString());
        JsonObject answer = new JsonObject();
        if (pkg == null || !"Success".equalsIgnoreCase(payload.get("Status").getAsString())) {
            answer.addProperty("Status", "0");
            return answer;
        }
        JsonObject booking = PackageCheckoutOps.book(pkg, payload);
        answer.addProperty("Status", "1");
        answer.add("ReferenceNumber", booking.get("ReferenceNo"));
        return answer;
    }
}
