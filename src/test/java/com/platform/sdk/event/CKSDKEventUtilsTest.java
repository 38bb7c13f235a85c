/*
 * Drives CKSDKEventUtils under Robolectric and judges each result only from log lines: the "CKSDK"
 * tag shows which channel wrapper (tracking, ylh, oceanengine) was called, and the "Tracking",
 * "GDTAction" and "AppLog" tags show what reached the SDK behind each one. CKSDKEventInit both
 * sets channels up, when EventType is SDK_INIT_CHANNE_OK, and forwards any other event type to the
 * channels already set up. The three channel flags are static, so each test clears them first.
 */
package com.platform.sdk.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CKSDKEventUtilsTest {
    // ylh's settings come as a JSON string, the others as objects.
    private static final String ALL = "{\"tracking\":{\"appKey\":\"k1\",\"channelId\":\"c1\"},"
            + "\"ylh\":\"{\\\"appid\\\":\\\"a2\\\",\\\"secretKey\\\":\\\"s2\\\"}\",\"oceanengine\":{\"appid\":\"a3\"}}";

    /**
     * Without this, a channel set up by one test would stay enabled in the next.
     */
    @Before
    public void reset() {
        CKSDKTracking.TrackTag = 0;
        CKSDKGDTSDK.GDTSDKTag = 0;
        CKSDKTTSDK.TTTag = 0;
    }

    /**
     * Extra arguments are read two at a time as key then value; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Bundle bundle(String type, String... pairs) {
        Bundle bundle = new Bundle();
        bundle.putString("EventType", type);
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    /**
     * Messages for one tag, in the order they were logged.
     */
    private static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * The same entry point serves set-up and events; only the EventType decides which.
     */
    private static void init(String projectData, String type) throws Exception {
        CKSDKEventUtils.CKSDKEventInit(new JSONObject(projectData), bundle(type));
    }

    /** How often each channel got the event: tracking, ylh, oceanengine. */
    private static List<Integer> reached(String type) {
        // Counts exact matching lines, so a channel that got the event twice would show 2, not 1.
        List<String> sdk = log("CKSDK");
        return List.of(Collections.frequency(sdk, "CKSDKTrackEvent:" + type),
                Collections.frequency(sdk, "CKGDTSDKEvent:" + type), Collections.frequency(sdk, "CKTTSDKEvent:" + type));
    }

    @Test
    public void initSetsUpEachConfiguredChannel() throws Exception {
        // Only tracking is configured, so only its flag becomes 1.
        init("{\"tracking\":{\"appKey\":\"k1\",\"channelId\":\"c1\"}}", "SDK_INIT_CHANNE_OK");
        assertEquals(List.of(1, 0, 0), List.of(CKSDKTracking.TrackTag, CKSDKGDTSDK.GDTSDKTag, CKSDKTTSDK.TTTag));
        init(ALL, "SDK_INIT_CHANNE_OK");
        assertEquals(List.of(1, 1, 1), List.of(CKSDKTracking.TrackTag, CKSDKGDTSDK.GDTSDKTag, CKSDKTTSDK.TTTag));
        assertTrue(log("Tracking").contains("init k1 c1"));
        // The GDT channel "coco" and the TT value "cps1" are not in ALL; they come from outside
        // the project data.
        assertTrue(log("GDTAction").contains("init a2 coco"));
        assertTrue(log("AppLog").contains("init a3 cps1"));
    }

    @Test
    public void eventsReachInitialisedChannelsOnly() throws Exception {
        // Sent before any set-up, so every flag is 0 and no channel gets the event.
        init(ALL, "LEVEL_UP");
        assertEquals(List.of(0, 0, 0), reached("LEVEL_UP"));
        init(ALL, "SDK_INIT_CHANNE_OK");
        init(ALL, "LEVEL_UP");
        assertEquals(List.of(1, 1, 1), reached("LEVEL_UP"));
        assertTrue(log("Tracking").contains("event LEVEL_UP"));
        assertTrue(log("GDTAction").contains("action LEVEL_UP"));
        // The oceanengine channel receives the event with a JSON parameter object naming the event
        // type.
        assertTrue(log("AppLog").contains("event LEVEL_UP {\"event_type\":\"LEVEL_UP\"}"));
    }

    @Test
    public void excludeDropsTheEventForThatChannelOnly() throws Exception {
        // Patterns are regular expressions searched anywhere in the event name: "^PAY" drops
        // PAY_START for ylh only, "^LEVEL" drops LEVEL_UP for tracking only, and an empty exclude
        // list drops nothing.
        String data = "{\"tracking\":{\"appKey\":\"k1\",\"channelId\":\"c1\",\"exclude\":[\"^LEVEL\"]},\"ylh\":{\"appid\":\"a2\","
                + "\"secretKey\":\"s2\",\"exclude\":[\"^PAY\"]},\"oceanengine\":{\"appid\":\"a3\",\"exclude\":[]}}";
        init(data, "SDK_INIT_CHANNE_OK");
        init(data, "PAY_START");
        // PAY_START: tracking 1, ylh 0 (excluded), oceanengine 1.
        assertEquals(List.of(1, 0, 1), reached("PAY_START"));
        init(data, "LEVEL_UP");
        assertEquals(List.of(0, 1, 1), reached("LEVEL_UP"));
    }

    @Test
    public void includeSendsOnceWhateverPatternsMatch() throws Exception {
        // Both tracking patterns match LEVEL_UP, "LEVEL" anywhere and "UP$" at the end, yet it is
        // sent once; ylh is not configured, so its flag stays 0, and an empty include list lets
        // everything through.
        String data = "{\"tracking\":{\"appKey\":\"k1\",\"channelId\":\"c1\",\"include\":[\"LEVEL\",\"UP$\"]},"
                + "\"oceanengine\":{\"appid\":\"a3\",\"include\":[]}}";
        init(data, "SDK_INIT_CHANNE_OK");
        init(data, "LEVEL_UP");
        init(data, "PAY_START");
        assertEquals(List.of(1, 0, 1), reached("LEVEL_UP"));
        // PAY_START matches neither tracking pattern, so only oceanengine gets it.
        assertEquals(List.of(0, 0, 1), reached("PAY_START"));
    }

    @Test
    public void eventDispatchesByExactChannelName() {
        // The flags are all 0 here, yet the direct call still reaches the ylh wrapper; "Tracking"
        // does not equal the tracking channel's name, so E2 reaches nothing.
        CKSDKEventUtils.CKSDKEvent("ylh", bundle("E1"));
        CKSDKEventUtils.CKSDKEvent("Tracking", bundle("E2"));
        assertEquals(List.of(0, 1, 0), reached("E1"));
        assertEquals(List.of(0, 0, 0), reached("E2"));
    }

    @Test
    public void loginReportsRegisterThenLogin() throws Exception {
        Bundle register = bundle("SDK_LOGIN_CK_OK", "userid", "u1");
        register.putInt("is_register", 1);
        // With is_register set to 1 each channel gets register then login, in the order tracking,
        // ylh, oceanengine, and the user id is stored in user_id.
        CKSDKEventUtils.CKSDKEventLogin(new JSONObject(ALL), register);
        assertEquals("u1", CKSDKEventUtils.user_id);
        // The TT channel is given "cps1" rather than the user id for both calls.
        assertEquals(List.of("CKSDKTrackRegister:u1", "CKSDKTrackLogin:u1", "CKGDTSDKRegister:u1", "CKGDTSDKLogin:u1",
                "CKTTSDKRegister:cps1", "CKTTSDKLogin:cps1"), log("CKSDK").stream()
                .filter(l -> l.startsWith("CK")).toList());
        // Cleared so the next assertion sees only the second login.
        ShadowLog.clear();
        // Without is_register only the login calls are made.
        CKSDKEventUtils.CKSDKEventLogin(new JSONObject(ALL), bundle("SDK_LOGIN_CK_OK", "userid", "u2"));
        assertEquals(List.of("CKSDKTrackLogin:u2", "CKGDTSDKLogin:u2", "CKTTSDKLogin:cps1"),
                log("CKSDK").stream().filter(l -> l.startsWith("CK")).toList());
        assertTrue(log("Tracking").contains("login u2"));
    }

    @Test
    public void payReportsOrderAndRoundedPrice() throws Exception {
        // Price "6.5" reaches tracking unchanged with the order id and CNY, while the GDT and TT
        // calls get the rounded 7 and no order id.
        CKSDKEventUtils.CKSDKEventPay(new JSONObject(ALL), bundle("SDK_PAY_OK", "OrderId", "o1", "pay_type", "alipay",
                "price", "6.5", "goodsName", "gem", "goodsId", "g1"));
        assertTrue(log("Tracking").contains("payment o1 alipay CNY 6.5"));
        assertTrue(log("GDTAction").contains("purchase 付费道具 gem g1 1 alipay ¥ 7 true"));
        assertTrue(log("AppLog").contains("purchase 付费道具 gem g1 1 alipay ¥ true 7"));
    }
}
