/*
 * Fills an AGlossary with the blood-oxygen head followed by its what and note texts, read from
 * string resources.
 */
package com.selnomex.jetsportpro1.activity.glossary;

import android.content.Context;

import com.selnomex.jetsportpro1.R;

/**
 * Glossary entry for blood oxygen.
 */
public class OxgenGlossary extends AGlossary {
    public OxgenGlossary(Context context) {
        super(context, R.string.glossary_oxygen_head, R.string.glossary_oxygen_what,
                R.string.glossary_oxygen_note);
    }
}
