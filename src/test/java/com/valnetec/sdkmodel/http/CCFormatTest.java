/*
 * Checks the exact strings that CCHttpURLs, CCResultFormat and CCCacheUser produce: URLs per
 * server type, query strings, MD5, ckEncode, the result/data JSON envelope and the cached user's
 * dumps. The server type is set right before each URL lookup, so no earlier setting leaks into the
 * answer.
 */
package com.valnetec.sdkmodel.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnetec.sdk.CCCacheUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;

/** The library's URLs, encodings and result formats, and the cached user (no Android needed). */
public class CCFormatTest {
    @Test
    public void urlsFollowTheServerType() {
        CCHttpURLs.SetServerType(CCHttpURLs.SERVERTYPE.SandBox);
        assertEquals("http://203.0.113.10:8008/1/usr/prolog", CCHttpURLs.getURL(CCHttpURLs.URL.Login));
        CCHttpURLs.SetServerType(CCHttpURLs.SERVERTYPE.OnLine);
        assertEquals("https://online-api.example/1/usr/cert", CCHttpURLs.getURL(CCHttpURLs.URL.RealnameReg));
    }

    @Test
    public void paramsHashAndEncoding() {
        assertEquals("a=1&b=2", CCHttpURLs.MakeParams(List.of(new BasicNameValuePair("a", "1"), new BasicNameValuePair("b", "2"))));
        assertEquals("", CCHttpURLs.MakeParams(null));
        // Hash2Str form-encodes each value ('&' becomes %26, a space becomes +) and ends every
        // pair with '&'. That leaves a trailing separator, which MakeParams does not add.
        assertEquals("a=1%262&b=x+y&", CCHttpURLs.Hash2Str(new HashMap<>(Map.of("b", "x y", "a", "1&2"))));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CCHttpURLs.getMd5("abc"));
        // Pairs are swapped up to the last five bytes (even length) or four (odd).
        assertEquals("badcefgh", CCHttpURLs.ckEncode("abcdefgh"));
        // With seven letters, ab and cd still swap and efg stays, just as efgh stayed in the
        // eight-letter case.
        assertEquals("badcefg", CCHttpURLs.ckEncode("abcdefg"));
    }

    @Test
    public void resultFormats() throws Exception {
        JSONObject ok = new JSONObject(CCResultFormat.format(0, "{\"res\":\"r\",\"dtl\":\"d\",\"x\":1}"));
        // result gets error set to the code, plus res and dtl taken from the input, while x goes
        // only to data.
        assertEquals("{\"error\":0,\"res\":\"r\",\"dtl\":\"d\"}", ok.getJSONObject("result").toString());
        assertEquals(1, ok.getJSONObject("data").getInt("x"));
        // Absent res and dtl become empty strings and data is the empty object, so the envelope
        // keeps its shape.
        assertEquals("{\"result\":{\"error\":5,\"res\":\"\",\"dtl\":\"\"},\"data\":{}}", CCResultFormat.format(5, "{}"));
        JSONObject faid = new JSONObject(CCResultFormat.formatTwo(0, "abcde"));
        assertEquals("abcde", faid.getJSONObject("data").getString("faid"));
        assertEquals(0, faid.getJSONObject("result").getInt("res"));
        // Two characters go to result.res as a string and data stays empty, whereas five
        // characters went to data.faid with res 0.
        JSONObject shortRes = new JSONObject(CCResultFormat.formatTwo(0, "ab"));
        assertEquals("ab", shortRes.getJSONObject("result").getString("res"));
        assertEquals(0, shortRes.getJSONObject("data").length());
        assertEquals("{\"res\":0,\"status\":1}", new JSONObject(CCResultFormat.format(0, 1)).getJSONObject("data").toString());
    }

    @Test
    public void cachedUserWritesItsListedKeys() {
        CCCacheUser user = new CCCacheUser();
        user.setUn("n1");
        user.setUid("");
        user.setCkid("c1");
        user.setAdult("1");
        user.setCert("0");
        JSONObject json = user.toJson();
        // Only un, isadult and iscert are written; neither uid nor the ckid that was set appears.
        assertEquals("{\"un\":\"n1\",\"isadult\":\"1\",\"iscert\":\"0\"}", json.toString());
        assertTrue(user.prints().contains("\nisadult=1\niscert=0\n"));
    }
}
