/*
 * Runs login and registration against HttpApiService on plain threads, because the call adapters
 * execute synchronously. Results reach two LiveData through postValue, which hands them to
 * observers on the main thread, and login saves the user before it posts.
 */
package com.hc.camreatc.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.hc.camreatc.APPConfig;
import com.hc.camreatc.base.BaseViewModel;
import com.hc.camreatc.net.HttpApiService;
import com.hc.camreatc.net.HttpUtils;
import com.hc.camreatc.net.data.DataResponse;
import com.hc.camreatc.net.req.LoginReq;
import com.hc.camreatc.net.req.RegisterReq;
import com.hc.camreatc.net.res.LoginRes;
import com.hc.camreatc.net.res.RegisterRes;

/**
 * Each call runs on its own thread and posts its response to the main thread.
 */
public class LoginViewModel extends BaseViewModel {
    public final MutableLiveData<DataResponse<LoginRes>> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<RegisterRes>> registeredLiveData = new MutableLiveData<>();

    public LoginViewModel(Application application) {
        super(application);
    }

    /**
     * A successful login is stored before it is posted, so the next screen sees the user.
     */
    public void login(String name, String password) {
        new Thread(() -> {
            // Never throws for network or HTTP errors: the adapter returns them as a failed
            // DataResponse.
            DataResponse<LoginRes> response = HttpUtils.getService(HttpApiService.class).login(new LoginReq(name, password));
            if (response.isSuccess()) {
                // getData is read only on success, when the body carries the token and the VIP
                // flag.
                APPConfig.saveUser(name, password, response.getData().token, response.getData().vip);
            }
            loginLiveData.postValue(response);
        }).start();
    }

    public void registered(String name, String password) {
        // Registration stores nothing; the posted response is all the caller gets.
        new Thread(() -> registeredLiveData.postValue(
                HttpUtils.getService(HttpApiService.class).register(new RegisterReq(name, password)))).start();
    }
}
