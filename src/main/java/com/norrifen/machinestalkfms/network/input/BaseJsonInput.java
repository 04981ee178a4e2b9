/*
 * Base for request inputs whose body is sent as JSON.
 */
package com.norrifen.machinestalkfms.network.input;

import com.norrifen.machinestalkfms.network.interfaces.JsonServiceRequest;

public abstract class BaseJsonInput implements JsonServiceRequest {
}
