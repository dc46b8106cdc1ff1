/*
 * Caches a grid cell's image view, kept as the cell's tag.
 */
package com.selnomex.jetsportpro1.adapter;

import android.widget.ImageView;

class HolderImage {
    ImageView image;
}
