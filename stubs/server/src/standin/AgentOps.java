/*
 * Answers the agent-account operations that register() binds on StandInServer, from in-memory data
 * only: the shared agent list from BaseOps.agents() plus a profile map filled from
 * agent-profiles.json on first use and keyed by lower-cased user name. Changes such as sign-ups,
 * passwords, profile edits and status flags last only for the server process's life, and new
 * sub-agent and sub-user ids count up from 6001 and 7101. The registered handlers that read or
 * change this state are static synchronized, so they run one at a time on the class lock. Outcomes
 * are Status/Message objects (0 success, 1 refusal) or one-element arrays, with credit figures
 * from CartOps and dashboard counts from ReportOps.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** The B2B agent account: countries and cities, registration, passwords, profiles, sub-agents and sub-users. */
public final class AgentOps {
    /** Profile fields beside the sign-in record, by user name (live: changes stay for the server's life). */
    private static Map<String, JsonObject> profiles;
    private static int nextAgentId = 6001;
    private static int nextSubUserId = 7101;

    private AgentOps() {
    }

    static void register() {
        StandInServer.operation("/api/Common/GetAllCountry", request -> countries());
        StandInServer.operation("/api/common/GetCityCountryWise", request -> cities(request.param("countryid")));
        StandInServer.operation("getcurrencylist_mt", request -> StartOps.currencyList());
        StandInServer.operation("gettourrateplan_mt_subagent", request -> Data.json("agent-profiles.json").getAsJsonObject().get("ratePlans"));
        StandInServer.operation("agentusersignupsubagent", AgentOps::signUp);
        StandInServer.operation("AgentUserSignUp_MT", AgentOps::signUp);
        StandInServer.operation("ForgetPassMail_MT", AgentOps::forgotPassword);
        StandInServer.operation("ChangePassMail", AgentOps::changePassword);
        StandInServer.operation("GetAgentProfileDtl", AgentOps::profile);
        StandInServer.operation("UpdateAgentProfile", AgentOps::updateProfile);
        StandInServer.operation("UpdateSubAgent", AgentOps::updateProfile);
        StandInServer.operation("UpdateSubUser_MT", AgentOps::updateSubUser);
        StandInServer.operation("ChangeSubAgentStatus", AgentOps::changeStatus);
        StandInServer.operation("ChangeSubUserStatus", AgentOps::changeStatus);
        StandInServer.operation("GetSubAgentList", AgentOps::subAgentList);
        StandInServer.operation("GetAgentDashboardDtl", AgentOps::dashboard);
    }

    /** The profile fields of a signed-in user (a live object: changes stay). */
    public static synchronized JsonObject profileOf(JsonObject agent) throws IOException {
        loadProfiles();
        String key = agent.get("UserName").getAsString().toLowerCase();
        JsonObject profile = profiles.get(key);
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("CreditLimit", 0);
            profile.addProperty("UtilizeLimit", 0);
            profile.addProperty("StatusFlag", "Active");
            profiles.put(key, profile);
        }
        return profile;
    }

    private static void loadProfiles() throws IOException {
        if (profiles == null) {
            profiles = new HashMap<>();
            JsonObject stored = Data.json("agent-profiles.json").getAsJsonObject().getAsJsonObject("profiles");
            for (Map.Entry<String, JsonElement> entry : stored.entrySet()) {
                profiles.put(entry.getKey().toLowerCase(), entry.getValue().getAsJsonObject());
            }
        }
    }

    /**
     * The user's credit: CreditLimit (the live profile's), UtilizeLimit (what the agent's bookings on credit have used,
     * kept by CartOps; a sub-user's own limit starts unused) and AvailableLimit.
     */
    public static synchronized JsonObject creditLimit(JsonObject agent) throws IOException {
        JsonObject profile = profileOf(agent);
        double limit = profile.get("CreditLimit").getAsDouble();
        double used = agent.get("IsSubuser").getAsBoolean() ? profile.get("UtilizeLimit").getAsDouble()
                : CartOps.creditUsed(agent.get("AgentId").getAsString());
        return CartOps.credit(limit, used);
    }

    private static JsonArray countries() throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : Data.json("agent-countries.json").getAsJsonArray()) {
            JsonObject country = element.getAsJsonObject();
            country.remove("Cities");
            list.add(country);
        }
        return list;
    }

    static JsonObject country(String id) throws IOException {
        for (JsonElement element : Data.json("agent-countries.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray cities(String countryId) throws IOException {
        JsonObject country = country(countryId);
        return country == null ? new JsonArray() : country.getAsJsonArray("Cities");
    }

    private static String cityName(String countryId, String cityId) throws IOException {
        for (JsonElement city : cities(countryId)) {
            if (city.getAsJsonObject().get("Cityid").getAsString().equals(cityId)) {
                return city.getAsJsonObject().get("CityName").getAsString();
            }
        }
        return "";
    }

    private static JsonObject status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status);
        answer.addProperty("Message", message);
        return answer;
    }

    private static String text(Request request, String name) {
        String value = request.param(name);
        return value == null ? "" : value;
    }

    private static boolean flag(Request request, String name) {
        return "true".equalsIgnoreCase(request.param(name)) || "1".equals(request.param(name));
    }

    private static JsonObject findAgent(String field, String value) throws IOException {
        for (JsonElement element : BaseOps.agents()) {
            JsonObject agent = element.getAsJsonObject();
            if (agent.has(field) && agent.get(field).getAsString().equalsIgnoreCase(value)) {
                return agent;
            }
        }
        return null;
    }

    /** The agent or sub-agent (not a sub-user, who shares its agent's id) with that id. */
    static JsonObject agentById(String agentId) throws IOException {
        for (JsonElement element : BaseOps.agents()) {
            JsonObject agent = element.getAsJsonObject();
            if (!agent.get("IsSubuser").getAsBoolean() && agent.get("AgentId").getAsString().equals(agentId)) {
                return agent;
            }
        }
        return null;
    }

    static JsonObject subUser(String subUserId) throws IOException {
        for (JsonElement element : BaseOps.agents()) {
            JsonObject agent = element.getAsJsonObject();
            if (agent.get("IsSubuser").getAsBoolean() && agent.get("SubUserID").getAsString().equals(subUserId)) {
                return agent;
            }
        }
        return null;
    }

    /**
     * A new sub-agent (IsSubAgent true: from the sign-up form or an agent's own list) or a sub-user of the
     * signed-in agent (IsSubUser true). The new user can then sign in with its agent code, user name and password.
     */
    private static synchronized Object signUp(Request request) throws IOException {
        String userName = text(request, "UserName");
        String password = text(request, "Password");
        if (userName.isEmpty() || password.isEmpty()) {
            return status(1, "User name and password are required");
        }
        if (findAgent("UserName", userName) != null) {
            return status(1, "User name " + userName + " is already registered");
        }
        boolean subUser = flag(request, "IsSubUser");
        JsonObject parent = subUser ? agentById(text(request, "AgentId")) : null;
        if (subUser && parent == null) {
            return status(1, "Unknown agent " + text(request, "AgentId"));
        }
        JsonObject agent = new JsonObject();
        JsonObject profile = new JsonObject();
        String email = request.param("EmailID") != null ? request.param("EmailID") : text(request, "emailid");
        if (subUser) {
            int subUserId = nextSubUserId++;
            agent.addProperty("AgentCode", parent.get("AgentCode").getAsString());
            agent.addProperty("AgentId", parent.get("AgentId").getAsString());
            agent.addProperty("AgentName", parent.get("AgentName").getAsString());
            agent.addProperty("GuestUserId", subUserId);
            agent.addProperty("UserType", "SubUser");
            agent.addProperty("IsParent", false);
            agent.addProperty("IsSubuser", true);
            agent.addProperty("SubUserID", String.valueOf(subUserId));
            agent.addProperty("ParentId", parent.get("AgentId").getAsInt());
            agent.addProperty("SelectCurrencyID", parent.get("SelectCurrencyID").getAsInt());
            agent.addProperty("CurrencyShortName", parent.get("CurrencyShortName").getAsString());
            agent.addProperty("MapCategoryId", parent.get("MapCategoryId").getAsInt());
            agent.addProperty("Logo", parent.get("Logo").getAsString());
            agent.addProperty("AgentCreditType", parent.get("AgentCreditType").getAsString());
            profile.addProperty("SubUserCode", "SU" + subUserId);
        } else {
            int agentId = nextAgentId++;
            JsonObject inviter = BaseOps.agent(request);
            boolean fromAgent = inviter != null && "Agent".equalsIgnoreCase(inviter.get("UserType").getAsString());
            agent.addProperty("AgentCode", "SA" + agentId);
            agent.addProperty("AgentId", String.valueOf(agentId));
            agent.addProperty("AgentName", text(request, "AgentName"));
            agent.addProperty("GuestUserId", agentId);
            agent.addProperty("UserType", "SubAgent");
            agent.addProperty("IsParent", false);
            agent.addProperty("IsSubuser", false);
            agent.addProperty("SubUserID", "0");
            agent.addProperty("ParentId", fromAgent ? inviter.get("AgentId").getAsInt() : 0);
            agent.addProperty("SelectCurrencyID", Integer.parseInt(text(request, "PreferedCurrencyID").isEmpty() ? "1" : text(request, "PreferedCurrencyID")));
            agent.addProperty("CurrencyShortName", currencyShortName(text(request, "PreferedCurrencyID")));
            agent.addProperty("MapCategoryId", Integer.parseInt(text(request, "RatePlanID").isEmpty() || "0".equals(text(request, "RatePlanID")) ? "1" : text(request, "RatePlanID")));
            agent.addProperty("Logo", "");
            agent.addProperty("AgentCreditType", "Credit");
            copyProfile(request, profile);
            profile.addProperty("MapCategoryID", agent.get("MapCategoryId").getAsInt());
        }
        profile.addProperty("CreditLimit", Double.parseDouble(text(request, "CreditLimit").isEmpty() ? "0" : text(request, "CreditLimit")));
        agent.addProperty("UserName", userName);
        agent.addProperty("Password", password);
        agent.addProperty("EmailId", email);
        agent.addProperty("MobileNo", text(request, "MobileNo"));
        agent.addProperty("CanBook", flag(request, "CanBook"));
        agent.addProperty("CanBookWithinCancellationDeadlIne", flag(request, "CanBookWithinCancellationDeadlIne"));
        agent.addProperty("CanVoucher", flag(request, "CanVoucher"));
        agent.addProperty("HasTourRight", true);
        agent.addProperty("HasHotelRight", !subUser || flag(request, "Hotel"));
        agent.addProperty("HasHolidaysRight", !subUser || flag(request, "Holidays"));
        agent.addProperty("HasVisaRight", true);
        agent.addProperty("HasTariffRight", !subUser || flag(request, "Tariff"));
        agent.addProperty("Percentage", 0);
        agent.addProperty("ParentMarkup", 0);
        agent.addProperty("IsShowSupplier", flag(request, "IsShowSupplier"));
        profile.addProperty("UtilizeLimit", 0);
        profile.addProperty("PhoneNo", text(request, "TelephoneNo"));
        profile.addProperty("RegistrationDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        profile.addProperty("StatusFlag", "Active");
        loadProfiles();
        BaseOps.agents().add(agent);
        profiles.put(userName.toLowerCase(), profile);
        return status(0, "Registered successfully. Agent code: " + agent.get("AgentCode").getAsString());
    }

    private static String currencyShortName(String currencyId) throws IOException {
        for (JsonElement element : Data.json("start-currencies.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("CurrencyCode").getAsString().equals(currencyId)) {
                return element.getAsJsonObject().get("CurrencyShortname").getAsString();
            }
        }
        return "AED";
    }

    /** The form's company, address and contact fields into a profile (the profile exists: see profileOf). */
    private static void copyProfile(Request request, JsonObject profile) {
        profile.addProperty("CompanyName", text(request, "CompanyName"));
        profile.addProperty("Address", text(request, "Address"));
        profile.addProperty("CountryID", Integer.parseInt(text(request, "CountryID").isEmpty() ? "0" : text(request, "CountryID")));
        profile.addProperty("CityID", Integer.parseInt(text(request, "CityID").isEmpty() ? "0" : text(request, "CityID")));
        profile.addProperty("PostalCode", text(request, "PinCode"));
        profile.addProperty("PhoneNo", text(request, "TelephoneNo"));
        profile.addProperty("Website", text(request, "WebSite"));
        profile.addProperty("Designation", text(request, "Designation"));
        profile.addProperty("SkypeId", text(request, "SkypeId"));
        profile.addProperty("WhatsUpId", text(request, "WhatsAPPNo"));
    }

    /** Mails the password to a registered e-mail address (here: answers whether one is registered). */
    private static synchronized Object forgotPassword(Request request) throws IOException {
        String email = text(request, "EmailId");
        JsonObject agent = findAgent("EmailId", email);
        if (agent == null) {
            return status(1, "No account is registered with " + email);
        }
        return status(0, "Your password has been sent to " + email);
    }

    private static synchronized Object changePassword(Request request) throws IOException {
        JsonObject agent = BaseOps.agent(request);
        if (agent == null) {
            return status(1, "Please sign in again");
        }
        if (!agent.get("Password").getAsString().equals(text(request, "OldPassword"))) {
            return status(1, "Old password is wrong");
        }
        String newPassword = text(request, "NewPassword");
        if (newPassword.isEmpty() || !newPassword.equals(text(request, "ConfirmPassword"))) {
            return status(1, "New password and confirmation do not match");
        }
        agent.addProperty("Password", newPassword);
        return status(0, "Password changed successfully");
    }

    /** One element: CreditLimit, ProfileDetails, SubAgentList and SubUserList of the asked agent. */
    private static synchronized Object profile(Request request) throws IOException {
        JsonObject agent = agentById(text(request, "AgentId"));
        if (agent == null) {
            return new JsonArray();
        }
        // A sub-user sees its own credit beside its agent's details.
        JsonObject caller = BaseOps.agent(request);
        boolean ownSubUser = caller != null && caller.get("IsSubuser").getAsBoolean()
                && caller.get("AgentId").getAsString().equals(agent.get("AgentId").getAsString());
        JsonObject answer = new JsonObject();
        JsonArray credit = new JsonArray();
        credit.add(creditLimit(ownSubUser ? caller : agent));
        answer.add("CreditLimit", credit);
        JsonArray details = new JsonArray();
        details.add(profileDetail(agent));
        answer.add("ProfileDetails", details);
        JsonArray subAgents = new JsonArray();
        JsonArray subUsers = new JsonArray();
        for (JsonElement element : BaseOps.agents()) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("ParentId").getAsString().equals(agent.get("AgentId").getAsString())) {
                if (other.get("IsSubuser").getAsBoolean()) {
                    subUsers.add(subUserDetail(other));
                } else if ("SubAgent".equalsIgnoreCase(other.get("UserType").getAsString())) {
                    subAgents.add(subAgentDetail(other));
                }
            }
        }
        answer.add("SubAgentList", subAgents);
        answer.add("SubUserList", subUsers);
        JsonArray list = new JsonArray();
        list.add(answer);
        return list;
    }

    private static JsonObject profileDetail(JsonObject agent) throws IOException {
        JsonObject profile = profileOf(agent);
        JsonObject detail = new JsonObject();
        detail.addProperty("AgentID", agent.get("AgentId").getAsInt());
        detail.addProperty("AgentCode", agent.get("AgentCode").getAsString());
        detail.addProperty("AgentName", agent.get("AgentName").getAsString());
        detail.addProperty("UserName", agent.get("UserName").getAsString());
        detail.addProperty("EmailID1", agent.get("EmailId").getAsString());
        detail.addProperty("MobileNo", agent.get("MobileNo").getAsString());
        detail.addProperty("PreferredCurrencyID", agent.get("SelectCurrencyID").getAsInt());
        detail.addProperty("SelectCurrencyID", agent.get("SelectCurrencyID").getAsInt());
        for (String field : new String[]{"CompanyName", "Address", "PostalCode", "PhoneNo", "Website", "Designation",
                "SkypeId", "WhatsUpId", "RegistrationDate", "StatusFlag"}) {
            detail.addProperty(field, CartOps.str(profile, field));
        }
        String countryId = profile.has("CountryID") ? profile.get("CountryID").getAsString() : "0";
        String cityId = profile.has("CityID") ? profile.get("CityID").getAsString() : "0";
        JsonObject country = country(countryId);
        detail.addProperty("CountryID", Integer.parseInt(countryId));
        detail.addProperty("CityID", Integer.parseInt(cityId));
        detail.addProperty("CountryName", country == null ? "" : country.get("GroupValue").getAsString());
        detail.addProperty("CityName", cityName(countryId, cityId));
        return detail;
    }

    private static JsonObject subAgentDetail(JsonObject agent) throws IOException {
        JsonObject profile = profileOf(agent);
        JsonObject detail = profileDetail(agent);
        detail.addProperty("ActiveSuspendDate", CartOps.str(profile, "ActiveSuspendDate"));
        detail.addProperty("CanBook", agent.get("CanBook").getAsBoolean());
        detail.addProperty("CanVoucher", agent.get("CanVoucher").getAsBoolean());
        detail.addProperty("CanBookWithinCancellationDeadlIne", agent.get("CanBookWithinCancellationDeadlIne").getAsBoolean());
        detail.addProperty("IsShowSupplier", agent.get("IsShowSupplier").getAsBoolean() ? 1 : 0);
        detail.addProperty("MapCategoryID", agent.get("MapCategoryId").getAsInt());
        detail.addProperty("B2CMarkupPer", agent.get("ParentMarkup").getAsInt());
        detail.addProperty("CreditLimit", profile.get("CreditLimit").getAsDouble());
        return detail;
    }

    private static JsonObject subUserDetail(JsonObject user) throws IOException {
        JsonObject profile = profileOf(user);
        JsonObject detail = new JsonObject();
        detail.addProperty("SubUserID", Integer.parseInt(user.get("SubUserID").getAsString()));
        detail.addProperty("AgentID", user.get("AgentId").getAsInt());
        detail.addProperty("SubUserCode", profile.has("SubUserCode") ? profile.get("SubUserCode").getAsString() : "SU" + user.get("SubUserID").getAsString());
        detail.addProperty("UserName", user.get("UserName").getAsString());
        detail.addProperty("Name", user.get("UserName").getAsString());
        detail.addProperty("EmailID", user.get("EmailId").getAsString());
        detail.addProperty("MobileNo", user.get("MobileNo").getAsString());
        detail.addProperty("PhoneNo", CartOps.str(profile, "PhoneNo"));
        detail.addProperty("Password", Base64.getEncoder().encodeToString(user.get("Password").getAsString().getBytes(StandardCharsets.UTF_8)));
        detail.addProperty("RegistrationDate", CartOps.str(profile, "RegistrationDate"));
        detail.addProperty("StatusFlag", profile.get("StatusFlag").getAsString());
        detail.addProperty("CreditLimit", profile.get("CreditLimit").getAsDouble());
        detail.addProperty("CanBook", user.get("CanBook").getAsBoolean());
        detail.addProperty("CanVoucher", user.get("CanVoucher").getAsBoolean());
        detail.addProperty("CanBookWithinCancellationDeadlIne", user.get("CanBookWithinCancellationDeadlIne").getAsBoolean());
        detail.addProperty("IsShowSupplier", user.get("IsShowSupplier").getAsBoolean() ? 1 : 0);
        detail.addProperty("Holidays", user.get("HasHolidaysRight").getAsBoolean());
        detail.addProperty("Hotel", user.get("HasHotelRight").getAsBoolean());
        detail.addProperty("Tariff", user.get("HasTariffRight").getAsBoolean());
        detail.addProperty("Tour", user.get("HasTourRight").getAsBoolean());
        return detail;
    }

    /** The agent's own profile (UpdateAgentProfile) or one of its sub-agents (UpdateSubAgent): stored and read back. */
    private static synchronized Object updateProfile(Request request) throws IOException {
        JsonObject agent = agentById(text(request, "AgentId"));
        if (agent == null) {
            return status(1, "Unknown agent " + text(request, "AgentId"));
        }
        JsonObject profile = profileOf(agent);
        copyProfile(request, profile);
        agent.addProperty("AgentName", text(request, "AgentName"));
        agent.addProperty("EmailId", text(request, "EmailID"));
        agent.addProperty("MobileNo", text(request, "MobileNo"));
        if (!text(request, "PreferedCurrencyID").isEmpty()) {
            agent.addProperty("SelectCurrencyID", Integer.parseInt(text(request, "PreferedCurrencyID")));
            agent.addProperty("CurrencyShortName", currencyShortName(text(request, "PreferedCurrencyID")));
        }
        if ("UpdateSubAgent".equalsIgnoreCase(request.apiName())) {
            agent.addProperty("CanBook", flag(request, "CanBook"));
            agent.addProperty("CanVoucher", flag(request, "CanVoucher"));
            agent.addProperty("CanBookWithinCancellationDeadlIne", flag(request, "CanBookWithinCancellationDeadlIne"));
            agent.addProperty("IsShowSupplier", flag(request, "IsShowSupplier"));
            if (!text(request, "RatePlanID").isEmpty() && !"0".equals(text(request, "RatePlanID"))) {
                agent.addProperty("MapCategoryId", Integer.parseInt(text(request, "RatePlanID")));
            }
            if (!text(request, "CreditLimit").isEmpty()) {
                profile.addProperty("CreditLimit", Double.parseDouble(text(request, "CreditLimit")));
            }
        }
        return status(0, "Profile updated successfully");
    }

    private static synchronized Object updateSubUser(Request request) throws IOException {
        JsonObject user = subUser(text(request, "AgentId"));
        if (user == null) {
            return status(1, "Unknown sub-user " + text(request, "AgentId"));
        }
        JsonObject profile = profileOf(user);
        user.addProperty("MobileNo", text(request, "MobileNo"));
        profile.addProperty("PhoneNo", text(request, "TelephoneNo"));
        String encoded = text(request, "Password").replaceAll("\\s", "");
        if (!encoded.isEmpty()) {
            user.addProperty("Password", new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
        }
        user.addProperty("EmailId", text(request, "emailid"));
        if (!text(request, "CreditLimit").isEmpty()) {
            profile.addProperty("CreditLimit", Double.parseDouble(text(request, "CreditLimit")));
        }
        user.addProperty("CanBook", flag(request, "CanBook"));
        user.addProperty("CanVoucher", flag(request, "CanVoucher"));
        user.addProperty("CanBookWithinCancellationDeadlIne", flag(request, "CanBookWithinCancellationDeadlIne"));
        user.addProperty("IsShowSupplier", flag(request, "IsShowSupplier"));
        user.addProperty("HasHotelRight", flag(request, "Hotel"));
        user.addProperty("HasHolidaysRight", flag(request, "Holidays"));
        user.addProperty("HasTariffRight", flag(request, "Tariff"));
        user.addProperty("HasTourRight", flag(request, "Tour"));
        return status(0, "Sub-user updated successfully");
    }

    /** Sub-agents (ChangeSubAgentStatus): StatusFlag "2" suspends, "0" activates; sub-users (ChangeSubUserStatus): "0" suspends, "1" activates. */
    private static synchronized Object changeStatus(Request request) throws IOException {
        boolean subUser = "ChangeSubUserStatus".equalsIgnoreCase(request.apiName());
        JsonObject user = subUser ? subUser(text(request, "AgentId")) : agentById(text(request, "AgentId"));
        if (user == null) {
            return status(1, "Unknown user " + text(request, "AgentId"));
        }
        JsonObject profile = profileOf(user);
        boolean suspend = subUser ? "0".equals(text(request, "StatusFlag")) : "2".equals(text(request, "StatusFlag"));
        profile.addProperty("StatusFlag", suspend ? "Suspend" : "Active");
        profile.addProperty("ActiveSuspendDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        return status(0, "Status changed to " + profile.get("StatusFlag").getAsString());
    }

    /** The agent's sub-agents and sub-users, for the booking filters. */
    private static synchronized Object subAgentList(Request request) throws IOException {
        String agentId = text(request, "AgentId");
        JsonArray subAgents = new JsonArray();
        JsonArray subUsers = new JsonArray();
        for (JsonElement element : BaseOps.agents()) {
            JsonObject other = element.getAsJsonObject();
            if (!other.get("ParentId").getAsString().equals(agentId)) {
                continue;
            }
            JsonObject profile = profileOf(other);
            if (other.get("IsSubuser").getAsBoolean()) {
                JsonObject user = new JsonObject();
                user.addProperty("AgentID", other.get("AgentId").getAsInt());
                user.addProperty("SubUserID", Integer.parseInt(other.get("SubUserID").getAsString()));
                user.addProperty("SubUserCode", CartOps.str(profile, "SubUserCode"));
                user.addProperty("Name", other.get("UserName").getAsString());
                user.addProperty("PhoneNo", CartOps.str(profile, "PhoneNo"));
                user.addProperty("RegistrationDate", CartOps.str(profile, "RegistrationDate"));
                subUsers.add(user);
            } else if ("SubAgent".equalsIgnoreCase(other.get("UserType").getAsString())) {
                JsonObject agent = new JsonObject();
                agent.addProperty("AgentID", other.get("AgentId").getAsInt());
                agent.addProperty("AgentCode", other.get("AgentCode").getAsString());
                agent.addProperty("AgentName", other.get("AgentName").getAsString());
                agent.addProperty("PhoneNo", CartOps.str(profile, "PhoneNo"));
                agent.addProperty("RegistrationDate", CartOps.str(profile, "RegistrationDate"));
                agent.addProperty("ActiveSuspendDate", CartOps.str(profile, "ActiveSuspendDate"));
                subAgents.add(agent);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("SubAgentList", subAgents);
        answer.add("SubUserList", subUsers);
        JsonArray list = new JsonArray();
        list.add(answer);
        return list;
    }

    /**
     * The agent's booking lines as My Bookings lists them (a sub-user's own: SubUserId other than -1) counted by
     * status, with the latest five bookings as recent activities.
     */
    private static synchronized Object dashboard(Request request) throws IOException {
        String guestUserId = null;
        if (!"-1".equals(text(request, "SubUserId")) && !text(request, "SubUserId").isEmpty()) {
            JsonObject user = subUser(text(request, "SubUserId"));
            guestUserId = user == null ? "" : user.get("GuestUserId").getAsString();
        }
        Map<String, Integer> counts = new HashMap<>();
        JsonArray recent = new JsonArray();
        java.util.List<JsonObject> bookings = ReportOps.bookings();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            JsonObject booking = bookings.get(i);
            if (!ReportOps.agentMatches(booking, text(request, "AgentId"), guestUserId)) {
                continue;
            }
            for (JsonObject line : ReportOps.lines(booking)) {
                String status = ReportOps.status(booking, line).toLowerCase();
                counts.put(status, counts.getOrDefault(status, 0) + 1);
            }
            if (recent.size() < 5) {
                JsonObject activity = new JsonObject();
                JsonArray items = booking.getAsJsonArray("Items");
                activity.addProperty("ServiceName", items != null && items.size() > 0 && items.get(0).getAsJsonObject().has("ServiceName")
                        ? items.get(0).getAsJsonObject().get("ServiceName").getAsString() : booking.get("ReferenceNo").getAsString());
                activity.addProperty("CurrentBookingDate", booking.get("BookingDate").getAsString());
                activity.addProperty("AgentBuyingPrice", booking.get("TotalAmount").getAsString());
                recent.add(activity);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Confirmed", counts.getOrDefault("confirmed", 0));
        answer.addProperty("Vouchered", counts.getOrDefault("vouchered", 0));
        answer.addProperty("Completed", counts.getOrDefault("completed", 0));
        answer.addProperty("Cancelled", counts.getOrDefault("cancelled", 0));
        answer.add("RecActivities", recent);
        JsonArray list = new JsonArray();
        list.add(answer);
        return list;
    }
}
