/*
 * Empty AppGlideModule subclass; it adds no options and registers no components.
 */
package com.elderex.days.utils.Glide;

import com.bumptech.glide.module.AppGlideModule;

public class GeneratedAppGlideModule extends AppGlideModule {
}
