/*
 * Login data; LoginViewModel stores the token and VIP flag through APPConfig.saveUser.
 */
package com.hc.camreatc.net.res;

public class LoginRes {
    public String token;
    public boolean vip;
}
