/*
 * Measures app startup and device-list loading by stamping System.currentTimeMillis() into static
 * fields and logging elapsed milliseconds against them. Each start method stores a stamp and logs
 * it, and the matching log method later subtracts that stamp from the current time, so calls must
 * come in start-then-log order. Several stage messages report two figures: the cost since their
 * own stage began and the time since startAppTime. startAppTime should therefore run first,
 * because a stage logged before its start method subtracts 0 and prints the raw epoch time. Output
 * goes through AppLog under the HomeLoadingOptLog tag, except dashboard login events.
 */
package app.support;

import app.logging2.AppLog;

public class LoadingTimeLog {
    /**
     * Baseline set by startAppTime for the since-startup figures; it is 0 until then.
     */
    private static long startupTime;
    /**
     * Set by startLoginTime and read by logLoginCloudEnd and logLoginEndTime.
     */
    private static long loginStartTime;
    /**
     * Set by startGetAllDeviceList; the combine, transform, cache, backup and update-event logs
     * measure their cost from it.
     */
    private static long allDeviceListStartTime;
    private static long thingCloudStartTime;
    private static long cloudDeviceStartTime;

    /**
     * These four stamps are public, so code outside this class can also read or overwrite them;
     * their start methods set them as well.
     */
    public static long kasaUdpStartTime;
    public static long kasaUdpReStartTime;
    private static long directlyGetDeviceListStartTime;
    public static long allTdpStartTime;
    public static long allBroadcastStartTime;

    /**
     * Logs event and message joined by "--" at debug level, e.g. ("homeLoadingTime", "850") logs
     * "homeLoadingTime--850".
     */
    public static void logHomeLoading(String event, String message) {
        AppLog.logDebugTagged("HomeLoadingOptLog", event + "--" + message);
    }

    public static void logDashBoardLogin(String str) {
        AppLog.logDebugTagged("DashBoardLoginLog", str);
    }

    /**
     * Uses the same tag and "--" format as logHomeLoading, but goes through AppLog's verbose call
     * rather than the debug one.
     */
    public static void logInfo(String event, String message) {
        AppLog.logVerboseTagged("HomeLoadingOptLog", event + "--" + message);
    }

    public static void logGetAllDeviceListError(String str) {
        logInfo("getAllDeviceListByPageError", str);
    }

    public static void logSendGetThingListStart(int page, int size, String types) {
        // The timestamp is absolute epoch millis, not a duration, so two entries can be compared
        // by subtraction.
        logHomeLoading("sendGetThingList method start", " page:" + page + " size:" + size + " types:" + types + " timestamp:" + System.currentTimeMillis());
    }

    public static void logSendGetThingListError(String str) {
        logHomeLoading("sendGetThingList method error", str);
    }

    public static void logSendGetThingList(String url, int page, int size, String types) {
        logHomeLoading("sendGetThingList", "url:" + url + " page:" + page + " size:" + size + " types:" + types + " timestamp:" + System.currentTimeMillis());
    }

    public static void logLoginCloudEnd() {
        // Both lines need their start methods to have run first: the first measures from
        // startupTime, the second from loginStartTime.
        logHomeLoading("startLoginCloudEnd", "" + (System.currentTimeMillis() - startupTime));
        logHomeLoading("logCloudLoginTime", "" + (System.currentTimeMillis() - loginStartTime));
    }

    public static void logLoginEndTime() {
        logHomeLoading("logLoginEndTime", "" + (System.currentTimeMillis() - loginStartTime));
    }

    public static void startGetAllDeviceList() {
        allDeviceListStartTime = System.currentTimeMillis();
        logHomeLoading("logStartGetAllDeviceList", "" + (allDeviceListStartTime - startupTime));
    }

    public static void startGetCloudDeviceTime() {
        cloudDeviceStartTime = System.currentTimeMillis();
        logHomeLoading("logStartGetCloudDeviceTime", "" + (cloudDeviceStartTime - startupTime));
    }

    public static void startGetThingCloudDeviceTime() {
        thingCloudStartTime = System.currentTimeMillis();
        logHomeLoading("logStartGetThingCloudDeviceTime", "" + (thingCloudStartTime - startupTime));
    }

    public static void logGetAllThingListByPageError(String str) {
        logHomeLoading("getAllThingListByPageFirstHomeOnlineError", str);
    }

    public static void logGetThingDeviceListRetry(int curSize, long totalSize) {
        logInfo("printGetThingDeviceListRetry", " curSize:" + curSize + " totalSize:" + totalSize);
    }

    public static void logGetCloudDeviceListError(String str) {
        logInfo("GetCloudDeviceListAndFenreNoListError", str);
    }

    public static void startLoginTime() {
        loginStartTime = System.currentTimeMillis();
        // Logs the absolute stamp, then its offset from startup; e.g. startup 1000 and login 1600
        // give "1600" and "600".
        logHomeLoading("logStartLoginTime", "" + loginStartTime);
        logHomeLoading("logStartLoginTimeFromStartup", "" + (loginStartTime - startupTime));
    }

    public static void logStartupActivity() {
        logHomeLoading("logStartupActivity", "" + (System.currentTimeMillis() - startupTime));
    }

    public static void logHomeLoadingTime() {
        logHomeLoading("homeLoadingTime", "" + (System.currentTimeMillis() - startupTime));
    }

    public static void startAppTime() {
        startupTime = System.currentTimeMillis();
        // Reads the clock again instead of reusing startupTime, so the logged value can be a
        // millisecond later. It also skips logHomeLoading, so there is no "--" separator and the
        // level is verbose.
        AppLog.logVerboseTagged("HomeLoadingOptLog", "logStartupAppTime:" + System.currentTimeMillis());
    }

    public static void logDeviceLoading(String str, String str2) {
        // The message is str|str2, then the separator, then ms since startup; e.g. ("plug",
        // "online") at 2500 ms after startup logs "plug|online", the separator and 2500.
        logHomeLoading("deviceLoadingTime", str + "|" + str2 + "\u2014\u2014" + (System.currentTimeMillis() - startupTime));
    }

    public static void logDeviceLoadingInPage(String str) {
        logHomeLoading("deviceLoadingInPageTime", str + "\u2014\u2014" + (System.currentTimeMillis() - startupTime));
    }

    public static void logGetAllDeviceListEnd(int i) {
        // The first line is the cost since startGetAllDeviceList and the second the time since
        // startup, with i appended as the size. E.g. startup 1000, list start 3000, now 4200 and i
        // 12 give "1200 size:12" and "3200 size:12".
        logHomeLoading("getAllDeviceListTime", (System.currentTimeMillis() - allDeviceListStartTime) + " size:" + i);
        logHomeLoading("getAllDeviceListTime From startup-", (System.currentTimeMillis() - startupTime) + " size:" + i);
    }

    public static void logGetThingCloudDeviceCost(int i) {
        logHomeLoading("GetThingCloudDeviceTimeCost", (System.currentTimeMillis() - thingCloudStartTime) + " size:" + i);
        logHomeLoading("GetThingCloudDeviceTime", (System.currentTimeMillis() - startupTime) + " size:" + i);
    }

    public static void startAllBroadcast() {
        allBroadcastStartTime = System.currentTimeMillis();
        logHomeLoading("startAllBroadcastTime", "" + allBroadcastStartTime);
    }

    public static void logAllBroadcastCost(int i) {
        // Unlike the two-figure stages, the broadcast, TDP, Kasa and direct-list costs are
        // measured only from their own start stamp and prefixed with "time:".
        logHomeLoading("printAllBroadcastCost", "time:" + (System.currentTimeMillis() - allBroadcastStartTime) + " size:" + i);
    }

    public static void startAllTdp() {
        allTdpStartTime = System.currentTimeMillis();
        logHomeLoading("startAllTDPTime", "" + allTdpStartTime);
    }

    public static void logAllTdpCost(int i) {
        logHomeLoading("printAllTDPCost", "time:" + (System.currentTimeMillis() - allTdpStartTime) + " size:" + i);
    }

    public static void logTdpSubjectNext(int i) {
        // Logs just the size, with no timing.
        logHomeLoading("printTDPSubjectNext", " size:" + i);
    }

    public static void logTdpSubjectComplete() {
        logHomeLoading("printTDPSubjectComplete", " ");
    }

    public static void logCombineIotAndTdpDeviceEnd(int i) {
        logHomeLoading("combineIOTDeviceAndTDPDeviceDataOnlineEndCost", (System.currentTimeMillis() - allDeviceListStartTime) + " size:" + i);
        logHomeLoading("combineIOTDeviceAndTDPDeviceDataOnlineEnd", (System.currentTimeMillis() - startupTime) + " size:" + i);
    }

    public static void logTransformTdpDeviceDataEnd() {
        logHomeLoading("transformTDPDeviceDataEndCost", "" + (System.currentTimeMillis() - allDeviceListStartTime));
        logHomeLoading("transformTDPDeviceDataEnd", "" + (System.currentTimeMillis() - startupTime));
    }

    public static void logStartTransformTdpDevice(int i) {
        // There is no space before "size:" here, so the output reads like "120size:5".
        logHomeLoading("StartTransformTDPDeviceCost", (System.currentTimeMillis() - allDeviceListStartTime) + "size:" + i);
        logHomeLoading("StartTransformTDPDevice", (System.currentTimeMillis() - startupTime) + "size:" + i);
    }

    public static void logGetIotDeviceListComponent(int i) {
        logHomeLoading("printGetIotDeviceListComponentAndDeviceInfo", (System.currentTimeMillis() - allDeviceListStartTime) + " size:" + i);
    }

    public static void startDirectlyGetDeviceList() {
        directlyGetDeviceListStartTime = System.currentTimeMillis();
        logHomeLoading("startDirectlyGetDeviceListTime", "" + directlyGetDeviceListStartTime);
    }

    public static void dumpDirectlyGetDeviceListCost() {
        // No size field here, only the elapsed time since startDirectlyGetDeviceList.
        logHomeLoading("dumpDirectlyGetDeviceListCost", "time:" + (System.currentTimeMillis() - directlyGetDeviceListStartTime));
    }

    public static void startKasaUdpRe() {
        kasaUdpReStartTime = System.currentTimeMillis();
        logHomeLoading("startKasaUDPRETime", "" + kasaUdpReStartTime);
    }

    public static void logKasaUdpReceiveCost(int i) {
        logHomeLoading("printKasaUDPRECost", "time:" + (System.currentTimeMillis() - kasaUdpReStartTime) + " size:" + i);
    }

    public static void startKasaUdp() {
        kasaUdpStartTime = System.currentTimeMillis();
        logHomeLoading("startKasaUDPTime", "" + kasaUdpStartTime);
    }

    public static void logKasaUdpCost(int i) {
        logHomeLoading("printKasaUDPCost", "time:" + (System.currentTimeMillis() - kasaUdpStartTime) + " size:" + i);
    }

    public static void logCheckAppServerUrl(String str) {
        logHomeLoading("checkAppServerUrl already get ", "url:" + str);
    }

    public static void logSaveIoTDeviceListLocalCache() {
        // Logs the cost from the all-device-list stamp and the time since startup, with no size.
        logHomeLoading("saveIoTDeviceListLocalCacheCost", (System.currentTimeMillis() - allDeviceListStartTime) + "");
        logHomeLoading("saveIoTDeviceListLocalCache", (System.currentTimeMillis() - startupTime) + "");
    }

    public static void logRemoveBackupCacheDevice() {
        logHomeLoading("removeBackupCacheDeviceCost", (System.currentTimeMillis() - allDeviceListStartTime) + "");
        logHomeLoading("removeBackupCacheDevice", (System.currentTimeMillis() - startupTime) + "");
    }

    public static void logSendIoDeviceUpdateEvent() {
        // Logs only the cost from startGetAllDeviceList, with no since-startup line.
        logHomeLoading("sendIoDeviceUpdateEvent", (System.currentTimeMillis() - allDeviceListStartTime) + "");
    }
}
