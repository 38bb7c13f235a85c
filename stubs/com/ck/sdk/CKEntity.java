// Stand-in for the union channel SDK's CKEntity: the account that a sign-in answers with.
package com.ck.sdk;

public class CKEntity {
    private final String user_id;
    private final String account_token;
    private final String gameid;
    private final String channelid;

    public CKEntity(String user_id, String account_token, String gameid, String channelid) {
        this.user_id = user_id;
        this.account_token = account_token;
        this.gameid = gameid;
        this.channelid = channelid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAccount_token() {
        return account_token;
    }

    public String getGameid() {
        return gameid;
    }

    public String getChannelid() {
        return channelid;
    }
}
