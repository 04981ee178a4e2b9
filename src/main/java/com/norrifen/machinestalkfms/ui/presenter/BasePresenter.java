/*
 * Base for presenters that use the application-wide service factory. mServiceFactory stays null
 * until a subclass constructor calls initializeServiceFactory, which reads it from FMSApplication
 * through the overridable getServiceFactory.
 */
package com.norrifen.machinestalkfms.ui.presenter;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.network.ServiceFactoryAbs;

public abstract class BasePresenter {
    protected ServiceFactoryAbs mServiceFactory;
    protected void initializeServiceFactory() {
        mServiceFactory = getServiceFactory();
    }

    protected ServiceFactoryAbs getServiceFactory()
    {
        return FMSApplication.getInstance().getServiceFactory();
    }
}
