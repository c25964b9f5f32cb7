package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The agents' reports, booking lists and details, vouchering, cancelling, PDF links and R-points, all computed from
 * the bookings held: the seed bookings (report-bookings.json) and those CartOps made (same shape). Each booking line
 * (an item of a booking, keyed by its UserCartId) has its own status: the booking's Status until it is vouchered or
 * cancelled here; a vouchered line whose travel date has passed reads "Completed".
 */
public final class ReportOps {
    private static final String PDF_URL = "https://webapi.example/report/pdf";
    private static List<JsonObject> seed;
    private static final Map<String, String> LINE_STATUS = new HashMap<>();
    private static final Map<String, String> VOUCHER_NO = new HashMap<>();
    private static final Map<String, Double> HOLD_CREDIT = new ConcurrentHashMap<>();
    private static final Set<String> REDEEMED = new HashSet<>();
    private static final Set<String> DOWNLOADED = new HashSet<>();
    private static final List<String> MAILS = new ArrayList<>();

    private ReportOps() {
    }

    static void register() {
        StandInServer.operation("GetCustomerReport", request -> report(request, "customer"));
        StandInServer.operation("GetInvoiceReport", request -> report(request, "invoice"));
        StandInServer.operation("GetReceiptReport", request -> report(request, "receipt"));
        StandInServer.operation("GetVoucherReport", request -> report(request, "voucher"));
        StandInServer.operation("getprofitreport", request -> report(request, "profit"));
        StandInServer.operation("GetMyBooking", ReportOps::myBooking);
        StandInServer.operation("GuestUserBookingList", ReportOps::guestBookings);
        StandInServer.operation("getbookingdetailscommon", ReportOps::details);
        StandInServer.operation("getbookingdetailscommon_mtc", ReportOps::details);
        StandInServer.operation("getvoucheramount", ReportOps::voucherAmount);
        StandInServer.operation("voucherbooking", ReportOps::voucher);
        StandInServer.operation("voucherallbooking", ReportOps::voucher);
        StandInServer.operation("TourCancelConfirmv1", request -> cancel(request, false));
        StandInServer.operation("SaveHotelCancellationxml", request -> cancel(request, true));
        StandInServer.operation("GetVoucherPdfLink", request -> pdfLink(request, "voucher"));
        StandInServer.operation("GetPdfLink_v1", request -> pdfLink(request, "ticket"));
        StandInServer.operation("getproformapdflink_mtc", request -> pdfLink(request, "proforma"));
        StandInServer.operation("getsupplierpdflink_mtc", request -> pdfLink(request, "supplier"));
        StandInServer.operation("getpdfitinerary", request -> pdfLink(request, "itinerary"));
        StandInServer.operation("GetZipLink", request -> pdfLink(request, "zip"));
        StandInServer.operation("UpdateDownloadTicket", request -> forget(request, "ticket"));
        StandInServer.operation("DeleteDownloadedVoucher", request -> forget(request, null));
        StandInServer.operation("deletedownloadeditinerary", request -> forget(request, "itinerary"));
        StandInServer.operation("DeleteZipLink", request -> forget(request, "zip"));
        StandInServer.operation("/report/pdf", ReportOps::pdf);
        StandInServer.operation("GetRPointsData", ReportOps::rpoints);
        StandInServer.operation("getrpointreport", ReportOps::rpointReport);
        StandInServer.operation("RedeemRPoints", ReportOps::redeem);
    }

    // ---- the bookings and their lines ----

    /** Every booking held: the seed ones, then those made through the cart, oldest first. */
    static synchronized List<JsonObject> bookings() throws IOException {
        if (seed == null) {
            seed = new ArrayList<>();
            for (JsonElement element : Data.json("report-bookings.json").getAsJsonArray()) {
                seed.add(element.getAsJsonObject());
            }
        }
        List<JsonObject> all = new ArrayList<>(seed);
        all.addAll(CartOps.bookings());
        return all;
    }

    static JsonObject booking(String idOrReference) throws IOException {
        for (JsonObject booking : bookings()) {
            if (CartOps.str(booking, "ReferenceNo").equalsIgnoreCase(idOrReference)
                    || CartOps.str(booking, "BookingId").equals(idOrReference)) {
                return booking;
            }
        }
        return null;
    }

    static List<JsonObject> lines(JsonObject booking) {
        List<JsonObject> lines = new ArrayList<>();
        if (booking.has("Items") && booking.get("Items").isJsonArray()) {
            for (JsonElement element : booking.getAsJsonArray("Items")) {
                lines.add(element.getAsJsonObject());
            }
        }
        return lines;
    }

    private static String lineId(JsonObject line) {
        return CartOps.str(line, "UserCartId");
    }

    /** The booking holding the line with this id, or null. */
    private static JsonObject bookingOfLine(String lineId) throws IOException {
        for (JsonObject booking : bookings()) {
            for (JsonObject line : lines(booking)) {
                if (lineId(line).equals(lineId)) {
                    return booking;
                }
            }
        }
        return null;
    }

    private static JsonObject line(JsonObject booking, String lineId) {
        for (JsonObject line : lines(booking)) {
            if (lineId(line).equals(lineId)) {
                return line;
            }
        }
        return null;
    }

    static synchronized String status(JsonObject booking, JsonObject line) {
        String status = LINE_STATUS.getOrDefault(lineId(line), CartOps.str(booking, "Status"));
        Date travel = date(travelDate(line));
        if (status.equalsIgnoreCase("Vouchered") && travel != null && travel.before(today())) {
            return "Completed";
        }
        return status;
    }

    private static boolean cancelled(JsonObject booking, JsonObject line) {
        return status(booking, line).equalsIgnoreCase("Cancelled");
    }

    /** A line is paid when its booking was booked on credit, or it was vouchered here. */
    private static synchronized boolean paid(JsonObject booking, JsonObject line) {
        return !CartOps.str(booking, "PaymentMode").equalsIgnoreCase("Confirm/Hold") || VOUCHER_NO.containsKey(lineId(line));
    }

    private static String service(JsonObject line) {
        String type = CartOps.str(line, "ServiceType");
        if (type.equalsIgnoreCase("City Tour") || type.equalsIgnoreCase("Tour")) {
            return "Tour";
        }
        return CartOps.num(line, "PackageId") > 0 ? "Package" : type;
    }

    private static String travelDate(JsonObject line) {
        String date = CartOps.str(line, "CheckInDate");
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    private static String customer(JsonObject booking, JsonObject line) {
        if (booking.has("Passengers") && booking.get("Passengers").isJsonArray()) {
            for (JsonElement element : booking.getAsJsonArray("Passengers")) {
                JsonObject passenger = element.getAsJsonObject();
                String cartId = CartOps.str(passenger, "UserCartId");
                if (cartId.isEmpty() || cartId.equals(lineId(line))) {
                    return (CartOps.str(passenger, "FirstName") + " " + CartOps.str(passenger, "LastName")).trim();
                }
            }
        }
        return "";
    }

    // ---- dates ----

    private static final String[] DATE_PATTERNS = {"dd-MMM-yyyy", "yyyy-MM-dd", "MM/dd/yyyy", "dd/MM/yyyy"};

    /** A date in any of the app's request formats, or null for a blank or unreadable one. */
    static Date date(String text) {
        return text == null || text.trim().isEmpty() ? null : Data.date(text.trim(), DATE_PATTERNS);
    }

    private static Date today() {
        return date(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
    }

    private static boolean within(String value, String from, String to) {
        Date day = date(value);
        Date start = date(from);
        Date end = date(to);
        return day == null ? start == null && end == null
                : (start == null || !day.before(start)) && (end == null || !day.after(end));
    }

    private static String format(String yyyyMMdd, String pattern) {
        Date day = date(yyyyMMdd);
        return day == null ? yyyyMMdd : new SimpleDateFormat(pattern, Locale.US).format(day);
    }

    // ---- who a request asks for ----

    /** The GuestUserId of the sub-user with this SubUserID, or null for none ("", "0", "-1"). */
    private static String subUserGuest(String subUserId) throws IOException {
        if (subUserId == null || subUserId.isEmpty() || subUserId.equals("0") || subUserId.equals("-1")) {
            return null;
        }
        JsonObject user = AgentOps.subUser(subUserId);
        return user == null ? "none" : CartOps.str(user, "GuestUserId");
    }

    private static boolean serviceMatches(String wanted, String service) {
        if (wanted == null || wanted.isEmpty() || wanted.equalsIgnoreCase("All") || wanted.equals("0")) {
            return true;
        }
        if (wanted.equalsIgnoreCase("Activities")) {
            wanted = "Tour";
        } else if (wanted.equalsIgnoreCase("Holidays")) {
            wanted = "Package";
        }
        return wanted.equalsIgnoreCase(service);
    }

    /** A blank reference matches every booking, else the part of a reference number it names (any case). */
    private static boolean referenceMatches(JsonObject booking, String reference) {
        return reference == null || reference.isEmpty()
                || CartOps.str(booking, "ReferenceNo").toLowerCase().contains(reference.toLowerCase());
    }

    static boolean agentMatches(JsonObject booking, String agentId, String subUserGuest) {
        return (agentId == null || agentId.isEmpty() || CartOps.str(booking, "AgentId").equals(agentId))
                && (subUserGuest == null || CartOps.str(booking, "GuestUserId").equals(subUserGuest));
    }

    // ---- reports ----

    /** One row per booking line of the asked agent, dates (booking date), reference and service; answered as an array. */
    private static Object report(Request request, String kind) throws IOException {
        String agentId = request.param("AgentId");
        String subUser = subUserGuest(request.param("SubUserId"));
        String reference = request.param("bookingid");
        JsonArray rows = new JsonArray();
        double balance = 0;
        Set<String> receipted = new HashSet<>();
        for (JsonObject booking : bookings()) {
            if (!agentMatches(booking, agentId, subUser)
                    || !within(CartOps.str(booking, "BookingDate"), request.param("indate"), request.param("outdate"))
                    || !referenceMatches(booking, reference)) {
                continue;
            }
            for (JsonObject line : lines(booking)) {
                String service = service(line);
                if (!serviceMatches(request.param("service"), service)) {
                    continue;
                }
                String status = status(booking, line);
                double amount = CartOps.num(line, "ServiceTotal");
                JsonObject row = new JsonObject();
                String bookingDate = format(CartOps.str(booking, "BookingDate"), "dd-MMM-yyyy");
                switch (kind) {
                    case "voucher":
                    case "invoice":
                        if (!status.equalsIgnoreCase("Vouchered") && !status.equalsIgnoreCase("Completed")) {
                            continue;
                        }
                        row.addProperty("AgentName", CartOps.str(booking, "AgentName"));
                        row.addProperty("BookingTotalAmount", amount);
                        row.addProperty("CheckInDate", format(travelDate(line), "dd-MMM-yyyy"));
                        row.addProperty("CurrentBookingDate", bookingDate);
                        row.addProperty("CustomerName", customer(booking, line));
                        row.addProperty("PNRNo", CartOps.str(booking, "ReferenceNo"));
                        row.addProperty("ServiceReport", service);
                        if (kind.equals("voucher")) {
                            row.addProperty("BookingStatus", status);
                        } else {
                            row.addProperty("AgentVoucherNo", voucherNo(line));
                        }
                        break;
                    case "customer":
                        if (!paid(booking, line)) {
                            continue;
                        }
                        double credit = cancelled(booking, line) ? amount : 0;
                        balance += amount - credit;
                        row.addProperty("ServiceType", service);
                        row.addProperty("AgentName", CartOps.str(booking, "AgentName"));
                        row.addProperty("Debit", amount);
                        row.addProperty("Credit", credit);
                        row.addProperty("Balance", amount - credit);
                        row.addProperty("BalanceData", balance);
                        row.addProperty("CheckInDate", format(travelDate(line), "dd-MMM-yyyy"));
                        row.addProperty("CurrentBookingDate", bookingDate);
                        row.addProperty("CustomerName", customer(booking, line));
                        row.addProperty("AgainstPNR", CartOps.str(booking, "ReferenceNo"));
                        row.addProperty("ServiceReport", service);
                        row.addProperty("PNRNo", CartOps.str(booking, "ReferenceNo"));
                        row.addProperty("BookingStatus", status);
                        row.addProperty("PaymentType", CartOps.str(booking, "PaymentMode"));
                        break;
                    case "profit":
                        if (cancelled(booking, line) || !paid(booking, line)) {
                            continue;
                        }
                        double buy = CartOps.num(line, "AgentBuyingPrice");
                        balance += amount - buy;
                        row.addProperty("CurrentBookingDate", bookingDate);
                        row.addProperty("PNRNo", CartOps.str(booking, "ReferenceNo"));
                        row.addProperty("AgentName", CartOps.str(booking, "AgentName"));
                        row.addProperty("Buy", buy);
                        row.addProperty("Sell", amount);
                        row.addProperty("Profit", amount - buy);
                        row.addProperty("BalanceData", balance);
                        row.addProperty("ServiceReport", service);
                        break;
                    default:
                        // receipts: one payment per booking, of its paid lines
                        if (!paid(booking, line) || !receipted.add(CartOps.str(booking, "ReferenceNo"))) {
                            continue;
                        }
                        double paidTotal = 0;
                        double refunded = 0;
                        for (JsonObject other : lines(booking)) {
                            if (paid(booking, other)) {
                                paidTotal += CartOps.num(other, "ServiceTotal");
                                refunded += cancelled(booking, other) ? CartOps.num(other, "ServiceTotal") : 0;
                            }
                        }
                        row.addProperty("TranNo", "TR" + CartOps.str(booking, "BookingId"));
                        row.addProperty("TransactionDate", bookingDate);
                        row.addProperty("TransactionType", CartOps.str(booking, "PaymentMode"));
                        row.addProperty("Amount", paidTotal);
                        row.addProperty("Remark", "Payment for " + CartOps.str(booking, "ReferenceNo"));
                        row.addProperty("SettleAmount", String.valueOf(paidTotal - refunded));
                        break;
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static synchronized String voucherNo(JsonObject line) {
        return VOUCHER_NO.getOrDefault(lineId(line), "");
    }

    /** The agent's bookings (GetMyBooking) filtered by reference, status, service, payment type and the chosen dates. */
    private static Object myBooking(Request request) throws IOException {
        String agentId = request.param("UserId");
        String subUser = "SubUser".equalsIgnoreCase(request.param("UserType")) ? subUserGuest(request.param("SubUserId")) : null;
        String reference = request.param("ReferenceNumber");
        String status = request.param("CurrentBookingStatus");
        String payType = request.param("PayType");
        JsonArray rows = new JsonArray();
        for (JsonObject booking : bookings()) {
            if (!agentMatches(booking, agentId, subUser)
                    || !referenceMatches(booking, reference)
                    || (payType != null && !payType.isEmpty() && !payType.equalsIgnoreCase(CartOps.str(booking, "PaymentMode")))
                    || !within(CartOps.str(booking, "BookingDate"), request.param("BookingDateFrom"), request.param("BookingDateTo"))) {
                continue;
            }
            for (JsonObject line : lines(booking)) {
                String lineStatus = status(booking, line);
                String travel = travelDate(line);
                Date travelDay = date(travel);
                String deadline = travelDay == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .format(new Date(travelDay.getTime() - 24L * 3600 * 1000));
                if (!serviceMatches(request.param("ServiceType"), service(line))
                        || (status != null && !status.isEmpty() && !status.equalsIgnoreCase("All") && !status.equalsIgnoreCase(lineStatus))
                        || !within(travel, request.param("ServiceDateFrom"), request.param("ServiceDateTo"))
                        || !within(deadline, request.param("DeadlineDateFrom"), request.param("DeadlineDateTo"))) {
                    continue;
                }
                boolean paid = paid(booking, line);
                JsonObject row = new JsonObject();
                row.addProperty("AgentName", CartOps.str(booking, "AgentName"));
                row.addProperty("BookingStatus", lineStatus);
                row.addProperty("CancellationDate", format(deadline, "dd-MMM-yyyy"));
                row.addProperty("ChargeDate", format(deadline, "dd-MMM-yyyy"));
                row.addProperty("CurrentBookingDate", format(CartOps.str(booking, "BookingDate"), "MM/dd/yyyy") + " 00:00:00");
                row.addProperty("CustomerName", customer(booking, line));
                row.addProperty("PNRNo", CartOps.str(booking, "ReferenceNo"));
                row.addProperty("PayType", CartOps.str(booking, "PaymentMode"));
                row.addProperty("PayAmount", String.valueOf(paid ? CartOps.num(line, "ServiceTotal") : 0));
                row.addProperty("RemainingAmount", String.valueOf(paid ? 0 : CartOps.num(line, "ServiceTotal")));
                row.addProperty("ServiceType", service(line));
                row.addProperty("TravelDate", format(travel, "MM/dd/yyyy") + " 00:00:00");
                rows.add(row);
            }
        }
        return rows;
    }

    /** The traveller's bookings (GuestId), one row per line. */
    private static Object guestBookings(Request request) throws IOException {
        String guest = request.param("GuestId");
        JsonArray rows = new JsonArray();
        for (JsonObject booking : bookings()) {
            if (guest == null || !CartOps.str(booking, "GuestUserId").equals(guest)) {
                continue;
            }
            for (JsonObject line : lines(booking)) {
                JsonObject row = new JsonObject();
                row.addProperty("BookingId", CartOps.num(booking, "BookingId"));
                row.addProperty("ReferenceNo", CartOps.str(booking, "ReferenceNo"));
                row.addProperty("ProductName", CartOps.str(line, "ServiceName"));
                row.addProperty("City", CartOps.str(line, "HotelCity"));
                row.addProperty("BookingDate", CartOps.str(booking, "BookingDate") + "T00:00:00");
                row.addProperty("TravelDate", travelDate(line));
                row.addProperty("TotalAmount", CartOps.num(line, "ServiceTotal"));
                row.addProperty("CurrencyId", "1");
                row.addProperty("BookingStatus", status(booking, line));
                row.addProperty("ComboId", CartOps.str(line, "ComboId"));
                row.addProperty("ComboName", CartOps.str(line, "ComboName"));
                row.addProperty("ServiceName", service(line));
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- a booking's detail ----

    /** The booking with the posted RefNo as vouchers, one per line; an empty array for an unknown reference. */
    private static Object details(Request request) throws IOException {
        String reference = request.param("RefNo");
        if (reference == null) {
            reference = request.param("ReferenceNo");
        }
        JsonArray vouchers = new JsonArray();
        JsonObject booking = reference == null ? null : booking(reference);
        if (booking == null) {
            return vouchers;
        }
        for (JsonObject line : lines(booking)) {
            String status = status(booking, line);
            JsonObject voucher = new JsonObject();
            voucher.addProperty("BookingId", CartOps.num(line, "UserCartId"));
            voucher.addProperty("BookingStatus", status);
            voucher.addProperty("ReferenceNo", CartOps.str(booking, "ReferenceNo"));
            voucher.addProperty("BookingDate", CartOps.str(booking, "BookingDate"));
            voucher.addProperty("Adult", (int) CartOps.num(line, "NoOfAdults"));
            voucher.addProperty("Children", (int) CartOps.num(line, "NoOfChild"));
            voucher.addProperty("Infant", (int) CartOps.num(line, "Infant"));
            voucher.addProperty("Mobile", CartOps.str(booking, "Mobile"));
            voucher.addProperty("Email", CartOps.str(booking, "Email"));
            voucher.addProperty("ComboName", CartOps.str(line, "ComboName"));
            voucher.addProperty("PaymentMethod", CartOps.str(booking, "PaymentMode"));
            voucher.addProperty("PassengerName", customer(booking, line));
            if (service(line).equals("Visa")) {
                voucher.addProperty("NoOfVisa", String.valueOf((int) CartOps.num(line, "NoOfAdults")));
                voucher.addProperty("ProcessingType", CartOps.str(line, "ProductType"));
                voucher.addProperty("ProcessingTime", CartOps.str(line, "TourDuration"));
                voucher.addProperty("Nationality", nationality(CartOps.str(line, "Nationality")));
            }
            voucher.addProperty("SupplierName", CartOps.str(line, "Provider"));
            voucher.addProperty("SupplierRefNo", voucherNo(line));
            voucher.addProperty("LocalCurrency", "AED");
            voucher.addProperty("LocalCurrencyFactor", 1.0);
            voucher.addProperty("CreditCardCharges", 0);
            voucher.addProperty("ParentCompanyName", CartOps.str(booking, "AgentName"));
            voucher.addProperty("ParentAgentName", CartOps.str(booking, "AgentName"));
            voucher.add("PassengerDetails", new JsonArray());
            JsonObject passenger = new JsonObject();
            passenger.addProperty("Name", customer(booking, line));
            passenger.addProperty("PassportNo", "");
            voucher.getAsJsonArray("PassengerDetails").add(passenger);
            voucher.add("CancellationPolicy", policy(booking, line));
            voucher.add("BankDetailsList", new JsonArray());
            JsonObject row = new JsonObject();
            row.addProperty("Id", lineId(line));
            row.addProperty("BookingId", lineId(line));
            row.addProperty("ServiceName", CartOps.str(line, "ServiceType"));
            row.addProperty("ProductName", CartOps.str(line, "ServiceName"));
            row.addProperty("ProductId", (int) CartOps.num(line, "ServiceId"));
            row.addProperty("TravelDate", travelDate(line));
            String out = CartOps.str(line, "CheckOutDate");
            row.addProperty("CheckOutDate", out.length() >= 10 ? out.substring(0, 10) : travelDate(line));
            row.addProperty("TransferType", CartOps.str(line, "ProductType"));
            row.addProperty("RoomType", CartOps.str(line, "TourOption"));
            row.addProperty("TotalAmount", CartOps.num(line, "ServiceTotal"));
            row.addProperty("RefundableAmount", String.valueOf(paid(booking, line) ? CartOps.num(line, "ServiceTotal") : 0));
            row.addProperty("TourStartTime", CartOps.str(line, "StartTime"));
            row.addProperty("Pickup", CartOps.str(line, "Pickup"));
            row.addProperty("BookingStatus", status);
            row.addProperty("AgentVoucherNo", voucherNo(line));
            row.addProperty("Provider", CartOps.str(line, "Provider"));
            row.addProperty("ComboId", (int) CartOps.num(line, "ComboId"));
            row.addProperty("IsHideVoucher", false);
            row.addProperty("IsTicketDownloded", 0);
            row.addProperty("TicketNotAvialabel", 0);
            row.addProperty("Isgenraltypeticket", "0");
            row.add("TicketCountList", new JsonArray());
            JsonArray list = new JsonArray();
            list.add(row);
            voucher.add("BookingList", list);
            vouchers.add(voucher);
        }
        return vouchers;
    }

    /**
     * The line's cancellation policy, as the cart gave it: free from the booking date until FreeCancellationHours
     * before the travel date, then the line's total; its dates as the booking detail reads them (MM/dd/yyyy hh:mm:ss a).
     */
    private static JsonArray policy(JsonObject booking, JsonObject line) {
        JsonArray rows = new JsonArray();
        Date travel = date(travelDate(line));
        if (travel == null) {
            return rows;
        }
        Date deadline = new Date(travel.getTime() - CartOps.hours() * 3600_000L);
        rows.add(policyRow(line, date(CartOps.str(booking, "BookingDate")), deadline, 0));
        rows.add(policyRow(line, deadline, travel, CartOps.num(line, "ServiceTotal")));
        return rows;
    }

    private static JsonObject policyRow(JsonObject line, Date from, Date to, double amount) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        JsonObject row = new JsonObject();
        row.addProperty("BookingId", Integer.parseInt(lineId(line)));
        row.addProperty("FromDate", format.format(from));
        row.addProperty("ToDate", format.format(to));
        row.addProperty("CancellationAmount", amount);
        row.addProperty("CancellationPercentage", amount == 0 ? 0 : 100);
        return row;
    }

    /** The name of the nationality (a visa line's NationalityId) in the visa data, or "" for none. */
    private static String nationality(String nationalityId) throws IOException {
        for (JsonElement element : Data.json("visa-countries.json").getAsJsonObject().getAsJsonArray("nationalities")) {
            if (CartOps.str(element.getAsJsonObject(), "NationalityId").equals(nationalityId)) {
                return CartOps.str(element.getAsJsonObject(), "Nationality");
            }
        }
        return "";
    }

    /** The posted ServiceList's lines still to pay: {TotalAmount}. */
    private static Object voucherAmount(Request request) throws IOException {
        double total = 0;
        for (String id : serviceIds(request)) {
            JsonObject booking = bookingOfLine(id);
            if (booking != null && !paid(booking, line(booking, id))) {
                total += CartOps.num(line(booking, id), "ServiceTotal");
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 0);
        answer.addProperty("TotalAmount", total);
        answer.addProperty("Amount", total);
        return answer;
    }

    private static List<String> serviceIds(Request request) {
        List<String> ids = new ArrayList<>();
        String list = request.param("ServiceList");
        if (list != null && list.trim().startsWith("[")) {
            for (JsonElement element : com.google.gson.JsonParser.parseString(list).getAsJsonArray()) {
                ids.add(CartOps.str(element.getAsJsonObject(), "BookingId"));
            }
        } else if (request.param("BookingId") != null) {
            ids.add(request.param("BookingId"));
        }
        return ids;
    }

    /**
     * Vouchers the confirmed lines named (BookingId, or the ServiceList of voucher-all) with the agent's voucher
     * number. A line held without payment is paid now: on "Credit Limit" it draws on the agent's credit, refused past
     * it; a card payment needs a paid card, which the stand-in never makes. Answers {status, Message}: "1" refused.
     */
    private static synchronized Object voucher(Request request) throws IOException {
        JsonObject answer = new JsonObject();
        List<JsonObject[]> todo = new ArrayList<>();
        double toPay = 0;
        String agentId = null;
        for (String id : serviceIds(request)) {
            JsonObject booking = bookingOfLine(id);
            if (booking == null || !status(booking, line(booking, id)).equalsIgnoreCase("Confirmed")) {
                continue;
            }
            JsonObject line = line(booking, id);
            todo.add(new JsonObject[]{booking, line});
            agentId = CartOps.str(booking, "AgentId");
            if (!paid(booking, line)) {
                toPay += CartOps.num(line, "ServiceTotal");
            }
        }
        if (todo.isEmpty()) {
            answer.addProperty("status", "1");
            answer.addProperty("Message", "No confirmed booking to voucher");
            return answer;
        }
        if (toPay > 0) {
            if (!"Credit Limit".equalsIgnoreCase(request.param("PaymentType"))) {
                answer.addProperty("status", "1");
                answer.addProperty("Message", "Payment not received: the card payment was not completed");
                return answer;
            }
            double used = CartOps.creditUsed(agentId);
            if (used + toPay > CartOps.creditLimit(agentId)) {
                answer.addProperty("status", "1");
                answer.addProperty("Message", "You don't have enough credit limit balance to voucher this booking");
                return answer;
            }
            HOLD_CREDIT.put(agentId, HOLD_CREDIT.getOrDefault(agentId, 0.0) + toPay);
        }
        String voucherNo = request.param("VoucherNo");
        for (JsonObject[] pair : todo) {
            VOUCHER_NO.put(lineId(pair[1]), voucherNo == null ? "" : voucherNo);
            LINE_STATUS.put(lineId(pair[1]), "Vouchered");
        }
        answer.addProperty("status", "0");
        answer.addProperty("Message", "Booking vouchered successfully");
        return answer;
    }

    /**
     * The part of an agent's credit that vouchering held bookings has used. Read without this class's lock: CartOps
     * asks while holding its own, and vouchering asks CartOps while holding this one.
     */
    public static double heldCreditUsed(String agentId) {
        return HOLD_CREDIT.getOrDefault(agentId, 0.0);
    }

    /**
     * Cancels the booking line (BookingId) of the posted reference. A tour answers Status 1 when cancelled and 0 with
     * the reason when not; a hotel answers Status 0 when cancelled and 1 when not.
     */
    private static synchronized Object cancel(Request request, boolean hotel) throws IOException {
        String id = request.param("BookingId");
        JsonObject booking = id == null ? null : bookingOfLine(id);
        String message;
        boolean done = false;
        if (booking == null || (request.param("ReferenceNo") != null
                && !CartOps.str(booking, "ReferenceNo").equalsIgnoreCase(request.param("ReferenceNo")))) {
            message = "Booking not found";
        } else if (cancelled(booking, line(booking, id))) {
            message = "This booking is already cancelled";
        } else if (status(booking, line(booking, id)).equalsIgnoreCase("Completed")) {
            message = "A completed booking cannot be cancelled";
        } else {
            LINE_STATUS.put(id, "Cancelled");
            done = true;
            message = "Booking cancelled successfully";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", hotel ? (done ? 0 : 1) : (done ? 1 : 0));
        answer.addProperty("Message", message);
        return answer;
    }

    // ---- documents ----

    /**
     * A link (base64, as the app decodes it) to the document of the posted reference, served by /report/pdf; with
     * IsDownloadVoucher "0" and a ToMailId the document is mailed instead (recorded) and no link is given.
     */
    private static Object pdfLink(Request request, String kind) throws IOException {
        String reference = request.param("ReferenceNo");
        JsonObject booking = reference == null || reference.isEmpty()
                ? (request.param("BookingId") == null ? null : bookingOfLine(request.param("BookingId")))
                : booking(reference);
        JsonObject answer = new JsonObject();
        if (booking == null) {
            answer.addProperty("Status", 1);
            answer.addProperty("Message", "Booking not found");
            answer.addProperty("PdfLink", "");
            return answer;
        }
        String ref = CartOps.str(booking, "ReferenceNo");
        String mail = request.param("ToMailId");
        answer.addProperty("Status", 0);
        if ("0".equals(request.param("IsDownloadVoucher")) && mail != null && !mail.isEmpty()) {
            synchronized (ReportOps.class) {
                MAILS.add(kind + " " + ref + " " + mail);
            }
            answer.addProperty("Message", "The " + kind + " of " + ref + " is sent to " + mail);
            answer.addProperty("PdfLink", "");
            return answer;
        }
        synchronized (ReportOps.class) {
            DOWNLOADED.add(kind + " " + ref);
        }
        String url = PDF_URL + "?ReferenceNo=" + ref + "&Kind=" + kind;
        answer.addProperty("Message", "Success");
        answer.addProperty("PdfLink", Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8)));
        return answer;
    }

    /** The documents mailed so far ("kind reference address"). */
    public static synchronized List<String> mails() {
        return new ArrayList<>(MAILS);
    }

    /** Forgets a downloaded document of the reference (or booking line): Status 1 when one was recorded, 0 when not. */
    private static Object forget(Request request, String kind) throws IOException {
        String reference = request.param("ReferenceNo");
        if ((reference == null || reference.isEmpty()) && request.param("BookingId") != null) {
            JsonObject booking = bookingOfLine(request.param("BookingId"));
            reference = booking == null ? null : CartOps.str(booking, "ReferenceNo");
        }
        if (kind == null) {
            kind = "true".equalsIgnoreCase(request.param("IsProforma")) ? "proforma" : "voucher";
        }
        boolean removed;
        synchronized (ReportOps.class) {
            removed = reference != null && DOWNLOADED.remove(kind + " " + reference);
            if (kind.equals("ticket") && reference != null) {
                DOWNLOADED.add("ticket " + reference);
                removed = true;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", removed ? 1 : 0);
        answer.addProperty("Message", removed ? "Success" : "Nothing downloaded");
        return answer;
    }

    /** The document itself: a one-page PDF listing the booking's lines, or for Kind=zip a zip of its voucher. */
    private static Object pdf(Request request) throws IOException {
        JsonObject booking = booking(request.query().getOrDefault("ReferenceNo", ""));
        if (booking == null) {
            return new Reply(404, "no such booking");
        }
        String kind = request.query().getOrDefault("Kind", "voucher");
        List<String> text = new ArrayList<>();
        text.add(kind.substring(0, 1).toUpperCase() + kind.substring(1) + " " + CartOps.str(booking, "ReferenceNo")
                + " - " + CartOps.str(booking, "AgentName"));
        double total = 0;
        for (JsonObject line : lines(booking)) {
            double amount = kind.equals("supplier") ? CartOps.num(line, "AgentBuyingPrice") : CartOps.num(line, "ServiceTotal");
            text.add(CartOps.str(line, "ServiceName") + ", " + travelDate(line) + ", " + status(booking, line) + ", AED " + amount);
            total += cancelled(booking, line) ? 0 : amount;
        }
        text.add("Total AED " + total);
        byte[] pdf = pdfBytes(text);
        if (!kind.equals("zip")) {
            return pdf;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(CartOps.str(booking, "ReferenceNo") + ".pdf"));
            zip.write(pdf);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A minimal one-page PDF with these lines of text. */
    static byte[] pdfBytes(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 800 Td 14 TL\n");
        for (String line : lines) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        content.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- R-points: one point per 10 AED of a vouchered tour line ----

    /** 0 redeemed, 1 future (travel date not yet passed), 2 earned (travelled, redeemable); -1 for no points. */
    private static synchronized int pointStatus(JsonObject booking, JsonObject line) {
        String status = status(booking, line);
        if (!service(line).equals("Tour") || (!status.equalsIgnoreCase("Vouchered") && !status.equalsIgnoreCase("Completed"))) {
            return -1;
        }
        if (REDEEMED.contains(lineId(line))) {
            return 0;
        }
        return status.equalsIgnoreCase("Completed") ? 2 : 1;
    }

    private static double points(JsonObject line) {
        return Math.floor(CartOps.num(line, "ServiceTotal") / 10);
    }

    /** {AvailablePoints, EarnedPoints, FuturePoints, RedeemedPoints} of the agent. */
    private static Object rpoints(Request request) throws IOException {
        double earned = 0;
        double future = 0;
        double redeemed = 0;
        for (JsonObject booking : bookings()) {
            if (!CartOps.str(booking, "AgentId").equals(request.param("AgentId"))) {
                continue;
            }
            for (JsonObject line : lines(booking)) {
                int status = pointStatus(booking, line);
                earned += status == 0 || status == 2 ? points(line) : 0;
                future += status == 1 ? points(line) : 0;
                redeemed += status == 0 ? points(line) : 0;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("AvailablePoints", String.valueOf((long) (earned - redeemed)));
        answer.addProperty("EarnedPoints", String.valueOf((long) earned));
        answer.addProperty("FuturePoints", String.valueOf((long) future));
        answer.addProperty("RedeemedPoints", String.valueOf((long) redeemed));
        return answer;
    }

    /**
     * The agent's (or its sub-user's, SubUserId) point-earning lines in the travel dates, reference and redeem status
     * asked (-1 all, 3 available and 2 earned both mean redeemable, 1 future, 0 redeemed).
     */
    private static Object rpointReport(Request request) throws IOException {
        String reference = request.param("bookingid");
        String wanted = request.param("redeemStatus");
        JsonArray rows = new JsonArray();
        for (JsonObject booking : bookings()) {
            if (!CartOps.str(booking, "AgentId").equals(request.param("AgentId"))
                    || !agentMatches(booking, null, subUserGuest(request.param("SubUserId")))
                    || !referenceMatches(booking, reference)) {
                continue;
            }
            for (JsonObject line : lines(booking)) {
                int status = pointStatus(booking, line);
                int asked = wanted == null || wanted.isEmpty() ? -1 : Integer.parseInt(wanted);
                if (status < 0 || (asked >= 0 && (asked == 3 ? 2 : asked) != status)
                        || !within(travelDate(line), request.param("indate"), request.param("outdate"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("ReferenceNo", CartOps.str(booking, "ReferenceNo"));
                row.addProperty("TransactionDate", format(CartOps.str(booking, "BookingDate"), "dd-MMM-yyyy"));
                row.addProperty("AgentName", CartOps.str(booking, "AgentName"));
                row.addProperty("PassengerName", customer(booking, line));
                row.addProperty("TotalPoints", points(line));
                row.addProperty("RedeemStatus", status);
                row.addProperty("TourName", CartOps.str(line, "ServiceName"));
                row.addProperty("TravelDate", format(travelDate(line), "dd-MMM-yyyy"));
                row.addProperty("ReconfirmBooking", 0);
                row.addProperty("ServiceType", service(line));
                row.addProperty("RedeemCheck", status == 2);
                row.addProperty("BookingId", Integer.parseInt(lineId(line)));
                row.addProperty("Adult", (int) CartOps.num(line, "NoOfAdults"));
                row.addProperty("children", (int) CartOps.num(line, "NoOfChild"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** Redeems the earned points of the lines named (BookingIds, comma separated): Status 1, or 0 when one is not redeemable. */
    private static synchronized Object redeem(Request request) throws IOException {
        String ids = request.param("BookingIds");
        JsonObject answer = new JsonObject();
        List<String> lines = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject booking = bookingOfLine(id.trim());
            if (booking == null || pointStatus(booking, line(booking, id.trim())) != 2) {
                answer.addProperty("Status", 0);
                answer.addProperty("Message", "Booking " + id.trim() + " has no points to redeem");
                return answer;
            }
            lines.add(id.trim());
        }
        if (lines.isEmpty()) {
            answer.addProperty("Status", 0);
            answer.addProperty("Message", "No booking selected");
            return answer;
        }
        REDEEMED.addAll(lines);
        answer.addProperty("Status", 1);
        answer.addProperty("Message", "Points redeemed");
        return answer;
    }
}
