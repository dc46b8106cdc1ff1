/*
 * Fills an AGlossary with the low-oxygen-time head followed by its what and note texts, all read
 * from string resources.
 */
package com.selnomex.jetsportpro1.activity.glossary;

import android.content.Context;

import com.selnomex.jetsportpro1.R;

/**
 * Glossary entry for low oxygen time.
 */
public class LowOxgenGlossary extends AGlossary {
    public LowOxgenGlossary(Context context) {
        super(context, R.string.glossary_lowoxygen_head, R.string.glossary_lowoxygen_what,
                R.string.glossary_lowoxygen_note);
    }
}
