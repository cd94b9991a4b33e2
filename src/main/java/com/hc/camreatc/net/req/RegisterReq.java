/*
 * Registration body holding the user name and password that LoginViewModel.registered sends.
 */
package com.hc.camreatc.net.req;

import com.hc.camreatc.net.BaseReq;

public class RegisterReq extends BaseReq {
    public String userName;
    public String password;

    public RegisterReq(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
