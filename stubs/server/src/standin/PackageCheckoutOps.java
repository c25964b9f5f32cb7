package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Package checkout: the PayFort SDK token, paid package bookings, the voucher of a booked package (from this module's
 * package bookings or the cart's bookings that hold package lines), its PDF links and the PDF files themselves, and
 * the record of downloaded vouchers and tickets.
 */
public final class PackageCheckoutOps {
    private static final List<JsonObject> BOOKINGS = new ArrayList<>();
    private static final Set<String> DOWNLOADED = new HashSet<>();
    private static final Map<String, String> TICKETS = new HashMap<>();
    private static int nextBookingId = 700001;

    private PackageCheckoutOps() {
    }

    static void register() {
        StandInServer.operation("ForPaymentGateway", PackageCheckoutOps::sdkToken);
        StandInServer.operation("GetVoucherDetailsPackage", PackageCheckoutOps::voucher);
        StandInServer.operation("GetVoucherPdfLinkHotel", request -> pdfLink(request, "hotel"));
        StandInServer.operation("GetVoucherPdfLinkTour", request -> pdfLink(request, "tour"));
        StandInServer.operation("GetPdfLink", request -> pdfLink(request, "ticket"));
        StandInServer.operation("UpdateDownloadTicketForPackage", PackageCheckoutOps::ticketDownloaded);
        StandInServer.operation("DeleteDownloadedVoucherPackage", PackageCheckoutOps::deleteDownloaded);
        StandInServer.operation("/holiday/voucher", PackageCheckoutOps::pdf);
    }

    /**
     * Stores a paid booking of a package as the payment page posted it (SavePackageShopCartItem): its hotel and tour
     * lines and travellers, and the package's price for its date and travellers.
     */
    public static synchronized JsonObject book(JsonObject pkg, JsonObject payload) {
        int id = nextBookingId++;
        JsonObject booking = new JsonObject();
        booking.addProperty("BookingId", id);
        booking.addProperty("ReferenceNo", "PK" + id);
        booking.addProperty("BookingDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
        booking.addProperty("Status", "Confirmed");
        JsonArray items = new JsonArray();
        for (String part : new String[]{"HotelData", "TourData"}) {
            if (payload.has(part)) {
                for (JsonElement element : payload.getAsJsonArray(part)) {
                    JsonObject line = element.getAsJsonObject().deepCopy();
                    boolean hotel = part.equals("HotelData");
                    line.addProperty("ServiceType", hotel ? "Hotel" : "City Tour");
                    line.add("ServiceName", line.get(hotel ? "HotelName" : "TourName"));
                    line.add("CheckInDate", line.get(hotel ? "FromDate" : "TourDate"));
                    line.add("CheckOutDate", line.get(hotel ? "ToDate" : "TourDate"));
                    line.add("PackageId", pkg.get("PackageId"));
                    line.add("PackageName", pkg.get("PackageName"));
                    items.add(line);
                }
            }
        }
        int adults = payload.get("Adult").getAsInt();
        int children = payload.get("Child").getAsInt();
        booking.addProperty("TotalAmount", HolidayOps.price(pkg, HolidayOps.parseDate(payload.get("TravelDate").getAsString()), adults, children));
        booking.add("Items", items);
        booking.add("Passengers", payload.has("Passengers") ? payload.getAsJsonArray("Passengers") : new JsonArray());
        BOOKINGS.add(booking);
        return booking;
    }

    /** The package booking with this reference number or id, here or among the cart's bookings, or null. */
    public static synchronized JsonObject booking(String reference) {
        if (reference == null) {
            return null;
        }
        for (JsonObject booking : BOOKINGS) {
            if (booking.get("ReferenceNo").getAsString().equalsIgnoreCase(reference) || booking.get("BookingId").getAsString().equals(reference)) {
                return booking;
            }
        }
        return CartOps.booking(reference);
    }

    /** A token for the card SDK of this device, as a quoted string line; "Invalid" without a device id. */
    private static Object sdkToken(Request request) {
        String device = request.param("DeviceID");
        if (device == null || device.isEmpty()) {
            return "Invalid";
        }
        return "\"" + Integer.toHexString(("sdk-" + device).hashCode()) + "\"\n";
    }

    /**
     * The voucher of a booked package: the package (name, dates, nights and the total of its lines), its hotel lines,
     * its tour lines and its travellers. Lines without a package are left out; a booking with none gives empty lists.
     */
    private static Object voucher(Request request) {
        return voucherOf(request.param("ReferenceNo"));
    }

    private static JsonObject voucherOf(String reference) {
        JsonObject booking = booking(reference);
        JsonArray packages = new JsonArray();
        JsonArray hotels = new JsonArray();
        JsonArray tours = new JsonArray();
        JsonArray passengers = new JsonArray();
        if (booking != null) {
            JsonObject packageDetail = null;
            double total = 0;
            String firstDate = null;
            String lastDate = null;
            for (JsonElement element : booking.getAsJsonArray("Items")) {
                JsonObject line = element.getAsJsonObject();
                if (!line.has("PackageId") || line.get("PackageId").getAsInt() == 0) {
                    continue;
                }
                if (packageDetail == null) {
                    packageDetail = new JsonObject();
                    packageDetail.add("PackageBookingId", booking.get("BookingId"));
                    packageDetail.add("ReferenceNo", booking.get("ReferenceNo"));
                    packageDetail.add("PackageName", line.get("PackageName"));
                    packageDetail.add("Status", booking.get("Status"));
                }
                total += line.has("ServiceTotal") ? line.get("ServiceTotal").getAsDouble() : 0;
                String from = text(line, "CheckInDate");
                String to = text(line, "CheckOutDate");
                firstDate = firstDate == null || from.compareTo(firstDate) < 0 ? from : firstDate;
                lastDate = lastDate == null || to.compareTo(lastDate) > 0 ? to : lastDate;
                if ("Hotel".equalsIgnoreCase(text(line, "ServiceType"))) {
                    JsonObject hotel = new JsonObject();
                    hotel.addProperty("HotelName", text(line, "ServiceName"));
                    hotel.addProperty("RoomType", roomType(line));
                    hotel.addProperty("MealType", text(line, "Board").isEmpty() ? text(line, "MealName") : text(line, "Board"));
                    hotel.addProperty("FromDate", from);
                    hotel.addProperty("ToDate", to);
                    hotels.add(hotel);
                } else {
                    JsonObject tour = new JsonObject();
                    tour.addProperty("ItenararyId", 0);
                    tour.addProperty("TourId", text(line, "ServiceId").isEmpty() ? text(line, "TourId") : text(line, "ServiceId"));
                    tour.addProperty("TourName", text(line, "ServiceName"));
                    tour.addProperty("TourOptionName", text(line, "TourOptionName").isEmpty() ? text(line, "ServiceName") : text(line, "TourOptionName"));
                    tour.addProperty("TransferName", text(line, "TransferName").isEmpty() ? text(line, "TransferType") : text(line, "TransferName"));
                    tour.addProperty("TourDate", from);
                    tours.add(tour);
                }
            }
            if (packageDetail != null) {
                packageDetail.addProperty("TravelDate", firstDate);
                packageDetail.addProperty("NoOfNights", String.valueOf(nights(firstDate, lastDate)));
                packageDetail.addProperty("TotalAmount", total == 0 ? booking.get("TotalAmount").getAsDouble() : total);
                packages.add(packageDetail);
                for (JsonElement element : booking.getAsJsonArray("Passengers")) {
                    JsonObject posted = element.getAsJsonObject();
                    JsonObject passenger = new JsonObject();
                    passenger.addProperty("Prefix", text(posted, "Prefix"));
                    passenger.addProperty("FirstName", text(posted, "FirstName"));
                    passenger.addProperty("LastName", text(posted, "LastName"));
                    passengers.add(passenger);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("PackageDetails", packages.size() == 0 ? null : packages);
        answer.add("HotelDetail", hotels);
        answer.add("TourDetail", tours);
        answer.add("PassengerName", passengers);
        return answer;
    }

    private static String roomType(JsonObject line) {
        if (line.has("ShoppingCartDetails") && line.getAsJsonArray("ShoppingCartDetails").size() > 0) {
            return text(line.getAsJsonArray("ShoppingCartDetails").get(0).getAsJsonObject(), "RoomType");
        }
        return text(line, "RoomTypeName");
    }

    private static long nights(String from, String to) {
        Date start = HolidayOps.parseDate(from);
        Date end = HolidayOps.parseDate(to);
        return start == null || end == null ? 0 : Math.max(0, (end.getTime() - start.getTime()) / 86400000L);
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    /**
     * The base64 link of a voucher (hotel or tour) or ticket PDF of a booked package; the download is recorded. An
     * unknown booking gives an empty link.
     */
    private static Object pdfLink(Request request, String kind) {
        String reference = request.param("ReferenceNo");
        JsonObject answer = new JsonObject();
        JsonObject booking = booking(reference);
        if (booking == null) {
            answer.addProperty("PdfLink", "");
            return answer;
        }
        String url = "https://webapi.travel-platform.example/holiday/voucher?ReferenceNo=" + booking.get("ReferenceNo").getAsString()
                + "&Kind=" + kind + (request.param("TourId") == null ? "" : "&TourId=" + request.param("TourId"));
        synchronized (PackageCheckoutOps.class) {
            if (kind.equals("ticket")) {
                TICKETS.put(booking.get("ReferenceNo").getAsString(), request.param("TourId"));
            } else {
                DOWNLOADED.add(booking.get("ReferenceNo").getAsString());
            }
        }
        answer.addProperty("PdfLink", Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8)));
        return answer;
    }

    /** Forgets a downloaded voucher: Status 1 when one was recorded, 0 when there was none. */
    private static Object deleteDownloaded(Request request) {
        JsonObject answer = new JsonObject();
        synchronized (PackageCheckoutOps.class) {
            answer.addProperty("Status", DOWNLOADED.remove(String.valueOf(request.param("ReferenceNo"))) ? 1 : 0);
        }
        return answer;
    }

    /** Forgets a downloaded ticket: Status 1 when one was recorded, 0 when there was none. */
    private static Object ticketDownloaded(Request request) {
        JsonObject answer = new JsonObject();
        synchronized (PackageCheckoutOps.class) {
            answer.addProperty("Status", TICKETS.remove(String.valueOf(request.param("ReferenceNo"))) != null ? 1 : 0);
        }
        return answer;
    }

    /** The voucher PDF of a booked package: one page listing the package, its hotels, tours and travellers. */
    private static Object pdf(Request request) {
        JsonObject booking = booking(request.query().get("ReferenceNo"));
        if (booking == null) {
            return new Reply(404, "no such booking");
        }
        JsonObject voucher = voucherOf(booking.get("ReferenceNo").getAsString());
        List<String> lines = new ArrayList<>();
        lines.add("Holiday voucher " + booking.get("ReferenceNo").getAsString());
        if (voucher.get("PackageDetails").isJsonArray()) {
            JsonObject pkg = voucher.getAsJsonArray("PackageDetails").get(0).getAsJsonObject();
            lines.add(text(pkg, "PackageName") + ", " + text(pkg, "TravelDate") + ", " + text(pkg, "NoOfNights") + " nights");
        }
        for (JsonElement hotel : voucher.getAsJsonArray("HotelDetail")) {
            lines.add("Hotel: " + text(hotel.getAsJsonObject(), "HotelName") + " " + text(hotel.getAsJsonObject(), "FromDate"));
        }
        for (JsonElement tour : voucher.getAsJsonArray("TourDetail")) {
            lines.add("Tour: " + text(tour.getAsJsonObject(), "TourName") + " " + text(tour.getAsJsonObject(), "TourDate"));
        }
        for (JsonElement passenger : voucher.getAsJsonArray("PassengerName")) {
            lines.add("Traveller: " + text(passenger.getAsJsonObject(), "FirstName") + " " + text(passenger.getAsJsonObject(), "LastName"));
        }
        return ReportOps.pdfBytes(lines);
    }
}
