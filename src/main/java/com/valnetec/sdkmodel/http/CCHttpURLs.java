/*
 * Holds the endpoint table and the helpers that build request strings. SERVER_MAP gives each URL
 * key three addresses, stored in the same order as SERVER_LIST (OffLine, SandBox, OnLine). getURL
 * finds where the static SERVER_TYPE sits in that list and returns the address at that position,
 * so SetServerType must run before any lookup. The other static helpers build parameter strings,
 * hex MD5 digests and a byte-swapped form of a string, all without shared state.
 */
package com.valnetec.sdkmodel.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class CCHttpURLs {

    /**
     * Selects which of the three addresses getURL returns. Each constant carries a display label
     * that toString returns instead of the constant name.
     */
    public enum SERVERTYPE {
        OffLine("线下"), SandBox("沙箱"), OnLine("线上");
        private String name = "";

        private SERVERTYPE(String value) {
            name = value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.name);
        }

    };

    /**
     * Keys of SERVER_MAP. Every constant here has a map entry. bindphone and BindPhone differ only
     * in case but map to different paths.
     */
    public enum URL {
        Login, LoginSid, GetMid, Regist, GetIspPhone, Initparams, bindcode,bindphone,proauthreset,checkcode,Validation,
        Propwd,Prolpwd,Proauthp,Proauthr,TouristReg,TouristCkid,TouristLogin,BindPhone,
        RealnameReg,/**删除角色接口*/ canceldel,
    }

    public static final String WEB_URL = "http://web-portal.example/";
    /**
     * 线上环境api地址
     */
    public static final String ONLINE_URL = "https://online-api.example";
    /**
     * 离线版本地环境sdk地址
     */
    private static final String OFLINE_URL = "http://192.168.1.208:8005";

    /**
     * 沙箱环境sdk地址
     */
    private static final String SANDBOX_URL = "http://203.0.113.10:8008";
    /**
     * Stays null until SetServerType is called. getURL then finds index -1 and indexing the array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static SERVERTYPE SERVER_TYPE;
    /**
     * The order added below is the column order of every SERVER_MAP array, so adding or reordering
     * entries here shifts which address each environment gets.
     */
    public static List<SERVERTYPE> SERVER_LIST = new ArrayList<CCHttpURLs.SERVERTYPE>();

    static {
        SERVER_LIST.add(SERVERTYPE.OffLine);
        SERVER_LIST.add(SERVERTYPE.SandBox);
        SERVER_LIST.add(SERVERTYPE.OnLine);
    }

    // 每个接口按 线下、沙箱、线上 的顺序给出地址
    private static final Map<URL, String[]> SERVER_MAP = new HashMap<CCHttpURLs.URL, String[]>();

    static {
        SERVER_MAP.put(URL.Initparams, new String[]{
                "http://192.168.1.208:8005/1/app/params",
                "http://203.0.113.10:8008/1/app/params",
                "https://online-api.example/1/app/params"});

        // Login and TouristLogin (below) resolve to the same path on every environment.
        SERVER_MAP.put(URL.Login, new String[]{
                "http://192.168.1.208:8005/1/usr/prolog",
                "http://203.0.113.10:8008/1/usr/prolog",
                "https://online-api.example/1/usr/prolog"});
        SERVER_MAP.put(URL.checkcode, new String[]{
                "http://192.168.1.208:8005/1/usr/checkcode",
                "http://203.0.113.10:8008/1/usr/checkcode",
                "https://online-api.example/1/usr/checkcode"
        });
        SERVER_MAP.put(URL.bindcode, new String[]{
                "http://192.168.1.208:8005/1/usr/bindcode",
                "http://203.0.113.10:8008/1/usr/bindcode",
                "https://online-api.example/1/usr/bindcode"
        });
        SERVER_MAP.put(URL.bindphone, new String[]{
                "http://192.168.1.208:8005/1/usr/bindphone",
                "http://203.0.113.10:8008/1/usr/bindphone",
                "https://online-api.example/1/usr/bindphone"
        });
        // The key name and the path differ: proauthreset points at the proauthresetlj path.
        SERVER_MAP.put(URL.proauthreset,new String[]{
                "http://192.168.1.208:8005/1/usr/proauthresetlj",
                "http://203.0.113.10:8008/1/usr/proauthresetlj",
                "https://online-api.example/1/usr/proauthresetlj"
        });
        SERVER_MAP.put(URL.LoginSid, new String[]{
                "http://192.168.1.208:8005/1/chk/olsid",
                "http://203.0.113.10:8008/1/chk/olsid",
                "https://online-api.example/1/chk/olsid"});
        SERVER_MAP.put(URL.GetMid, new String[]{
                "http://192.168.1.208:8005/1/req/lmid",
                "http://203.0.113.10:8008/1/req/lmid",
                "https://online-api.example/1/req/lmid"
        });
        // 注册接口
        SERVER_MAP.put(URL.Regist, new String[]{
                "http://192.168.1.208:8005/1/usr/proreg",
                "http://203.0.113.10:8008/1/usr/proreg",
                "https://online-api.example/1/usr/proreg"});
        // 移动号码归属地查询
        SERVER_MAP.put(URL.GetIspPhone, new String[]{
                "http://phone-lookup.example/sconsole/apilist",
                "http://phone-lookup.example/sconsole/apilist",
                "http://phone-lookup.example/sconsole/apilist"});
        // 验证码 /1/usr/proauth
        SERVER_MAP.put(URL.Validation, new String[]{
                "http://192.168.1.208:8005/1/usr/proauth",
                "http://203.0.113.10:8008/1/usr/proauth",
                "https://online-api.example/1/usr/proauth"});
        // 密码找回    1/usr/propwd
        SERVER_MAP.put(URL.Propwd, new String[]{
                "http://192.168.1.208:8005/1/usr/propwd",
                "http://203.0.113.10:8008/1/usr/propwd",
                "https://online-api.example/1/usr/propwd"
        });
        // 修改密码    1/usr/prolpwd
        SERVER_MAP.put(URL.Prolpwd, new String[]{
                "http://192.168.1.208:8005/1/usr/prolpwd",
                "http://203.0.113.10:8008/1/usr/prolpwd",
                "https://online-api.example/1/usr/prolpwd"
        });
        // 验证码是否已经完成验证   1/usr/proauthplj
        SERVER_MAP.put(URL.Proauthp, new String[]{
                "http://192.168.1.208:8005/1/usr/proauthplj",
                "http://203.0.113.10:8008/1/usr/proauthplj",
                "https://online-api.example/1/usr/proauthplj"});
        SERVER_MAP.put(URL.Proauthr, new String[]{
                "http://192.168.1.208:8005/1/usr/proauthr",
                "http://203.0.113.10:8008/1/usr/proauthr",
                "https://online-api.example/1/usr/proauthr"
        });
        SERVER_MAP.put(URL.TouristReg, new String[]{
                "http://192.168.1.208:8005/1/usr/reg",
                "http://203.0.113.10:8008/1/usr/reg",
                "https://online-api.example/1/usr/reg"
        });
        SERVER_MAP.put(URL.TouristCkid, new String[]{
                "http://192.168.1.208:8005/1/chk/ckid",
                "http://203.0.113.10:8008/1/chk/ckid",
                "https://online-api.example/1/chk/ckid"
        });
        SERVER_MAP.put(URL.TouristLogin, new String[]{
                "http://192.168.1.208:8005/1/usr/prolog",
                "http://203.0.113.10:8008/1/usr/prolog",
                "https://online-api.example/1/usr/prolog"
        });
        SERVER_MAP.put(URL.BindPhone, new String[]{
                "http://192.168.1.208:8005/1/req/probp",
                "http://203.0.113.10:8008/1/req/probp",
                "https://online-api.example/1/req/probp"
        });
        // For RealnameReg and canceldel, the offline and sandbox slots hold the same host, so
        // switching between those two environments does not change the address.
        SERVER_MAP.put(URL.RealnameReg, new String[]{
                "http://203.0.113.20/1/usr/cert",
                "http://203.0.113.20/1/usr/cert",
                "https://online-api.example/1/usr/cert"
        });
        SERVER_MAP.put(URL.canceldel, new String[]{
                "http://203.0.113.20/1/usr/canceldel",
                "http://203.0.113.20/1/usr/canceldel",
                "https://online-api.example/1/usr/canceldel"
        });
    }

    /**
     * 获取当前服务器环境下的接口地址
     *
     * @param url
     * @return
     */
    public static String getURL(URL url) {
        // Worked example: after SetServerType(SERVERTYPE.SandBox), indexOf gives 1 and the second
        // string of the key's array is returned. A key with no map entry would make get return
        // null and throw NullPointerException.
        int index = SERVER_LIST.indexOf(SERVER_TYPE);
        return SERVER_MAP.get(url)[index];
    }

    /**
     * 拼接参数，生成接口需要最终的字符串
     *
     * @param list
     * @return
     */
    public static String MakeParams(List<NameValuePair> list) {
        // Joins the pairs as name=value separated by "&" in list order, with no sorting and no URL
        // encoding. For example (a,1),(b,x y) gives "a=1&b=x y". A null or empty list gives "".
        StringBuffer postContent = new StringBuffer();
        if (list != null) {
            for (int j = 0; j < list.size(); j++) {
                if (j != 0) {
                    postContent.append("&");
                }
                postContent.append(list.get(j).getName());
                postContent.append("=");
                postContent.append(list.get(j).getValue());
            }
        }

        return postContent.toString();
    }

    /**
     * CK隔位加密
     *
     * @param str
     * @return
     */
    public static String ckEncode(String str) {
        // Works on the bytes of the platform default charset and swaps neighbouring bytes in
        // place. The last 4 (odd length) or 5 (even length) positions are left as they are.
        // Example "abcdefgh": 8 bytes, len 5, the loop runs for i=0 and 2 and gives "badcefgh".
        // Inputs of len bytes or fewer come back unchanged.
        byte[] bb = str.getBytes();
        int len = 4;
        if (bb.length % 2 == 0) {
            len = 5;
        }

        for (int i = 0; i < bb.length - len; i += 2) {
            byte tmp = bb[i];
            bb[i] = bb[i + 1];
            bb[i + 1] = tmp;
        }
        return new String(bb);
    }

    /**
     * 按键名排序，拼接为 key=value& 形式的字符串
     *
     * @param param
     * @return
     */
    public static String Hash2Str(HashMap<String, String> param) {
        // Builds key=value pairs in sorted key order, with each value encoded by URLEncoder. Every
        // pair is followed by "&", so the result ends with "&". For example {b:"x y", a:"1"} gives
        // "a=1&b=x+y&", and an empty map gives "".
        int len = param.size();
        String[] strs = new String[len];
        Object[] keys = param.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            strs[i] = keys[i].toString();

        }
        // Natural String order compares UTF-16 code units, so uppercase keys sort before lowercase
        // ones.
        Arrays.sort(strs);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            sb.append(strs[i]
                    + "="
                    + URLEncoder.encode(param.get(strs[i])));
            sb.append("&");
        }
        return sb.toString();
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters.
     */
    public static String getMd5(String str) {

        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bs = digest.digest(str.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < bs.length; i++) {
                int num = bs[i] & 0xff;
                // Pads single-digit bytes so each byte always takes two characters, e.g. 0x0a
                // becomes "0a" rather than "a".
                if (num < 16) {
                    hexString.append("0");
                }

                hexString.append(Integer.toHexString(num));

            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 or UTF-8 is unavailable. In that case the input itself is
        // returned, not a digest.
        return str;

    }

    /**
     * Static setting: every later getURL call, from any caller, uses this environment.
     */
    public static void SetServerType(SERVERTYPE type) {
        SERVER_TYPE = type;
    }

    /**
     * Returns a new empty list; the arguments are ignored.
     * 
     * @param args
     * @return
     */
    public static List<NameValuePair> cc(String... args) {
        return new ArrayList<NameValuePair>();
    }
}
