/*
 * Login body holding the entered user name and password, sent as is by LoginViewModel.login.
 */
package com.hc.camreatc.net.req;

import com.hc.camreatc.net.BaseReq;

public class LoginReq extends BaseReq {
    public String userName;
    public String password;

    public LoginReq(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
