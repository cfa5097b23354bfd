/*
 * Fixed catalogue of 110 zones, each holding a numeric id, a display label and an offset string
 * such as "-04:30", with lookups by any of those three keys. Class initialization also reads two
 * JSON resources from the classpath: one maps standard zone ids to a standard name and an offset,
 * the other maps standard names to a numeric index that the code compares with constant ids.
 * resolveFromStandardId walks from standard id to name to index to constant, and
 * resolveStandardIdFromTimeZone walks back from a constant's id to a standard id. All lookup
 * tables are static, built once during class initialization and not rebuilt afterwards.
 */
package com.midetec.iot.devices.common;

import app.device.offline.TimeUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.exceptions.InitializationException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * Ids run from 0 to 109 in declaration order with no gaps, so fromId finds a constant for exactly
 * that range and returns null for anything else.
 */
public enum TimeZone {

    // @formatter:off
    UTC1200_INTERNATIONAL_DATE_LINE_WEST(0, "(UTC-12:00) International Date Line West", "-12:00"),
    UTC1100_COORDINATED_UNIVERSAL_TIME11(1, "(UTC-11:00) Coordinated Universal Time-11", "-11:00"),
    UTC1000_HAWAII(2, "(UTC-10:00) Hawaii", "-10:00"),
    UTC0900_ALASKA(3, "(UTC-09:00) Alaska", "-09:00"),
    UTC0800_BAJA_CALIFORNIA(4, "(UTC-08:00) Baja California", "-08:00"),
    UTC0800_PACIFIC_STANDARD_TIME_US_CANADA(5, "(UTC-08:00) Pacific Standard Time (US & Canada)", "-08:00"),
    UTC0800_PACIFIC_DAYLIGHT_TIME_US_CANADA(6, "(UTC-08:00) Pacific Daylight Time (US & Canada)", "-08:00"),
    UTC0700_ARIZONA(7, "(UTC-07:00) Arizona", "-07:00"),
    UTC0700_CHIHUAHUA_LA_PAZ_MAZATLAN(8, "(UTC-07:00) Chihuahua, La Paz, Mazatlan", "-07:00"),
    UTC0700_MOUNTAIN_STANDARD_TIME_US_CANADA(9, "(UTC-07:00) Mountain Standard Time (US & Canada)", "-07:00"),
    UTC0700_MOUNTAIN_DAYLIGHT_TIME_US_CANADA(10, "(UTC-07:00) Mountain Daylight Time (US & Canada)", "-07:00"),
    UTC0600_CENTRAL_AMERICA(11, "(UTC-06:00) Central America", "-06:00"),
    UTC0600_CENTRAL_STANDARD_TIME_US_CANADA(12, "(UTC-06:00) Central Standard Time (US & Canada)", "-06:00"),
    UTC0600_CENTRAL_DAYLIGHT_TIME_US_CANADA(13, "(UTC-06:00) Central Daylight Time (US & Canada)", "-06:00"),
    UTC0600_GUADALAJARA_MEXICO_CITY_MONTERREY(14, "(UTC-06:00) Guadalajara, Mexico City, Monterrey", "-06:00"),
    UTC0600_SASKATCHEWAN(15, "(UTC-06:00) Saskatchewan", "-06:00"),
    UTC0500_BOGOTA_LIMA_QUITO_RIO_BRANCO(16, "(UTC-05:00) Bogota, Lima, Quito, Rio Branco", "-05:00"),
    UTC0500_EASTERN_STANDARD_TIME_US_CANADA(17, "(UTC-05:00) Eastern Standard Time (US & Canada)", "-05:00"),
    UTC0500_EASTERN_DAYLIGHT_TIME_US_CANADA(18, "(UTC-05:00) Eastern Daylight Time (US & Canada)", "-05:00"),
    UTC0500_INDIANA_EAST(19, "(UTC-05:00) Indiana (East)", "-05:00"),
    UTC0430_CARACAS(20, "(UTC-04:30) Caracas", "-04:30"),
    UTC0400_ASUNCION(21, "(UTC-04:00) Asuncion", "-04:00"),
    UTC0400_ATLANTIC_STANDARD_TIME_CANADA(22, "(UTC-04:00) Atlantic Standard Time (Canada)", "-04:00"),
    UTC0400_ATLANTIC_DAYLIGHT_TIME_CANADA(23, "(UTC-04:00) Atlantic Daylight Time (Canada)", "-04:00"),
    UTC0400_CUIABA(24, "(UTC-04:00) Cuiaba", "-04:00"),
    UTC0400_GEORGETOWN_LA_PAZ_MANAUS_SAN_JUAN(25, "(UTC-04:00) Georgetown, La Paz, Manaus, San Juan", "-04:00"),
    UTC0400_SANTIAGO(26, "(UTC-04:00) Santiago", "-04:00"),
    UTC0330_NEWFOUNDLAND(27, "(UTC-03:30) Newfoundland", "-03:30"),
    UTC0300_BRASILIA(28, "(UTC-03:00) Brasilia", "-03:00"),
    UTC0300_BUENOS_AIRES(29, "(UTC-03:00) Buenos Aires", "-03:00"),
    UTC0300_CAYENNE_FORTALEZA(30, "(UTC-03:00) Cayenne, Fortaleza", "-03:00"),
    UTC0300_GREENLAND(31, "(UTC-03:00) Greenland", "-03:00"),
    UTC0300_MONTEVIDEO(32, "(UTC-03:00) Montevideo", "-03:00"),
    UTC0300_SALVADOR(33, "(UTC-03:00) Salvador", "-03:00"),
    UTC0200_COORDINATED_UNIVERSAL_TIME02(34, "(UTC-02:00) Coordinated Universal Time-02", "-02:00"),
    UTC0100_AZORES(35, "(UTC-01:00) Azores", "-01:00"),
    UTC0100_CABO_VERDE_IS(36, "(UTC-01:00) Cabo Verde Is.", "-01:00"),
    /**
     * The four zero-offset zones use an empty offset string, which both getUTCOffsetHours and
     * getUTCOffsetMinutes turn into 0.
     */
    UTC_CASABLANCA(37, "(UTC) Casablanca", ""),
    UTC_COORDINATED_UNIVERSAL_TIME(38, "(UTC) Coordinated Universal Time", ""),
    UTC_DUBLIN_EDINBURGH_LISBON_LONDON(39, "(UTC) Dublin, Edinburgh, Lisbon, London", ""),
    UTC_MONROVIA_REYKJAVIK(40, "(UTC) Monrovia, Reykjavik", ""),
    UTC0100_AMSTERDAM_BERLIN_BERN_ROME_STOCKHOLM_VIENNA(41, "(UTC+01:00) Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna", "+01:00"),
    UTC0100_BELGRADE_BRATISLAVA_BUDAPEST_LJUBLJANA_PRAGUE(42, "(UTC+01:00) Belgrade, Bratislava, Budapest, Ljubljana, Prague", "+01:00"),
    UTC0100_BRUSSELS_COPENHAGEN_MADRID_PARIS(43, "(UTC+01:00) Brussels, Copenhagen, Madrid, Paris", "+01:00"),
    UTC0100_SARAJEVO_SKOPJE_WARSAW_ZAGREB(44, "(UTC+01:00) Sarajevo, Skopje, Warsaw, Zagreb", "+01:00"),
    UTC0100_WEST_CENTRAL_AFRICA(45, "(UTC+01:00) West Central Africa", "+01:00"),
    UTC0100_WINDHOEK(46, "(UTC+01:00) Windhoek", "+01:00"),
    UTC0200_AMMAN(47, "(UTC+02:00) Amman", "+02:00"),
    UTC0200_ATHENS_BUCHAREST(48, "(UTC+02:00) Athens, Bucharest", "+02:00"),
    UTC0200_BEIRUT(49, "(UTC+02:00) Beirut", "+02:00"),
    UTC0200_CAIRO(50, "(UTC+02:00) Cairo", "+02:00"),
    UTC0200_DAMASCUS(51, "(UTC+02:00) Damascus", "+02:00"),
    UTC0200_E_EUROPE(52, "(UTC+02:00) E. Europe", "+02:00"),
    UTC0200_HARARE_PRETORIA(53, "(UTC+02:00) Harare, Pretoria", "+02:00"),
    UTC0200_HELSINKI_KYIV_RIGA_SOFIA_TALLINN_VILNIUS(54, "(UTC+02:00) Helsinki, Kyiv, Riga, Sofia, Tallinn, Vilnius", "+02:00"),
    UTC0200_ISTANBUL(55, "(UTC+02:00) Istanbul", "+02:00"),
    UTC0200_JERUSALEM(56, "(UTC+02:00) Jerusalem", "+02:00"),
    UTC0200_KALININGRAD_RTZ_1(57, "(UTC+02:00) Kaliningrad (RTZ 1)", "+02:00"),
    UTC0200_TRIPOLI(58, "(UTC+02:00) Tripoli", "+02:00"),
    UTC0300_BAGHDAD(59, "(UTC+03:00) Baghdad", "+03:00"),
    UTC0300_KUWAIT_RIYADH(60, "(UTC+03:00) Kuwait, Riyadh", "+03:00"),
    UTC0300_MINSK(61, "(UTC+03:00) Minsk", "+03:00"),
    UTC0300_MOSCOW_ST_PETERSBURG_VOLGOGRAD_RTZ_2(62, "(UTC+03:00) Moscow, St. Petersburg, Volgograd (RTZ 2)", "+03:00"),
    UTC0300_NAIROBI(63, "(UTC+03:00) Nairobi", "+03:00"),
    UTC0330_TEHRAN(64, "(UTC+03:30) Tehran", "+03:30"),
    UTC0400_ABU_DHABI_MUSCAT(65, "(UTC+04:00) Abu Dhabi, Muscat", "+04:00"),
    UTC0400_BAKU(66, "(UTC+04:00) Baku", "+04:00"),
    UTC0400_IZHEVSK_SAMARA_RTZ_3(67, "(UTC+04:00) Izhevsk, Samara (RTZ 3)", "+04:00"),
    UTC0400_PORT_LOUIS(68, "(UTC+04:00) Port Louis", "+04:00"),
    UTC0400_TBILISI(69, "(UTC+04:00) Tbilisi", "+04:00"),
    UTC0400_YEREVAN(70, "(UTC+04:00) Yerevan", "+04:00"),
    UTC0430_KABUL(71, "(UTC+04:30) Kabul", "+04:30"),
    UTC0500_ASHGABAT_TASHKENT(72, "(UTC+05:00) Ashgabat, Tashkent", "+05:00"),
    UTC0500_EKATERINBURG_RTZ_4(73, "(UTC+05:00) Ekaterinburg (RTZ 4)", "+05:00"),
    UTC0500_ISLAMABAD_KARACHI(74, "(UTC+05:00) Islamabad, Karachi", "+05:00"),
    UTC0530_CHENNAI_KOLKATA_MUMBAI_NEW_DELHI(75, "(UTC+05:30) Chennai, Kolkata, Mumbai, New Delhi", "+05:30"),
    UTC0530_SRI_JAYAWARDENEPURA(76, "(UTC+05:30) Sri Jayawardenepura", "+05:30"),
    UTC0545_KATHMANDU(77, "(UTC+05:45) Kathmandu", "+05:45"),
    UTC0600_ASTANA(78, "(UTC+06:00) Astana", "+06:00"),
    UTC0600_DHAKA(79, "(UTC+06:00) Dhaka", "+06:00"),
    UTC0600_NOVOSIBIRSK_RTZ_5(80, "(UTC+06:00) Novosibirsk (RTZ 5)", "+06:00"),
    UTC0630_YANGON_RANGOON(81, "(UTC+06:30) Yangon (Rangoon)", "+06:30"),
    UTC0700_BANGKOK_HANOI_JAKARTA(82, "(UTC+07:00) Bangkok, Hanoi, Jakarta", "+07:00"),
    UTC0700_KRASNOYARSK_RTZ_6(83, "(UTC+07:00) Krasnoyarsk (RTZ 6)", "+07:00"),
    UTC0800_BEIJING_CHONGQING_HONG_KONG_URUMQI(84, "(UTC+08:00) Beijing, Chongqing, Hong Kong, Urumqi", "+08:00"),
    UTC0800_IRKUTSK_RTZ_7(85, "(UTC+08:00) Irkutsk (RTZ 7)", "+08:00"),
    UTC0800_KUALA_LUMPUR_SINGAPORE(86, "(UTC+08:00) Kuala Lumpur, Singapore", "+08:00"),
    UTC0800_PERTH(87, "(UTC+08:00) Perth", "+08:00"),
    UTC0800_TAIPEI(88, "(UTC+08:00) Taipei", "+08:00"),
    UTC0800_ULAANBAATAR(89, "(UTC+08:00) Ulaanbaatar", "+08:00"),
    UTC0900_OSAKA_SAPPORO_TOKYO(90, "(UTC+09:00) Osaka, Sapporo, Tokyo", "+09:00"),
    UTC0900_SEOUL(91, "(UTC+09:00) Seoul", "+09:00"),
    UTC0900_YAKUTSK_RTZ_8(92, "(UTC+09:00) Yakutsk (RTZ 8)", "+09:00"),
    UTC0930_ADELAIDE(93, "(UTC+09:30) Adelaide", "+09:30"),
    UTC0930_DARWIN(94, "(UTC+09:30) Darwin", "+09:30"),
    UTC1000_BRISBANE(95, "(UTC+10:00) Brisbane", "+10:00"),
    UTC1000_CANBERRA_MELBOURNE_SYDNEY(96, "(UTC+10:00) Canberra, Melbourne, Sydney", "+10:00"),
    UTC1000_GUAM_PORT_MORESBY(97, "(UTC+10:00) Guam, Port Moresby", "+10:00"),
    UTC1000_HOBART(98, "(UTC+10:00) Hobart", "+10:00"),
    UTC1000_MAGADAN(99, "(UTC+10:00) Magadan", "+10:00"),
    UTC1000_VLADIVOSTOK_MAGADAN_RTZ_9(100, "(UTC+10:00) Vladivostok, Magadan (RTZ 9)", "+10:00"),
    UTC1100_CHOKURDAKH_RTZ_10(101, "(UTC+11:00) Chokurdakh (RTZ 10)", "+11:00"),
    UTC1100_SOLOMON_IS_NEW_CALEDONIA(102, "(UTC+11:00) Solomon Is., New Caledonia", "+11:00"),
    UTC1200_ANADYR_PETROPAVLOVSKKAMCHATSKY_RTZ_11(103, "(UTC+12:00) Anadyr, Petropavlovsk-Kamchatsky (RTZ 11)", "+12:00"),
    UTC1200_AUCKLAND_WELLINGTON(104, "(UTC+12:00) Auckland, Wellington", "+12:00"),
    UTC1200_COORDINATED_UNIVERSAL_TIME12(105, "(UTC+12:00) Coordinated Universal Time+12", "+12:00"),
    UTC1200_FIJI(106, "(UTC+12:00) Fiji", "+12:00"),
    UTC1300_NUKUALOFA(107, "(UTC+13:00) Nuku'alofa", "+13:00"),
    UTC1300_SAMOA(108, "(UTC+13:00) Samoa", "+13:00"),
    UTC1400_KIRITIMATI_ISLAND(109, "(UTC+14:00) Kiritimati Island", "+14:00");
    // @formatter:on

    private static final SDKLogger logger = SDKLogger.getLogger(TimeZone.class);
    /**
     * Filled in the static block rather than the constructor, because an enum constructor may not
     * read these non-constant statics, and the constants are created before these fields are
     * initialized.
     */
    private static Map<Integer, TimeZone> id2TimeZone = new HashMap<>();
    private static Map<String, TimeZone> value2TimeZone = new HashMap<>();
    /**
     * Many zones share an offset, so each key keeps the constant put last: "-08:00" ends on the
     * Pacific daylight entry (id 6) and "" on the Monrovia entry (id 40); the other constants with
     * those offsets can't be reached through this map.
     */
    private static Map<String, TimeZone> utcOffset2TimeZone = new HashMap<>();
    /**
     * Maps a standard name to one standard id only; later ids carrying the same name are skipped
     * by the null check in the static block.
     */
    private static Map<String, String> standardName2TimezoneIdMap = new HashMap<>();
    /**
     * Keyed by the index from the index file, which the code treats as a constant id; a value is
     * null when that file names a standard name that never appeared in the id file.
     */
    private static Map<Integer, String> timezoneIndex2TimezoneIdMap = new HashMap<>();
    /**
     * Holds every standard id from the id file, including ids that lost out in
     * standardName2TimezoneIdMap, so each id keeps its own offset.
     */
    private static Map<String, String> timezoneId2OffsetMap = new HashMap<>();
    /**
     * Kept after initialization because resolveFromStandardId reads these parsed objects directly
     * instead of the derived maps.
     */
    private static JsonObject timezoneIdJson;
    private static JsonObject timezoneFwIndexJson;
    private int id;
    private String utcOffset;
    private String value;

    static {
        for (TimeZone timeZone : TimeZone.class.getEnumConstants()) {
            id2TimeZone.put(timeZone.getId(), timeZone);
            value2TimeZone.put(timeZone.getValue(), timeZone);
            utcOffset2TimeZone.put(timeZone.getUtcOffset(), timeZone);
        }
        // The flag is read once per class load, so the chosen id file and all tables built from it
        // stay fixed even if the flag changes later.
        String timezoneIdJsonFileName = TimeUtils.isDstRuleActive() ? "timezone_id_2026.json" : "timezone_id.json";
        timezoneIdJson = loadJSONResource(timezoneIdJsonFileName);
        timezoneFwIndexJson = loadJSONResource("timezone_fwindex.json");
        // Each entry is keyed by a standard id and must hold "index" and "offset"; Gson's get
        // returns null for a missing member, so the chained call fails and class initialization
        // aborts.
        for (java.util.Map.Entry<String, JsonElement> entry : timezoneIdJson.entrySet()) {
            JsonObject timeZoneValueJson = entry.getValue().getAsJsonObject();
            String standardTimeName = timeZoneValueJson.get("index").getAsString();
            String timezoneId = entry.getKey();
            // Gson keeps members in file order, so the earliest id in the file wins for a shared
            // name.
            if (standardName2TimezoneIdMap.get(standardTimeName) == null) {
                standardName2TimezoneIdMap.put(standardTimeName, timezoneId); // fill time zone id from standard name
            }
            timezoneId2OffsetMap.put(timezoneId, timeZoneValueJson.get("offset").getAsString()); // fill offset from
            // standard time id
        }
        // Keys of the index file are standard names, joined through standardName2TimezoneIdMap, so
        // this loop must run after the loop above; if two names share an index, the later entry
        // overwrites the earlier.
        for (java.util.Map.Entry<String, JsonElement> entry : timezoneFwIndexJson.entrySet()) {
            timezoneIndex2TimezoneIdMap.put(
                    entry.getValue().getAsJsonObject().get("index").getAsInt(),
                    standardName2TimezoneIdMap.get(entry.getKey())
            );
        }
    }

    private TimeZone(int id, String value, String utcOffset) {
        this.id = id;
        this.value = value;
        this.utcOffset = utcOffset;
    }

    /**
     * Returns null outside 0 to 109; after setId, this still finds the constant under the id it
     * had at class initialization.
     */
    public static TimeZone fromId(int id) {
        return id2TimeZone.get(id);
    }

    /**
     * Expects the stored form exactly, such as "+05:30" or "" for zero.
     */
    public static TimeZone fromUTCOffset(String utcOffset) {
        return utcOffset2TimeZone.get(utcOffset);
    }

    /**
     * Matches the full display label, for example "(UTC+09:00) Seoul", and returns null for
     * anything else.
     */
    public static TimeZone fromValue(String value) {
        return value2TimeZone.get(value);
    }

    /**
     * Returns the offset for the provided standard timezone id.
     *
     * @param standardId standard zone id
     * @return offset, or null if the id is empty or unknown
     */
    public static String getOffsetFromStandardId(String standardId) {
        if (Utils.isEmpty(standardId)) {
            return null;
        }
        // Reads the derived map, so an id not chosen for its standard name still returns its own
        // offset.
        return timezoneId2OffsetMap.get(standardId);
    }

    private static JsonObject loadJSONResource(String resourceName) {
        ClassLoader classLoader = TimeZone.class.getClassLoader();
        // getResourceAsStream gives null for a missing file and IOUtils.toString then fails, so
        // the catch below reports a missing file the same way as unparseable content; the text is
        // decoded with the platform default charset.
        try (
                InputStream inputStream = classLoader.getResourceAsStream(resourceName)
        ) {
            return Utils.parseJsonObject(IOUtils.toString(inputStream));
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            // Called only from the static block, so this exception aborts class initialization and
            // every later use of the enum fails too.
            throw new InitializationException(
                    Integer.valueOf(-99003),
                    "Unable to initialize timezone data"
            );
        }
    }

    /**
     * Resolves a TimeZone from a standard timezone id.
     *
     * @param stdId standard id
     * @return TimeZone
     */
    public static TimeZone resolveFromStandardId(String stdId) throws IOTRuntimeException {
        // Works on the raw JSON rather than the maps: a stdId whose "index" is name N, where N's
        // entry in the index file holds 75, yields the constant with id 75.
        if (!timezoneIdJson.has(stdId)) {
            throw new IOTRuntimeException(
                    Integer.valueOf(-99002),
                    "Could not resolve TimeZone"
            );
        }

        //Resolve timezone_fwIndex
        String timezoneFwIndexKey = timezoneIdJson.get(stdId)
                .getAsJsonObject()
                .get("index").getAsString();
        // An unknown name raises the same code and message as an unknown stdId, so callers can't
        // tell which step failed.
        if (!timezoneFwIndexJson.has(timezoneFwIndexKey)) {
            throw new IOTRuntimeException(
                    Integer.valueOf(-99002),
                    "Could not resolve TimeZone"
            );
        }
        int timezoneFwIndex = timezoneFwIndexJson.get(timezoneFwIndexKey)
                .getAsJsonObject()
                .get("index").getAsInt();
        // An index outside 0 to 109 isn't rejected here; fromId then returns null instead of an
        // exception being thrown.
        return TimeZone.fromId(timezoneFwIndex);
    }


    /**
     * Returns the standard timezone id mapped to the firmware index of the given zone,
     * or "America/Metlakatla" when the zone is null or has no mapping.
     *
     * @param timezone time zone, may be null
     * @return standard timezone id
     */
    public static String resolveStandardIdFromTimeZone(TimeZone timezone) {
        String timezoneId;
        if (timezone == null) {
            timezoneId = null;
        } else {
            // Uses the constant's current id as the index key, the reverse of the lookup in
            // resolveFromStandardId.
            timezoneId = timezoneIndex2TimezoneIdMap.get(timezone.getId());
        }
        // A null zone and an unmapped id both fall back to the fixed id, so the result is never
        // null.
        return timezoneId == null ? "America/Metlakatla" : timezoneId;
    }

    public int getId() {
        return id;
    }

    /**
     * Reads the sign from char 0 and the hours from chars 1 and 2: "-04:30" gives -4 and "+12:00"
     * gives 12; the minutes are left to getUTCOffsetMinutes.
     */
    public Integer getUTCOffsetHours() {
        if (Utils.isEmpty(utcOffset)) {
            return 0;
        }
        char sign = utcOffset.charAt(0);
        String stringNum = utcOffset.substring(1, 3);
        if (sign == '+') {
            return Integer.valueOf(stringNum);
        } else {
            return Integer.valueOf(stringNum) * -1;
        }
    }

    public Integer getUTCOffsetMinutes() {
        if (Utils.isEmpty(utcOffset)) {
            return 0;
        }
        // Takes chars 4 and 5 and never applies the sign: "-03:30" gives 30, so a caller adds it
        // with the hour's sign itself, -3 h and 30 min being -210 min in all.
        String stringNum = utcOffset.substring(4, 6);
        return Integer.valueOf(stringNum);
    }

    public String getUtcOffset() {
        return utcOffset;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes the shared constant for every holder; fromId keeps finding it under the old id,
     * while resolveStandardIdFromTimeZone uses the new one.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * The new string must be empty or keep the "+HH:MM" layout for the offset parsers to work;
     * fromUTCOffset still keys on the old offset.
     */
    public void setUtcOffset(String utcOffset) {
        this.utcOffset = utcOffset;
    }

    /**
     * toString follows the new label, while fromValue still keys on the label set at class
     * initialization.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the display label, so logging and string concatenation show text such as "(UTC)
     * Casablanca" rather than the constant name.
     */
    @Override
    public String toString() {
        return getValue();
    }
}
