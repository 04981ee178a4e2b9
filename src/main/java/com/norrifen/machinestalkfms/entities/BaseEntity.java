package com.norrifen.machinestalkfms.entities;

import com.norrifen.machinestalkfms.network.interfaces.WebServiceResponse;

/**
 * Base of the models: each one fills itself from a parsed response body through loadJson.
 */
public abstract class BaseEntity implements WebServiceResponse {
}
