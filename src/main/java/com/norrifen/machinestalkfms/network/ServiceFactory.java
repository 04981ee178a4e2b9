/*
 * Hands out the app's network service interfaces, each built once through the base class's
 * loadService and then reused. Each public getter checks its field, calls the matching private
 * loader on first use, and returns the cached object. The base class gets the request interceptor
 * by calling getServiceProtocol.
 */
package com.norrifen.machinestalkfms.network;

import com.norrifen.machinestalkfms.network.service.AssetService;
import com.norrifen.machinestalkfms.network.service.GeofencesService;
import com.norrifen.machinestalkfms.network.service.MessageService;
import com.norrifen.machinestalkfms.network.service.PlaceMarkerService;
import com.norrifen.machinestalkfms.network.service.UserService;
import com.orhanobut.logger.Logger;

/**
 * The five service fields start null and are filled only by their loaders, so a field stays null
 * until its getter is first called.
 */
public class ServiceFactory extends ServiceFactoryAbs {

    private PlaceMarkerService placeMarkerService;
    private GeofencesService geofencesService;
    private UserService userService;
    private AssetService assetService;

    private MessageService messageService;

    /**
     * The null check is the whole caching rule: the first call loads and stores the service, and
     * every later call returns that stored object.
     */
    public PlaceMarkerService getPlaceMarkerService() {
        if (placeMarkerService == null) {
            loadPlaceMarkerService();
        }

        return placeMarkerService;
    }

    public GeofencesService getGeofencesService() {
        if (geofencesService == null) {
            loadGeofencesService();
        }

        return geofencesService;
    }

    public UserService getUserService() {
        if (userService == null) {
            loadUserService();
        }
        return userService;
    }

    public AssetService getAssetService() {
        if (assetService == null) {
            loadAssetService();
        }

        return assetService;
    }

    public MessageService getMessageService() {
        if (messageService == null) {
            loadMessageService();
        }
        return messageService;
    }

    /**
     * Each loader assigns the result of the inherited loadService for one interface class and does
     * nothing else.
     */
    private void loadUserService() {
        userService = loadService(UserService.class);
    }


    private void loadAssetService() {
        assetService = loadService(AssetService.class);
    }

    private void loadGeofencesService() {
        geofencesService = loadService(GeofencesService.class);
    }

    private void loadPlaceMarkerService() {
        placeMarkerService = loadService(PlaceMarkerService.class);
    }

    private void loadMessageService() {
        messageService = loadService(MessageService.class);
    }


    /**
     * Builds a new ServiceProtocol on every call instead of using getInstance(). Its
     * refreshInProgress flag is an instance field, so this object tracks token refreshes apart
     * from the shared instance.
     */
    @Override
    protected ServiceProtocol getServiceProtocol() {
        Logger.i("get service protocol ");
        return new ServiceProtocol();
    }
}
