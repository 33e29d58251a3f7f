package com.galdalia.waitor.model;

/**
 * The logged-in staff: the phone number is the username, pwd holds the session token (sso) that
 * the server returned at login or registration and that every account call sends back.
 */
public class AccountEntity {
    /**
     * Fields start as empty strings, not null, on a default-built entity. The four-argument
     * constructor stores whatever it is given, null included.
     */
    private String telephone = "";
    private String name = "";
    private String pwd = "";
    private int sex;
    /**
     * Set only by the constructor; there is no setter.
     */
    private boolean login;

    public AccountEntity() {
    }

    public AccountEntity(String username, String name, String pwd, boolean isLogin) {
        this.telephone = username;
        this.name = name;
        this.pwd = pwd;
        this.login = isLogin;
    }

    /**
     * Returns the same field as getTelephone.
     */
    public String getUsername() {
        return telephone;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isLogin() {
        return login;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSexShowStr() {
        // 1 gives male and 2 gives female. Any other value, including the unset 0, gives an empty
        // string.
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }
}
