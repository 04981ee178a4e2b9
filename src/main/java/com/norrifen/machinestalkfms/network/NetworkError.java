/*
 * Picks the message text by the throwable's kind.
 */
package com.norrifen.machinestalkfms.network;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a failed request's throwable into a message for the screen.
 */
public class NetworkError {

    private static final int HTTP_UNAUTHORIZED = 401;

    private final Throwable mError;

    public NetworkError(Throwable error) {
        mError = error;
    }

    public String getMessage() {
        if (mError instanceof HttpException) {
            HttpException httpException = (HttpException) mError;
            // Example: a 404 with reason Not Found reads "HTTP 404 Not Found".
            return "HTTP " + httpException.code() + " " + httpException.message();
        }
        if (mError instanceof IOException) {
            return "Network error: " + mError.getMessage();
        }
        // String.valueOf turns a null message into the text "null"; only a null throwable gives
        // the empty string.
        return mError == null ? "" : String.valueOf(mError.getMessage());
    }

    public static boolean isAuthFailure(Throwable error) {
        // Only an HTTP 401 counts; network failures and other codes give false.
        return error instanceof HttpException && ((HttpException) error).code() == HTTP_UNAUTHORIZED;
    }
}
