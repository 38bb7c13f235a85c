// Stand-in for the union channel SDK's RoleInfo: the game role that the game reports.
package com.ck.sdk;

public class RoleInfo {
    String sendtype, roleid, rolename, rolelevel, viplevel, serverid, laborunion, servername, roleCreateTime,
            roleLevelMTime;

    public void setSendtype(String sendtype) {
        this.sendtype = sendtype;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setLaborunion(String laborunion) {
        this.laborunion = laborunion;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    @Override
    public String toString() {
        return "sendtype=" + sendtype + " roleid=" + roleid + " rolename=" + rolename + " rolelevel=" + rolelevel
                + " viplevel=" + viplevel + " serverid=" + serverid + " laborunion=" + laborunion
                + " servername=" + servername + " roleCreateTime=" + roleCreateTime
                + " roleLevelMTime=" + roleLevelMTime;
    }
}
