/*
 * Root view model; ViewModelProviders' default factory calls its public Application constructor.
 */
package com.hc.camreatc.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {


    public BaseViewModel(Application application) {
        super(application);

    }


}
