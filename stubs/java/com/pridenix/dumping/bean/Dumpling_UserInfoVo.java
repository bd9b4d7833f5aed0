// Stand-in for the Dumpling SDK's user bean (the user its login broadcast carries); a Gson bean.
package com.pridenix.dumping.bean;

public class Dumpling_UserInfoVo {

    private String id;
    private String userName;
    private String nickname;
    private String phone;
    private String pwd;
    private String realName;
    private String sex;
    private String birthday;
    private String presentAddress;
    private String channel;
    private String src;
    private String status;
    private String type;
    private String createDate;
    private String lastLoginDate;
    private String lastLeaveDate;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPresentAddress() {
        return presentAddress;
    }

    public String getChannel() {
        return channel;
    }

    public String getSrc() {
        return src;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getLastLeaveDate() {
        return lastLeaveDate;
    }
}
