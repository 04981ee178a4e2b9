/*
 * Builds a context whose resources resolve in a given language by copying the base configuration,
 * setting its locale and layout direction, and wrapping the result.
 */
package com.norrifen.machinestalkfms.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a context so that its resources resolve in the app language.
 */
public class MTContextWrapper extends ContextWrapper {

    public MTContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        Locale locale = new Locale(language);
        // This also changes the process-wide default locale, not just the returned context.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return new MTContextWrapper(context.createConfigurationContext(configuration));
    }
}
