/*
 * Connects the game side to the CKUnionSDK singleton. Public methods pass login, logout, payment,
 * role and event requests to CKUnionSDK.getInstance(). The SDK replies through the listener
 * callbacks below, which turn its numeric state codes into JSON strings built by buildParms and
 * hand them to MainActivity.inst.callUnity. setActivity must run before anything else, because it
 * stores the activity that later calls use and registers this object as the listener. A successful
 * login also stores the game, channel, CPS and device ids in the public fields.
 */
package com.quanovik.molestory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ck.sdk.CKEntity;
import com.ck.sdk.CKPayGoods;
import com.ck.sdk.CKUnionSDKInterface;
import com.ck.sdk.CKUnionSDKListener;
import com.ck.sdk.Interface.CKUnionSDK;
import com.ck.sdk.RoleInfo;

public class SdkMgr implements CKUnionSDKListener
{
	public String TAG = "CKSDK";
	public String deveiceId;
	public String gameId;
	public String channelId;
	public String cpsId;
	
	private static SdkMgr _inst;

	private Activity activity;
	private Context context;

	/**
	 * Creates the single instance on the first call; every later call returns that same object.
	 */
	public static SdkMgr inst()
	{
		if (_inst == null)
		{
			_inst = new SdkMgr();
		}
		return _inst;
	}
	
	public void setActivity(Activity activity)
	{
		this.activity = activity;
		context = activity.getApplicationContext();

		// Push and crash reporting are set up with the application context before the SDK is
		// touched. The listener is registered before CKUnionSDKInit so that it is already in place
		// when init runs.
		PushMgr.inst().initSDK(context);
		BugMgr.inst().init(activity.getApplicationContext());
		CKUnionSDK.getInstance().CKUnionSDKListener(this);
		CKUnionSDK.getInstance().CKUnionSDKInit(activity);
	}

	public void login()
	{
		CKUnionSDK.getInstance().CKUnionSDKShowLoginView();
	}
	
	public void logout()
	{
		CKUnionSDK.getInstance().CKUnionSDKLogout();
	}

	public void pay(String parms)
	{
		// Every field is read with getString, so numeric JSON values such as price arrive as their
		// text, and a key that is absent becomes null.
		JSONObject json = JSON.parseObject(parms);
		CKPayGoods ckInfo = new CKPayGoods();
		ckInfo.setGoodsid(json.getString("goodsid"));
		ckInfo.setGoodsName(json.getString("goodsName")); // 物品名称
		ckInfo.setGoodsDesc(json.getString("goodsDesc")); // 物品描述
		ckInfo.setPrice(json.getString("price"));// 支付金额
		ckInfo.setCoinNum(json.getString("coinNum"));
		ckInfo.setBuyNum(json.getString("buyNum"));// 支付数量
		ckInfo.setCurrency(json.getString("currency"));// 货币类型
		ckInfo.setRate(json.getString("rate"));// 货币兑换比例
		ckInfo.setExtension(json.getString("extension"));// 透传参数
		CKUnionSDK.getInstance().CKUnionSDKPay(ckInfo);
	}
	
	public String isShowCenter()
	{
		// The boolean is returned as the text "true" or "false" for callers that only exchange
		// strings.
		return CKUnionSDK.getInstance().CKUnionSDKIsShowMoreGames() ? "true" : "false";
	}

	public void showCenter()
	{
		CKUnionSDK.getInstance().CKUnionSDKShowUserCenter();
	}

	public String isExitGameUI()
	{
		return CKUnionSDK.getInstance().CKUnionSDKIsCKExitGame() ? "true" : "false";
	}

	public void exitGameUI()
	{
		CKUnionSDK.getInstance().CKUnionSDKShowExitgame();
	}

	public void eventUpload(String eventType, String extension)
	{
		// Routing is by exact event name. "Role_Data" treats extension as role JSON, "Crash_Info"
		// sends it to BugMgr, and any other name is wrapped in a Bundle under the keys EventType
		// and Extension. A null eventType throws here.
		if (eventType.equals("Role_Data"))
		{
			roleData(extension);
		}
		else if (eventType.equals("Crash_Info"))
		{
			BugMgr.inst().reportCrashInfo(extension);	
		}
		else
		{
			Bundle bundle = new Bundle();
			bundle.putString("EventType", eventType);
			bundle.putString("Extension", extension);
			CKUnionSDK.getInstance().CKUnionSDKGameDataBreakpoint(activity, bundle);
		}
	}
	
	public void roleData(String parms)
	{
		// Expects a JSON object string with the ten role keys below; a missing key gives null for
		// that setter.
		JSONObject json = JSON.parseObject(parms);
		
		RoleInfo info = new RoleInfo();
		info.setSendtype(json.getString("sendtype"));
		info.setRoleid(json.getString("roleid"));
		info.setRolename(json.getString("rolename"));
		info.setRolelevel(json.getString("rolelevel"));
		info.setViplevel(json.getString("viplevel"));
		info.setServerid(json.getString("serverid"));
		info.setLaborunion(json.getString("laborunion"));
		info.setServername(json.getString("servername"));
		info.setRoleCreateTime(json.getString("roleCreateTime"));
		info.setRoleLevelMTime(json.getString("roleLevelMTime"));
		
		CKUnionSDK.getInstance().CKUnionSDKRoleInfo(info);
	}
	
	public String buildParms(String type, int code, String data)
	{
		// For example, buildParms("sdk_login", 1, "u1|tk") gives
		// {"type":"sdk_login","code":1,"data":"u1|tk"}. The code is written as a bare number and
		// data is placed between quotes as it stands.
		return String.format("{\"type\":\"%s\",\"code\":%d,\"data\":\"%s\"}", type, code, data);
	}
	
	@Override
	public void CKUnionSDKInitCallBack(int state, String extension)
	{
		// State 1 is reported as code 1 and state 2 as code 0; any other state sends nothing.
		switch (state)
		{
			case 1: // 初始化成功
			{
				MainActivity.inst.callUnity(buildParms("sdk_init", 1, ""));
			}
			break;
			case 2: // 初始化失败
			{
				MainActivity.inst.callUnity(buildParms("sdk_init", 0, ""));
			}
			break;
		}
	}

	@Override
	public void CKUnionSDKLoginCallBack(int state, String extension, CKEntity ckEntity)
	{
		// Login states map to codes: 4 to 1 with data, 5 to 0, 6 to -1 and 7 to -2; other states
		// are dropped.
		switch (state)
		{
			case 4: // 登录成功
			{
				String userId = ckEntity.getUser_id();
				String token = ckEntity.getAccount_token();
				String gameid = ckEntity.getGameid();
				String channelid = ckEntity.getChannelid();
				String regionalid = CKUnionSDKInterface.getInstance().getRegionalid();
				
				// These ids are kept in the public fields so other code can read them after login.
				gameId = gameid;
				channelId = channelid;
				cpsId = CKUnionSDKInterface.getInstance().GetCPSID();
				deveiceId = CKUnionSDKInterface.getInstance().getDeviceId(activity);
				
				// Eight fields are joined by '|' in a fixed order, for example
				// "u1|tk|c2|g3|d4|cp5|r6|ext", so the receiver must split them in this same order.
				String data = String.format("%s|%s|%s|%s|%s|%s|%s|%s", userId, token, channelid, gameid, deveiceId, cpsId, regionalid, extension);
				
				Log.d(TAG, "login ok.");
				MainActivity.inst.callUnity(buildParms("sdk_login", 1, data));
			}
			break;
			case 5: // 登录失败
			{
				Log.e(TAG, "登陆失败:" + extension);
				MainActivity.inst.callUnity(buildParms("sdk_login", 0, ""));
			}
			break;
			case 6: // 登录取消
			{
				Log.e(TAG, "登陆取消:" + extension);
				MainActivity.inst.callUnity(buildParms("sdk_login", -1, ""));
			}
			break;
			case 7: // 登录超时
			{
				Log.e(TAG, "登陆超时:" + extension);
				MainActivity.inst.callUnity(buildParms("sdk_login", -2, ""));
			}
			break;
		}
	}

	@Override
	public void CKUnionSDKPayCallBack(int state, String extension)
	{
		// Payment states map to codes: 11 to 1, 12 to -1 and 13 to -2; other states are ignored.
		switch (state)
		{
			case 11: // 支付成功
			{
				Log.e(TAG, "支付成功:" + extension);
				// For example, an extension of "order42" is sent as data "order42|0".
				MainActivity.inst.callUnity(buildParms("sdk_pay", 1, extension + "|0"));
			}
			break;
			case 12: // 支付失败
			{
				Log.e(TAG, "支付失败:" + extension);
				MainActivity.inst.callUnity(buildParms("sdk_pay", -1, ""));
			}
			break;
			case 13: // 取消支付
			{
				Log.e(TAG, "支付取消:" + extension);
				MainActivity.inst.callUnity(buildParms("sdk_pay", -2, ""));
			}
			break;
		}
	}

	@Override
	public void CKUnionSDKAgelgameCallBack(int state, String extension)
	{
    }

	@Override
	public void CKUnionSDKLogoutCallBack(int state, String extension)
	{
		// State 9 is reported as code 1 and state 10 as code 0.
		switch (state)
		{
			case 9: // 成功 退出账户成功
			{
				Log.e(TAG, "退出账户成功:" + extension);
				MainActivity.inst.callUnity(buildParms("sdk_logout", 1, ""));
			}
			break;
			case 10: // 失败 退出账户失败
			{
				Log.e(TAG, "退出账户失败:" + extension);
				MainActivity.inst.callUnity(buildParms("sdk_logout", 0, ""));
			}
			break;
		}
	}

    @Override
    public void CKUnionSDKExitgameCallBack(int state, String extension) {
        // State 14 finishes the stored activity and then ends the process with System.exit(0).
        // State 15 only logs, so the game keeps running.
        switch (state) {
            case 14: {
            	Log.e(TAG, "退出游戏成功:" + extension);
                //退出游戏
            	activity.finish();
            	System.exit(0);
            }
            break;
            case 15: {
            	Log.e(TAG, "退出游戏失败:" + extension);
                //取消退出
            }
            break;
        }
    }

    public void exitGame()
    {
    }
}
