/*
 * Contract for requests that supply their data as named parameters.
 */
package com.norrifen.machinestalkfms.network.interfaces;

import java.util.HashMap;

public interface FormServiceRequest {

    HashMap<String,Object> getParams();

}
