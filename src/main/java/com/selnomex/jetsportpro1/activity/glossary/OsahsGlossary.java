/*
 * Fills an AGlossary with the OSAHS head followed by its what and note texts, all read from string
 * resources.
 */
package com.selnomex.jetsportpro1.activity.glossary;

import android.content.Context;

import com.selnomex.jetsportpro1.R;

/**
 * Glossary entry for OSAHS.
 */
public class OsahsGlossary extends AGlossary {
    public OsahsGlossary(Context context) {
        super(context, R.string.glossary_osahs_head, R.string.glossary_osahs_what,
                R.string.glossary_osahs_note);
    }
}
