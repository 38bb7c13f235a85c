/*
 * Holds one user's profile as string fields and renders them either as a JSONObject of selected
 * non-empty fields (toJson) or as a readable multi-line dump (prints). Every field starts as an
 * empty string, so getters return "" rather than null until a setter stores null. The class is
 * Serializable with a fixed serialVersionUID, so its fields make up the serialized form.
 */
package com.valnetec.sdk;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存用户信息
 * 
 * 
 */
public class CCCacheUser implements Serializable {
	/**
	 * If this value changes, instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2L;

	/**
	 * Each field defaults to an empty string, which toJson treats as absent.
	 */
	private String ckid = "";
	private String st = "";
	private String un = "";
	private String ali = "";
	private String uid = "";
	private String sid = "";
	private String gen = "";
	private String dg = "";
	private String lev = "";
	private String coco = "";
	private String ava = "";
	private String atp = "";
	private String scr = "";
	private String ph = "";
	private String cd = "";
	private String tkn = "";
	private String pbg = "";
	private String vip = "";
	private String tuid = "";
	private String tun = "";
	private String aid = "";
	private String gt = "";
	private String qq = "";
	private String cert = "";
	private String adult = "";
	private String day = "";
	private String paw = "";
	private String login_ltp = "";

	/**
	 * 生成jsonObject;
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		// Only a subset of fields is written. adult and cert go out under the keys isadult and
		// iscert, and empty or null values add no key, so a fresh instance yields {}.
		JSONObject json = new JSONObject();
		try {
			addToJSON(json, "un", un);
			addToJSON(json, "uid", uid);
			addToJSON(json, "un", un);
			addToJSON(json, "ali", ali);
			addToJSON(json, "coco", coco);
			addToJSON(json, "ava", ava);
			addToJSON(json, "atp", atp);
			addToJSON(json, "sid", sid);
			addToJSON(json, "ph", ph);
			addToJSON(json, "tkn", tkn);

			addToJSON(json, "gt", gt);

			addToJSON(json, "isadult", adult);
			addToJSON(json, "iscert", cert);
			addToJSON(json, "day", day);
			addToJSON(json, "paw", paw);
			addToJSON(json, "login_ltp", login_ltp);

		} catch (Exception e) {
			// 忽略异常，返回已写入的部分
		}
		return json;
	}

	/**
	 * 存入json，空值不写入
	 * 
	 * @param json
	 * @param key
	 * @param value
	 * @throws JSONException
	 */
	private void addToJSON(JSONObject json, String key, String value)
			throws JSONException {
		// Null and empty strings are skipped, so readers of the JSON must treat a missing key as
		// unset rather than expect an empty value.
		if (value != null && value.length() > 0)
			json.put(key, value);
	}

	/**
	 * Starts with two newlines, then gives one key=value line per listed field; adult and cert are
	 * labelled isadult and iscert, as in toJson. A null field prints as the text null through
	 * string concatenation.
	 */
	public String prints() {
		return "\n\nst=" + st + "\nsid=" + sid + "\ngen=" + gen + "\ndg="
				+ dg + "\nlev=" + lev + "\ncoco=" + coco + "\nava=" + ava
				+ "\natp=" + atp + "\nscr=" + scr + "\nph=" + ph + "\ncd=" + cd
				+ "\ntkn=" + tkn + "\npbg=" + pbg + "\nvip=" + vip + "\nisadult="
				+ adult + "\niscert=" + cert + "\nday=" + day + "\nlogin_ltp="
				+ login_ltp + "\n";
	}

	public String getAdult() {
		return adult;
	}

	public String getAid() {
		return aid;
	}

	public String getAli() {
		return ali;
	}

	public String getAtp() {
		return atp;
	}

	public String getAva() {
		return ava;
	}

	public String getCd() {
		return cd;
	}

	public String getCert() {
		return cert;
	}

	public String getCkid() {
		return ckid;
	}

	public String getCoco() {
		return coco;
	}

	public String getDay() {
		return day;
	}

	public String getDg() {
		return dg;
	}

	public String getGen() {
		return gen;
	}

	public String getGt() {
		return gt;
	}

	public String getLev() {
		return lev;
	}

	public String getLogin_ltp() {
		return login_ltp;
	}

	public String getPaw() {
		return paw;
	}

	public String getPbg() {
		return pbg;
	}

	public String getPh() {
		return ph;
	}

	public String getQq() {
		return qq;
	}

	public String getScr() {
		return scr;
	}

	public String getSid() {
		return sid;
	}

	public String getSt() {
		return st;
	}

	public String getTkn() {
		return tkn;
	}

	public String getTuid() {
		return tuid;
	}

	public String getTun() {
		return tun;
	}

	public String getUid() {
		return uid;
	}

	public String getUn() {
		return un;
	}

	public String getVip() {
		return vip;
	}

	/**
	 * Setters store the value as given, null included; toJson then leaves the key out, while
	 * prints shows null.
	 */
	public void setAdult(String adult) {
		this.adult = adult;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAli(String ali) {
		this.ali = ali;
	}

	public void setAtp(String atp) {
		this.atp = atp;
	}

	public void setAva(String ava) {
		this.ava = ava;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	/**
	 * ckid is read back only through getCkid; neither toJson nor prints includes it.
	 */
	public void setCkid(String ckid) {
		this.ckid = ckid;
	}

	public void setCoco(String coco) {
		this.coco = coco;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setDg(String dg) {
		this.dg = dg;
	}

	public void setGen(String gen) {
		this.gen = gen;
	}

	public void setGt(String gt) {
		this.gt = gt;
	}

	public void setLev(String lev) {
		this.lev = lev;
	}

	public void setLogin_ltp(String login_ltp) {
		this.login_ltp = login_ltp;
	}

	public void setPaw(String paw) {
		this.paw = paw;
	}

	public void setPbg(String pbg) {
		this.pbg = pbg;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	/**
	 * qq, like tuid and tun, appears in neither toJson nor prints.
	 */
	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setScr(String scr) {
		this.scr = scr;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSt(String st) {
		this.st = st;
	}

	public void setTkn(String tkn) {
		this.tkn = tkn;
	}

	public void setTuid(String tuid) {
		this.tuid = tuid;
	}

	public void setTun(String tun) {
		this.tun = tun;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUn(String un) {
		this.un = un;
	}

	/**
	 * vip is not written by toJson; only prints shows it.
	 */
	public void setVip(String vip) {
		this.vip = vip;
	}

}
