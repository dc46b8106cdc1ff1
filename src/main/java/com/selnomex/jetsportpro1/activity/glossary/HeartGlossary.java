/*
 * Fills an AGlossary with the sleeping heart-rate head followed by its what and note texts from
 * string resources.
 */
package com.selnomex.jetsportpro1.activity.glossary;

import android.content.Context;

import com.selnomex.jetsportpro1.R;

/**
 * Glossary entry for sleeping heart rate.
 */
public class HeartGlossary extends AGlossary {
    public HeartGlossary(Context context) {
        super(context, R.string.glossary_heart_head, R.string.glossary_heart_what,
                R.string.glossary_heart_note);
    }
}
